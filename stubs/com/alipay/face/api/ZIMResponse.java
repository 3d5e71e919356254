/* Stand-in for the Alipay ZIM face verification SDK (com.alipay.face), which no registry serves: only the members the app calls. */
package com.alipay.face.api;

/** The result of one verification. */
public class ZIMResponse {

    /** 1000 = passed. */
    public int code;
    public String msg;
    public String reason;

    public ZIMResponse(int code, String msg, String reason) {
        this.code = code;
        this.msg = msg;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "ZIMResponse{code=" + code + ", msg=" + msg + ", reason=" + reason + "}";
    }
}
