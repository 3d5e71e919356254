/*
 * Binds DataAdv banner items to image views and handles their clicks. The adapter registers itself
 * as its own item click listener, so onItemClick first tries to open the item's encoded link and
 * then sends three analytics calls for any non-null item, whether or not a jump happened. Image
 * size and placeholder live in an ImageOptions object that onBindItem reads at bind time; the size
 * setters rebuild it but do not rebind items already shown.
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
import com.solrino.data.adv.DataAdv;
import com.solrino.ui.banner.BannerAdapter;
import com.solrino.ui.banner.OnBannerItemClickListener;

import java.util.HashMap;
import java.util.Map;

import net.melsatia.RequestInfoProvider;
import app.core.ServiceLocator;
import logger.Logger2;
import app.config.AppResources;

public class CommonBannerAdapter extends BannerAdapter<DataAdv> implements OnBannerItemClickListener<DataAdv> {

    private static final String TAG = "CommonBannerAdapter";

    private ImageOptions imageOptions;
    protected final String requestPage;
    protected int bannerWidth;
    protected int bannerHeight;

    public CommonBannerAdapter(Context context, String requestPage) {
        super(context);
        this.requestPage = requestPage;
        setOnItemClickListener(this);
        // Default image size passed to the image loader is 351 by 194. The image options are built
        // right below from these values, and rebuilt when either size is set.
        this.bannerWidth = 351;
        this.bannerHeight = 194;
        imageOptions = ImageOptions.create().size(this.bannerWidth, bannerHeight)
                .placeholder(AppResources.DrawableRes.bg_placeholder_banner);
    }

    @Override
    public int getItemLayoutId(int position) {
        return AppResources.LayoutRes.item_layout_banner;
    }

    @Override
    protected void onBindItem(BaseViewHolder holder, int subPos, int position, DataAdv item) {
        if (item == null) {
            return;
        }
        // The item layout must hold an ImageView with id banner_img, or this cast fails.
        ImageView imageView = (ImageView) holder.findView(AppResources.IdRes.banner_img);
        // 优先使用大图
        String imgUrl = item.getLargePic();
        // A null or empty large picture falls back to picUrl, which goes to the loader as is, even
        // if it is empty too.
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = item.getPicUrl();
        }
        ImageLoader2.getInstance().load(imageView, imgUrl, imageOptions);
    }

    /**
     * Each setter rebuilds the options from both current fields, so setting width then height ends
     * with options carrying both new values.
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
    protected void handleItemClick(View view, int position, DataAdv model) {
        if (model == null) {
            Logger2.d(TAG, "click banner item is null");
            return;
        }
        String encodeLink = model.getEncodelink();
        // An item without an encoded link logs its id and page and does not jump, but onItemClick
        // still reports the click.
        if (TextUtils.isEmpty(encodeLink)) {
            Logger2.d(TAG, "banner encodeLink is null bannerID = " + model.getId()
                    + " requestPage = " + requestPage);
            return;
        }
        // link type 6 is a pure display ad without a jump target
        if (model.getLinkType() == 6) {
            Logger2.d(TAG, "PURE_DISPLAY adv，id =" + model.getId() + " / requestPage = " +
                    requestPage);
        } else {
            // The jump needs the host's token; a host that is not a RequestInfoProvider gets no
            // jump, only the reports in onItemClick.
            Object object = getHost();
            if (object instanceof RequestInfoProvider) {
                RequestInfoProvider requestInfoProvider = (RequestInfoProvider) object;
                JumpUtils.jump(mContext, encodeLink, requestInfoProvider.getToken());
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, DataAdv model) {
        // The jump runs before the null check because handleItemClick handles null itself; every
        // report below needs a non-null model.
        handleItemClick(view, position, model);
        if (model == null) {
            return;
        }
        HashMap<String, String> maps = new HashMap<>(8);
        maps.put(ParamKeys.BANNER_AD, String.valueOf(model.getId()));
        // Hot-banner event with type "1" and the source page from AnalyticsHelper; the item id
        // goes under banner_ad.
        AnalyticsHelper.reportEvent(mContext, "default",
                EventNames.CLICK_INDEX_HOT_BANNER_EVENT,
                "1", maps, "search",
                AnalyticsHelper.getSourcePage(mContext));
        reportBannerClick(model, position);
        HashMap<String, String> umengMap = new HashMap<>(2);
        umengMap.put(UmKeys.AD_ID_KEY, String.valueOf(model.getId()));
        // The same hot-banner event name is sent again through analytics.AnalyticsHelper, with the
        // id under UmKeys.AD_ID_KEY.
        analytics.AnalyticsHelper.onEvent(mContext,
                EventNames.CLICK_INDEX_HOT_BANNER_EVENT,
                umengMap);
    }

    private void reportBannerClick(DataAdv model, int position) {
        HashMap<String, String> layoutBannerReport = new HashMap<>(3);
        layoutBannerReport.put(ParamKeys.BANNER_ID, String.valueOf(model.getId()));
        layoutBannerReport.put(ParamKeys.BANNER_TYPE, String.valueOf(model.getAdvId()));
        layoutBannerReport.put(ParamKeys.LOCATION, String.valueOf(position));
        // String.valueOf turns a null link into the text "null" rather than a missing value.
        layoutBannerReport.put(ParamKeys.LINK, String.valueOf(model.getLink()));

        Map<String, String> map =
                ServiceLocator.getInstance()
                        .getCommonExpandService()
                        .getExtraParams();
        if (map != null) {
            // Extra params are merged after the banner keys, so an extra entry with the same key,
            // such as location, replaces the value set above.
            layoutBannerReport.putAll(map);
        }

        // The current page here comes from AnalyticsHelper.getCurrentPage, not from requestPage.
        Analytics.MobEvent builder = Analytics.getInstance().createEvent(mContext, "default", EventNames.CLICK_BANNER_EVENT)
                .setEventType("1")
                .setCurrentPage(AnalyticsHelper.getCurrentPage(mContext))
                .setTag(TAG)
                .setParams(layoutBannerReport);
        builder.report();
    }
}
