/*
 * Serves a list of ready-made views as pages. instantiateItem adds the view to the container and
 * returns the view itself as the page key, which isViewFromObject matches by identity. destroyItem
 * only detaches the view, so the same instance is shown again when its page comes back.
 */
package com.bralavan.crm.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager 适配器，每页是 views 中已建好的一个视图。
 */
public class PageAdapter extends PagerAdapter {
    private List<View> views;

    public PageAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
