/*
 * Renders a card's moral text framed by four corner marker images, all inflated once in the
 * constructor. setData fills the text, color, markers and transparency from the card. setTypeface
 * and setGiftMoralViewStyle adjust the font, background and margins separately, in any order after
 * construction. A null card leaves the previous content untouched.
 */
package com.solrino.collect.prinolia;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.data.gift.wall.DataPrinoLiaFrame;
import com.solrino.sharedbox.utils.DensityUtils;

import app.config.AppResources;

public class GiftBigCardMoralView extends RelativeLayout
{

    /** 左上角标签 */
    private ImageView topLeftMarker;

    /** 右上角标签 */
    private ImageView topRightMarker;

    /** 左下角标签 */
    private ImageView bottomLeftMarker;

    /** 右下角标签 */
    private ImageView bottomRightMarker;

    /** 寓意文字 */
    private TextView moralText;

    public GiftBigCardMoralView(Context context)
    {
        this(context, null);
    }

    public GiftBigCardMoralView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public GiftBigCardMoralView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root adds the layout's children directly, and bindViews then
        // looks them up; an id missing from that layout leaves its field null.
        View.inflate(context, AppResources.LayoutRes.base_gift_big_card_moral_layout, this);
        bindViews();
    }

    private void bindViews()
    {
        topLeftMarker = findViewById(AppResources.IdRes.iv_top_left_marker);
        topRightMarker = findViewById(AppResources.IdRes.iv_top_right_marker);
        bottomLeftMarker = findViewById(AppResources.IdRes.iv_bottom_left_marker);
        bottomRightMarker = findViewById(AppResources.IdRes.iv_bottom_right_marker);
        moralText = findViewById(AppResources.IdRes.tv_moral);

    }

    public void setData(@Nullable DataPrinoLiaBigCard card)
    {
        if(card == null)
        {
            return;
        }

        // Null or empty moral text is shown as an empty string.
        moralText.setText(TextUtils.isEmpty(card.getMoralText()) ? "" :card.getMoralText());

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // malformed hex value; the catch falls back to the same gray used for an empty color.
        try
        {
            moralText.setTextColor(TextUtils.isEmpty(card.getColor())
                    ? ResourceUtils2.getColor(AppResources.Color2.color_B8B8B8)
                    : Color.parseColor(card.getColor()));
        }
        catch(Exception e)
        {
            moralText.setTextColor(ResourceUtils2.getColor(AppResources.Color2.color_B8B8B8));
        }

        // All four corners load the same frame URL with the same placeholder; without a frame they
        // show the local marker drawable.
        DataPrinoLiaFrame frame = card.getFrame();
        if(frame != null)
        {
            ImageLoader2.getInstance().displayImageWithPlaceholder(topLeftMarker, frame.getMoralFrameUrl(),
                    AppResources.DrawableRes.base_icon_gift_moral_marker, 19, 16);
            ImageLoader2.getInstance().displayImageWithPlaceholder(topRightMarker, frame.getMoralFrameUrl(),
                    AppResources.DrawableRes.base_icon_gift_moral_marker, 19, 16);
            ImageLoader2.getInstance().displayImageWithPlaceholder(bottomLeftMarker, frame.getMoralFrameUrl(),
                    AppResources.DrawableRes.base_icon_gift_moral_marker, 19, 16);
            ImageLoader2.getInstance().displayImageWithPlaceholder(bottomRightMarker, frame.getMoralFrameUrl(),
                    AppResources.DrawableRes.base_icon_gift_moral_marker, 19, 16);
        }
        else
        {
            topLeftMarker.setImageResource(AppResources.DrawableRes.base_icon_gift_moral_marker);
            topRightMarker.setImageResource(AppResources.DrawableRes.base_icon_gift_moral_marker);
            bottomLeftMarker.setImageResource(AppResources.DrawableRes.base_icon_gift_moral_marker);
            bottomRightMarker.setImageResource(AppResources.DrawableRes.base_icon_gift_moral_marker);
        }

        // 根据点亮状态设置透明度
        if(card.isLightUpStatus())
        {
            // A parent's alpha multiplies with its children's alpha, so the markers and text
            // render at about 0.7 × 0.7 = 0.49 while the container itself is at 0.7.
            setAlpha(0.7f);
            moralText.setAlpha(0.7f);
            topLeftMarker.setAlpha(0.7f);
            topRightMarker.setAlpha(0.7f);
            bottomLeftMarker.setAlpha(0.7f);
            bottomRightMarker.setAlpha(0.7f);
        }
        else if(card.isLimitLightUpStatus())
        {
            // Both remaining states reset every alpha to 1, so a view previously bound to a lit-up
            // card does not keep its faded look.
            setAlpha(1f);
            moralText.setAlpha(1f);
            topLeftMarker.setAlpha(1f);
            topRightMarker.setAlpha(1f);
            bottomLeftMarker.setAlpha(1f);
            bottomRightMarker.setAlpha(1f);
        }
        else
        {
            setAlpha(1f);
            moralText.setAlpha(1f);
            topLeftMarker.setAlpha(1f);
            topRightMarker.setAlpha(1f);
            bottomLeftMarker.setAlpha(1f);
            bottomRightMarker.setAlpha(1f);
        }

    }

    /**
     * 设置寓意文字字体
     *
     * @param typeface
     *         字体
     */
    public void setTypeface(Typeface typeface){
        // A null typeface is ignored and the current font stays.
        if(typeface==null){
            return;
        }
        moralText.setTypeface(typeface);
    }

    public void setGiftMoralViewStyle(boolean isBigCard)
    {

        // Big cards get a plain color background; other cards get a drawable resource.
        setBackgroundResource(isBigCard ? AppResources.Color2.color_66000000
                : AppResources.DrawableRes.rect_66000000_c3);

        // Margins change only for ConstraintLayout params: big cards use a 0dp bottom and 20dp
        // sides, others a 42dp bottom and 30dp sides.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if(layoutParams instanceof ConstraintLayout.LayoutParams)
        {
            ((ConstraintLayout.LayoutParams) layoutParams).bottomMargin = isBigCard ? 0 : DensityUtils.dpToPxInt(42);
            ((ConstraintLayout.LayoutParams) layoutParams).leftMargin = isBigCard ? DensityUtils.dpToPxInt(20): DensityUtils.dpToPxInt(30);
            ((ConstraintLayout.LayoutParams) layoutParams).rightMargin = isBigCard ? DensityUtils.dpToPxInt(20): DensityUtils.dpToPxInt(30);
        }
    }
}
