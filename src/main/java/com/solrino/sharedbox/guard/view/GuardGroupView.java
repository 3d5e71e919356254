/*
 * Draws a guard group badge: a medal icon and level number beside a name pill with a gradient fill
 * and border, an optional heart or love frame, and a shine animation from ShineViewWrapper.
 * Construction inflates the layout; setStyle picks a GuardStyleConfig whose sizes and margins go
 * onto the children and whose radii and stroke setData reads again. setData picks one of three
 * colour modes: isShou with fixed gold colours and no level text, isTui with fixed grey colours,
 * or normal, where getLevelIndex maps the level into GuardGroupStyles' tables. playAnimation
 * depends on the inherited shineType and on the lowRamPhone flag.
 */
package com.solrino.sharedbox.guard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.config2.ResourceIds;

import com.solrino.base.utils.DensityUtils;
import com.solrino.sharedbox.guard.adapter.GuardStyleConfig;
import com.solrino.sharedbox.guard.adapter.GuardStyleFourAdapter;
import com.solrino.sharedbox.guard.adapter.GuardStyleOneAdapter;
import com.solrino.sharedbox.guard.adapter.GuardStyleThreeAdapter;
import com.solrino.sharedbox.guard.adapter.GuardStyleTwoAdapter;
import com.solrino.sharedbox.guard.utils.GuardGroupStyles;
import com.solrino.ui.image.CropImageView;

/**
 * 守护团 view
 *
 * <p>1、style
 */
public class GuardGroupView extends ShineViewWrapper {
    /**
     * Style codes accepted by setStyle(int); each maps to one adapter class, and any other value
     * is handled like STYLE_FIRST.
     */
    public static final int STYLE_FIRST = 1;
    public static final int STYLE_SECOND = 2;
    public static final int STYLE_THIRD = 3;
    public static final int STYLE_FOURTH = 4;

    private ImageView groupIcon;
    private TextView groupLevelView;
    private TextView groupNameView;
    /**
     * Shown only while the rotate shine runs: playAnimation makes it visible and resetShine hides
     * it again.
     */
    private ImageView rotateIcon;
    /**
     * Outer pill that receives the background gradient and the right margin leaving room for the
     * heart.
     */
    private FrameLayout outerBackground;
    /**
     * Inner layer inside the outer pill, inset by the style's inner margin, that receives the
     * border gradient with a white stroke.
     */
    private FrameLayout innerBackground;
    //左侧的心形view
    private CropImageView heartView;

    private int iconWidth;
    /**
     * When true, playAnimation returns without starting any shine.
     */
    private boolean lowRamPhone;

    /**
     * Current style configuration; it is null until setStyle runs, and setData applies STYLE_FIRST
     * if it is still null.
     */
    private GuardStyleConfig style;

    public GuardGroupView(Context context) {
        super(context);
        initViews();
    }

