package com.bralavan.crm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * Home page banner: shows one of its image children at a time and moves on to the next every
 * three seconds while it is on screen. Without children it shows its background only.
 */
public class FlyBanner extends ViewFlipper {
    private static final int INTERVAL = 3000;

    public FlyBanner(Context context) {
        super(context);
        init();
    }

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFlipInterval(INTERVAL);
        // Flipping starts and stops with attach and visibility.
        setAutoStart(true);
        setInAnimation(getContext(), android.R.anim.fade_in);
        setOutAnimation(getContext(), android.R.anim.fade_out);
    }
}
