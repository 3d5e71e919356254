/*
 * Runs face verification from start to finish. It reads device meta info from the face SDK and
 * asks the server for a verify token whose certifyId drives the SDK's verify call. It then maps
 * the SDK result to a localized outcome and, after a passed scan, reports the result to the server
 * unless told to skip. Control enters at getTokenAndAudit or retryGetTokenAndAudit and then moves
 * through startFaceVerify, handleZimResponse, submitVerifyResult and, for real-name checks,
 * submitAuditResult. Most outcomes end in one AuditCallback call, but a null context or empty meta
 * info returns with no callback at all. The single shared instance keeps the install flag, the
 * cached meta info and the retry counter across every flow.
 */
package com.solrino.collect.audit;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.alipay.face.api.ZIMUICustomListener;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.NetworkException;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.network.ResponseNoData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseGetRPVerifyToken;
import com.solrino.sharedbox.route.audit.AuditCallback;

import java.util.HashMap;
import java.util.List;

import app.config.AppResources;
import app.core.ServiceLocator;
import logging.Logger2;

/**
 * All state lives in one shared instance, so concurrent flows share reAuditTimes and one flow's
 * network failures count against another's retries.
 */
class AuditManager {
    private final String tag = getClass().getSimpleName();
    /**
     * Meta info from the last ZIMFacade.getMetaInfos call, handed to the token request.
     */
    private String metaInfos;
    /**
     * Set only while getMetaInfos returns a non-empty value; while it is false, every
     * getTokenAndAudit call installs the SDK again first.
     */
    private boolean installed;
    /**
     * Passed as a string value in the verify config under the permission toast duration key.
     */
    public static final String PERMISSION_TOAST_DURATION = "5000";
    /**
     * Auth program sent with every token, report and real-name request.
     */
    public static final int DEFAULT_AUTH_PROGRAM = 1;
    /**
     * Counts network failures of the token request in the current retry chain; reset to 0 on
     * success or when the failure is finally reported.
     */
    private int reAuditTimes = 0;
    /**
     * Maps the SDK's response.reason codes to user-facing texts, for failures not matched by a
     * specific response.code; the texts are resolved once, when the singleton is built.
     */
    private HashMap<String, String> resultMessages = new HashMap<>(32);

    private AuditManager() {
        // 设备检测失败
        resultMessages.put("Z1000", ResourceUtils2.getString(AppResources.StringRes.ali_audit_equipment_problem));
        // 活体算法异常
        resultMessages.put("Z1001", ResourceUtils2.getString(AppResources.StringRes.ali_audit_living_algorithm_anomaly));
        // cpu架构不支持
        resultMessages.put("Z1003", ResourceUtils2.getString(AppResources.StringRes.ali_audit_un_cpu_architecture));
        resultMessages.put("Z1004", ResourceUtils2.getString(AppResources.StringRes.ali_audit_sys_underversion));
        // 超时
        resultMessages.put("Z1005", ResourceUtils2.getString(AppResources.StringRes.ali_audit_face_brushing_timeout));
        // Z1005 and Z1006 share the face-brushing timeout text.
        resultMessages.put("Z1006", ResourceUtils2.getString(AppResources.StringRes.ali_audit_face_brushing_timeout));

        resultMessages.put("Z1018", ResourceUtils2.getString(AppResources.StringRes.ali_audit_no_front_camera));
        resultMessages.put("Z1019", ResourceUtils2.getString(AppResources.StringRes.ali_audit_no_camera_permission));
        resultMessages.put("Z1020", ResourceUtils2.getString(AppResources.StringRes.ali_audit_open_camera_fail));

        // 活体检测流程已经在执行
        resultMessages.put("Z1024", ResourceUtils2.getString(AppResources.StringRes.ali_audit_the_process_is_ongoing));

        // 录屏不支持
        resultMessages.put("Z1029", ResourceUtils2.getString(AppResources.StringRes.ali_audit_screen_recording_not_supported));

        // 客户未授权录屏权限
        resultMessages.put("Z1030", ResourceUtils2.getString(AppResources.StringRes.ali_audit_no_record_permission));
        // 客户未授权系统录屏权限
        resultMessages.put("Z1031", ResourceUtils2.getString(AppResources.StringRes.ali_audit_no_screen_permission));
        // mic采音设备无法打开
        resultMessages.put("Z1032", ResourceUtils2.getString(AppResources.StringRes.ali_audit_open_microphone_fail));
        // 录屏服务无法打开
        resultMessages.put("Z1033", ResourceUtils2.getString(AppResources.StringRes.ali_audit_open_screen_fail));
        // 存储空间不足
        resultMessages.put("Z1034", ResourceUtils2.getString(AppResources.StringRes.ali_audit_user_storage_space));

        // 超时
        resultMessages.put("Z6001", ResourceUtils2.getString(AppResources.StringRes.ali_audit_time_overrun));
        // 上传网络超时
        resultMessages.put("Z6002", ResourceUtils2.getString(AppResources.StringRes.ali_audit_uploading_network_timeout));
        // 登录态无效
        resultMessages.put("Z6003", ResourceUtils2.getString(AppResources.StringRes.ali_audit_user_invalid_token));
        // 用户处理中失败
        resultMessages.put("Z6004", ResourceUtils2.getString(AppResources.StringRes.ali_audit_user_processing_failure));
    }

