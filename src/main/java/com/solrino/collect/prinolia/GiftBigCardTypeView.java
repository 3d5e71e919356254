/*
 * Shows a card's rarity name over a title frame image, both inflated once in the constructor.
 * setData picks the frame from the awakened state when there is one, and otherwise falls back to a
 * local background drawable.
 */
package com.solrino.collect.prinolia;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.data.gift.wall.DataPrinoLiaFrame;

import app.config.AppResources;

public class GiftBigCardTypeView extends FrameLayout
{
    /** 礼物品质 */
    private TextView typeText;

    /** 礼物品质背景 */
    private ImageView raceTypeImage;

    public GiftBigCardTypeView(@NonNull Context context)
    {
        this(context, null);
    }

    public GiftBigCardTypeView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public GiftBigCardTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        View.inflate(context, AppResources.LayoutRes.base_gift_big_card_race_layout, this);
        bindViews();
    }

    private void bindViews()
    {
        raceTypeImage = findViewById(AppResources.IdRes.iv_type);
        typeText = findViewById(AppResources.IdRes.tv_type);
    }

    /**
     * 获取品质背景View
     *
     * @return 品质背景View
     */
    public ImageView getRaceTypeBackground()
    {
        return raceTypeImage;
    }

    /**
     * Null data leaves the previous rarity text and frame in place.
     */
    public void setData(@Nullable DataPrinoLiaBigCard data)
    {
        if(data == null)
        {
            return;
        }
        // 设置品质名
        typeText.setText(TextUtils.isEmpty(data.getRarityName()) ? "" : data.getRarityName());

        DataPrinoLiaFrame frame = null;
        // An awakened card uses only its awaken frame; if that frame is null, the local drawable
        // is shown, not the card's own frame.
        if(data.getGoodsAwakeResp() != null && data.getGoodsAwakeResp().isAwakened())
        {
            frame = data.getGoodsAwakeResp().getFrame();
        }
        else
        {
            frame = data.getFrame();
        }

        // 设置品质背景框
        if(frame != null)
        {
            // The local drawable is the placeholder while the title frame URL loads.
            ImageLoader2.getInstance().displayImageWithPlaceholder(raceTypeImage, frame.getTitleFrameUrl(),
                    AppResources.DrawableRes.base_bg_gift_card_type, 126, 38);
        }
        else
        {
            raceTypeImage.setImageResource(AppResources.DrawableRes.base_bg_gift_card_type);
        }
    }

    /**
     * 设置品质文字字体
     *
     * @param typeface
     *         字体
     */
    public void setTypeface(Typeface typeface){
        // A null typeface is ignored.
        if(typeface==null){
            return;
        }
        typeText.setTypeface(typeface);
    }
}
