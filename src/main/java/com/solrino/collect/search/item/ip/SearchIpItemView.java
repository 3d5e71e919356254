/*
 * Renders one IP search result item with the same card layout as goods results: a highlighted
 * name, a price, a square cover and an always-hidden shop name. A tap opens the item's link and
 * sends an analytics report. setData validates the item, stores the owning DataSearchIp, sets
 * column padding and then calls bindItem, which stores the search context that reportSearchClick
 * reads. Items with no id or an empty price are shown empty and become unclickable, because the
 * stored item is cleared.
 */
package com.solrino.collect.search.item.ip;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import listener.ViewClickListener;
import app.analytics.SearchEventHelper;
import app.config.AppResources;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.search.data.DataSearchIp;
import com.solrino.collect.search.data.DataSearchIpItem;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.sharedbox.utils.DensityUtils;
import com.solrino.ui.view.HighlightUtils;

import helper.SkinSupportable;

import java.util.HashMap;

import skin.support.SkinResourceHelper;
import skin.support.widget.SkinCompatBackgroundHelper;

public class SearchIpItemView extends ConstraintLayout implements SkinSupportable {

    private static final int DEFAULT_ICON_SIZE = 108;
    private static final int SHOP_HIDE_PRICE_LIMIT = 100000;
    private TextView shopNameView;
    private DataSearchIpItem item;
    private View contentView;
    private TextView titleView;
    private TextView priceView;
    private ImageView coverView;
    private DataSearchIp ip;

    private String moduleType = null;
    /**
     * Dip size for the spans on the price's first character and last three characters; it is read
     * only when bindItem builds the price.
     */
    private int priceTextSize = 12;
    private int paddingBottom;
    private int paddingSmall;
    private int paddingLarge;

    private String searchWord;
    private String searchType;
    private String bizType;

    /**
     * Assigned by a field initializer, so it is still null while the ConstraintLayout constructor
     * runs, hence the null checks in the overrides.
     */
    private SkinCompatBackgroundHelper skinHelper = new SkinCompatBackgroundHelper(this);

