package com.solrino.base.baseclass;

import android.content.Context;
import android.os.Bundle;

/**
 * 提供公共特性的类
 */
public interface Presenter {


    /**
     * 生命周期，销毁时调用
     */
    void onViewDestroy();

    /**
     * 绑定Presenter和最终View层面交互的桥梁
     *
     * @param webContext 当前的Activity
     * @param view       与 Presenter 交互的 View
     * @param <U>        继承自 {@link BaseView} 的泛型
     */
    <U extends BaseView> void attachView(Context webContext, U view);

    /**
     * 保存数据
     *
     * @param outState
     */
    void onSaveInstanceState(Bundle outState);

    /**
     * 恢复时触发
     */
    void onViewResume();

    /**
     * 数据初始化
     */
    void initData(Bundle savedInstanceState);

    /**
     * 不可见时触发
     */
    void onViewPause();

    /**
     * 跟onRestoreInstanceState对应
     *
     * @param savedInstanceState
     */
    void restoreState(Bundle savedInstanceState);

    /**
     * 可见时被触发
     */
    void onViewStart();

    /**
     * 停止时触发
     */
    void onViewStop();

}
