/*
 * Pages fragments in the order addFragment receives them, and titles each page from the titles
 * array at the same index. The count follows the fragment list only, so the titles array may be
 * shorter, longer or null; a page without a title gets null.
 */
package com.torletix.sldc.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over the fragments added to it, titled by the titles it was made with.
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final String[] titles;

    public ViewPagerFragmentAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    /**
     * Pages added after the pager shows this adapter only appear after notifyDataSetChanged.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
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
        // A missing array or an index past its end yields no title instead of throwing.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
