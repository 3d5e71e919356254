package com.solrino.person.mine.adapters;

import android.content.Context;

import com.solrino.data.person.DataPersonalCommunicateResp;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * The header of the mine page as HomeMineFragmentRead drives it: a model that takes the user, and
 * the header's taps.
 */
public interface ProfileHeaderView {

    enum ClickType {
        OpenUserProfile, HeadClick, EditUserInfo, SendPerMsgCheck, ToGuardRank, ToFollowPage, ToFansPage,
        ToEditUserRemarkName, ToLoginPage, GuardSealClick, SmallShopClick
    }

    interface ClickListener {
        void onClick(ClickType type);
    }

    interface HeaderViewModel {
        void bind(DataLogin user, boolean isReplace, String pageName, boolean showHeader, boolean isSelf,
                DataStaticUserInfo counts, DataPersonalCommunicateResp headerInfo, Context context);

        void refresh(boolean refresh);
    }

    HeaderViewModel getViewModel();

    void setClickInfoCardListener(ClickListener listener);
}