    /**
     * The holder class is initialized by the JVM on the first getInstance call, so the instance,
     * with all its message strings, is built lazily at that moment.
     */
    private static class SingletonHolder {
        private final static AuditManager instance = new AuditManager();

        public static AuditManager getInstance() {
            return SingletonHolder.instance;
        }
    }

    public static AuditManager getInstance() {
        return AuditManager.SingletonHolder.getInstance();
    }

    /**
     * Starts the SDK verify for one certifyId and forwards the SDK result, together with every
     * flow parameter, to handleZimResponse.
     */
    private void startFaceVerify(int authType, final Context context, String requestPage, String certifyId, final AuditCallback callback, int realNameAuthType, final boolean skipSubmit) {
        Logger2.log(tag, "audit");
        // A null context returns without any callback, so the caller gets no answer.
        if (context == null) {
            Logger2.log(tag, "audit context is null ");
            return;
        }
        // An empty certifyId fails at once with code -1001 and flag false, before any SDK object
        // is created.
        if (TextUtils.isEmpty(certifyId)) {
            Logger2.log(tag, "audit certifyId = null");
            if (callback != null) {
                callback.onFailure("-1001", "emptyCertifyId", false);
            }
            return;
        }
        ZIMFacade zimFacade = ZIMFacadeBuilder.create(context);
        HashMap<String, String> config = new HashMap<>(1);
        config.put("params_key_need_permission_toast", "true");
        config.put("params_key_need_permission_toast_duration", PERMISSION_TOAST_DURATION);
        // Each override returns false, 0 or null, so no custom permission handling, close image or
        // alert text is supplied.
        zimFacade.setCustomUIListener(new ZIMUICustomListener() {
            @Override
            public boolean onPermissionRequest(Activity activity, List<String> permissionNameList, String s1) {
                // 权限判断回调
                return false;
            }

            @Override
            public int onPageScanCloseImage() {
                // 返回需要支持自定义的关闭按钮图片ID
                return 0;
            }

            @Override
            public boolean onIsPageScanCloseImageLeft() {
                return false;
            }

            @Override
            public String onAlertTitle(String key) {
                // 自定义弹框标题
                return null;
            }

            @Override
            public String onAlertMessage(String key) {
                // 自定义弹框内容
                return null;
            }

            @Override
            public String onAlertCancelButton(String key) {
                // 自定义弹框取消按钮文字内容
                return null;
            }

            @Override
            public String onAlertOKButton(String key) {
                // 自定义弹框确定按钮文字内容
                return null;
            }
        });
        // The callback always returns true; a null response is only logged and gets no
        // AuditCallback call.
        zimFacade.verify(certifyId, false, config, new ZIMCallback() {
            @Override
            public boolean response(ZIMResponse response) {
                if (response == null) {
                    Logger2.log(tag, "ZIMResponse is null");
                    return true;
                }
                Logger2.log(tag, "ZIMResponse: " + response + " code: " + response.code + " msg: " + response.msg + " reason: " + response.reason);
                handleZimResponse(authType, context, requestPage, response, callback, realNameAuthType, certifyId, skipSubmit);
                return true;
            }
        });

    }

