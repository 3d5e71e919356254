/*
 * Feeds DataHomeUser items into a RecyclerView and turns positions 0 and 1 into a profile-card
 * layout, whose sub-views are reached through PersonalHomeViewHolder. The constructor arguments
 * are kept here and handed to each new holder for its one-time setup. onBindViewHolder then pushes
 * each item's data into the sub-views. A check on PersonPermissionHelper decides whether the rank,
 * prinoLiaView, medal and honor sections are hidden and left unbound. That check runs both when a
 * holder is created and when it is bound.
 */
package com.solrino.person.personal.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.person.R;
import com.solrino.person.network.data.DataHomeUser;
import com.solrino.person.utils.PersonPermissionHelper;

public class PersonalHomeAdapter extends BaseRecyclerAdapter<DataHomeUser> {

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can compare viewType
     * against it and inflate it directly.
     */
    private static final int itemLayoutId = R.layout.person_item_layout_data_tab_fragment;
    private Context context;
    private long userId;
    private boolean isOwnProfile;
    private String sourceTag;

    public PersonalHomeAdapter(Context context,
                               long userId,
                               boolean isOwnProfile,
                               String sourceTag){
        this.isOwnProfile = isOwnProfile;
        this.sourceTag = sourceTag;
        this.context = context;
        this.userId = userId;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first two positions get the profile-card type; every other position uses
        // whatever type the base class reports.
        if (position == 0 || position == 1) {
            return itemLayoutId;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds first. The data lookup then assumes position is within mData.
        super.onBindViewHolder(holder, position);
        DataHomeUser dataHomeUser = mData.get(position);

        // The instanceof check skips holders not built by this adapter, and a null item skips all
        // binding.
        if (holder instanceof PersonalHomeViewHolder && dataHomeUser != null) {
            PersonalHomeViewHolder viewHolder = (PersonalHomeViewHolder) holder;
            viewHolder.baseDataView.bindData(dataHomeUser.getUserResp());
            viewHolder.collectionView.setData(dataHomeUser);
            viewHolder.groupView.bindUser(dataHomeUser);
            // Mirrors the check in onCreateViewHolder: the sections hidden there for VIP or SVIP
            // users are filled in here only when the check is false, while base data, collection
            // and group are bound in every case.
            if (!PersonPermissionHelper.INSTANCE.isVipOrSvip()){
                viewHolder.fansRankView.setData(dataHomeUser);
                viewHolder.guardRankView.bindUser(dataHomeUser);
                viewHolder.prinoLiaView.setData(userId, dataHomeUser.getGiftCardResp());
                viewHolder.medalView.bindUser(dataHomeUser);
                viewHolder.honorView.bindUser(dataHomeUser);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == itemLayoutId) {
            // Inflating with a null parent drops the root's own layout params, so full width and
            // wrap-content height are set explicitly right after.
            View itemView = LayoutInflater.from(context).inflate(itemLayoutId, null);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            );
            PersonalHomeViewHolder viewHolder = new PersonalHomeViewHolder(itemView, isOwnProfile, userId, sourceTag);
            // Hiding is done once per holder at creation, and onBindViewHolder skips binding these
            // same sections under the same condition.
            if (PersonPermissionHelper.INSTANCE.isVipOrSvip()){
                viewHolder.honorTitleView.setVisibility(View.GONE);
                viewHolder.honorView.setVisibility(View.GONE);
                viewHolder.fansRankView.setVisibility(View.GONE);
                viewHolder.prinoLiaView.setVisibility(View.GONE);
                viewHolder.guardRankView.setVisibility(View.GONE);
                viewHolder.medalView.setVisibility(View.GONE);
            }
            return viewHolder;
        }
        return null;
    }
}
