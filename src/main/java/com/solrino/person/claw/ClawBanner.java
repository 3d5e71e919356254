/*
 * Shows each advert plan in a banner as one image. For each bound item, the first creative's URL
 * from the plan is loaded into the banner ImageView through ImageLoader2. A single fixed-size
 * placeholder option, built in the constructor, is reused for every bind. Plans with no creatives
 * clear the image instead.
 */
package com.solrino.person.claw;

import android.content.Context;
import android.widget.ImageView;

import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.collect.banner.CommonBannerV2Adapter;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.person.R;

import java.util.List;

public class ClawBanner extends CommonBannerV2Adapter {

    /**
     * Built once and reused on every bind, so each load asks for the same size and uses the same
     * placeholder drawable.
     */
    private ImageOptions imageOptions;

    public ClawBanner(Context context, String requestPage) {
        super(context, requestPage);
        // The inherited banner dimensions are overridden before imageOptions is built on the next
        // lines, because the options read these values at that point.
        bannerWidth = 351;
        bannerHeight = 75;
        imageOptions = ImageOptions.create().size(bannerWidth, bannerHeight).placeholder(R.drawable.bg_placeholder_banner);
    }

    @Override
    protected void onBindItem(BaseViewHolder holder, int position, int realPosition, DataAdvertPlan advertPlan) {
        // A null plan returns before the view is touched, so a recycled holder keeps whatever
        // image it showed before.
        if (null == advertPlan) {
            return;
        }

        ImageView bandImage = (ImageView) holder.findView(R.id.banner_img);
        List<DataAdvertInfo> requestList = advertPlan.getAdvIdeaRespList();
        // Clearing the drawable stops a recycled holder from still showing the image of an earlier
        // plan.
        if (null == requestList || requestList.size() == 0) {
            bandImage.setImageDrawable(null);
            return;
        }

        // Only the first creative of the plan is shown; any further entries in the list are
        // ignored.
        String bannerImgUrl = requestList.get(0).getUrl();

        ImageLoader2.getInstance().display(bandImage, bannerImgUrl, imageOptions);
    }

    @Override
    public int getItemLayoutId(int realPosition) {
        return R.layout.item_layout_banner_claw;
    }
}
