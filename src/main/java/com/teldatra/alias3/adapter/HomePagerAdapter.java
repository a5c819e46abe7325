/*
 * Serves a set of fragment pages to a ViewPager, with titles looked up separately by the same
 * index.
 */
package com.teldatra.alias3.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the main screen's bottom tabs and of the home tab's categories: one fragment and one
 * title per page, matched by index.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private List<String> titles = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTitles(ArrayList<String> titles) {
        // Keeps the caller's list itself, not a copy, so later edits to that list change the
        // titles shown.
        this.titles = titles;
        notifyDataSetChanged();
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Only the fragments decide the page count, and a page may have no title.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With three fragments and two titles, the third page gets an empty title instead of an
        // index error.
        return position < titles.size() ? titles.get(position) : "";
    }
}