    /**
     * Network errors other than code 1504 are retried at most twice while allowRetry is set. Every
     * retry keeps the caller's realNameAuthType.
     */
    public void getTokenAndAudit(final int authType, final Context context, String requestPage, final int realNameAuthType, final AuditCallback callback, final boolean skipSubmit, final boolean allowRetry) {
        // The installed flag follows the emptiness of the meta info read below, so a failed read
        // makes the next call install again.
        if (!installed) {
            ZIMFacade.install(context);
        }
        if (TextUtils.isEmpty(metaInfos = ZIMFacade.getMetaInfos(context))) {
            installed = false;
        } else {
            installed = true;
        }
        // Without meta info the flow stops with no token request and no callback.
        if (TextUtils.isEmpty(metaInfos)) {
            Logger2.log(tag, "metaInfos is null");
            return;
        }
        Logger2.log(tag, "realGetTokenAndAudit reAuditTimes=" + reAuditTimes);
        // Token request; authType and requestPage come from the caller, and the program is always
        // DEFAULT_AUTH_PROGRAM.
        AuditRepository.getInstance().requestVerifyToken(requestPage, authType, DEFAULT_AUTH_PROGRAM, metaInfos, new BaseResponseObserver<ResponseGetRPVerifyToken>() {
            @Override
            public boolean handleCustomError(int errorCode, String errorMsg) {
                return errorCode == 10000;
            }

            @Override
            public void onSuccess(ResponseGetRPVerifyToken rsp) {
                // Success with data resets the retry counter and starts the scan with the returned
                // certifyId. Otherwise a header code of 10000 counts as a pass: onSuccess gets
                // "10000", an empty certifyId and the pass text, and no scan runs. Any other
                // result ends with no callback.
                if (rsp.isSuccess() && rsp.getData() != null) {
                    reAuditTimes = 0;
                    String certifyId = rsp.getData().getCertifyId();
                    Logger2.log(tag, "realGetTokenAndAudit success certifyId = " + certifyId);
                    startFaceVerify(authType, context, requestPage, certifyId, callback, realNameAuthType, skipSubmit);
                } else if (rsp.getBaseHeader().getCode() == 10000) {
                    if (callback != null){
                        callback.onSuccess(rsp.getBaseHeader().getCode()+"","", context.getString(AppResources.StringRes.ali_audit_pass));
                    }
                }
            }

            @Override
            public void onErrorResult(Throwable error) {
                Logger2.log(tag, "realGetTokenAndAudit fail: " + error.getMessage() + " reAuditTimes : " + reAuditTimes);
                // Only NetworkException failures reach the callback; other throwables are logged
                // and dropped.
                if (error instanceof NetworkException) {
                    NetworkException networkException = (NetworkException) error;
                    if (allowRetry && networkException.getCode() != 1504) {
                        int reTryTime = 2;
                        // The post-increment allows two retries: counter values 0 and 1 retry, and
                        // at 2 the test fails (the counter becomes 3) and the failure is reported.
                        // The token is therefore requested at most three times per chain.
                        if (reAuditTimes++ < reTryTime) {
                            getTokenAndAudit(authType, context, requestPage, realNameAuthType, callback, skipSubmit, true);
                            return;
                        }
                    }

                    // Reset before reporting so that the next flow starts with the full retry
                    // allowance.
                    reAuditTimes = 0;
                    if (callback == null) {
                        return;
                    }
                    // Code 1504 passes through with its own message and flag false. Any other code
                    // becomes -1000, with "emptyCertifyId" appended to the message and flag true;
                    // for example, code 500 after the retries gives ("-1000", message +
                    // "emptyCertifyId", true).
                    String code = networkException.getCode() == 1504 ? String.valueOf(1504) : String.valueOf(-1000);
                    String msg = networkException.getCode() == 1504 ? error.getMessage() : error.getMessage() + "emptyCertifyId";
                    callback.onFailure(code, msg, networkException.getCode() == 1504 ? false : true);
                }
            }
        });
    }

    /**
     * Passes realNameAuthType 0, so flows started here never take the real-name report branch in
     * submitVerifyResult.
     */
    public void retryGetTokenAndAudit(int authType, Context context, String requestPage, AuditCallback callback, boolean skipSubmit, boolean allowRetry) {
        getTokenAndAudit(authType, context, requestPage, 0, callback, skipSubmit, allowRetry);
    }

