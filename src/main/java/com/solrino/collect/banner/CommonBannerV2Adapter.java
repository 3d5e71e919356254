/*
 * Binds DataAdvertPlan banner items, showing the first creative's image, and handles clicks by
 * jumping to the plan's encoded jump URL and sending analytics. Like CommonBannerAdapter, it is
 * its own click listener and starts from the same size and placeholder defaults. The reportEnabled
 * flag only gates the click_banner event sent through AdvEventTracker; the hot-banner events in
 * onItemClick are sent for every non-null plan. FullScreenBannerAdapter extends this class and
 * changes only the size and layout.
 */
package com.solrino.collect.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.analytics.AnalyticsHelper;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.sharedbox.advevent.AdvEventTracker;
import com.solrino.ui.banner.BannerAdapter;
import com.solrino.ui.banner.OnBannerItemClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.melsatia.RequestInfoProvider;
import app.core.ServiceLocator;
import logger.Logger2;
import app.config.AppResources;
import stats.StatsAgent;

public class CommonBannerV2Adapter extends BannerAdapter<DataAdvertPlan>
        implements OnBannerItemClickListener<DataAdvertPlan> {
    private static final String TAG = "CommonBannerV2Adapter";

    private ImageOptions imageOptions;
    protected final String requestPage;
    /**
     * Read at click time, so a change applies to later clicks only.
     */
    protected boolean reportEnabled;

    protected int bannerWidth;
    protected int bannerHeight;

    public CommonBannerV2Adapter(Context context, String requestPage) {
        super(context);
        this.reportEnabled = true;
        imageOptions = null;
        this.requestPage = requestPage;
        setOnItemClickListener(this);
        this.bannerWidth = 351;
        this.bannerHeight = 194;
        imageOptions = ImageOptions.create().size(bannerWidth, bannerHeight)
                .placeholder(AppResources.DrawableRes.bg_placeholder_banner);
    }

    @Override
    public int getItemLayoutId(int position) {
        return AppResources.LayoutRes.item_layout_banner;
    }

    @Override
    protected void onBindItem(BaseViewHolder holder, int subPos, int position, DataAdvertPlan item) {
        if (item == null) {
            return;
        }
        List<DataAdvertInfo> advIdeaRespList = item.getAdvIdeaRespList();
        ImageView imageView = (ImageView) holder.findView(AppResources.IdRes.banner_img);
        // A plan without creatives binds no image and clears the image view.
        if (advIdeaRespList == null || advIdeaRespList.size() == 0) {
            imageView.setImageDrawable(null);
            return;
        }
        // Only the first creative is shown; its URL goes to the loader as is.
        String imgUrl = advIdeaRespList.get(0).getUrl();
        ImageLoader2.getInstance().load(imageView, imgUrl, imageOptions);
    }

    /**
     * Each setter rebuilds the options from both current fields, so the new size reaches items
     * bound from then on.
     */
    public void setBannerWidth(int bannerWidth) {
        this.bannerWidth = bannerWidth;
        rebuildImageOptions();
    }

    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
        rebuildImageOptions();
    }

    private void rebuildImageOptions() {
        imageOptions = ImageOptions.create().size(bannerWidth, bannerHeight)
                .placeholder(AppResources.DrawableRes.bg_placeholder_banner);
    }

    /**
     * 跳转至对应页面
     */
    protected void handleItemClick(DataAdvertPlan model) {
        if (model == null) {
            Logger2.d(TAG, "click banner item is null");
            return;
        }
        // Plans use getEncodeJumpUrl and have no link-type check, so any plan with a non-empty URL
        // jumps when the host supplies a token.
        String encodeLink = model.getEncodeJumpUrl();
        if (TextUtils.isEmpty(encodeLink)) {
            Logger2.d(TAG, "banner encodeLink is null bannerID = " + model.getId()
                    + " requestPage = " + requestPage);
            return;
        }

        Object object = getHost();
        // A host that is not a RequestInfoProvider gets no jump, but the click is still reported.
        if (object instanceof RequestInfoProvider) {
            RequestInfoProvider requestInfoProvider = (RequestInfoProvider) object;
            JumpUtils.jump(mContext, encodeLink, requestInfoProvider.getToken());
        }
    }

    @Override
    public void onItemClick(View view, int position, DataAdvertPlan model) {
        // handleItemClick handles a null plan itself, so it runs before this null check; the
        // reports below need a non-null plan.
        handleItemClick(model);
        if (model == null) {
            return;
        }

        HashMap<String, String> maps = new HashMap<>(2);
        maps.put(ParamKeys.BANNER_AD, String.valueOf(model.getId()));
        AnalyticsHelper.reportEvent(mContext, "default",
                EventNames.CLICK_INDEX_HOT_BANNER_EVENT,
                "1", maps, "search",
                AnalyticsHelper.getSourcePage(mContext));

        reportBannerClick(model, position);
        HashMap<String, String> UMmaps = new HashMap<>(2);
        UMmaps.put(UmKeys.AD_ID_KEY, String.valueOf(model.getId()));
        // The ad id event goes through StatsAgent here, not through analytics.AnalyticsHelper.
        StatsAgent.onEvent(mContext,
                EventNames.CLICK_INDEX_HOT_BANNER_EVENT,
                UMmaps);
    }

    private void reportBannerClick(DataAdvertPlan dataAdvertPlan, int position) {
        if (!reportEnabled) {
            return;
        }
        HashMap<String, String> maps = new HashMap<>(8);
        // fillPlanParams adds plan_id, idea_id and adv_type; a click at position 0 then adds
        // location "0".
        AdPlanMapHelper.fillPlanParams(dataAdvertPlan, maps);
        maps.put(ParamKeys.LOCATION, String.valueOf(position));

        Map<String, String> map = ServiceLocator.getInstance()
                .getCommonExpandService().getExtraParams();
        if (map != null) {
            // Extras go in last, so an extra entry with a matching key replaces the plan or
            // location value.
            maps.putAll(map);
        }

        // Built through AdvEventTracker under category "adv" and, unlike CommonBannerAdapter's
        // click event, with no current page.
        Analytics.AnalyticsEventBuilder builder = AdvEventTracker.getInstance().createEvent(mContext,
                "adv", EventNames.CLICK_BANNER_EVENT)
                .setEventType("1").setTag(TAG).setParams(maps);
        builder.report();
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }
}
