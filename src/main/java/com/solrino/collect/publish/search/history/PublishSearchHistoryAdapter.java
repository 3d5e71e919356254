/*
 * Renders DataGroup entries as history tags with a single item layout. Each bound item shows the
 * group name and passes clicks, with the bound position, to an optional listener. The same layout
 * also serves the fold toggle, which hides the name and shows only an up or down arrow.
 */
package com.solrino.collect.publish.search.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.AppResources;

import com.solrino.data.group.DataGroup;
import com.solrino.ui.taglist.TagAdapter;

public class PublishSearchHistoryAdapter extends TagAdapter<DataGroup> {
    private OnItemClickListener clickListener;

    @Override
    public int getItemLayoutId(int position) {
        return AppResources.LayoutRes.item_tag_history_recommend;
    }

    @Override
    public void updateFoldArrow(View view, boolean isFold) {
        super.updateFoldArrow(view, isFold);
        TextView tvName = (TextView) view.findViewById(AppResources.IdRes.tv_tag_name);
        tvName.setVisibility(View.GONE);
        ImageView tvArrow = (ImageView) view.findViewById(AppResources.IdRes.tv_tag_arrow);
        tvArrow.setVisibility(View.VISIBLE);
        tvArrow.setImageResource(isFold ? AppResources.DrawableRes.icon_fold_arrow_down : AppResources.DrawableRes.icon_fold_arrow_up);

    }

    @Override
    public void bindView(int position, int viewType, View view, DataGroup category) {
        // The holder is created anew on each bind and is not attached to the view, so it only
        // groups the name view within this call.
        ViewHolder holder = new ViewHolder();
        View arrowView = view.findViewById(AppResources.IdRes.tv_tag_arrow);
        // The arrow is hidden on normal tags because updateFoldArrow turns it on in this shared
        // layout.
        arrowView.setVisibility(View.GONE);
        if (category != null) {
            holder.nameView = (TextView) view.findViewById(AppResources.IdRes.tv_tag_name);
            holder.nameView.setText(category.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clickListener is read when the click happens, not when the view is bound, so
                    // a listener set after binding still receives clicks, and while none is set
                    // clicks do nothing.
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position);
                    }
                }
            });
        } else {
            // A null group blanks the name and sets no click listener on the view.
            holder.nameView = (TextView) view.findViewById(AppResources.IdRes.tv_tag_name);
            holder.nameView.setText("");
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the slot rather than the group shown in it.
        return position;
    }


    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private static class ViewHolder {
        TextView nameView;
    }
}
