/*
 * Shows the apply screen with its title set and the back button wired to close the activity;
 * initData and initView are currently empty hooks.
 */
package com.bralavan.crm.activity;

import android.os.Bundle;
import android.view.View;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;

public class ApplyThingsActivity extends BaseActivity {


    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_apply_things);
        // The "id" extra is read before initData runs; it stays null if the launching intent did
        // not supply it.
        id = getIntent().getStringExtra("id");
        initData();
        getTitles().setText(R.string.apply);
        getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyThingsActivity.this.finish();
            }
        });

        initView();
    }

    private void initData() {
    }

    private void initView() {

    }

}
