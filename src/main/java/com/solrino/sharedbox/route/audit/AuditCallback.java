package com.solrino.sharedbox.route.audit;

/**
 * 实名/实人认证结果回调
 */
public interface AuditCallback {

    /**
     * @param code      结果码
     * @param certifyId 认证id
     * @param msg       提示文案
     */
    void onSuccess(String code, String certifyId, String msg);

    /**
     * @param showToast 是否需要把 msg 提示给用户
     */
    void onFailure(String code, String msg, boolean showToast);
}
