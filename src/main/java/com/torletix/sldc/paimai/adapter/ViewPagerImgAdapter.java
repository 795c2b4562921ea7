/*
 * Serves a ViewPager from a list of ready views, attaching the view at a position when its page is
 * created and detaching it when destroyed.
 */
package com.torletix.sldc.paimai.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerImgAdapter extends PagerAdapter {

	private
	List<View> viewLists;

	public ViewPagerImgAdapter(List<View> view) {
		viewLists = view;
	}

	@Override
	public int getCount() {
		return viewLists.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// For three views and position 1, viewLists.get(1) is added and returned, so
		// isViewFromObject on that same view is true.
		container.addView(viewLists.get(position));
		return viewLists.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(viewLists.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (object);
	}

}
