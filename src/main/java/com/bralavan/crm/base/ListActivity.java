/*
 * Adds every activity that extends this class to the ActivityListManager singleton in onCreate and
 * removes the same instance in onDestroy.
 */
package com.bralavan.crm.base;

import android.app.Activity;
import android.os.Bundle;

import com.bralavan.crm.utils.ActivityListManager;

public class ListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityListManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityListManager.getInstance().removeActivity(this);
    }
}
