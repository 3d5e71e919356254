/*
 * A RecyclerView view holder that caches child views by id and offers setters that look up a child
 * and change its text, visibility, colour, image or progress. Each setter returns this so calls
 * can be chained. Child clicks are wired through setOnClickListener and forwarded to the adapter's
 * OnItemChildClickListener with the holder's adapter position. bindData is an empty hook.
 */
package com.solrino.base.baseclass.mvp;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import listener.ViewClickListener;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Optional; while null, setOnClickListener wires nothing.
     */
    protected BaseListAdapter adapter;
    private final SparseArray<View> views;
    /**
     * Stays 0 unless the three-argument constructor is used.
     */
    private int viewType;

    public BaseViewHolder(@NonNull View itemView) {
        this(itemView, null);
    }

    public BaseViewHolder(@NonNull View itemView, BaseListAdapter adapter) {
        super(itemView);
        setAdapter(adapter);
        this.views = new SparseArray<>();
    }

    public BaseViewHolder(@NonNull View itemView, BaseListAdapter adapter, int viewType) {
        super(itemView);
        setAdapter(adapter);
        this.views = new SparseArray<>();
        this.viewType = viewType;
    }

    public void bindData(Object item) {
    }

    public int getViewType() {
        return viewType;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = findView(viewId);
        // Hidden means GONE, so the view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder showView(@IdRes int viewId) {
        View view = findView(viewId);
        view.setVisibility(View.VISIBLE);
        return this;
    }

    public BaseViewHolder hideView(@IdRes int viewId) {
        View view = findView(viewId);
        view.setVisibility(View.GONE);
        return this;
    }

    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    public BaseViewHolder setTextColor(@IdRes int id, @ColorInt int color) {
        TextView tv = findView(id);
        tv.setTextColor(color);
        return this;
    }

    public BaseViewHolder setTextRes(@IdRes int id, @StringRes int resId) {
        TextView tv = findView(id);
        tv.setText(resId);
        return this;
    }

    /**
     * Null or empty text hides the view and leaves its old text in place; any other text shows it
     * and sets it.
     */
    public BaseViewHolder setTextOrHide(@IdRes int id, CharSequence msg){
        TextView tv = findView(id);
        if (TextUtils.isEmpty(msg)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(msg);
        }
        return this;
    }

    public BaseViewHolder setOnClickListeners(@IdRes int... ids) {
        // A null or empty id array changes nothing.
        if (ids == null || ids.length <= 0) {
            return this;
        }

        for (int id : ids) {
            setOnClickListener(id);
        }
        return this;
    }

    /**
     * Nothing is wired when no adapter is set. Otherwise the view is made clickable, and each
     * click reports the holder's adapter position, read at click time, to whatever child listener
     * the adapter has then. With no listener, the click is dropped.
     */
    public BaseViewHolder setOnClickListener(@IdRes int viewId) {
        if (adapter == null) {
            return this;
        }

        final View view = findView(viewId);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }

            view.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (adapter != null && adapter.getChildClickListener() != null) {
                        adapter.getChildClickListener()
                                .onItemChildClick(adapter, v, getAdapterPosition());
                    }
                }
            });
        }
        return this;
    }

    public BaseViewHolder setBackgroundColor(@IdRes int id, @ColorInt int color) {
        View view = findView(id);
        view.setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setBackgroundRes(@IdRes int id, @DrawableRes int resId) {
        View view = findView(id);
        view.setBackgroundResource(resId);
        return this;
    }

    public BaseViewHolder setAlpha(@IdRes int id, float alpha) {
        View view = findView(id);
        view.setAlpha(alpha);
        return this;
    }

    public BaseViewHolder setImageBitmap(@IdRes int id, Bitmap bitmap) {
        ImageView view = findView(id);
        view.setImageBitmap(bitmap);
        return this;
    }

    public BaseViewHolder setImageDrawable(@IdRes int id, Drawable drawable) {
        ImageView view = findView(id);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int id, @DrawableRes int resId) {
        ImageView view = findView(id);
        view.setImageResource(resId);
        return this;
    }

    public BaseViewHolder setProgressMax(@IdRes int id, int max) {
        ProgressBar pbr = findView(id);
        pbr.setMax(max);
        return this;
    }

    public BaseViewHolder setProgress(@IdRes int id, int progress) {
        ProgressBar pbr = findView(id);
        pbr.setProgress(progress);
        return this;
    }

    /**
     * Max is set before progress, so ProgressBar clamps progress against the new max. Example: old
     * max 100, progress 150, new max 200 ends at 150.
     */
    public BaseViewHolder setProgressAndMax(@IdRes int id, int progress, int max) {
        ProgressBar pbr = findView(id);
        pbr.setMax(max);
        pbr.setProgress(progress);
        return this;
    }
}
