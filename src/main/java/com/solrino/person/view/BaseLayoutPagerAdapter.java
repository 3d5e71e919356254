package com.solrino.person.view;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.solrino.base.baseclass.mvp.BaseViewHolder;

/**
 * Pager adapter whose pages are inflated from layouts and bound through a view holder. The pages
 * in use are kept by position.
 */
public abstract class BaseLayoutPagerAdapter extends PagerAdapter {

    private final SparseArray<BaseViewHolder> holders = new SparseArray<>();

    protected abstract int getLayoutId(int position);

    protected abstract int getViewType(int position, int type);

    protected abstract void bindView(BaseViewHolder holder, int position, int type);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(getLayoutId(position), container, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        bindView(holder, position, getViewType(position, 0));
        container.addView(view);
        holders.put(position, holder);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        holders.remove(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Pages are rebuilt on every data change, so bound pages follow the new data.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public View getItemView(int position) {
        BaseViewHolder holder = holders.get(position);
        return holder == null ? null : holder.itemView;
    }

    public void release() {
        holders.clear();
    }
}
