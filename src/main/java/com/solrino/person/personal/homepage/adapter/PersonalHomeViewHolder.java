/*
 * Holds the sub-views of the profile-card layout and gives each one its per-profile settings as
 * soon as the holder is built. PersonalHomeAdapter creates it with the profile flag, user id and
 * source tag, then reads these protected fields directly to hide sections and bind data. The ids
 * looked up here must therefore exist in the layout the adapter inflates.
 */
package com.solrino.person.personal.homepage.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.person.R;
import com.solrino.person.personal.view.PersonalBaseDataView;
import com.solrino.person.personal.view.PersonalCollectionView;
import com.solrino.person.personal.view.PersonalFansRankView;
import com.solrino.person.personal.view.PersonalPrinoLiaView;
import com.solrino.person.personal.view.PersonalGroupView;
import com.solrino.person.personal.view.PersonalGuardRankView;
import com.solrino.person.personal.view.PersonalHonorView;
import com.solrino.person.personal.view.PersonalMedalView;

public class PersonalHomeViewHolder extends RecyclerView.ViewHolder {

    protected PersonalBaseDataView baseDataView;
    protected PersonalFansRankView fansRankView;
    protected PersonalGuardRankView guardRankView;
    protected PersonalPrinoLiaView prinoLiaView;
    protected PersonalMedalView medalView;
    protected PersonalHonorView honorView;
    protected PersonalCollectionView collectionView;
    protected PersonalGroupView groupView;
    protected TextView honorTitleView;

    public PersonalHomeViewHolder(View itemView, boolean isOwnProfile,
                                  long userId, String sourceTag) {
        super(itemView);
        // Each lookup relies on its id being in the inflated item view, since the setInitData
        // calls below use these fields straight away.
        baseDataView = itemView.findViewById(R.id.layout_base_data);
        fansRankView = itemView.findViewById(R.id.layout_fans_rank);
        guardRankView = itemView.findViewById(R.id.layout_guard_rank);
        prinoLiaView = itemView.findViewById(R.id.layout_gift_wall);
        medalView = itemView.findViewById(R.id.layout_medal);
        honorView = itemView.findViewById(R.id.layout_honor);
        collectionView = itemView.findViewById(R.id.layout_collection);
        groupView = itemView.findViewById(R.id.layout_group);
        honorTitleView = itemView.findViewById(R.id.tv_honor_title);

        // Per-profile setup runs once here, before any bind. prinoLiaView gets its userId later,
        // at bind time, and honorTitleView is only shown or hidden by the adapter.
        baseDataView.setInitData(isOwnProfile);
        // The rank views take only the user id, while the other sections also take the profile
        // flag or the source tag.
        fansRankView.setInitData(userId);
        guardRankView.setInitData(userId);
        medalView.setInitData(isOwnProfile, userId);
        honorView.setInitData(isOwnProfile);
        collectionView.setInitData(sourceTag, userId);
        groupView.setInitData(isOwnProfile, userId);
    }
}
