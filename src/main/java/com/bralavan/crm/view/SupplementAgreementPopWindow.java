/*
 * Shows a full-width dropdown under a given view. It holds a two-column grid built by
 * SupplementAgreeAdapter from a list of items plus a JSON object parsed from jsonString. When
 * jsonString is empty, the grid gets no adapter or layout manager, so nothing is listed. The popup
 * opens as soon as it is constructed, and a touch on the content background closes it.
 */
package com.bralavan.crm.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.SupplementAgreeAdapter;
import com.bralavan.crm.bean.companyManager.SupplementItemBean;
import com.bralavan.crm.utils.StringUtil;

import java.util.List;

public class SupplementAgreementPopWindow extends PopupWindow {

    public SupplementAgreementPopWindow(Context context, View view, String jsonString, List<SupplementItemBean> items) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_supplement_agree, null);
        setContentView(contentView);
        RecyclerView recy = (RecyclerView) contentView.findViewById(R.id.recycler);
        if (!StringUtil.isEmpty(jsonString)) {
            // The cast needs the top-level JSON value to be an object; an array or a primitive
            // throws ClassCastException here.
            JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonString);
            SupplementAgreeAdapter adapter = new SupplementAgreeAdapter(context, items, jsonObject);
            recy.setAdapter(adapter);
            // Two columns, filled left to right, row by row.
            recy.setLayoutManager(new GridLayoutManager(context, 2));
        }
        setFocusable(true);
        // Touches the grid does not consume reach the content root, which closes the popup.
        getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setFocusable(false);
                dismiss();
                return true;
            }
        });
        contentView.setFocusableInTouchMode(true);
        showAsDropDown(view);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {//7.0以上
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
