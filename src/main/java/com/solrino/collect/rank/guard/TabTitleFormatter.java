package com.solrino.collect.rank.guard;

import app.shared.AppContextHolder;

/**
 * Turns a guard rank tab key from the title list into the title the tab shows. Text that is no
 * tab key is shown as it is.
 */
final class TabTitleFormatter {

    private TabTitleFormatter() {
    }

    static CharSequence format(CharSequence key) {
        GuardRankTab tab = GuardRankTab.fromKey(key == null ? null : key.toString());
        if (tab == null) {
            return key;
        }
        return AppContextHolder.getInstance().getContext().getString(tab.getTitleRes());
    }
}
