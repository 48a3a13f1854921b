package com.teldetia.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * ViewPager2 pages from a fragment array; a new array gives new pages.
 */
public class ViewPager2Adapter extends FragmentStateAdapter {
    private Fragment[] mFragments = new Fragment[0];

    public ViewPager2Adapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    /**
     * The caller must notify after replacing the array. createFragment hands out these same
     * instances and does not make new ones.
     */
    public void setmFragments(Fragment[] fragments) {
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mFragments[position];
    }

    @Override
    public int getItemCount() {
        return mFragments.length;
    }

    // Ids follow the fragment objects, so fragments of an older array are dropped.
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragments[position]);
    }

    /**
     * Must agree with getItemId, so the pager keeps state only for fragments still in the current
     * array.
     */
    @Override
    public boolean containsItem(long itemId) {
        for (Fragment f : mFragments) {
            if (System.identityHashCode(f) == itemId) return true;
        }
        return false;
    }
}
