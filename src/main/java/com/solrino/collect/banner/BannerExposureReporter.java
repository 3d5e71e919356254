/*
 * Reports a banner-show analytics event when a banner page is selected, at most once per item.
 * onPageSelected passes the position to reportItemShow, which reads the item from the BannerView's
 * current data. The once-only state is a reported flag on the items themselves, so it lasts as
 * long as the same item objects stay in the list. DataAdv items report under category "default"
 * and DataAdvertPlan items under "adv"; items of other types are ignored.
 */
package com.solrino.collect.banner;

import android.content.Context;
import android.text.TextUtils;

import com.solrino.common.analytics.Analytics;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.ui.banner.BannerView;
import com.solrino.ui.banner.OnBannerPageChangeListener;

import java.util.HashMap;
import java.util.List;

public class BannerExposureReporter<T> implements OnBannerPageChangeListener {
    public static final String TAG = "com.solrino.collect.banner.a";

    private Context context;
    private BannerView<T> bannerView;
    private String requestPage;
    /**
     * Checked before any lookup; while false, selections report nothing and leave items unflagged,
     * so they can still report once it is turned back on.
     */
    private boolean reportEnabled;

    public BannerExposureReporter(Context context, BannerView<T> bannerView) {
        this.context = context;
        this.bannerView = bannerView;
        this.reportEnabled = true;
    }

    /**
     * A non-empty requestPage becomes the event's current page; the two-argument constructor
     * leaves it null, so no page is set on its events.
     */
    public BannerExposureReporter(Context context, BannerView<T> bannerView, String requestPage) {
        this.context = context;
        this.bannerView = bannerView;
        this.reportEnabled = true;
        this.requestPage = requestPage;
    }

    private void reportItemShow(int position) {
        if (!reportEnabled) {
            return;
        }
        if (bannerView != null) {
            List<T> data = bannerView.getData();
            // Null or empty data returns here, before any indexing.
            if (data == null || data.size() <= 0) {
                return;
            }
            T t = data.get(position);
            if (t == null) {
                return;
            }
            if (t instanceof DataAdv) {
                DataAdv dataAdv = (DataAdv) t;
                // The flag is set before the event is built and sent, so a second selection of the
                // same item returns here.
                if (dataAdv.isReportShow()) {
                    return;
                }
                dataAdv.setReportShow(true);
                HashMap<String, String> bannerShowParams = new HashMap<>(8);
                bannerShowParams.put(ParamKeys.BANNER_ID, String.valueOf(dataAdv.getId()));
                bannerShowParams.put(ParamKeys.BANNER_TYPE, String.valueOf(dataAdv.getAdvId()));
                bannerShowParams.put(ParamKeys.LINK, dataAdv.getLink());
                // Location is the page position as text, for example position 2 gives "2".
                bannerShowParams.put(ParamKeys.LOCATION, String.valueOf(position));
                Analytics.MobEvent builder = Analytics.getInstance()
                        .createEvent(context, "default", EventNames.BANNER_SHOW_EVENT)
                        .setParams(bannerShowParams)
                        .setEventType("3");
                if (!TextUtils.isEmpty(requestPage)) {
                    builder.setCurrentPage(requestPage);
                }
                builder.report();
            } else if (t instanceof DataAdvertPlan) {
                DataAdvertPlan dataAdvertPlan = (DataAdvertPlan) t;
                if (dataAdvertPlan.isReport()) {
                    return;
                }
                List<DataAdvertInfo> advIdeaRespList = ((DataAdvertPlan) t).getAdvIdeaRespList();
                // A plan with a null or empty creative list, or a null first creative, returns
                // without setting the flag, so it is checked again on its next selection.
                if (advIdeaRespList != null && advIdeaRespList.size() != 0) {
                    DataAdvertInfo dataAdvertInfo = advIdeaRespList.get(0);
                    if (dataAdvertInfo == null) {
                        return;
                    }
                    dataAdvertPlan.setReport(true);
                    HashMap<String, String> bannerShowParams = new HashMap<>(8);
                    bannerShowParams.put(ParamKeys.PLAN_ID, String.valueOf(dataAdvertPlan.getId()));
                    // The idea id comes from the first creative's id, not from the plan's own idea
                    // id that AdPlanMapHelper uses.
                    bannerShowParams.put(ParamKeys.IDEA_ID, String.valueOf(dataAdvertInfo.getId()));
                    bannerShowParams.put(ParamKeys.ADV_TYPE, String.valueOf(dataAdvertPlan.getResourceLocation()));
                    bannerShowParams.put(ParamKeys.LOCATION, String.valueOf(position));
                    Analytics.AnalyticsEventBuilder builder = Analytics.getInstance()
                            .createEvent(context, "adv", EventNames.BANNER_SHOW_EVENT)
                            .setParams(bannerShowParams)
                            .setEventType("3");
                    if (!TextUtils.isEmpty(requestPage)) {
                        builder.setCurrentPage(requestPage);
                    }
                    builder.report();
                }
            }
        }
    }

    /**
     * Scrolling does not report; only a page selection does.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        reportItemShow(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Read on each selection, so a change applies to the next selected page.
     */
    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }
}
