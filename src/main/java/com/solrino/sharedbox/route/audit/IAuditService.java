/*
 * Declares the audit entry points: submitAudit with a level, getTokenAndAudit that requests its
 * own token, startAudit, and a per-context enablement check. It also carries shared mode, level,
 * type and status codes. Callers that want getTokenAndAudit's default flags go through
 * AuditDispatcher, which hands off to AuditServiceDefaultImpls.
 */
package com.solrino.sharedbox.route.audit;

import android.content.Context;

import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 审核服务
 */
public interface IAuditService extends IUxProvider {


    int MODE_SINGLE = 1;
    int MODE_BATCH = 2;
    int LEVEL_NONE = 0;
    int LEVEL_LOW = 1;
    int LEVEL_HIGH = 2;
    @NotNull
    AuditConstants CONSTANTS = AuditConstants.INSTANCE;
    /**
     * Holds the type and status codes as static constants. The private constructor leaves
     * INSTANCE, published as CONSTANTS, as the only object of this class.
     */
    final class AuditConstants {
        public static final int TYPE_TEXT = 1;
        public static final int TYPE_IMAGE = 2;
        public static final int STATUS_NONE = 0;
        public static final int STATUS_PENDING = 1;
        public static final int STATUS_REJECTED = 2;
        static final AuditConstants INSTANCE = new AuditConstants();

        private AuditConstants() {
        }
    }

    /**
     * @param localMediaPath 需要上传的本地文件路径
     * @param listener       审核回调
     */
    void submitAudit(int type, @Nullable Context context, @Nullable String localMediaPath, int level, @Nullable AuditCallback listener);
    /**
     * 自己申请token的方式
     * @param localMediaPath 需要上传的本地文件路径
     * @param auditListener  审核回调
     */
    void getTokenAndAudit(int type,
                          @Nullable Context context,
                          @Nullable String localMediaPath,
                          @Nullable AuditCallback auditListener,
                          boolean isAudioMerge,
                          boolean showResultDialog);
    void startAudit(int type, @Nullable Context context, @Nullable String localMediaPath, @Nullable AuditCallback listener);
    boolean isAuditEnabled(@Nullable Context context);


    /**
     * auditWithDefaults passes its arguments through unchanged and in order. So needToken arrives
     * in the isAudioMerge position, and mask and object keep the meaning that defaultAudit gives
     * them.
     */
    final class AuditDispatcher {
        public static void auditWithDefaults(IAuditService auditService, int type, Context context, String path,
                                             AuditCallback callback, boolean needToken, boolean showResult, int mask, Object object) {
            AuditServiceDefaultImpls.defaultAudit(auditService, type, context, path, callback, needToken, showResult, mask, object);
        }
    }
}
