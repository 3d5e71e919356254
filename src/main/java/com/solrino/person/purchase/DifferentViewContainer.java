package com.solrino.person.purchase;

import android.view.View;

import androidx.annotation.g1_2;
import androidx.annotation.n_2;
import androidx.annotation.v_2;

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
    void setMaskResource(@v_2 int maskResourceId, @n_2 int color, @g1_2 int colorType);

    /**
     * set one item show page 页面点击跳转
     * @param listener listener
     */
    void setOnItemClickListener(MessageTypes listener);
}
