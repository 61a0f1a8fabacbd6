/*
 * Pager adapter whose pages are exactly the fragments appended through addFragment, in insertion
 * order. removeFragments empties the list. Neither method notifies the pager, so the caller must
 * refresh it after changing pages.
 */
package com.norretix.masterpainter.common.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import timber.log.Timber;

public class FragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    private FragmentManager fragMan;

    /**
     * The type argument is passed straight to FragmentPagerAdapter's constructor as its behavior
     * mode.
     */
    public FragmentAdapter(FragmentManager manager, int type) {
        super(manager, type);

        fragments = new ArrayList<>();
    }

    @Override
    @NonNull
    public Fragment getItem(int pos) {

        Timber.i("getItem pos = %s", pos);
        // The position must lie within the list, or get throws.
        return fragments.get(pos);
    }

    @Override
    public int getCount() {
        Timber.i("getCount  = %s", fragments.size());

        return fragments.size();
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);

    }

    public void removeFragments() {
        fragments.clear();
    }

}
