/*
 * Provides a configurable title bar. The constructor reads XML attributes and inflates back,
 * close, title and right views plus left, right and centre containers into the bar itself. It then
 * applies these settings through updateViews and registers with a theme handler if one is
 * available. Taps on back and right go through onClick to caller-supplied listeners; back finishes
 * the hosting Activity when no listener is set. Scroll methods keep a running offset that fades
 * the background and bottom line in over one bar height, and updateCenterAlpha cross-fades the
 * title text with the centre container.
 */
package com.solrino.base.baseclass.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import helper.HelperHolder;
import helper.SkinSupportable;
import helper.ThemeHandler;

import com.solrino.base.utils.DensityUtils;

import app.shared.AppConstants;

public class TitleBar extends RelativeLayout implements View.OnClickListener, SkinSupportable {

    /**
     * Process-wide switches read only in updateViews, so they affect only bars built after they
     * are set.
     */
    public static boolean globalTitleToLeft;
    public static boolean globalTitleBold;

    /**
     * Scroll distance in pixels; resetBgAlpha sets it to zero and setTitleBarBgAlphaByY replaces
     * it.
     */
    private int scrollOffset = 0;
    /**
     * Field initializers run after the super constructor, so getContext is already usable here;
     * this height is the scroll distance over which the background becomes fully opaque.
     */
    private int titleBarHeight = DensityUtils.dpToPx(getContext(), 44);
    private Context context;
    private String centreTitle;
    private String rightTitle;
    private int titleMarginStart;
    public TextView backTextView;
    public TextView closeTextView;
    public TextView rightTextView;
    public TextView titleTextView;
    public View bgTitleBar;
    public RelativeLayout bgLayout;
    private LinearLayout rightViewGroup;
    private LinearLayout leftViewGroup;
    private RelativeLayout centerViewGroup;
    private View bottomLine;

    private boolean centreTitleToLeft;
    private boolean showRight;
    private boolean showLeft;
    private ThemeHandler themeHandler;
    private OnClickListener leftClickListener;
    private OnClickListener rightClickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 初始化
    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray tya = context.obtainStyledAttributes(attrs, AppConstants.Styleable.TitleBar);
        centreTitle = tya.getString(AppConstants.Styleable.TitleBar_centreTitle);
        centreTitleToLeft = tya.getBoolean(AppConstants.Styleable.TitleBar_centreTitleToLeft, false);
        // Defaults to 40 dp; used only when the title is moved to the start.
        titleMarginStart = tya.getDimensionPixelOffset(AppConstants.Styleable.TitleBar_titleMarginStart,
                DensityUtils.dpToPx(this.context, 40));
        rightTitle = tya.getString(AppConstants.Styleable.TitleBar_rightTitle);
        showRight = tya.getBoolean(AppConstants.Styleable.TitleBar_showRight, false);
        showLeft = tya.getBoolean(AppConstants.Styleable.TitleBar_showLeft, false);
        // With attachToRoot true, the inflated views become children of this bar and the returned
        // view is the bar itself.
        View view = LayoutInflater.from(context).inflate(AppConstants.Layouts.titlebar, this, true);
        bgLayout = (RelativeLayout) view.findViewById(AppConstants.Ids.titlebar_bglayout);
        backTextView = (TextView) view.findViewById(AppConstants.Ids.tv_back);
        closeTextView = (TextView) view.findViewById(AppConstants.Ids.tv_close);
        titleTextView = (TextView) view.findViewById(AppConstants.Ids.tv_title);
        rightTextView = (TextView) view.findViewById(AppConstants.Ids.tv_right);
        rightViewGroup = (LinearLayout) view.findViewById(AppConstants.Ids.right_view_group);
        leftViewGroup = (LinearLayout) view.findViewById(AppConstants.Ids.left_view_group);
        centerViewGroup = (RelativeLayout) view.findViewById(AppConstants.Ids.center_view_group);
        bgTitleBar = view.findViewById(AppConstants.Ids.bg_title_bar);
        bottomLine = view.findViewById(AppConstants.Ids.v_bar_bottom_line);

        updateViews();
        // The handler is optional; without one, applySkin, setBackgroundColorId and the theme part
        // of setBackgroundResource do nothing.
        themeHandler = HelperHolder.getFirstService();
        if (themeHandler != null) {
            themeHandler.register(this);
            themeHandler.applyAttributes(attrs, defStyle);
        }

