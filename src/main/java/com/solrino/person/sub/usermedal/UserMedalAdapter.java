/*
 * Renders one user's medals as rows of a RecyclerView. onCreateItemViewHolder inflates each row
 * and keeps its four child views in a MedalViewHolder. bindItemClickListeners then fills those
 * views from the DataUserMedal at that position. Owned medals get normal text colors and a visible
 * acceptance date, while the others get a grey color and no date.
 */
package com.solrino.person.sub.usermedal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.AppContextHolder;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.user.DataUserMedal;
import com.solrino.person.R2;
import util.time.TimeUtils;

public class UserMedalAdapter extends BaseListAdapter<DataUserMedal> {

	/**
	 * Row content is bound here, after the base class has attached its click handling. A null item
	 * leaves the recycled row showing whatever it held before.
	 */
	@Override
	protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int viewType, final int position) {
		super.bindItemClickListeners(holder, viewType, position);
		if (holder instanceof MedalViewHolder) {
			MedalViewHolder userMedalViewHolder = (MedalViewHolder) holder;
			DataUserMedal dataUserMedal = getItem(position);
			if (dataUserMedal != null) {
				ImageLoader2.getInstance().displayImage(userMedalViewHolder.medalIcon, dataUserMedal.getImg(), ImageOptions.builder().build());
				userMedalViewHolder.medalName.setText(dataUserMedal.getName());
				userMedalViewHolder.medalDesc.setText(dataUserMedal.getDesc());
				// Both branches set the text colors and the time view's visibility, because rows
				// are recycled and an owned row's state would otherwise carry over to an unowned
				// one.
				if (dataUserMedal.isOwner()) {
					skin.support.SkinResourceHelper.setTextColor(userMedalViewHolder.medalName, R2.ColorRes.color_text);
					skin.support.SkinResourceHelper.setTextColor(userMedalViewHolder.medalDesc, R2.ColorRes.color_text_2nd);
					userMedalViewHolder.medalTime.setVisibility(View.VISIBLE);
					// The acceptance time is formatted with a date-only pattern read from string
					// resources, and the reach string is appended to it.
					String acceptTime = TimeUtils.formatMillis(dataUserMedal.getAcceptTime(), AppContextHolder.getInstance().getString4(R2.StringRes.date_format_without_time));
					String accomplishTime = acceptTime + userMedalViewHolder.medalTime.getContext().getString(R2.StringRes.reach);
					userMedalViewHolder.medalTime.setText(accomplishTime);
				} else {
					skin.support.SkinResourceHelper.setTextColor(userMedalViewHolder.medalName, R2.ColorRes.color_BBBEC0);
					skin.support.SkinResourceHelper.setTextColor(userMedalViewHolder.medalDesc, R2.ColorRes.color_BBBEC0);
					userMedalViewHolder.medalTime.setVisibility(View.GONE);
				}

			}
		}
	}

	/**
	 * Inflated with attachToRoot false so that RecyclerView can add the row itself.
	 */
	@Override
	protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
		View view = inflater.inflate(R2.Layout2.item_user_list_view, parent, false);
		return new MedalViewHolder(view);
	}

	class MedalViewHolder extends RecyclerView.ViewHolder {

		ImageView medalIcon;
		TextView medalName;
		TextView medalDesc;
		TextView medalTime;

		public MedalViewHolder(View itemView) {
			super(itemView);
			medalIcon = itemView.findViewById(R2.Id.medal_icon);
			medalName = itemView.findViewById(R2.Id.medal_name);
			medalDesc = itemView.findViewById(R2.Id.medal_desc);
			medalTime = itemView.findViewById(R2.Id.medal_accomplish_time);
		}
	}
}
