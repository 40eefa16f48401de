/*
 * Shows an app-update dialog with the update text and confirm/cancel buttons, then swaps the
 * buttons for a numeric progress bar once confirm is tapped. The caller registers a listener with
 * setClick to hear which button was pressed, and after confirm it pushes download progress through
 * setProgress. In forced mode the cancel button is hidden and touching outside never closes the
 * dialog.
 */
package com.bralavan.crm.view.downapk;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.utils.LogUtils;

public class AppUpdateProgressDialog extends Dialog {
    //进度条
    private NumberProgressBar numberProgressBar;

    private TextView cancel;

    //立即升级
    private TextView confirm;

    //更新内容
    private TextView content;

    //更新
    private TextView tvUpdate;

    private LinearLayout layoutChoose;

    //是否是强制更新
    private boolean force;

    private String versionContent;

    private Context context;

    public AppUpdateProgressDialog(Context context,boolean force,String versionContent) {
        super(context, R.style.Custom_Progress);
        // These fields must be set before initLayout, because initLayout reads force and
        // versionContent to set the cancel button's visibility and the content text.
        this.force=force;
        this.versionContent=versionContent;
        this.context=context;
        initLayout();
    }

    /**
     * The themeResId argument is not used, so the dialog always gets the Custom_Progress style,
     * and force keeps its default of false, so cancel stays visible.
     */
    public AppUpdateProgressDialog(Context context, int themeResId) {
        super(context, R.style.Custom_Progress);
        initLayout();
    }

    //页面初始化
    private void initLayout() {
        setContentView(R.layout.update_progress_layout);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        numberProgressBar = (NumberProgressBar) findViewById(R.id.number_progress);

        layoutChoose= (LinearLayout) findViewById(R.id.layout_choose);

        content= (TextView) findViewById(R.id.tv_version_content);
        content.setText(versionContent);
        setCanceledOnTouchOutside(false);

        cancel= (TextView) findViewById(R.id.cancel);


        confirm= (TextView) findViewById(R.id.confirm);

        if (force){
            cancel.setVisibility(View.GONE);
        }else {
            cancel.setVisibility(View.VISIBLE);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closed.
                dismiss();
                if (listener!=null){
                    listener.cancelClick();
                }

            }
        });


        // Confirm does not dismiss the dialog; it stays open so that later setProgress calls can
        // show on the bar.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏选择按钮
                layoutChoose.setVisibility(View.GONE);
                //显示进度条
                numberProgressBar.setVisibility(View.VISIBLE);

                if (listener!=null){
                    listener.confirmClick();
                }

            }
        });
    }


    /**
     * 设置进度条
     * @param progress int
     */
    public void setProgress(int progress) {
        // Each value is logged and passed to the bar unchanged, so the caller must use the bar's
        // own scale.
        LogUtils.e("当前进度: "+progress);
        numberProgressBar.setProgress(progress);
    }

    /**
     * This is null until setClick is called; both click handlers check it, so the buttons still
     * act without a listener.
     */
    private AppUpdateProgressDialog.OnClickListener listener;

    public void setClick(AppUpdateProgressDialog.OnClickListener listener){
        this.listener=listener;
    }

    public interface OnClickListener{
        void confirmClick();
        void cancelClick();
    }
}
