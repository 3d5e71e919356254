/*
 * Shows a card's gift name, race name and race medal icon in one of two inflated layouts. setData
 * hides the view for null data. Otherwise it calls ensureViews to inflate and look up children
 * once, then fills the texts and loads the medal. The first non-null setData call fixes the
 * layout: later calls with the other isHorizontal value reuse that inflation and only look up the
 * fields for their own branch. The setters can replace the layout ids, but this matters only
 * before that first inflation.
 */
package com.solrino.collect.prinolia;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.app.AppStringUtils;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.data.gift.wall.DataPrinoLiaCard;
import com.solrino.sharedbox.utils.DensityUtils;
import com.solrino.ui.view.TextViewVertical;

import app.config.AppResources;

public class GiftBigCardNameView extends ConstraintLayout
{

    /**
     * 名字、种族、勋章布局layout
     */
    private int horizontalLayoutId = AppResources.LayoutRes.base_gift_big_card_name_horizontal_layout;

    /**
     * 名字、种族、勋章布局layout
     */
    private int verticalLayoutId = AppResources.LayoutRes.base_hundred_card_name_vertical_layout;

    /**
     * 种族名字勋章布局
     */
    private View contentView;

    /**
     * 勋章图标
     */
    private ImageView medalIcon;

    /**
     * 礼物名字(横排文字)
     */
    private TextView giftNameHorizontal;

    /**
     * 种族名字(横排文字)
     */
    private TextView raceNameHorizontal;

    /**
     * 礼物名字(竖排文字)
     */
    private TextViewVertical giftNameVertical;

    /**
     * 种族名字(竖排文字)
     */
    private TextViewVertical raceNameVertical;

    public GiftBigCardNameView(@NonNull Context context)
    {
        this(context, null);
    }

    public GiftBigCardNameView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public GiftBigCardNameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    private void ensureViews(boolean isHorizontal, Typeface typeface)
    {
        if(contentView == null)
        {
            // 未初始化
            removeAllViews();
            int layoutId = isHorizontal ? getHorizontalLayout() : getVerticalLayout();
            contentView = View.inflate(getContext(), layoutId, this);
        }
        if(medalIcon == null)
        {
            medalIcon = findViewById(AppResources.IdRes.iv_medal);
        }

        // With isHorizontal true, the TextViewVertical fields are bound to the name ids; otherwise
        // the TextView fields are. The found views must match the field types, or the generic
        // findViewById cast throws ClassCastException. The typeface is applied only in this
        // branch.
        if(isHorizontal)
        {
            if(giftNameVertical == null)
            {
                giftNameVertical = findViewById(AppResources.IdRes.tv_gift_name);
            }
            if(raceNameVertical == null)
            {
                raceNameVertical = findViewById(AppResources.IdRes.tv_race_name);
            }
            giftNameVertical.setTypeface(typeface);
            raceNameVertical.setTypeface(typeface);
        }
        else
        {
            if(giftNameHorizontal == null)
            {
                giftNameHorizontal = findViewById(AppResources.IdRes.tv_gift_name);
            }
            if(raceNameHorizontal == null)
            {
                raceNameHorizontal = findViewById(AppResources.IdRes.tv_race_name);
            }
        }
    }

    /**
     * A null or empty URL shows the local medal drawable; otherwise the same drawable is the
     * placeholder while the URL loads.
     */
    private void setIvMedal(@Nullable String iconUrl)
    {
        if(TextUtils.isEmpty(iconUrl))
        {
            medalIcon.setImageResource(AppResources.DrawableRes.base_icon_gift_tab_medal);
        }
        else
        {
            ImageLoader2.getInstance().displayImageWithPlaceholder(medalIcon, iconUrl,
                    AppResources.DrawableRes.base_icon_gift_tab_medal, 22, 25);
        }
    }

    public int getHorizontalLayout()
    {
        return horizontalLayoutId;
    }

    /**
     * Takes effect only if called before the first inflation.
     */
    public void setHorizontalLayout(int layoutId)
    {
        this.horizontalLayoutId = layoutId;
    }

    public int getVerticalLayout()
    {
        return verticalLayoutId;
    }

    public void setVerticalLayout(int layoutId)
    {
        this.verticalLayoutId = layoutId;
    }

    /**
     * Takes the big-card model; unlike the other overload, it sets no vertical text margin.
     */
    public void setData(boolean isHorizontal, @Nullable DataPrinoLiaBigCard data, Typeface typeface)
    {

        if(data == null)
        {
            // 空数据，不显示
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        ensureViews(isHorizontal, typeface);

        if(isHorizontal)
        {
            // 横排布局
            // 礼物名字 8字内
            giftNameVertical.setText(AppStringUtils.ellipsize(data.getName(), 8));
            // 种族名字 4字内
            raceNameVertical.setText(AppStringUtils.ellipsize(data.getRaceName(), 4));
        }
        else
        {
            // 竖排布局
            // 礼物名字
            giftNameHorizontal.setText(data.getName());
            // 种族名字
            raceNameHorizontal.setText(data.getRaceName());
        }
        // 勋章图标
        setIvMedal(data.getRaceIconUrl());
    }

    /**
     * Same flow for the plain card model, except that the isHorizontal branch also gives both
     * names a 1.5dp text margin.
     */
    public void setData(boolean isHorizontal, @Nullable DataPrinoLiaCard data, Typeface typeface)
    {

        if(data == null)
        {
            // 空数据，不显示
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        ensureViews(isHorizontal, typeface);

        if(isHorizontal)
        {
            // 横排布局
            // 礼物名字 8字内
            giftNameVertical.setText(AppStringUtils.ellipsize(data.getName(), 8));
            giftNameVertical.setTextVerticalMargin(DensityUtils.dpToPx(1.5f));
            // 种族名字 4字内
            raceNameVertical.setText(AppStringUtils.ellipsize(data.getRaceName(), 4));
            raceNameVertical.setTextVerticalMargin(DensityUtils.dpToPx(1.5f));
        }
        else
        {
            // 竖排布局
            // 礼物名字
            giftNameHorizontal.setText(data.getName());
            // 种族名字
            raceNameHorizontal.setText(data.getRaceName());
        }
        // 勋章图标
        setIvMedal(data.getRaceIconUrl());
    }

}
