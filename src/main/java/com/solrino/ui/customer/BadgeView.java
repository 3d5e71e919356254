/*
 * A small badge label that sits over the top-right corner of another view. It works in one of two
 * modes chosen at construction: a red count bubble or a plain 8dp dot. setTargetView places the
 * badge: it reuses the target's FrameLayout parent, or else swaps the target for a new FrameLayout
 * holding both the target and the badge. Count changes go through setBadgeCount and the overridden
 * setText, which also decides visibility from the text and the hideOnNull flag.
 */
package com.solrino.ui.customer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import res.AppR;

/**
 * The layout getters and setters cast getLayoutParams() to FrameLayout.LayoutParams, which holds
 * as long as the params from initView or a FrameLayout parent are kept.
 */
public class BadgeView extends TextView {
    private Context context;
    /**
     * When true, setText hides the badge for null text or "0".
     */
    private boolean hideOnNull = true;
    /**
     * Fixed at construction; setBadgeCount, and so increaseBadgeCount and decreaseBadgeCount,
     * throw when it is false.
     */
    private final boolean showNum;

    public BadgeView(Context context, boolean isShowNum){
        this(context, null, isShowNum);
    }

    public BadgeView(Context context, AttributeSet attrs, boolean isShowNum){
        this(context, attrs, android.R.attr.textViewStyle, isShowNum);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle, boolean isShowNum){
        super(context, attrs, defStyle);

        // The context must be stored before initView, because the dot branch reads its colour
        // through this field.
        this.context = context;
        this.showNum = isShowNum;
        initView();
    }

    /**
     * Calling this again first detaches the badge from its current parent. A second call on the
     * same target finds the wrapper FrameLayout from the first call and adds the badge there, so
     * the target is never wrapped twice.
     */
    public void setTargetView(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }

        if (target == null) {
            return;
        }

