/*
 * Displays one goods entry from a place search: an image, a title with the keyword highlighted,
 * and a price. Tapping it opens the goods' scheme link. Each constructor creates the skin
 * background helper and then inflates the layout into this view. setData fills the views from a
 * goods object, and setEmpty hides the goods block. The size setters take effect for the price
 * spans only on the next setData, because priceSize is read there.
 */
package com.solrino.collect.search.item.shops;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import app.config.AppResources;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.poi.DataPoiActivityGoods;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.sharedbox.utils.PriceVisibilityUtils;
import com.solrino.ui.view.HighlightUtils;
import com.solrino.unitydata.DataSeckillInfo4Search;

import helper.SkinSupportable;

import skin.support.widget.SkinCompatBackgroundHelper;

public class SearchPlaceGoodsItemView extends ConstraintLayout implements SkinSupportable {


    private ImageView iconView;
    private TextView titleView;
    private TextView priceView;
    private View goodsView;
    private TextView shopNameView;

    private DataPoiActivityGoods goods;

    /**
     * Size in dp for the price spans, which setData applies to the first character and the last
     * three characters of the formatted price.
     */
    private int priceSize = 12;
    /**
     * One options object is reused for every bind: images are resized to 400×400 and show a
     * placeholder while loading.
     */
    private final ImageOptions imageOptions = ImageOptions.create().resize(400, 400).placeholder(AppResources.DrawableRes.bg_placeholder_94_53);

    private final SkinCompatBackgroundHelper skinHelper;

    public SearchPlaceGoodsItemView(@NonNull Context context) {
        super(context);
        // The one-argument constructor has no attributes, so unlike the other two it does not load
        // any from the helper.
        skinHelper = new SkinCompatBackgroundHelper(this);
        initView(context);
    }

    public SearchPlaceGoodsItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, 0);
        initView(context);
    }

    public SearchPlaceGoodsItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        // With attachToRoot true, the inflated children are added to this layout and the call
        // returns this view, so the lookups below search its own children.
        View inflate = LayoutInflater.from(context).inflate(AppResources.LayoutRes.person_item_search_goods, this, true);
        goodsView = inflate.findViewById(AppResources.IdRes.cl_goods);
        titleView = inflate.findViewById(AppResources.IdRes.tv_item_title);
        priceView = inflate.findViewById(AppResources.IdRes.tv_item_price);
        iconView = inflate.findViewById(AppResources.IdRes.iv_symbol);
        View tvSeckillTag = inflate.findViewById(AppResources.IdRes.tv_seckill_tag);
        // The seckill tag is always hidden; the null check allows a layout without that view.
        if (tvSeckillTag != null) {
            tvSeckillTag.setVisibility(GONE);
        }
        setOnClickListener(new listener.ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Taps made before setData has been called do nothing.
                if (goods == null) {
                    return;
                }
                // The is11 client check chooses the app scheme URL over the plain scheme.
                if (ClientStatusChecker.getInstance().is11()) {
                    JumpUtils.jumpByScheme(getContext(), goods.getApp_scheme_url());
                } else {
                    JumpUtils.jumpByScheme(getContext(), goods.getScheme());
                }
            }
        });

        shopNameView = (TextView) inflate.findViewById(AppResources.IdRes.tv_shop_name);
        // The shop name is always hidden. setGoodsNameTextSize resizes the title, not this view.
        shopNameView.setVisibility(GONE);

        // Outside the is14 check, the background is forced to color_background and the skin is
        // applied at once; under is14, the layout's own background is kept.
        if (!ClientStatusChecker.getInstance().is14()) {
            skin.support.SkinResourceHelper.setBackgroundColor(this, AppResources.Color2.color_background);
            skin.support.SkinResourceHelper.applySkin(context, this);
        }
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
        // After the normal call, the helper records the resource id so it can resolve it again on
        // a later applySkin.
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * goods must be non-null, because its name is read right away; the keyword is only used to
     * highlight the title.
     */
    public void setData(DataPoiActivityGoods goods, String mKeyword) {
        this.goods = goods;

        titleView.setText(HighlightUtils.highlightWithTheme(goods.getName(), mKeyword, ClientStatusChecker.getInstance().is14()));

        Context context = getContext();
        if (context != null) {
            DataSeckillInfo4Search seckillInfo = goods.getSeckill_info();
            String price;
            // The seckill price is used only when the goods is marked as seckill and the info
            // object exists. Otherwise the plain price is used, with null treated as "0".
            if (goods.isSeckillGoods() && seckillInfo != null) {
                price = String.valueOf(seckillInfo.getSeckill_price());
            } else {
                price = goods.getPrice() == null ? "0" : goods.getPrice();
            }
            // The price string goes through Double.parseDouble, so it must be numeric or this
            // throws NumberFormatException.
            SpannableStringBuilder spanStr = SpannableStringBuilder.valueOf(ResourceUtils.formatString(context.getString(AppResources.StringRes.group_product_price), context.getString(AppResources.StringRes.person_currency_unit), Double.parseDouble(price)));
            spanStr.setSpan(new AbsoluteSizeSpan(priceSize, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // For example, a formatted text of length 6 gets spans over index 0–1 and 3–6, and the
            // middle keeps the TextView's own size.
            spanStr.setSpan(new AbsoluteSizeSpan(priceSize, true), spanStr.length() - 3, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceView.setText(spanStr);
        }

        // This runs after the price text is set, so the visibility helper has the last word on the
        // price view.
        PriceVisibilityUtils.Companion.applyPriceVisibility(goods, priceView);

        ImageLoader2.getInstance().displayImage(iconView, goods.getHead_pic(), imageOptions);
    }

    public void setEmpty() {
        // Only the goods block is hidden; setData does not make it visible again.
        goodsView.setVisibility(GONE);
    }


    public void setGoodsNameTextSize(float size) {
        if (titleView != null) {
            // The size is in sp and applies to the title only.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /**
     * textSize sets the whole price view in sp. priceSize is stored for the first and last spans
     * and takes effect on the next setData.
     */
    public void setGoodsPriceTextSize(int textSize, int priceSize) {
        this.priceSize = priceSize;
        if (priceView != null) {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }
}
