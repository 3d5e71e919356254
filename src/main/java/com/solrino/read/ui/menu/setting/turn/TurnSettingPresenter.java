/*
 * Updates the shared ReadBookConfig page animation, and posts a change event and saves the config
 * only when the value really changes.
 */
package com.solrino.read.ui.menu.setting.turn;

import app.bus.EventBus;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.read.page.config.ReadBookConfig;

import event.ConfigChangeEvent;

public final class TurnSettingPresenter extends BaseMvpLifecycle<TurnSettingView> {

    public final void setPageAnimation(int pageAnim) {
        ReadBookConfig readBookConfig = ReadBookConfig.INSTANCE;
        // An equal value returns early, so no event is posted and nothing is saved.
        if (readBookConfig.getPageAnim() == pageAnim) {
            return;
        }
        readBookConfig.setPageAnim(pageAnim);
        // The event is posted before saving, so listeners see the new value in memory before the
        // save call runs.
        EventBus.post(new ConfigChangeEvent(3));
        readBookConfig.saveCurrentConfig();
    }
}
