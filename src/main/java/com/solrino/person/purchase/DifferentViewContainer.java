package com.solrino.person.purchase;

import android.view.View;

import androidx.annotation.Px;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import app.message.constants.MessageTypes;

/**
 * 说明：外部实现需要有 差异化view , 同一的接口可以不同处理
 */

public interface DifferentViewContainer {
    /**
     * 可以通过外部传入来更改
     *
     * @param view
     */
    void setDifferentView(View view);

    /**
     * 获取 差异view
     *
     * @return view
     */
    View getDifferentView();

    /**
     * 设置不同需要动态展示的view
     *
     * @param maskResourceId 需要复制 view 的背景
     * @param color 需要改成的颜色
     * @param colorType colorType
     */
    void setMaskResource(@DrawableRes int maskResourceId, @ColorInt int color, @Px int colorType);

    /**
     * set one item show page 页面点击跳转
     * @param listener listener
     */
    void setOnItemClickListener(MessageTypes listener);
}
