/*
 * Renders one goods search result as a card with a highlighted title, a formatted price, an
 * optional seckill tag, a square cover image and the owning shop's name. A tap opens the goods
 * link and reports an analytics event. The public six-argument setData sets padding for the grid
 * column and delegates to the five-argument setData, which stores the search context that
 * reportSearchClick later reads. The text-size and seckill-tag setters only change stored values
 * or views, so they must be called before setData to affect the price spans and the tag.
 */
package com.solrino.collect.search.item.goods;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import listener.ViewClickListener;
import app.config.AppResources;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.sharedbox.utils.DensityUtils;
import com.solrino.sharedbox.utils.PriceVisibilityUtils;
import com.solrino.ui.view.HighlightUtils;
import com.solrino.unitydata.DataGoodsProductResp;
import com.solrino.unitydata.DataSeckillInfo4Search;

import helper.SkinSupportable;

import java.util.HashMap;

import skin.support.SkinResourceHelper;
import skin.support.widget.SkinCompatBackgroundHelper;

public class PersonSearchGoodsItemView extends ConstraintLayout implements SkinSupportable {

    private static final int DEFAULT_ICON_SIZE = 108;
    /**
     * Compared against the raw getGoodsPrice value, not the divided display price. A price of
     * 150000 exceeds it and hides the shop name even when a name is present.
     */
    private static final int SHOP_HIDE_PRICE_LIMIT = 100000;
    private TextView shopNameView;
    private DataGoodsProductResp goods;
    private View contentView;
    private TextView titleView;
    private TextView priceView;
    private TextView seckillTagView;
    private ImageView coverView;

    private String moduleType = null;
    private int paddingBottom;
    private int paddingSmall;
    private int paddingLarge;
    /**
     * Size in dip for the AbsoluteSizeSpans on the price's first character and last three
     * characters. setGoodsPriceTextSize overwrites it, and it is read only when setData builds the
     * price.
     */
    private int priceTextSize = 12;

    private String searchWord;
    private String searchType;
    private String bizType;
    /**
     * Read during setData, so it must be set before binding; the adapter sets it to true at
     * creation.
     */
    private boolean showSeckillTag = false;

    /**
     * Assigned by a field initializer, which runs only after the ConstraintLayout constructor
     * returns.
     */
    private SkinCompatBackgroundHelper skinHelper = new SkinCompatBackgroundHelper(this);