    public GuardGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GuardGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * Builds a left-to-right linear gradient from colour ints, so callers resolve resource ids
     * with resolveColor before passing them in.
     */
    private GradientDrawable buildGradient(int[] colors) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        return gradientDrawable;
    }

    /**
     * build gradient for border
     */
    private GradientDrawable buildBorderGradient(boolean isShou, boolean isTui, int level) {
        // The modes are checked in priority order, so passing both isShou and isTui gives the gold
        // look.
        if (isShou) {
            //守
            int[] colors = new int[]{
                    resolveColor(ResourceIds.color.color_FFE8DA),
                    resolveColor(ResourceIds.color.color_FFE2A6),
                    resolveColor(ResourceIds.color.color_FFA2A2)
            };
            return buildGradient(colors);
        } else if (isTui) {
            //退
            int[] colors = new int[]{
                    resolveColor(ResourceIds.color.color_D0D0D0),
                    resolveColor(ResourceIds.color.color_D0D0D0)
            };
            return buildGradient(colors);
        } else {
            //普通
            int[] colors = getBorderColors(level);
            // getBorderColors returns resource ids, so each one is resolved to a colour int before
            // the drawable is built.
            int[] convertedColors = new int[colors.length];
            for (int i = 0; i < colors.length; i++) {
                convertedColors[i] = resolveColor(colors[i]);
            }
            return buildGradient(convertedColors);
        }
    }

    /**
     * get border color int[] in background gradient
     */
    private int[] getBorderColors(int level) {
        // Indexed by level range, the same index getLevelIndex produces for the background, text
        // and medal tables; a table shorter than the range table yields two zero entries.
        int[][] colorArr = GuardGroupStyles.getBadgeColors();
        int index = getLevelIndex(level);
        if (index >= colorArr.length) {
            return new int[]{0, 0};
        }
        return colorArr[index];
    }

    /**
     * get background color int[] in background gradient
     */
    private int[] getBackgroundColors(int level) {
        // Same indexing as the border table; in normal mode these colours fill the outer pill.
        int[][] colorArr = GuardGroupStyles.getNameGradientColors();
        int index = getLevelIndex(level);
        if (index >= colorArr.length) {
            return new int[]{0, 0};
        }
        return colorArr[index];
    }

    /**
     * build gradient for background
     */
    private GradientDrawable buildBackgroundGradient(boolean isShou, boolean isTui, int level) {
        // Same priority as the border: isShou first, then isTui, then the level colours.
        if (isShou) {
            //守
            int[] colors = new int[]{
                    resolveColor(ResourceIds.color.color_FABE41),
                    resolveColor(ResourceIds.color.color_FABE41)
            };
            return buildGradient(colors);
        } else if (isTui) {
            //退
            int[] colors = new int[]{
                    resolveColor(ResourceIds.color.color_929292),
                    resolveColor(ResourceIds.color.color_929292)
            };
            return buildGradient(colors);
        } else {
            //普通
            int[] colors = getBackgroundColors(level);
            int[] convertedColors = new int[colors.length];
            for (int i = 0; i < colors.length; i++) {
                convertedColors[i] = resolveColor(colors[i]);
            }
            return buildGradient(convertedColors);
        }
    }

    /**
     * Turns a colour resource id into a colour int, or returns 0 when no context or resources are
     * available; every colour id from GuardGroupStyles and ResourceIds.color passes through here
     * before use.
     */
    private int resolveColor(int colorResId) {
        if (getContext() == null) return 0;
        if (getContext().getResources() == null) return 0;
        return getContext().getResources().getColor(colorResId);
    }

    /**
     * get medal head resource id by level
     */
    private int getMedalIcon(boolean isShou, boolean isTui, int level) {
        // Only the normal branch reads this array, since isShou and isTui use fixed head
        // drawables; an index beyond the array falls back to its first entry.
        int[] icons = GuardGroupStyles.getMedalHeadRes();
        if (isShou) {
            return ResourceIds.drawable.base_guardian_group_medal_head_grade_shou;
        } else if (isTui) {
            return ResourceIds.drawable.base_guardian_group_medal_head_grade_gray;
        } else {
            int index = getLevelIndex(level);
            if (index >= icons.length) return icons[0];
            return icons[index];
        }
    }

    /**
     * get level index. level and resource index are different
     *
     * @param level level number
     * @return level index
     */
    private int getLevelIndex(int level) {
        // Each entry is an inclusive min, max pair scanned in order, so the first range that
        // contains the level wins, and a level in no range, such as 0, maps to index 0. Example:
        // if entry 2 were 6 to 10, level 8 would return 2.
        int[][] levelArr = GuardGroupStyles.getLevelRanges();
        for (int i = 0; i < levelArr.length; i++) {
            int[] levelItem = levelArr[i];
            if (level >= levelItem[0] && level <= levelItem[1]) {
                return i;
            }
        }
        return 0;
    }

    /**
     * vertical gradient for the level text, its end y is larger than the text height
     */
    private Shader createTextShader(int level, int textSize, boolean isTui) {
        // Example: if dpToPx turns 10 into 30 px, y is 60 and the gradient runs from 0 to 70; with
        // REPEAT tiling, pixels past that end start the colour run again.
        int y = DensityUtils.dpToPx(getContext(), textSize) * 2;
        if (isTui) {
            // These grey values are ARGB literals, not resource ids, so unlike the level colours
            // below they skip resolveColor.
            int[] colors = new int[]{
                    0xFFD4D4D4, 0xFFD4D4D4
            };
            return new LinearGradient(0, 0, 0, textSize + y, colors, null, Shader.TileMode.REPEAT);
        }
        int[] colorInts = getTextColors(level);
        int[] convertedColors = new int[colorInts.length];
        for (int i = 0; i < colorInts.length; i++) {
            convertedColors[i] = resolveColor(colorInts[i]);
        }
        return new LinearGradient(0, 0, 0, textSize + y, convertedColors, null, Shader.TileMode.REPEAT);
    }

    /**
     * get level text gradient colors by level
     */
    private int[] getTextColors(int level) {
        // Returns resource ids for the level's range; a table shorter than the range table yields
        // a single zero entry.
        int[][] colorArr = GuardGroupStyles.getMedalColors();
        int index = getLevelIndex(level);
        if (index >= colorArr.length) {
            return new int[]{0};
        }
        return colorArr[index];
    }

    /**
     * get text inner color by style type & level
     */
    private int getTextColor(boolean isShou, boolean isTui, int level) {
        // Returns a colour resource id, not a colour int, and setData resolves it; 0 is returned
        // when the text colour table is shorter than the range table.
        if (isShou) {
            //守
            return ResourceIds.color.color_765710;
        } else {
            if (isTui) {
                //退
                return ResourceIds.color.color_656565;
            } else {
                int[] colors = GuardGroupStyles.getLevelTextColors();
                int index = getLevelIndex(level);
                if (index >= colors.length) {
                    return 0;
                }
                return colors[index];
            }
        }
    }

    /**
     * 加载布局并绑定子view
     */
    private void initViews() {
        // attachToRoot is true, so the returned view is this wrapper itself and each findViewById
        // searches the inflated children.
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.guard_layout_guard_group, this, true);
        outerBackground = view.findViewById(ResourceIds.id.outer_background);
        innerBackground = view.findViewById(ResourceIds.id.inner_background);
        groupIcon = view.findViewById(ResourceIds.id.group_icon);
        groupLevelView = view.findViewById(ResourceIds.id.group_level);
        groupNameView = view.findViewById(ResourceIds.id.group_name);
        rotateIcon = view.findViewById(ResourceIds.id.iv_icon_rotate);
        heartView = view.findViewById(ResourceIds.id.iv_guard_heart);

        // Turning clipping off lets children draw outside this view's bounds and over its padding.
        setClipToPadding(false);
        setClipChildren(false);
    }

    /**
     * Sets the outer background's right margin to 12.2% of the heart's width, or 0 while the heart
     * is not visible. Example: a 90 px wide heart gives a right margin of 10 px.
     */
    private void updateOuterMargin() {
        if (outerBackground != null && heartView != null) {
            ViewGroup.LayoutParams layoutParams = outerBackground.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                int widthWaste = heartView.getVisibility() == VISIBLE ? heartView.getWidth() : 0;
                params.rightMargin = Math.max(0, (int) (widthWaste * 0.122f));
                outerBackground.setLayoutParams(params);
            }
        }

    }

    /**
     * Hides the heart for isTui or a simple style; otherwise isLoveId picks a love frame, the
     * heart variant when isHeart is also true, isHeart alone picks the heart frame, and neither
     * flag hides it.
     */
    private void updateHeartBorder(boolean isTui, boolean isHeart, boolean isLoveId) {
        if (heartView == null) {
            return;
        }
        boolean simpleStyle = style != null && style.isSimpleStyle();
        if (isTui || simpleStyle) {
            heartView.setVisibility(GONE);
        } else {
            //心形
            if (isLoveId) {
                int loveResId = ResourceIds.drawable.base_icon_guard_group_love_border_normal;
                if (isHeart) {
                    loveResId = ResourceIds.drawable.base_icon_guard_group_love_border;
                }
                setGuardBorderImageResource(loveResId);
            } else if (isHeart) {
                setGuardBorderImageResource(ResourceIds.drawable.base_icon_guard_group_heart_border);
            } else {
                heartView.setVisibility(GONE);
            }
        }
        // A hidden heart needs no layout pass, so the margin drops to 0 at once; a shown heart
        // gets its margin from the call that setGuardBorderImageResource posts.
        if (heartView.getVisibility() != VISIBLE) {
            updateOuterMargin();
        }
    }

    private void setGuardBorderImageResource(@DrawableRes int resId) {
        if (heartView == null) {
            return;
        }
        heartView.setImageResource(resId);
        heartView.setVisibility(VISIBLE);
        //宽度在布局完成后才可用
        heartView.post(GuardGroupView.this::updateOuterMargin);
    }

    /**
     * Applies a configuration's sizes to the children; a null adapter is ignored and the previous
     * style stays in place.
     */
    private void setStyle(GuardStyleConfig adapter) {
        if (adapter == null) {
            return;
        }
        style = adapter;
        ViewGroup.LayoutParams iconParams = groupIcon.getLayoutParams();
        iconParams.width = style.getIconSize();
        iconParams.height = style.getIconSize();
        groupIcon.setLayoutParams(iconParams);

        // TextView.setTextSize with no unit reads the value as sp.
        groupLevelView.setTextSize(style.getLevelTextSize());

        // Non-simple styles show the name pill; the casts below require outerBackground to sit in
        // a ConstraintLayout and innerBackground and groupNameView in FrameLayouts, and any other
        // parent type throws ClassCastException.
        if (!style.isSimpleStyle()) {
            ConstraintLayout.LayoutParams spanParams = (ConstraintLayout.LayoutParams) outerBackground.getLayoutParams();
            spanParams.leftMargin = style.getOuterLeftMargin();
            spanParams.height = style.getOuterHeight();
            outerBackground.setLayoutParams(spanParams);
            outerBackground.setVisibility(VISIBLE);

            FrameLayout.LayoutParams bgParams = (FrameLayout.LayoutParams) innerBackground.getLayoutParams();
            bgParams.topMargin = style.getInnerMargin();
            bgParams.bottomMargin = style.getInnerMargin();
            bgParams.leftMargin = style.getInnerMargin();
            bgParams.rightMargin = style.getInnerMargin();

            innerBackground.setLayoutParams(bgParams);
            innerBackground.setVisibility(VISIBLE);

            FrameLayout.LayoutParams textParams = (FrameLayout.LayoutParams) groupNameView.getLayoutParams();
            textParams.leftMargin = style.getNameLeftMargin();
            textParams.rightMargin = style.getNameRightMargin();
            groupNameView.setLayoutParams(textParams);
            // The name size is given in dp, unlike the level size above, which uses sp.
            groupNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, style.getNameTextSize());
            groupNameView.setVisibility(VISIBLE);
        } else {
            // Simple styles show only the medal icon and the level; setData still builds
            // backgrounds for these hidden views.
            outerBackground.setVisibility(GONE);
            innerBackground.setVisibility(GONE);
            groupNameView.setVisibility(GONE);
        }
    }

    @Override
    public void resetShine() {
        // Hiding rotateIcon after stopping keeps it out of the snapshot taken by the next rotate
        // shine.
        stopShine();
        rotateIcon.setVisibility(GONE);
    }

    @Override
    public View getRotateView() {
        return rotateIcon;
    }

    /**
     * Returns the style's name text size, or 0 before any style is set.
     */
    public int getTextSize() {
        if (style != null) {
            return style.getNameTextSize();
        } else {
            return 0;
        }
    }

    /**
     * Returns the style's icon size, or 0 before any style is set.
     */
    public int getmIconWidth() {
        if (style != null) {
            return style.getIconSize();
        } else {
            return 0;
        }
    }

    @Override
    Bitmap captureView(View view) {
        // Bitmap.createBitmap throws for a zero width or height, as before layout; the catch then
        // returns null, which playAnimation passes on to setShineBitmap.
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Normal or gold look with no heart or love frame.
     */
    public void setData(int level, String name, boolean isShou) {
        setData(level, name, isShou, false);
    }

    public void setDataForGray(int level, String name, boolean isGray) {
        // Always takes the grey isTui path with isShou false.
        setData(level, name, false, true);
    }

    public void setDataForHost(String name) {
        // Level 0 with isShou true gives fixed gold colours and no level text, so the level is
        // never looked up.
        setData(0, name, true, false);
    }

    public void setData(int level, String name, boolean isShou, boolean isTui) {
        setData(level, name, isShou, isTui, false);
    }

    public void setData(int level, String name, boolean isShou, boolean isTui, boolean isHeart) {
        setData(level, name, isShou, isTui, isHeart, false);
    }

    /**
     * @param isLoveId 是否使用爱心边框
     */
    public void setData(int level, String name, boolean isShou, boolean isTui, boolean isHeart, boolean isLoveId) {
        // Applying the first style here gives the radius, stroke and text size reads below a
        // config. Call setStyle before setData, because a later setStyle changes sizes but keeps
        // the drawables and shader built here.
        if (style == null) {
            //default style
            setStyle(STYLE_FIRST);
        }

        //update background
        GradientDrawable drawable = buildBackgroundGradient(isShou, isTui, level);
        // The outer pill gets the background colours and the outer radius, while the inner layer
        // gets the border colours, the inner radius and a white stroke of the style's width.
        drawable.setCornerRadius(style.getOuterCornerRadius());
        outerBackground.setBackground(drawable);

        //update border
        GradientDrawable borderDrawable = buildBorderGradient(isShou, isTui, level);
        borderDrawable.setCornerRadius(style.getInnerCornerRadius());
        borderDrawable.setStroke(style.getInnerStrokeWidth(), 0xFFFFFFFF);
        innerBackground.setBackground(borderDrawable);

        //update text color
        int textColorInt = getTextColor(isShou, isTui, level);
        // getTextColor gives a resource id, which is resolved only at this point.
        groupNameView.setTextColor(resolveColor(textColorInt));
        groupNameView.setText(name);

        //heart
        updateHeartBorder(isTui, isHeart, isLoveId);


        //update icon
        int iconResId = getMedalIcon(isShou, isTui, level);
        // The medal head depends on the same three modes as the colours: fixed drawables for
        // isShou and isTui, and the level range index otherwise.
        groupIcon.setImageResource(iconResId);

        //update level
        if (!isShou) {
            // Only non-isShou badges show the number; the shader paints the glyphs with a vertical
            // gradient and takes the place of any plain text colour on that paint.
            groupLevelView.setVisibility(VISIBLE);
            groupLevelView.setText(String.valueOf(level));
            Shader shader = createTextShader(level, style.getLevelTextSize(), isTui);
            TextPaint paint = groupLevelView.getPaint();
            paint.setShader(shader);
        } else {
            groupLevelView.setVisibility(GONE);
        }
    }


    /**
     * NOTE This setStyle is not duplicated,{@link #setStyle(GuardStyleConfig)} is real init view logic.
     *
     * @see #setStyle(GuardStyleConfig)
     */
    public void setStyle(int style) {
        // Each call creates a new adapter from the current context, and unknown codes fall back to
        // GuardStyleOneAdapter.
        GuardStyleConfig adapter;
        if (style == STYLE_FIRST) {
            adapter = new GuardStyleOneAdapter(getContext());
        } else if (style == STYLE_SECOND) {
            adapter = new GuardStyleTwoAdapter(getContext());
        } else if (style == STYLE_THIRD) {
            adapter = new GuardStyleThreeAdapter(getContext());
        } else if (style == STYLE_FOURTH) {
            adapter = new GuardStyleFourAdapter(getContext());
        } else {
            adapter = new GuardStyleOneAdapter(getContext());
        }
        setStyle(adapter);
    }

    public void setMiniStyleWithIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
        // setStyle resets the icon to the third style's size, so the custom width has to be
        // applied after it.
        setStyle(STYLE_THIRD);
        ViewGroup.LayoutParams iconParams = groupIcon.getLayoutParams();
        iconParams.width = iconWidth;
        iconParams.height = iconWidth;
        groupIcon.setLayoutParams(iconParams);
    }

    public void setmIsLowRAMPhoneFlag(boolean lowRAMPhoneFlag) {
        // Read only by playAnimation, where true skips every shine.
        lowRamPhone = lowRAMPhoneFlag;
    }

    @Override
    public void playAnimation() {
        if (lowRamPhone) {
            return;
        }
        // shineType is inherited from ShineViewWrapper: 0 selects the sweep shine, 1 the rotate
        // shine, and any other value starts nothing.
        int type = shineType;
        if (type == 0) {
            startSweepShine(2000, 1, -1);
        } else if (type == 1) {
            prepareRotateShine();
            // The snapshot is taken before rotateIcon is made visible, so after resetShine it does
            // not contain the rotating icon itself.
            Bitmap bitmap = captureView(GuardGroupView.this);
            setShineBitmap(bitmap);
            rotateIcon.setVisibility(VISIBLE);
            startRotateShine(2000, 1200);
        }
    }

}
