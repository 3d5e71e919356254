/*
 * Declares what a driver can ask of one floating mini player: show, dismiss, close with a finish
 * listener, and detach its view; pause, release, reset or restore it; refresh its info and list
 * and push play status and progress; place it by layer, position, bottom offset, margin,
 * navigation bar and main-tab state; and apply a skin or the default one. Nothing here fixes an
 * order of calls; each implementation decides what its members do.
 */
package com.solrino.collect.miniplayer;

import android.view.View;

import com.solrino.data.decor.skin.SkinMiniPlayerConfigData;

/**
 * One floating mini player (radio, live, audio or podcast) as MiniPlayerManager drives it.
 */
public interface BaseMiniPlayer {

    View getPlayerView();

    boolean isShowing();

    void show();

    void dismiss();

    void close(MiniPlayerView.PlayerFinishListener listener);

    void detach();

    void pause();

    void release();

    void reset();

    void restore();

    void refresh();

    void refreshInfo();

    void refreshList();

    void updateState(int status, int progress);

    void setCurrentIndex(int index);

    void setLayer(int layer);

    void setPosition(int position);

    void setBottomOffset(int bottomOffset, boolean needAnim);

    void setMarginHeight(int marginHeight);

    void setNavigationBar(boolean isL2, int navigationBarHeight);

    void setOutsideMainTab(boolean outsideMainTab);

    void layoutForMainTab();

    void layoutForOtherPage();

    void skipShowAnim();

    void setSkinConfig(SkinMiniPlayerConfigData skinConfig);

    void applySkin();

    void applyDefaultSkin();
}
