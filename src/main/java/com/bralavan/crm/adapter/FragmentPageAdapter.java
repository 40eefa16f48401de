/*
 * Feeds a list of fragments to a ViewPager through FragmentPagerAdapter, with optional page
 * titles. The list is read on every getItem and getCount call, and a null list counts as zero
 * pages.
 */
package com.bralavan.crm.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentPageAdapter extends FragmentPagerAdapter {
    public List<Fragment> mFragmentList;
    private List<String> strs;

    public FragmentPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.mFragmentList = fragmentList;
    }

    public FragmentPageAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> strs) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.strs = strs;
    }

    /**
     * Swaps in the new titles and calls notifyDataSetChanged so the pager reads them again.
     */
    public void refresh(List<String> strs){
        this.strs = strs;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return (mFragmentList == null ? null : mFragmentList.get(position));
    }

    @Override
    public int getCount() {
        return (mFragmentList == null ? 0 : mFragmentList.size());
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read from strs by position, so strs must be set through the three-argument
        // constructor or refresh and must hold at least as many entries as there are pages.
        return strs.get(position);
    }
}
