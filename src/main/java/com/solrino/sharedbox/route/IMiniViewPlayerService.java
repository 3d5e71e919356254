package com.solrino.sharedbox.route;

import android.view.View;

import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;

/**
 * 悬浮播放器
 */
public interface IMiniViewPlayerService extends IUxProvider {



    /**
     * 往页面中添加一个悬浮播放器View
     *
     * @param rootView        要添加的页面的根布局
     * @param gravity         悬浮view显示的位置
     * @param isCanDragged    是否可以拖拽
     * @param canAutoHideEdge 是否自动靠边隐藏
     */
    void attachToView(@NotNull View rootView,
                      int gravity,
                      boolean isCanDragged,
                      boolean canAutoHideEdge);



    /**
     * 悬浮播放器是否展示
     */
    boolean isMiniShowing();


    /**
     * View type of the mini player as a plain int; this interface declares no named values for it.
     */
    int getViewType();


    /**
     * 获取播放器状态
     */
    int getPlayerStatus();


}
