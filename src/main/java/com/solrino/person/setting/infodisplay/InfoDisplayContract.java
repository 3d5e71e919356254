/*
 * Declares the single view callback for an info display page. Both its type and its state may be
 * null.
 */
package com.solrino.person.setting.infodisplay;

import com.solrino.base.baseclass.BaseView;

import org.jetbrains.annotations.Nullable;

public interface InfoDisplayContract extends BaseView {

    void updateDisplayState(@Nullable Integer type, @Nullable Boolean aBoolean);

}
