/*
 * Page-state view for used-claw records: showRecords replaces the list, appendRecords adds the
 * next page, and it also takes a balance header and an empty state.
 */
package com.solrino.person.claw.used;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.person.claw.data.DataClawRecord;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface ClawUsedView extends PageStateView {
    void showRecords(@Nullable List<DataClawRecord> list);

    void appendRecords(@Nullable List<DataClawRecord> list);

    void showBalanceInfo(@Nullable String type, @Nullable String balance);

    void showEmpty();
}
