/*
 * Banner adapter that lets the base adapter handle an item click and then sends a
 * "consume"/"click_banner" analytics event. The event carries user params built from the stored
 * login data, plus the banner's id, its advId as the banner type, and its position. setLoginData
 * should be called before clicks happen so that the user params reflect the current user.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.view.View;

import com.solrino.collect.banner.CommonBannerAdapter;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.adv.DataAdv;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.banner.OnBannerItemClickListener;

import java.util.HashMap;

import userparams.UserParamsHelper;

/**
 * 轮播adapter
 */
public class PersonNobleBannerAdapter extends CommonBannerAdapter
        implements OnBannerItemClickListener<DataAdv> {

    private DataLogin loginData;

    public void setLoginData(DataLogin loginData) {
        this.loginData = loginData;
    }

    private static final String TAG10 = "b";

    public PersonNobleBannerAdapter(Context context, String baseUrl) {
        super(context, baseUrl);
    }

    /**
     * Handles the click first, then reports it. A null item is not reported.
     */
    @Override
    public void onItemClick(View view, int position, DataAdv data) {
        handleItemClick(view, position, data);
        if (data == null) {
            return;
        }
        reportBannerClick(position, data);
    }

    private void reportBannerClick(int position, DataAdv data) {
        // The three banner fields are added on top of the map built from loginData, so they go
        // into the same parameter set that is sent.
        HashMap<String, String> eventMap = UserParamsHelper.buildUserParams(loginData);
        eventMap.put("banner_id", String.valueOf(data.getId()));
        eventMap.put("banner_type", String.valueOf(data.getAdvId()));
        eventMap.put("location", String.valueOf(position));
        Analytics.getInstance().createEvent(getContext(), "consume", "click_banner")
                .eventType("1").params(eventMap).send();
    }
}