    /**
     * Turns response.code into one callback. 1000 goes on to the result report, 1003 fails with
     * the user-cancel text and flag false, and 2002, 2003 and 2006 fail with their own texts and
     * flag true. Any other code is looked up by response.reason; for example, an unlisted code
     * with reason Z1019 yields the no-camera-permission text.
     */
    private void handleZimResponse(int authType, Context context, String requestPage, ZIMResponse response, AuditCallback callback, int realNameAuthType, String certifyId, boolean skipSubmit) {
        // A null context or callback ends the flow silently, since every outcome needs both.
        if (context == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        if (response == null) {
            Logger2.log(tag, "handleAliRPAUDITResult response null");
            return;
        }
        int errorCode = response.code;
        String reason = response.reason;
        if (errorCode == 1000) {
            // 成功,上报结果
            submitVerifyResult(context, requestPage, errorCode + "", authType, certifyId, callback, realNameAuthType, skipSubmit);
        } else if (errorCode == 1003) {
            callback.onFailure(errorCode + "", context.getString(AppResources.StringRes.ali_audit_user_cancel), false);
        } else if (errorCode == 2002) {
            callback.onFailure(errorCode + "", context.getString(AppResources.StringRes.ali_audit_network_error), true);
        } else if (errorCode == 2003) {
            callback.onFailure(errorCode + "", context.getString(AppResources.StringRes.ali_audit_phone_network_time_out_of_sync), true);
        } else if (errorCode == 2006) {
            callback.onFailure(errorCode + "", context.getString(AppResources.StringRes.ali_audit_fail), true);
        } else if (resultMessages.containsKey(reason)) {
            callback.onFailure(errorCode + "", resultMessages.get(reason), true);
        } else {
            // Unknown reasons fall back to the equipment-problem text, the same text Z1000 maps
            // to.
            callback.onFailure(errorCode + "", ResourceUtils2.getString(AppResources.StringRes.ali_audit_equipment_problem), true);
        }
    }

    /**
     * Final step after a passed scan; resultCode is always "1000" here, since handleZimResponse
     * calls it only for that code.
     */
    private void submitVerifyResult(final Context context, String requestPage, final String resultCode, final int authType, final String certifyId, final AuditCallback callback, final int realNameAuthType, final boolean skipSubmit) {
        // 跳过上报，直接回调成功
        if (skipSubmit) {
            if (callback != null) {
                callback.onSuccess(resultCode, certifyId, context.getString(AppResources.StringRes.ali_audit_pass));
            }
            return;
        }

        // The real-name report runs only for authType 2 with a positive realNameAuthType. Every
        // other combination goes to submitAuditInfo, including authType 2 with the 0 that
        // retryGetTokenAndAudit passes.
        if (authType == 2 && realNameAuthType > 0) {   //实名认证上报
            submitAuditResult(context, requestPage, resultCode, certifyId, callback, realNameAuthType);
        } else {
            AuditRepository.getInstance().submitAuditInfo(requestPage, authType, DEFAULT_AUTH_PROGRAM, certifyId, new BaseResponseObserver<ResponseNoData>() {
                @Override
                public void onSuccess(ResponseNoData rsp) {
                    // After a confirmed report for authType 0, the cached account is marked as
                    // anchor locally, if one is loaded.
                    if (authType == 0) {//更新主播
                        DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
                        if (dataLogin != null) {
                            dataLogin.setIsAnchor(1);
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess(resultCode, certifyId, context.getString(AppResources.StringRes.ali_audit_pass));
                    }
                }

                @Override
                public void onErrorResult(Throwable error) {
                    // A failed report keeps resultCode "1000" but sends the fail text with flag
                    // false, whereas submitAuditResult sends true.
                    if (callback != null) {
                        callback.onFailure(resultCode, context.getString(AppResources.StringRes.ali_audit_fail), false);
                    }
                }
            });
        }
    }

    /**
     * Reports the certifyId with the caller's realNameAuthType as its auth type. The outcome
     * becomes onSuccess with the pass text, or onFailure with flag true.
     */
    private void submitAuditResult(final Context context, String requestPage, final String resultCode, final String certifyId, final AuditCallback callback, final int realNameAuthType) {
        AuditRepository.getInstance().requestRealNameAudit(requestPage, realNameAuthType, DEFAULT_AUTH_PROGRAM, certifyId, new BaseResponseObserver<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData rsp) {

                if (callback != null) {
                    callback.onSuccess(resultCode, certifyId, context.getString(AppResources.StringRes.ali_audit_pass));
                }
            }

            @Override
            public void onErrorResult(Throwable error) {

                if (callback != null) {
                    callback.onFailure(resultCode, context.getString(AppResources.StringRes.ali_audit_fail), true);
                }
            }
        });

    }

}
