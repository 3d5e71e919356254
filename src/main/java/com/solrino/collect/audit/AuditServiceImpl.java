/*
 * Exposes the face-verification flow as a routed service in which every audit method forwards to
 * the AuditManager singleton. submitAudit keeps the caller's real-name type, with reporting and
 * retries on. getTokenAndAudit and startAudit go through retryGetTokenAndAudit, which forces
 * real-name type 0.
 */
package com.solrino.collect.audit;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dtf.face.ui.FaceBaseActivity;
import com.solrino.sharedbox.route.audit.AuditCallback;
import com.solrino.sharedbox.route.audit.IAuditService;

import org.jetbrains.annotations.Nullable;

@Route(path = "/collect/audit")
public final class AuditServiceImpl implements IAuditService {

    /**
     * Nothing to set up; the manager builds itself on first use.
     */
    @Override
    public void init(@Nullable Context context) {

    }

    @Override
    public void submitAudit(int authType,
                            @Nullable Context context,
                            @Nullable String requestPage,
                            int realNameAuthType,
                            @Nullable AuditCallback callback) {
        AuditManager.getInstance().getTokenAndAudit(authType, context, requestPage, realNameAuthType, callback, false, true);
    }

    @Override
    public void getTokenAndAudit(int authType, @Nullable Context context, @Nullable String requestPageTag, @Nullable AuditCallback callback, boolean skipSubmit, boolean allowRetry) {
        AuditManager.getInstance().retryGetTokenAndAudit(authType,context,requestPageTag,callback,skipSubmit,allowRetry);
    }

    @Override
    public void startAudit(int authType, @Nullable Context context, @Nullable String requestPage, @Nullable AuditCallback callback) {
        AuditManager.getInstance().retryGetTokenAndAudit(authType,context,requestPage,callback,false,true);
    }

    @Override
    public boolean isAuditEnabled(@Nullable Context context) {
        // True only for a FaceBaseActivity context; a null context fails the same test.
        return context != null && context instanceof  FaceBaseActivity;
    }
}
