package com.bralavan.crm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Home page banner: the home screen shows or hides it and sets its background image.
 */
public class FlyBanner extends View {

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
