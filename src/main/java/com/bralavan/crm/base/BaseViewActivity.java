/*
 * Provides a shared screen frame with a back image, a title, a right button and a cancel button,
 * into which subclasses place their own content view. onCreate loads the base layout, keeps the
 * soft keyboard hidden at first, colours the status bar, looks up the views and makes the back
 * image finish the screen. Subclasses may call setChildView and the title or button setters only
 * after super.onCreate, because those methods use the fields that initView fills. getDialog only
 * builds an upload-progress dialog into the public dialog field and leaves showing it to the
 * caller.
 */
package com.bralavan.crm.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.utils.StatusBarUtils;
import com.bralavan.crm.view.LoadingDialog;

public class BaseViewActivity extends ListActivity {
    private ImageView back;
    private Button cancle;
    private TextView title;
    private Button rightTv;
    private FrameLayout content;
    public Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorTitle);
        // initView has to run before the listener is attached, because back stays null until
        // findViewById assigns it.
        initView();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        content = (FrameLayout) findViewById(R.id.content);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        rightTv = (Button) findViewById(R.id.message);
        cancle = (Button) findViewById(R.id.cancle);
    }

    protected void setChildView(int layoutId) {
        // The view is inflated with the application context and no parent, so the layout_
        // attributes on the child layout's root are not resolved against the content frame.
        setChildView(LayoutInflater.from(getApplicationContext()).inflate(layoutId,
                null, false));
    }

    protected void setChildView(View v) {
        // Clearing first makes each call replace the previous child instead of stacking views in
        // the frame.
        content.removeAllViews();
        content.addView(v);
    }

    public ImageView getBack() {
        return back;
    }

    public void setTitle(String titleStr) {
        title.setText(titleStr);
    }

    public TextView getTitles() {
        return title;
    }

    public void setRightTv(String text) {
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(text);
    }

    /**
     * Swaps the back image for the cancel button. Nothing in this class makes back visible again,
     * so a caller that wants it back must reset its visibility.
     */
    public void setCancleBtn(String text){
        back.setVisibility(View.GONE);
        cancle.setVisibility(View.VISIBLE);
        cancle.setText(text);
    }
    public Button getCancleBtn(){
        return cancle;
    }
    public Button getRightTv() {
        return rightTv;
    }

    /**
     * Nothing is returned. Each call replaces the dialog field with a newly built, unshown dialog,
     * so any earlier reference held there is lost.
     */
    public void getDialog() {
        dialog = new LoadingDialog.Builder(this)
                .setMessage("正在上传...")
                .setCancelable(true)
                .setCancelOutside(false).create();
    }
}
