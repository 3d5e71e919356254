/*
 * Feeds a ViewPager from a list of BaseFragment pages and a parallel list of tab titles, matched
 * by index. Adding, removing or replacing pages changes both lists and calls notifyDataSetChanged.
 * Because getItemPosition answers POSITION_NONE for every page, the pager rebuilds all of its
 * pages after each change. instantiateItem writes back into the list the fragment instance that
 * the pager actually shows.
 */
package com.solrino.basemodule.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.baseclass.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

/***
 * 对fragment及其标题的管理
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = "c";
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public FragmentListPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titleList) {
        // Uses the legacy behaviour, in which pages receive setUserVisibleHint calls.
        this(fm, fragments, titleList, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public FragmentListPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titleList, int behavior) {
        super(fm, behavior);
        // A null or empty list keeps the fresh ArrayList. A non-empty list is kept by reference,
        // so later add and remove calls change the caller's list.
        if (fragments!= null && !fragments.isEmpty()) {
            this.fragments = fragments;
        }
        if (titleList != null && !titleList.isEmpty()) {
            this.titles = titleList;
        }
    }

    // 添加fragment与标题
    public void addFragment(String title, BaseFragment fragment) {
        if (fragment != null) {
            // A null fragment is ignored. A null title is still added, and getPageTitle then
            // returns null for that index.
            titles.add(title);
            fragments.add(fragment);
            notifyDataSetChanged();
        }
    }

    @Override
    public BaseFragment getItem(int position) {
        if (fragments == null || position < 0 || position >= getCount()) {
            return null;
        }
        return fragments.get(position);
    }

    // 移除指定位置的fragment
    public boolean removeFragment(int position) {
        // An out-of-range position changes nothing and returns false.
        if (position >= 0 && position < getCount()) {
            titles.remove(position);
            fragments.remove(position);
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container,position,object);
        Logger2.log(TAG,"destroyItem position = " +position);
    }

    public void setData(List<BaseFragment> fragmentList, List<String> titleList) {
        // Both lists must be non-empty or the call is ignored, so setData cannot clear the pager.
        if (titleList !=null && titleList.size()>0 && fragmentList != null && fragmentList.size()>0) {
            this.titles = titleList;
            this.fragments = fragmentList;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position < 0 || position >= titles.size()) {
            return null;
        }
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back a fragment that the FragmentManager already holds under
        // this item's tag, for example after a restore. Storing it keeps getItem pointing at the
        // instance on screen.
        Object object = super.instantiateItem(container, position);
        if (object instanceof BaseFragment) {
            fragments.set(position, (BaseFragment) object);
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemPosition(Object object){
        return POSITION_NONE;
    }
}
