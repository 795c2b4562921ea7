/*
 * Serves a ready-made list of page fragments and their titles to a pager, by position.
 */
package com.torletix.sldc.qa.course;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 课程页的详情/目录/讲义等分页，标题与页面一一对应。
 */
public class CourseFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titleList;

    public CourseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titleList) {
        // Only the visible page is resumed and the others stop at started, so work that belongs to
        // being on screen goes in onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titleList = titleList;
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
        // Titles are read by the same index, so titleList needs at least as many entries as
        // fragments.
        return titleList.get(position);
    }
}
