/*
 * Supplies a ViewPager with one ImageView per resource id. instantiateItem builds a view, adds it
 * to the container and returns that same view as the page key, isViewFromObject matches keys by
 * identity, and destroyItem removes that view when the pager drops the page.
 */
package com.dorsarex.open.closed.screen.lock.unlock;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page for each image of the array, showing that image.
 */
public class HomeViewPAger extends PagerAdapter {
	private Context context;
	private int[] images;

	public HomeViewPAger(Context context, int[] images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		// position runs from 0 to getCount() - 1, so it indexes images directly.
		imageView.setImageResource(images[position]);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
