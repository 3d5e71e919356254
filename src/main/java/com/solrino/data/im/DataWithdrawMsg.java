package com.solrino.data.im;

import com.solrino.base.network.BaseData;

/**
 * A withdrawn chat message: its content (c), the operator (oc), who withdrew it (ot 1 the other side) and when (ut).
 */
public class DataWithdrawMsg implements BaseData {
    private String c;
    private String oc;
    private int ot;
    private long ut;

    public String getC() {
        return c;
    }

    public String getOc() {
        return oc;
    }

    public int getOt() {
        return ot;
    }

    public long getUt() {
        return ut;
    }
}
