/* Stand-in for the Tencent QQ open SDK (com.tencent.tauth), which no registry serves: only the members the app calls. */
package com.tencent.tauth;

/** Gets the outcome of a QQ sign-in or share. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
