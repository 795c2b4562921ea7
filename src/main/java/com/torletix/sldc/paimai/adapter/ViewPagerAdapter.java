/*
 * Pages a ViewPager over a fixed list of prepared views: each page adds the list's view at its
 * position to the container and uses that view itself as the page key, so isViewFromObject
 * compares by identity.
 */
package com.torletix.sldc.paimai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	private
	List<View> viewLists;

	private Context mContext;

	public ViewPagerAdapter(List<View> view,Context mContext) {
		viewLists = view;
		this.mContext=mContext;
	}

	@Override
	public int getCount() {
		// A null list throws here; an empty list gives zero pages.
		return viewLists.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// addView throws if the view still has a parent, so destroyItem must detach it before it
		// is instantiated again.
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
