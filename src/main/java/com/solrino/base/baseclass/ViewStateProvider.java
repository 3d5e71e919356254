/*
 * Lifecycle and visibility queries a view answers about its current state.
 */
package com.solrino.base.baseclass;

/**
 * 提供对外查询视图状态的接口。
 */
public interface ViewStateProvider {

    boolean isDetached();

    boolean isStopped();

    boolean isPaused();

    boolean isDestroyedState();

    boolean isVisibleToUser();

    boolean isHiddenState();
}
