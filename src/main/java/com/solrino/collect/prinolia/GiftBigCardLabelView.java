/*
 * Shows at most one corner badge on a gift card: a pet icon image or a colored text label. setData
 * picks the badge from the card data. Each bind method clears the frame, reuses a lazily created
 * ImageView or TextView, attaches it, and sets top and right margins when the parent uses
 * ConstraintLayout params. When no badge applies, the frame is left empty. Both child views are
 * kept across calls, so rebinding the same view for another card reuses them.
 */
package com.solrino.collect.prinolia;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.sharedbox.utils.DensityUtils;

import app.config.AppResources;

public class GiftBigCardLabelView extends FrameLayout
{

    /** 宠物图标大小(dp) */
    private static final int petIconSize = 20;

    /**
     * Created on the first pet bind and kept for later binds; null until then.
     */
    private ImageView petIcon;

    /** 文字显示的View */
    private TextView labelText;

    public GiftBigCardLabelView(Context context)
    {
        this(context, null);
    }

    public GiftBigCardLabelView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public GiftBigCardLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clearing comes first, so a card with no icon URL ends with an empty frame rather than a
     * stale badge.
     */
    private void bindPetIcon(@Nullable DataPrinoLiaBigCard data)
    {

        removeAllViews();

        if(data == null || TextUtils.isEmpty(data.getPetIcon()))
        {
            return;
        }

        ensurePetIcon();

        // ensurePetIcon leaves the field null only when getContext returns null.
        if(petIcon == null)
        {
            return;
        }

        ImageLoader2.getInstance().displayImage(petIcon, data.getPetIcon(),
                ImageOptions.create()
                        .size(petIconSize)
                        .build());

        // addView rejects a child that already has a parent, so the icon is first detached from
        // wherever it sits.
        detachFromParent(petIcon);
        addView(petIcon);

        // The pet icon and the card-type label share the 36dp top and 32dp right offsets.
        setMargins(36f, 32f);
    }

    private void bindCardTypeLabel(@Nullable DataPrinoLiaBigCard data)
    {

        if(data == null)
        {
            return;
        }

        ensureLabelText();

        if(labelText == null)
        {
            return;
        }

        labelText.setTextColor(ResourceUtils2.getColor(AppResources.Color2.white));

        labelText.setText(data.getCardTypeName());

        // Card type 2 or 7 gets yellow, 3 violet, 5 cyan, and 4, 6 or any other value red; for
        // example, type 9 falls through to the red default.
        if(data.getCardType() == 2
                || data.getCardType() == 7)
        {
            labelText.setBackgroundResource(AppResources.DrawableRes.base_bg_gift_sign_yellow);
        }
        else if(data.getCardType() == 3)
        {
            labelText.setBackgroundResource(AppResources.DrawableRes.base_bg_gift_sign_violet);
        }
        else if(data.getCardType() == 4
                || data.getCardType() == 6)
        {
            labelText.setBackgroundResource(AppResources.DrawableRes.base_bg_gift_sign_red);
        }
        else if(data.getCardType() == 5)
        {
            labelText.setBackgroundResource(AppResources.DrawableRes.base_bg_gift_sign_cyan);
        }
        else
        {
            labelText.setBackgroundResource(AppResources.DrawableRes.base_bg_gift_sign_red);
        }

        // Clearing happens only after the label is styled, so the early returns above leave
        // whatever badge was shown before.
        removeAllViews();
        detachFromParent(labelText);
        addView(labelText);

        setMargins(36f, 32f);
    }

    private void bindAwakenLabel(@Nullable DataPrinoLiaBigCard data)
    {

        if(data == null || data.getGoodsAwakeResp() == null)
        {
            return;
        }

        ensureLabelText();

        if(labelText == null)
        {
            return;
        }

        labelText.setTextColor(ResourceUtils2.getColor(AppResources.Color2.white));

        if(data.getGoodsAwakeResp().isAwakened())
        {
            labelText.setText(ResourceUtils2.getString(AppResources.StringRes.base_gift_on_awaken));
            labelText.setBackgroundResource(AppResources.DrawableRes.base_icon_gift_card_awaken_label);
        }
        else
        {
            labelText.setText(ResourceUtils2.getString(AppResources.StringRes.base_gift_un_awaken));
            labelText.setBackgroundResource(AppResources.DrawableRes.base_icon_gift_card_label);
        }

        removeAllViews();
        detachFromParent(labelText);
        addView(labelText);
        // The awaken badge sits lower and closer to the right edge: 39dp top and 13.5dp right.
        setMargins(39f, 13.5f);
    }

    /**
     * Removes the view from its current ViewGroup parent; null or parentless views are left alone.
     */
    private void detachFromParent(@Nullable View view)
    {
        if(view == null)
        {
            return;
        }

        if(view.getParent() instanceof ViewGroup)
        {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * 获取标签文字显示的View
     * @return TextView
     */
    public TextView getLabelView()
    {
        // Null until a card-type or awaken label has been bound once.
        return labelText;
    }

    private void ensurePetIcon()
    {

        Context context = getContext();

        if(context == null)
        {
            return;
        }

        if(petIcon == null)
        {
            petIcon = new ImageView(context);
            // Only the height is fixed, at 20dp; the width wraps the loaded image.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dpToPxInt(petIconSize));
            petIcon.setLayoutParams(layoutParams);
        }
    }


    private void ensureLabelText()
    {

        if(getContext() == null)
        {
            return;
        }

        if(labelText == null)
        {
            labelText = new TextView(getContext());
            labelText.setGravity(Gravity.CENTER);
            // With font padding off, the text is centered on its glyphs inside the background
            // drawable.
            labelText.setIncludeFontPadding(false);
        }
    }

    /**
     * Pet cards get the icon. Otherwise awaken data wins. Otherwise listType 1 shows the card-type
     * name, unless that name is empty or the card is a gift type. Every other path empties the
     * frame; for example, listType 0 for a non-pet card without awaken data shows nothing.
     */
    public void setData(int listType, @Nullable DataPrinoLiaBigCard data)
    {

        if(data == null)
        {
            removeAllViews();
            return;
        }

        if(data.isPetType())
        {
            bindPetIcon(data);
        }
        else
        {

            if(data.getGoodsAwakeResp() != null)
            {
                bindAwakenLabel(data);
            }
            else
            {

                if(listType == 1)
                {

                    if(TextUtils.isEmpty(data.getCardTypeName()))
                    {
                        removeAllViews();
                    }
                    else
                    {
                        if(data.isGiftType())
                        {
                            removeAllViews();
                        }
                        else
                        {
                            bindCardTypeLabel(data);
                        }
                    }
                }
                else
                {
                    removeAllViews();
                }
            }
        }
    }


    /**
     * Converts dp to pixels and writes them into the existing params only when they are
     * ConstraintLayout params; any other params type keeps its margins as they were.
     */
    private void setMargins(float topMarginDp, float rightMarginDp)
    {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if(layoutParams instanceof ConstraintLayout.LayoutParams)
        {
            ((ConstraintLayout.LayoutParams) layoutParams).topMargin = DensityUtils.dpToPx(topMarginDp);
            ((ConstraintLayout.LayoutParams) layoutParams).rightMargin = DensityUtils.dpToPx(rightMarginDp);
        }
    }
}
