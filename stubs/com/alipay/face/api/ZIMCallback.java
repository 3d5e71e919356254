/* Stand-in for the Alipay ZIM face verification SDK (com.alipay.face), which no registry serves: only the members the app calls. */
package com.alipay.face.api;

/** Receives the verification result. */
public interface ZIMCallback {

    boolean response(ZIMResponse response);
}
