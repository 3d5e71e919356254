/*
 * Network data model that carries one nullable balance value; the value stays null until it is
 * set.
 */
package com.solrino.person.claw.data;

import com.solrino.base.network.BaseData;

import org.jetbrains.annotations.Nullable;

public final class DataClawChange implements BaseData {
    @Nullable
    private Integer balance;

    @Nullable
    public final Integer getBalance() {
        return balance;
    }

    public final void setBalance(@Nullable Integer num) {
        this.balance = num;
    }
}
