/*
 * Shows the review report layout and puts a "提交" label in the title bar's right text view,
 * attaching a click listener with an empty body.
 */
package com.bralavan.crm.activity.waitDeal;

import android.os.Bundle;
import android.view.View;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;

public class ReviewReportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_review_report);
        setRightTv("提交");
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
