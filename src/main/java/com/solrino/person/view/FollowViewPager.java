/*
 * ViewPager that repeats each touch event and page change on a linked partner FollowViewPager, so
 * the two pagers scroll together. Before forwarding, it sets the partner's followDisabled flag and
 * clears it afterwards. This stops the partner from forwarding the same call back and looping.
 */
package com.solrino.person.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/***
 * ViewPager滑动后，联动对应的另一个ViewPager跟随滑动
 * */
public class FollowViewPager extends ViewPager {
	private boolean followDisabled;
	FollowViewPager followPager;

	public FollowViewPager(@NonNull Context context) {
		super(context);
	}

	public FollowViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The partner's result is ignored, and any exception is printed and makes this method return
	 * false.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		boolean bool = false;
		try {
			if (!followDisabled && followPager != null) {
				followPager.setFollowDisabled(true);
				followPager.onInterceptTouchEvent(ev);
				followPager.setFollowDisabled(false);
			}

			bool = super.onInterceptTouchEvent(ev);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bool;

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean bool = false;
		try {
			if (!followDisabled && followPager != null) {
				followPager.setFollowDisabled(true);
				followPager.onTouchEvent(event);
				followPager.setFollowDisabled(false);
			}
			bool = super.onTouchEvent(event);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bool;
	}

	/**
	 * The partner moves first, with the same item and smoothScroll flag.
	 */
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {

		if (!followDisabled && followPager != null) {
			followPager.setFollowDisabled(true);
			followPager.setCurrentItem(item, smoothScroll);
			followPager.setFollowDisabled(false);
		}
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		if (!followDisabled && followPager != null) {
			followPager.setFollowDisabled(true);
			followPager.setCurrentItem(item);
			followPager.setFollowDisabled(false);
		}
		super.setCurrentItem(item);
	}

	/**
	 * Linking is one-way: for two pagers to follow each other, each must be given the other.
	 */
	public void setFollowPager(FollowViewPager followPager) {
		this.followPager = followPager;
	}

	/**
	 * Has the same effect as setFollowDisabled.
	 */
	public void setForSuper(boolean forSuper) {
		followDisabled = forSuper;
	}

	public void setFollowDisabled(boolean forSuper) {
		followDisabled = forSuper;
	}
}
