package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bralavan.crm.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** For lists whose rows take taps on an inner view (layout_content) rather than the whole row. */
public abstract class OaTapCase extends OaFormCase {

    /** Brings the list back to the front (it reloads), taps the row showing text as a finger would and starts the detail. */
    protected <T extends Activity> T tapDetail(ActivityController<?> list, String text, Class<T> detail) throws Exception {
        list.pause().resume();
        waitFor(() -> tap(list.get().findViewById(R.id.recy_list), text));
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(detail.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(detail, intent).setup().get();
        settle();
        return screen;
    }
}
