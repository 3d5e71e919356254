/*
 * Styles a TextView as a guard time label: a level from 1 to 4 picks a background and a leading
 * icon, and the given text is shown beside them. Each call chooses the normal or highlight
 * background set and reapplies padding and icon spacing.
 */
package com.solrino.basemodule.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.config.AppResources;
import com.solrino.base.utils.DensityUtils;

public class GuardTimeView extends TextView {

    /**
     * Each array is indexed by level minus one; the highlight set shares its first two entries
     * with the normal set.
     */
    private int[] backgroundsNormal;
    private int[] backgroundsHighlight;
    private int[] guardIcons;
    private Context context;
    private int drawablePadding;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;

    public GuardTimeView(Context context) {
        this(context, null);
    }

    public GuardTimeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuardTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        backgroundsNormal = new int[]{AppResources.DrawableRes.rect_fcf8ff_c100, AppResources.DrawableRes.rect_f7f4fd_c100, AppResources.DrawableRes.rect_fef1fc_c100, AppResources.DrawableRes.rect_fee8ee_c100};
        backgroundsHighlight = new int[]{AppResources.DrawableRes.rect_fcf8ff_c100, AppResources.DrawableRes.rect_f7f4fd_c100, AppResources.DrawableRes.rect_e6fef1fc_c100, AppResources.DrawableRes.rect_e6fee8ee_c100};
        guardIcons = new int[]{AppResources.DrawableRes.icon_guard_one, AppResources.DrawableRes.icon_guard_two, AppResources.DrawableRes.icon_guard_three, AppResources.DrawableRes.icon_guard_four};

        this.context = context;
        // Pixel sizes converted once from dp; drawablePadding also serves as the top padding.
        this.drawablePadding = DensityUtils.dp2px(context, 3.0F);
        this.paddingBottom = DensityUtils.dp2px(context, 5.0F);
        this.paddingLeft = DensityUtils.dp2px(context, 8.0F);
        this.paddingRight = DensityUtils.dp2px(context, 11.0F);
    }

    /**
     * Same as applyGuardLevel with the normal backgrounds.
     */
    public void setGuardLevel(int guardLevel, String timeDes) {
        applyGuardLevel(guardLevel, timeDes, false);
    }

    public void applyGuardLevel(int guardLevel, String timeDes, boolean highLight) {
        setCompoundDrawablePadding(drawablePadding);
        setPadding(paddingLeft, drawablePadding, paddingRight, paddingBottom);
        int[] bgs;
        if (highLight) {
            bgs = backgroundsHighlight;
        }else {
            bgs = backgroundsNormal;
        }
        try {
            // Levels outside 1 to 4, e.g. 0 or 5, index outside the arrays and are caught, so they
            // show level 1's background and icon.
            setBackgroundResource(bgs[guardLevel - 1]);
            setCompoundDrawablesWithIntrinsicBounds(guardIcons[guardLevel - 1], 0, 0, 0);
        } catch (ArrayIndexOutOfBoundsException e) {
            setBackgroundResource(bgs[0]);
            setCompoundDrawablesWithIntrinsicBounds(guardIcons[0], 0, 0, 0);
        }
        // Null or empty text clears the label instead of keeping the previous text.
        if (!TextUtils.isEmpty(timeDes)) {
            setText(timeDes);
        } else {
            setText("");
        }
    }
}
