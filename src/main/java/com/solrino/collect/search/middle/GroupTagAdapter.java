/*
 * Binds DataGroup items into a tag list built on TagAdapter, using the same item layout for every
 * position. Each bound item shows the group name with its arrow hidden. When the list's fold state
 * changes, updateFoldArrow turns a view into an arrow-only item whose image reflects the state.
 * Taps on a named item go to whatever OnTagClickListener is set at the moment of the tap.
 */
package com.solrino.collect.search.middle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.AppResources.DrawableRes;
import app.config.AppResources.IdRes;
import app.config.AppResources.LayoutRes;
import com.solrino.data.group.DataGroup;
import com.solrino.ui.taglist.TagAdapter;

public class GroupTagAdapter extends TagAdapter<DataGroup> {

	@Override
	public int getItemLayoutId(int position) {
		return LayoutRes.item_tag_history_recommend;
	}

	@Override
	public void updateFoldArrow(View convertView, boolean isFold) {
		// The base behaviour runs first, then this switches the view to show only the arrow: down
		// while folded, up while expanded.
		super.updateFoldArrow(convertView, isFold);
		TextView textView = convertView.findViewById(IdRes.tv_tag_name);
		textView.setVisibility(View.GONE);
		ImageView arrowView = convertView.findViewById(IdRes.tv_tag_arrow);
		arrowView.setVisibility(View.VISIBLE);
		arrowView.setImageResource(isFold ? DrawableRes.icon_fold_arrow_down:DrawableRes.icon_fold_arrow_up);
	}

	@Override
	public void bindView(int position, int itemType, View convertView, DataGroup data) {
		TagHolder holder = new TagHolder();
		View arrowView = convertView.findViewById(IdRes.tv_tag_arrow);
		arrowView.setVisibility(View.GONE);
		// A null item gets an empty name and no click listener of its own.
		if(data != null) {
			holder.nameView = convertView.findViewById(IdRes.tv_tag_name);
			holder.nameView.setText(data.getName());
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at tap time, so one set after binding still receives
					// taps; with none set, taps are ignored.
					if (getListener(GroupTagAdapter.this) != null) {
						getListener(GroupTagAdapter.this).onTagClick(v, position);
					}
				}
			});
		} else {
			holder.nameView = convertView.findViewById(IdRes.tv_tag_name);
			holder.nameView.setText("");
		}
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable when items are inserted or removed.
		return position;
	}

	private static class TagHolder {

		TextView nameView;

	}

	public interface OnTagClickListener {
		void onTagClick(View view,int index);
	}

	private OnTagClickListener listener;

	public void setOnTagClickListener(OnTagClickListener listener) {
		this.listener = listener;
	}

	static OnTagClickListener getListener(GroupTagAdapter adapter) {
		return adapter.listener;
	}
}
