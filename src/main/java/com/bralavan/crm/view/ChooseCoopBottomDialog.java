/*
 * Shows a searchable bottom sheet of cooperation agencies loaded from the server and returns the
 * user's picks to a ConfirmListener. showDialog binds the adapter to the strs field and loads the
 * list with an empty key. Each edit in the search box requests the list again. getCoopInfo refills
 * strs in place and drops replies that no longer match the box text. Confirm hands over getStrs,
 * which gives the marked agencies or, if none are marked, a new entry named after the typed text.
 * isShow stops a second dialog from opening while one is up, and it is cleared on confirm, on
 * cancel and when the dialog is cancelled.
 */
package com.bralavan.crm.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.bean.BasePagingBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.oa.adapter.ChooseCoopAdapter;
import com.bralavan.crm.oa.bean.CooperationAgencyPageRsp;
import com.bralavan.crm.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseCoopBottomDialog {

    private Context context;
    private TextView btnConfirm,btnCancel;
    private View view;
    private ConfirmListener listener;
    private ChooseCoopAdapter adapter;
    private RecyclerView recyclerView;
    private EditText etKey;
    /**
     * This is the adapter's backing list. getCoopInfo refills it in place and getStrs reads its
     * isChoose flags, so it must stay the same list object.
     */
    private List<CooperationAgencyPageRsp> strs = new ArrayList<>();

    /**
     * Set at the start of showDialog and cleared only when the dialog is closed through a button
     * or cancelled; while it is true, showDialog returns at once.
     */
    private boolean isShow = false;
    private void setAdapter(final Context context){
        adapter = new ChooseCoopAdapter(context,strs);
        // Unlike the other pickers, this list is allowed to scroll vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void showDialog(final Activity context){

        if(isShow){
            return;
        }
        isShow = true;

        final Dialog dialog = new Dialog(context, R.style.BottomDialog);

        View view = View.inflate(context, R.layout.layout_choose_coop_bottom_view,null);

        dialog.setContentView(view);


        btnConfirm = (TextView)view.findViewById(R.id.tv_confirm);
        btnCancel = (TextView)view.findViewById(R.id.tv_cancel);
        recyclerView = (RecyclerView)view.findViewById(R.id.recy_budget);
        etKey = (EditText)view.findViewById(R.id.et_search_key);
        setAdapter(context);
        // Initial load with an empty key. Its reply is kept only if the search box is still empty
        // when it arrives.
        getCoopInfo("");

        Rect outRect = new Rect();
        context.getWindowManager().getDefaultDisplay().getRectSize(outRect);

        int width = outRect.right;
        int height = outRect.bottom;


        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.bottom_anim);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.x = 0;
        lp.y = 0;
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        view.measure(0,0);
        // Fixed at two thirds of the display height; example: 2400 px gives 1600 px.
        lp.height = height*2/3;
        lp.alpha = 9.0f;

        dialogWindow.setAttributes(lp);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no listener set, confirm does nothing: the dialog stays open and isShow
                // stays true.
                if(listener != null){
                    isShow = false;
                    listener.conifrm(getStrs());
                    dialog.dismiss();
                }

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShow = false;
                dialog.dismiss();

            }
        });

        // Every edit sends a new request with the full current text, and stale replies are
        // filtered out in getCoopInfo.
        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getCoopInfo(editable.toString());
            }
        });

        // dismiss() from the buttons does not trigger onCancel, which is why the buttons reset
        // isShow themselves. This handler covers back presses and other cancels.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                isShow = false;
            }
        });

        dialog.show();
    }


    // Returns the chosen agencies, or one entry named after the search text when none is chosen
    private List<CooperationAgencyPageRsp> getStrs(){
        // This local list shadows the field, and this.strs is the adapter's backing list.
        List<CooperationAgencyPageRsp> strs = new ArrayList<>();
        boolean hasChoice = false;
        for (int i = 0; i < this.strs.size(); i++) {
            if(this.strs.get(i).isChoose()){
                strs.add(this.strs.get(i));
                hasChoice = true;
            }
        }

        // Example: with no row marked and "abc" typed, the result is a single new agency whose
        // name is "abc" and whose other fields are left unset.
        if(!hasChoice){
            CooperationAgencyPageRsp rsp = new CooperationAgencyPageRsp();
            rsp.setName(etKey.getText().toString());
            strs.add(rsp);
        }
        return strs;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface  ConfirmListener{
        void conifrm(List<CooperationAgencyPageRsp> posi);

    }

    /**
     * key is final so the reply handler can compare it with the box text.
     */
    private void getCoopInfo(final String key){

        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().
                create(HttpRequestOa.class).getCooperationAgencyList(key), new HttpManager.ResponeListener<BasePagingBean<CooperationAgencyPageRsp>>() {

            @Override
            public void onSuccess(BasePagingBean<CooperationAgencyPageRsp> data) {
                // Drops replies for outdated text. Example: typing "a" then "ab" sends two
                // requests, and if the "a" reply arrives last it is ignored, so it cannot
                // overwrite the "ab" results.
                if(!key.equals(etKey.getText().toString())){
                    return;
                }
                List<CooperationAgencyPageRsp> rsp = data.getList();
                // The list is cleared and refilled rather than replaced, so the adapter keeps
                // seeing the same list, and notifyDataSetChanged redraws it.
                strs.clear();
                strs.addAll(rsp);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                // A failure is only logged, and the list keeps its previous contents.
                LogUtils.e(error);
            }
        });
    }
}
