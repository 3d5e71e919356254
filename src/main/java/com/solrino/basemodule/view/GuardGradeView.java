/*
 * Shows a guard grade number and a name in two TextViews inflated from a layout, inside a view
 * whose shine animation comes from ShineViewWrapper. The attribute constructor reads a height and
 * two text sizes and applies them, making the grade view a square of that height; the one-argument
 * constructor applies none of them. Every setter changes one or both inner views and returns this,
 * so calls can be chained.
 */
package com.solrino.basemodule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.AppResources;
import com.solrino.base.utils.DensityUtils;
import com.solrino.sharedbox.guard.view.ShineViewWrapper;

/**
 * 守护等级
 */

public class GuardGradeView extends ShineViewWrapper {

    private TextView gradeTv;
    private TextView nameTv;
    /**
     * Set only by the two-argument constructor; otherwise they stay zero and the layout's own text
     * sizes apply.
     */
    private float gradeTextSize;
    private float nameTextSize;


    public GuardGradeView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public GuardGradeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.Styleable.GuardGradeView);
        // Height defaults to 28 dp and becomes both width and height of the grade view; the text
        // sizes are read as plain floats and passed to setTextSize.
        int height = ta.getDimensionPixelOffset(AppResources.Styleable.GuardGradeView_grade_view_height, DensityUtils.dp2px(context, 28.0F));
        gradeTextSize = ta.getFloat(AppResources.Styleable.GuardGradeView_tv_grade_text_size, DensityUtils.toTextSize(context, 11.0F));
        nameTextSize = ta.getFloat(AppResources.Styleable.GuardGradeView_tv_name_text_size, DensityUtils.toTextSize(context, 13.0F));
        ta.recycle();
        // The views must be inflated before the size setters below, which dereference them.
        initView(context);
        setGradeSize(height, height);
        setGradeTextSize(gradeTextSize);
        setNameTextSize(nameTextSize);
    }

    private void initView(@NonNull Context context) {
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.guard_grade_view, this, true);
        gradeTv = (TextView) findViewById(AppResources.IdRes.tv_guard_grade);
        nameTv = (TextView) findViewById(AppResources.IdRes.tv_guard_name);
    }

    @Override
    public void initShineAnimation() {
        // Delegates to the base class's shine setup with fixed arguments.
        setupShineAnimation(2000,1,-1);
    }

    @Override
    public void startShine() {
        startShineAnimation();
    }

    /**
     * 设置背景
     *
     * @param resId 0：等级背景图 1：名字背景图
     */
    public GuardGradeView setBackgroundResources(int[] resId) {
        // Needs exactly two ids, grade background first; null or any other length leaves both
        // backgrounds unchanged.
        if (resId != null && resId.length == 2) {
            gradeTv.setBackgroundResource(resId[0]);
            nameTv.setBackgroundResource(resId[1]);
        }
        return this;
    }

    /**
     * 设置等级和内容
     */
    public GuardGradeView setGradeAndName(int grade, String name) {
        // Grades of zero or below show as 1, e.g. -3 displays "1"; setGradeText does not clamp.
        if (grade <= 0) {
            grade = 1;
        }
        gradeTv.setText(String.valueOf(grade));
        nameTv.setText(name);
        return this;
    }

    /**
     * 设置名字的字间距
     */
    public GuardGradeView setNameLetterSpacing(float letterSpacing) {
        // Spacing is in ems, as TextView.setLetterSpacing takes it.
        nameTv.setLetterSpacing(letterSpacing);
        return this;
    }

    public GuardGradeView setGradeTextSize(float textSize) {
        // TextView.setTextSize(float) treats the value as scaled pixels.
        gradeTv.setTextSize(textSize);
        return this;
    }

    public GuardGradeView setNameTextSize(float textSize) {
        nameTv.setTextSize(textSize);
        return this;
    }

    public GuardGradeView setTextColorRes(int colorResId) {
        // Applies the same colour to both grade and name.
        gradeTv.setTextColor(getResources().getColor(colorResId));
        nameTv.setTextColor(getResources().getColor(colorResId));
        return this;
    }

    public GuardGradeView setGradeText(int grade) {
        gradeTv.setText(String.valueOf(grade));
        return this;
    }

    public GuardGradeView setGradePadding(int left, int top, int right, int bottom) {
        gradeTv.setPadding(left, top, right, bottom);
        return this;
    }

    public GuardGradeView setGradeSize(int width, int height) {
        // Casts to RelativeLayout params, so the grade view must sit in a RelativeLayout in the
        // inflated layout; reapplying the params requests a new layout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) gradeTv.getLayoutParams();
        lp.width = width;
        lp.height = height;
        gradeTv.setLayoutParams(lp);
        return this;
    }

    public GuardGradeView setNameText(String text){
        nameTv.setText(text);
        return this;
    }

    public GuardGradeView setNameHeight(int height){
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) nameTv.getLayoutParams();
        // Edits the params and reapplies them with setLayoutParams, which requests a layout.
        lp.height = height;
        nameTv.setLayoutParams(lp);
        return this;
    }

    public GuardGradeView setNamePadding(int left, int top, int right, int bottom) {
        nameTv.setPadding(left, top, right, bottom);
        return this;
    }

    public TextView getGradeTv() {
        return gradeTv;
    }

    public TextView getNameTv() {
        return nameTv;
    }

}
