/*
 * Supplies a ViewPager with a fragment list given by the caller and a fixed set of five Chinese
 * tab titles, paired with the fragments by index.
 */
package com.teldatra.alias3.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FeedbackPagerAdapter extends FragmentPagerAdapter {

    /**
     * getPageTitle indexes this array by page position, so only positions 0 to 4 have titles, and
     * the fragment list is matched to them in the same order.
     */
    private String[] titles = new String[]{"爆点问题", "售后", "游戏错误", "充值", "意见反馈"};

    private List<Fragment> fragments;

    public FeedbackPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
