/*
 * Serves a caller-supplied fragment list to a pager, so the pager can drop off-screen fragments
 * and keep only their saved state.
 */
package com.rensanex.smart.smarthome.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FsPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList;

    public FsPagerAdapter(List<Fragment> fragmentList, FragmentManager fm) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero pages, which keeps getItem from being called on a null
        // list.
        return fragmentList == null || fragmentList.isEmpty() ? 0 : fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

}
