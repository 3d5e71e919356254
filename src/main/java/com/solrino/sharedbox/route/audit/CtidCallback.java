package com.solrino.sharedbox.route.audit;

/**
 * 网证（CTID）认证结果回调
 */
public interface CtidCallback {

    void onSucceeded(String code, String msg);

    /**
     * @param showToast 是否需要把 msg 提示给用户
     */
    void onFailed(String code, String msg, boolean showToast);
}
