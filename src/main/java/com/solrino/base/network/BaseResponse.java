package com.solrino.base.network;

import java.io.Serializable;

/**
 * The envelope of every response: baseHeader with the business code, and the data part.
 */
public class BaseResponse<T> implements Serializable {
    public static final int CODE_SUCCESS = 200;

    private BaseHeader baseHeader;
    private T data;

    public BaseHeader getBaseHeader() {
        return baseHeader;
    }

    public void setBaseHeader(BaseHeader baseHeader) {
        this.baseHeader = baseHeader;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * True when the header carries code 200.
     */
    public boolean isSuccess() {
        return baseHeader != null && baseHeader.getCode() == CODE_SUCCESS;
    }
}