    public SearchIpItemView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public SearchIpItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        skinHelper.loadFromAttributes(attrs, 0);
        initViews(context);
    }

    public SearchIpItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        paddingLarge = com.solrino.base.utils.DensityUtils.dp2px(context, 12f);
        paddingSmall = com.solrino.base.utils.DensityUtils.dp2px(context, 5f);
        paddingBottom = com.solrino.base.utils.DensityUtils.dp2px(getContext(), 10F);

        // Reuses the goods card layout. Its seckill tag view is never looked up or changed here.
        View v = LayoutInflater.from(context).inflate(AppResources.LayoutRes.person_item_search_goods, this, true);
        contentView = v.findViewById(AppResources.IdRes.cl_goods);
        titleView = (TextView) v.findViewById(AppResources.IdRes.tv_item_title);
        priceView = (TextView) v.findViewById(AppResources.IdRes.tv_item_price);
        coverView = (ImageView) v.findViewById(AppResources.IdRes.iv_symbol);
        // Does nothing while item is null, which setData forces for invalid items. Otherwise it
        // opens the app scheme URL when is11() holds, or the plain scheme otherwise, then reports
        // the click.
        setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (item == null) {
                    return;
                }
                if (ClientStatusChecker.getInstance().is11()) {
                    JumpUtils.openScheme(getContext(), item.getApp_scheme_url());
                } else {
                    JumpUtils.openScheme(getContext(), item.getScheme());
                }
                reportSearchClick();
            }
        });
        shopNameView = (TextView) v.findViewById(AppResources.IdRes.tv_shop_name);

        if (!ClientStatusChecker.getInstance().is14()) {
            SkinResourceHelper.setBackgroundColor(this, AppResources.Color2.color_background);
            SkinResourceHelper.applySkin(context, this);
        }
    }

    private void reportSearchClick() {
        SearchEventHelper eventHelper = SearchEventHelper.INSTANCE;
        // Holds the search context and the item id; module_type is added only when it is non-null.
        HashMap<String, String> paramMap = eventHelper.createParamMap(5);
        // 搜索关键词
        paramMap.put("search_word", searchWord);
        // 搜索类型
        paramMap.put("search_type", searchType);
        paramMap.put("biz_type", bizType);
        paramMap.put("content_id", String.valueOf(item.getId()));
        if (moduleType != null) {
            paramMap.put("module_type", moduleType);
        }
        // IP fields go into the extra params and are added only when setData stored a
        // DataSearchIp. With ip null, the extra map stays empty. is_subscribe is sent as "1" or
        // "0".
        HashMap<String, String> itemMap = eventHelper.createParamMap(3);
        if (ip != null) {
            itemMap.put("ipid", String.valueOf(ip.getIpId()));
            itemMap.put("ipname", ip.getIpName());
            itemMap.put("is_subscribe", ip.isSubscribe() ? "1": "0");
        }
        // The extra params and the regular params are both attached to one
        // consume/search_result_content_click event of type "1".
        Analytics.getInstance().createEvent(getContext(), "consume", "search_result_content_click").setType("1").setExtraParams(itemMap).setParams(paramMap).report();
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }


    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * Called only from setData after validation, so item is non-null, with a non-zero id and a
     * non-empty price string.
     */
    private void bindItem(DataSearchIpItem item, String searchWord, String searchType, String moduleId, String bizType) {

        this.item = item;
        this.searchWord = searchWord;
        this.searchType = searchType;
        this.moduleType = moduleId;
        this.bizType = bizType;

        titleView.setText(HighlightUtils.highlightWithTheme(item.getName(),
                searchWord, ClientStatusChecker.getInstance().is14()));

        Context context = getContext();
        if (context != null) {

            // The price string is parsed as-is, with no divide by 100 as in goods prices, so
            // "19.9" is formatted as 19.9. A non-numeric string makes Double.valueOf throw
            // NumberFormatException.
            Double chosenPrice = Double.valueOf(item.getPrice());
            SpannableStringBuilder priceStr = SpannableStringBuilder.valueOf(ResourceUtils.formatString(
                    context.getString(AppResources.StringRes.group_product_price),
                    context.getString(AppResources.StringRes.person_currency_unit), chosenPrice));
            // The first character and the last three characters are sized at priceTextSize dip;
            // the rest keeps the view's own size.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(priceTextSize, true);
            priceStr.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(priceTextSize, true);
            priceStr.setSpan(sizeSpan2, priceStr.length() - 3, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceView.setText(priceStr);
        }

        int imgSize;
        // The cover is a square: half the window width on large screens, otherwise half the screen
        // width.
        if (DeviceUtils.isLargeScreen(context)) {
            imgSize = DensityUtils.getWindowWidth(context) / 2;
        } else {
            imgSize = DensityUtils.getScreenWidth() / 2;
        }

        ImageOptions options = ImageOptions.create().resize(imgSize, imgSize)
                .placeholder(AppResources.DrawableRes.bg_placeholder_94_53);
        ImageLoader2.getInstance().load(coverView, item.getHead_pic(), options);
        // The shop name row is always hidden for IP items.
        shopNameView.setVisibility(GONE);
    }

    public void setData(DataSearchIpItem item, DataSearchIp data, String searchWord, boolean isLeftSide,
                        String searchType, String moduleId, String bizType) {
        // A rejected item clears the stored item so the click listener ignores taps, and hides the
        // content. ip is left unchanged in that case.
        if (item == null || item.getId() == 0L || item.getPrice().isEmpty()) {
            this.item = null;
            setEmpty();
            return;
        }
        // Visibility is restored because a recycled view may have been emptied by an earlier call.
        contentView.setVisibility(VISIBLE);
        ip = data;
        int left;
        int right;
        if (isLeftSide) {
            left = paddingLarge;
            right = paddingSmall;
        } else {
            left = paddingSmall;
            right = paddingLarge;
        }
        setPadding(left, 0, right, paddingBottom);
        bindItem(item, searchWord, searchType, moduleId, bizType);
    }

    /**
     * Hides only the content container and leaves the stored fields as they were. To make taps be
     * ignored, a caller must also clear item, as setData does.
     */
    public void setEmpty() {
        contentView.setVisibility(GONE);
    }
}
