/*
 * Supplies the chat room screen's pages from a fixed list of fragments, where the position indexes
 * the list. The page count is the list's size, and the list is held by reference.
 */
package com.torletix.sldc.paimai.chatroomfinal.room;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The chat room screen's pages, one per fragment of the given list.
 */
public class MainFragmentPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public MainFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Uses the FragmentManager given by the host, which keeps the page fragments.
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be within the list, or get throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