        // A FrameLayout parent already stacks children, so the badge only needs to be added. Its
        // RIGHT|TOP gravity from initView puts it in the corner.
        if (target.getParent() instanceof FrameLayout) {//判断要设置提示的控件的父控件是否是FrameLayout
            ((FrameLayout) target.getParent()).addView(this);
        } else if (target.getParent() instanceof ViewGroup) {//不是FrameLayout 而是ViewGroup
            ViewGroup parentContainer = (ViewGroup) target.getParent();//获取父容器
            int groupIndex = parentContainer.indexOfChild(target);//获取当前View在父容器中的索引值
            parentContainer.removeView(target);//将当前的View从父容器中移除
            // The wrapper takes the target's old index and LayoutParams, so the surrounding layout
            // sees no change in position or size.
            FrameLayout badgeContainer = new FrameLayout(getContext());//新建一个FrameLayout
            ViewGroup.LayoutParams params = target.getLayoutParams();//获取要提示View的LayoutParams
            badgeContainer.setLayoutParams(params);//给新建的FrameLayout设置LayoutParams
            // The target now fills the wrapper, so the wrapper's size is the target's old size.
            target.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));//更新要提示的View的LayoutParams
            parentContainer.addView(badgeContainer, groupIndex, params);//将新建的FrameLayout替换后之前的View
            badgeContainer.addView(target);//再将要提示的View添加到FrameLayout中
            // The badge is added last so it draws above the target.
            badgeContainer.addView(this);//将显示的提示添加到FrameLayout中
        } else if (target.getParent() == null) {
            // A target with no parent cannot host the badge, so nothing is attached and only an
            // error is logged.
            Log.e(getClass().getSimpleName(), "ParentView is needed");
        }
    }

    /**
     * The badge is attached to the tab view at tabIndex, so the same wrapping rules apply to that
     * tab.
     */
    public void setTargetView(TabWidget target, int tabIndex) {
        View tabView = target.getChildTabViewAt(tabIndex);
        setTargetView(tabView);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 5dp at density 2.75 is 13.75,
     * plus 0.5 is 14.25, which gives 14px.
     */
    private int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private void initView(){
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        // Params a caller has already set as FrameLayout params are kept. Any other params are
        // replaced with wrap-content params in the top-right corner.
        if (!(layoutParams instanceof FrameLayout.LayoutParams)) {//加入FrameLayout布局
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT|Gravity.TOP);
            this.setLayoutParams(frameLayoutParams);
        }

        if(showNum) {
            //设置默认的一些参数(文本字体大小, padding, 背景颜色)
            setTextColor(Color.WHITE);
            setTypeface(Typeface.DEFAULT_BOLD);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            setPadding(dpToPx(5), dpToPx(1), dpToPx(5), dpToPx(1));
            // The corner radius is 9dp, which rounds the ends of the short, padded text into a
            // pill.
            setBackground(9, Color.parseColor("#d3321b"));
            this.setGravity(Gravity.CENTER);

            setHideOnNull(true);
            // A count of 0 with hideOnNull on leaves the badge hidden until a non-zero count is
            // set.
            setBadgeCount(0);
        } else {
            // non num
            setBackground(8, context.getResources().getColor(AppR.ColorRes.color_FF8383));
            // The dot mode has no text, so a fixed 8dp size keeps the shape visible.
            this.setWidth(dpToPx(8));
            this.setHeight(dpToPx(8));
        }
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    /**
     * The margins are returned in pixels, while setBadgeMargin takes dp. Passing these values back
     * into setBadgeMargin scales them a second time.
     */
    public int[] getBadgeMargin(){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.getLayoutParams();
        return new int[]{params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin};
    }

    public int getBadgeGravity(){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.getLayoutParams();
        return params.gravity;
    }

    /**
     * Returns null for null text and for text that is not a plain integer, so callers must handle
     * null.
     */
    public Integer getBadgeCount() {
        if (this.getText() == null) {
            return null;
        }
        String txt = this.getText().toString();
        try {
            return Integer.parseInt(txt);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The count may be negative or zero. Zero hides the badge when hideOnNull is on.
     */
    public void setBadgeCount(int count){
        if (!showNum) {
            throw new IllegalArgumentException("isShowNum is false cannot call this method");
        }
        this.setText(String.valueOf(count));
    }

    public void setBadgeGravity(int gravity){
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.getLayoutParams();
        layoutParams.gravity = gravity;
        this.setLayoutParams(layoutParams);
    }

    /**
     * Each argument is in dp and is converted to pixels before it is stored.
     */
    public void setBadgeMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();
        layoutParams.leftMargin = dpToPx(leftMargin);
        layoutParams.topMargin = dpToPx(topMargin);
        layoutParams.rightMargin = dpToPx(rightMargin);
        layoutParams.bottomMargin = dpToPx(bottomMargin);
        this.setLayoutParams(layoutParams);
    }

    public void setBadgeMargin(int badgeMargin) {
        setBadgeMargin(badgeMargin, badgeMargin, badgeMargin, badgeMargin);
    }

    /**
     * Negates the amount and adds it, so decreasing 3 from a count of 3 gives "0" and hides the
     * badge.
     */
    public void decreaseBadgeCount(int count) {
        increaseBadgeCount(-count);
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    public void setHideOnNull(final boolean hideOnNull) {
        this.hideOnNull = hideOnNull;
        // Setting the current text again makes the setText override re-check visibility under the
        // new flag.
        this.setText(getText());//刷新显示状态
    }

    public boolean isHideOnNull() {
        return hideOnNull;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The text comparison covers only "0". Other text such as "00" keeps the badge visible.
        if (isHideOnNull() && (text == null || "0".equalsIgnoreCase(text.toString()))) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
        }
        super.setText(text, type);
    }

   /**
    * A missing or non-numeric count counts as 0: text "abc" with offset 2 gives "2", and text "3"
    * with offset 2 gives "5".
    */
   public void increaseBadgeCount(int offset){
        Integer count = getBadgeCount();
        if (null == count) {
            setBadgeCount(offset);
        } else {
            setBadgeCount(count + offset);
        }
    }

   public void setBackground(int radius, int color) {
        float cornerRadius = dpToPx(radius);
        // RoundRectShape takes an x and a y radius for each of the four corners, which makes eight
        // equal values.
        float[] outerRadius = new float[] { cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius };
        RoundRectShape rr = new RoundRectShape(outerRadius, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        Paint bgPaint = drawable.getPaint();

        bgPaint.setAntiAlias(true);
        bgPaint.setColor(color);
        setBackground(drawable);
    }
}