        // All attributes were copied into fields above, so recycling at the end loses nothing.
        tya.recycle();
    }

    // 根据设置刷新界面
    private void updateViews() {
        if (showLeft) {
            backTextView.setVisibility(View.VISIBLE);
            backTextView.setText("");
        } else {
            backTextView.setVisibility(View.GONE);
        }
        if (centreTitle != null) {
            titleTextView.setText(centreTitle);

        }
        if (centreTitleToLeft || globalTitleToLeft) {
            // centreTitle is passed again, so a null title leaves the text empty here rather than
            // keeping the layout's text.
            setTitleToLeft(centreTitle, titleMarginStart);
        }

        if (globalTitleBold) {
            setTitleBold();
        }

        if (showRight) {
            rightTextView.setVisibility(View.VISIBLE);
            if (rightTitle != null) {
                rightTextView.setText(rightTitle);
            }
        } else {
            rightTextView.setVisibility(View.GONE);
        }
        // Both taps go to onClick, which picks the handler by view id; the close view is not
        // routed here and takes its listener from setCloseListener.
        backTextView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
    }

    public void clearLeftDrawables() {
        backTextView.setCompoundDrawables(null, null, null, null);
    }

    public void resetBgAlpha() {
        // Hides the background and bottom line and restarts scroll accumulation from zero.
        scrollOffset = 0;
        if (bottomLine != null) {
            bottomLine.setAlpha(0);
        }
        if (bgTitleBar != null) {
            bgTitleBar.setAlpha(0);
        }
    }

    /**
     * 修改中间标题
     *
     * @param alpha
     */
    public void updateCenterAlpha(int alpha) {
        // Cross-fade over 0 to 100 where only one part is visible at a time: below 50 the title
        // fades out, so 25 gives 1 - 25/50 = 0.5; from 50 the centre container fades in, so 75
        // gives 75/50 - 1 = 0.5; from 100 it is fully opaque.
        if (alpha <= 0) {
            titleTextView.setVisibility(VISIBLE);
            centerViewGroup.setVisibility(GONE);
            titleTextView.setAlpha(1.0f);
        } else if (alpha < 50) {
            titleTextView.setVisibility(VISIBLE);
            centerViewGroup.setVisibility(GONE);
            titleTextView.setAlpha(1 - alpha / 50f);
        } else if (alpha < 100) {
            titleTextView.setVisibility(GONE);
            centerViewGroup.setVisibility(VISIBLE);
            centerViewGroup.setAlpha(alpha / 50f - 1);
        } else {
            titleTextView.setVisibility(GONE);
            centerViewGroup.setVisibility(VISIBLE);
            centerViewGroup.setAlpha(1f);
        }
    }

    public TextView getCenterTextView() {
        return this.titleTextView;
    }

    public View getLeftViewGroup() {
        return leftViewGroup;
    }

    public View getRightViewGroup() {
        return rightViewGroup;
    }

    public View getTitleLine() {
        return bottomLine;
    }

    @Override
    public void applySkin() {
        if (themeHandler != null) {
            themeHandler.refreshTheme();
        }
    }

    // 处理自己的点击事件
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppConstants.Ids.tv_back) {
            if (leftClickListener == null) {
                Context c = context;
                // Unwraps nested ContextWrappers until an Activity is reached; if none is found
                // the tap does nothing.
                while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (c instanceof Activity) {
                    ((Activity) c).finish();
                }
            } else {
                leftClickListener.onClick(v);
            }
        } else if (id == AppConstants.Ids.tv_right) {
            // Without a listener the right tap is ignored.
            if (rightClickListener != null) {
                rightClickListener.onClick(v);
            }

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setBackgroundColorId(int color) {
        // Colour goes only through the theme handler; with no handler this call has no effect.
        if (themeHandler != null) {
            themeHandler.applyBackgroundColor(color);
        }
    }

    @Override
    public void setBackgroundResource(int drawable) {
        super.setBackgroundResource(drawable);
        // The drawable is applied directly and also passed to the theme handler so it can track
        // it.
        if (themeHandler != null) {
            themeHandler.applyBackgroundRes(drawable);
        }
    }

    public void setCloseIconVisibility(boolean visibility) {
        this.closeTextView.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setCloseListener(OnClickListener listener) {
        this.closeTextView.setOnClickListener(listener);
    }

    /**
     * 设置自定义中间View 使用此方法会隐藏标题文案
     */
    public void setCustomCenterView(View customCenterView) {
        titleTextView.setVisibility(View.GONE);
        // Earlier views are not removed, so repeated calls stack children in the container.
        centerViewGroup.addView(customCenterView);
    }

    public void setCustomCenterViewGone(View customCenterView) {
        // The container stays hidden until updateCenterAlpha receives 50 or more.
        centerViewGroup.setVisibility(GONE);
        centerViewGroup.addView(customCenterView);
    }

    public void setCustomLeftView(View customLeftView) {
        leftViewGroup.addView(customLeftView);
    }

    public void setCustomRightView(View customRightView) {
        rightTextView.setVisibility(GONE);
        // Like the other containers, repeated calls append more views.
        rightViewGroup.addView(customRightView);
    }

    public void setLayoutBackgroundResource(int layoutBackground) {
        bgLayout.setBackgroundResource(layoutBackground);
    }

    /**
     * 设置标题栏左边的TextView 的加载Drawables
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setLeftCompoundDrawables(int left, int top, int right, int bottom) {
        if (backTextView != null) {
            backTextView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    // 设置标题栏左边的文字图片
    public void setLeftIconTextView(CharSequence strResId) {
        // Null or empty text clears the back label.
        if (!TextUtils.isEmpty(strResId)) {
            backTextView.setText(strResId);
        } else {
            backTextView.setText("");
        }
    }

    public void setLeftOnClickListener(OnClickListener leftListener) {
        this.leftClickListener = leftListener;
    }

    public void setLeftTextViewEmpty() {
        backTextView.setText("");
    }

    // 设置标题栏右边按钮背景资源
    @SuppressWarnings("deprecation")
    public void setRightBackgroundResource(int resid) {
        rightTextView.setBackgroundResource(resid);
    }

    // 设置标题栏右边按钮是否可以点击
    public void setRightBtnEnable(boolean isEnable) {
        if (rightTextView == null) {
            return;
        }
        // A disabled right button is also dimmed to 40% opacity; setRightEnabled and
        // setRightTextViewEnabled change only the enabled state.
        rightTextView.setAlpha(isEnable ? 1f : 0.4f);
        rightTextView.setEnabled(isEnable);
    }

    // 设置标题栏右边的文字图片
    public void setRightCompoundDrawables(int left, int top, int right, int bottom) {
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public void setRightEnabled(boolean isEnable) {
        if (rightTextView != null) {
            rightTextView.setEnabled(isEnable);
        }
    }

    public void setRightOnClickListener(OnClickListener rightListener) {
        this.rightClickListener = rightListener;
    }

    public void setRightTextColor(int colorRes) {
        if (rightTextView != null) {
            // colorRes is a colour resource resolved to a state list, so per-state colours defined
            // in it apply.
            ColorStateList csl = getResources().getColorStateList(colorRes);
            rightTextView.setTextColor(csl);
        }
    }

    // 设置标题栏右边按钮文字
    @SuppressWarnings("deprecation")
    public void setRightTextView(CharSequence text) {
        rightTextView.setText(text);
    }

    public void setRightTextViewEnabled(boolean enable) {
        rightTextView.setEnabled(enable);
    }

    // 设置标题栏左边按钮是否显示
    public void setShowLeft(int visibility) {
        // Takes a View visibility constant such as VISIBLE or GONE, not a boolean.
        backTextView.setVisibility(visibility);
    }

    // 设置标题栏右边按钮是否显示
    public void setShowRight(int visibility) {
        rightTextView.setVisibility(visibility);
    }

    public void setTiteTextView(CharSequence str) {
        titleTextView.setText(str);
    }

    public void setTitleBarBgAlphaByDy(int dy) {
        // Adds the delta to the running offset; alpha is offset divided by bar height, capped at
        // 1, so with a 132 px bar a total of 66 px gives 0.5 and 200 px gives 1.
        scrollOffset += dy;
        float alpha = scrollOffset * 1.0f / titleBarHeight;
        alpha = alpha > 1f ? 1f : alpha;
        bottomLine.setAlpha(alpha);
        bgTitleBar.setAlpha(alpha);
    }

    public void setTitleBarBgAlphaByY(int y) {
        // Replaces the running offset, so later deltas passed to setTitleBarBgAlphaByDy continue
        // from y.
        scrollOffset = y;
        float alpha = y * 1.0f / titleBarHeight;
        alpha = alpha > 1f ? 1f : alpha;
        bottomLine.setAlpha(alpha);
        bgTitleBar.setAlpha(alpha);
    }

    public void setTitleBold() {
        if (titleTextView != null && titleTextView.getPaint() != null) {
            // Fake bold emboldens glyph strokes on the paint, so it does not depend on the font
            // having a bold face.
            titleTextView.getPaint().setFakeBoldText(true);
        }
    }

    // 设置标题栏中间文字颜色
    @SuppressWarnings("deprecation")
    public void setTitleColor(int colorRes) {
        // colorRes is a resource id resolved here to a colour value.
        titleTextView.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * 标题显示到中间
     */
    public void setTitleToCenter() {
        ViewGroup.LayoutParams lp = titleTextView.getLayoutParams();
        // Only RelativeLayout params are changed; with any other kind the title keeps its
        // position.
        if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) lp;
            rlp.setMarginStart(0);
            rlp.setMarginEnd(0);
            // Start and left alignment rules and both margins are cleared so CENTER_IN_PARENT
            // alone decides the position.
            rlp.removeRule(RelativeLayout.ALIGN_PARENT_START);
            rlp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rlp.removeRule(RelativeLayout.CENTER_VERTICAL);
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
            titleTextView.setLayoutParams(rlp);
        }
    }

    public void setTitleToLeft(int titleMarginStart) {
        ViewGroup.LayoutParams lp = titleTextView.getLayoutParams();
        if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) lp;
            rlp.setMarginStart(titleMarginStart);
            // addRule with 0 clears CENTER_IN_PARENT; vertical centring is kept and the start
            // margin sets the horizontal offset.
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            rlp.addRule(RelativeLayout.CENTER_VERTICAL);
            titleTextView.setLayoutParams(rlp);
        }
    }

    public void setTitleToLeft(CharSequence titlstr, int marginStart) {
        // Sets the text first, then moves the title to the start with the given margin.
        titleTextView.setText(titlstr);
        setTitleToLeft(marginStart);
    }
}
