/*
 * Page-state view for the radio list; it gets the list together with an int hasClaw value, and has
 * a separate empty state.
 */
package com.solrino.person.claw.radio;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.person.claw.data.DataClawRadio;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface ClawRadioView2 extends PageStateView {
    void showRadioList(@Nullable List<DataClawRadio> list, int hasClaw);

    void showEmpty();
}
