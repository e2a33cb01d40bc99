/*
 * Serves a fixed, caller-supplied list of fragments to a pager, by position.
 */
package com.rensanex.smart.smarthome.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FmPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;

    public FmPagerAdapter(List<Fragment> fragmentList, FragmentManager fm) {
        // By default, only the fragment on screen is resumed, and its neighbours stay started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
    }

    public FmPagerAdapter(List<Fragment> fragmentList, FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.fragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero pages, so getItem is never called for it.
        return fragmentList == null || fragmentList.isEmpty() ? 0 : fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position is used directly as a list index.
        return fragmentList.get(position);
    }

}