    public PersonSearchGoodsItemView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public PersonSearchGoodsItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Skin background attributes are loaded before inflating, and only by the constructors
        // that receive an AttributeSet.
        skinHelper.loadFromAttributes(attrs, 0);
        initViews(context);
    }

    public PersonSearchGoodsItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        paddingLarge = com.solrino.base.utils.DensityUtils.dp2px(context, 12f);
        paddingSmall = com.solrino.base.utils.DensityUtils.dp2px(context, 5f);
        paddingBottom = com.solrino.base.utils.DensityUtils.dp2px(getContext(), 10F);

        // attachToRoot is true, so v is this view and the lookups below search the layout inflated
        // inside it.
        View v = LayoutInflater.from(context).inflate(AppResources.LayoutRes.person_item_search_goods, this, true);
        contentView = v.findViewById(AppResources.IdRes.cl_goods);
        titleView = (TextView) v.findViewById(AppResources.IdRes.tv_item_title);
        priceView = (TextView) v.findViewById(AppResources.IdRes.tv_item_price);
        seckillTagView = (TextView) v.findViewById(AppResources.IdRes.tv_seckill_tag);
        coverView = (ImageView) v.findViewById(AppResources.IdRes.iv_symbol);
        // Taps do nothing until setData has stored goods. After that, a tap opens one of two
        // scheme URLs depending on ClientStatusChecker's is11(), then reports the click.
        setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (goods == null) {
                    return;
                }
                if (ClientStatusChecker.getInstance().is11()) {
                    JumpUtils.openScheme(getContext(), goods.getAppSchemaUrl());
                } else {
                    JumpUtils.openScheme(getContext(), goods.getSchemaUrl());
                }
                reportSearchClick();
            }
        });
        shopNameView = (TextView) v.findViewById(AppResources.IdRes.tv_shop_name);

        // The skinnable background color is applied only when is14() is false.
        if (!ClientStatusChecker.getInstance().is14()) {
            SkinResourceHelper.setBackgroundColor(this, AppResources.Color2.color_background);
            SkinResourceHelper.applySkin(context, this);
        }
    }

    /**
     * Sends a consume/search_result_content_click event of type "1" carrying the search word,
     * search type, biz type and goods id as strings, and module_type only when it is non-null. It
     * dereferences goods, so it is reached only through the click listener's null check.
     */
    private void reportSearchClick() {
        HashMap<String, String> paramMap = new HashMap<>(2);
        // 搜索关键词
        paramMap.put("search_word", searchWord);
        // 搜索类型
        paramMap.put("search_type", searchType);
        paramMap.put("biz_type", bizType);
        paramMap.put("content_id", String.valueOf(goods.getGoodsId()));
        if (moduleType != null) {
            paramMap.put("module_type", moduleType);
        }
        Analytics.getInstance().createEvent(getContext(), "consume", "search_result_content_click").setType("1").setParams(paramMap).report();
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
        // The null check matters because a superclass constructor calling this override would run
        // before skinHelper's field initializer assigns it.
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * Stores the search context for later click reports, then fills the title, price, tag, cover
     * and shop name. goods must be non-null because its fields are read immediately.
     */
    public void setData(DataGoodsProductResp goods, String searchWord, String searchType, String moduleId, String bizType) {
        this.goods = goods;
        this.searchWord = searchWord;
        this.searchType = searchType;
        this.moduleType = moduleId;
        this.bizType = bizType;

        titleView.setText(HighlightUtils.highlightWithTheme(goods.getGoodsName(),
                searchWord, ClientStatusChecker.getInstance().is14()));

        Context context = getContext();
        if (context != null) {
            DataSeckillInfo4Search seckillInfo = goods.getSeckill_info();
            // The seckill price is used only when the goods is flagged as seckill and carries
            // seckill info. The tag is visible only when that holds and showSeckillTag is true;
            // otherwise it is hidden, so a recycled cell does not keep it.
            boolean isSeckill = goods.isSeckillGoods() && seckillInfo != null;
            double chosenPrice = isSeckill ? seckillInfo.getSeckill_price() : goods.getGoodsPrice();
            if (isSeckill) {
                if (showSeckillTag) {
                    seckillTagView.setVisibility(VISIBLE);
                } else {
                    seckillTagView.setVisibility(GONE);
                }
            } else {
                seckillTagView.setVisibility(GONE);
            }
            // The chosen price is divided by 100 as a double before formatting, so 12345 becomes
            // 123.45. The result is formatted together with the currency unit string.
            SpannableStringBuilder priceStr = SpannableStringBuilder.valueOf(ResourceUtils.formatString(
                    context.getString(AppResources.StringRes.group_product_price),
                    context.getString(AppResources.StringRes.person_currency_unit), chosenPrice / 100));
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(priceTextSize, true);
            // The first character and the final three characters get priceTextSize dip, while the
            // rest keeps the TextView's own text size.
            priceStr.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(priceTextSize, true);
            priceStr.setSpan(sizeSpan2, priceStr.length() - 3, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceView.setText(priceStr);
        }
        PriceVisibilityUtils.Companion.applyPriceVisibility(goods, priceView);

        int imgSize;
        // The cover is requested as a square: half the window width on large screens, otherwise
        // half the screen width. For example, a 1080-pixel-wide screen gives 540 by 540.
        if (DeviceUtils.isLargeScreen(context)) {
            imgSize = DensityUtils.getWindowWidth(context) / 2;
        } else {
            imgSize = DensityUtils.getScreenWidth() / 2;
        }

        ImageOptions options = ImageOptions.create().resize(imgSize, imgSize)
                .placeholder(AppResources.DrawableRes.bg_placeholder_94_53);
        ImageLoader2.getInstance().load(coverView, goods.getGoodsCover(), options);
        // The shop name shows only when it is non-empty and the raw goods price is at most
        // SHOP_HIDE_PRICE_LIMIT.
        if (TextUtils.isEmpty(goods.getOwnerShopName())) {
            shopNameView.setVisibility(GONE);
        } else {
            shopNameView.setVisibility(VISIBLE);
            shopNameView.setText(goods.getOwnerShopName());
        }
        // 100000
        if (goods.getGoodsPrice() > SHOP_HIDE_PRICE_LIMIT) {
            shopNameView.setVisibility(GONE);
        }

        PriceVisibilityUtils.Companion.applyPriceVisibility(goods, priceView);
    }

    public void setData(DataGoodsProductResp data, String searchWord, boolean isLeftSide,
                        String searchType, String moduleId, String bizType) {
        if (data == null) {
            return;
        }
        // Content is made visible again in case setEmpty hid it during an earlier use of this
        // view.
        contentView.setVisibility(VISIBLE);
        int left;
        int right;
        // The left column gets 12dp on its outer side and 5dp toward the middle, and the right
        // column gets the mirror image. Both get no top padding and 10dp at the bottom.
        if (isLeftSide) {
            left = paddingLarge;
            right = paddingSmall;
        } else {
            left = paddingSmall;
            right = paddingLarge;
        }
        setPadding(left, 0, right, paddingBottom);
        setData(data, searchWord, searchType, moduleId, bizType);
    }

    public void setEmpty() {
        contentView.setVisibility(GONE);
    }

    /**
     * 设置商品名称字号
     */
    public void setGoodsNameTextSize(float textSize) {
        if (titleView != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    /**
     * 设置商品价格字号
     */
    public void setGoodsPriceTextSize(int textSize, int symbolTextSize) {
        // symbolTextSize takes effect only at the next setData, when the spans are rebuilt.
        // textSize applies to the whole price text in sp at once.
        priceTextSize = symbolTextSize;
        if (priceView != null) {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    public void setShowSeckillTag(boolean show) {
        this.showSeckillTag = show;
    }
}
