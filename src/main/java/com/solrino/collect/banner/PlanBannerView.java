/*
 * Contract for a view that binds a plan list to a BannerView, toggles reporting and visibility,
 * and receives banner page changes.
 */
package com.solrino.collect.banner;

import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.ui.banner.BannerView;
import com.solrino.ui.banner.OnBannerPageChangeListener;

import java.util.List;

public interface PlanBannerView extends OnBannerPageChangeListener {
    void bindPlans(BannerView<DataAdvertPlan> view, List<DataAdvertPlan> plans);

    void setReportEnabled(boolean enabled);

    void setVisibility(int visibility);
}
