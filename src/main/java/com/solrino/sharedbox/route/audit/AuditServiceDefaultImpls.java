/*
 * Fills in default values for two flags of IAuditService.getTokenAndAudit from a bit mask and then
 * forwards the call. IAuditService.AuditDispatcher is how callers reach it.
 */
package com.solrino.sharedbox.route.audit;

import android.content.Context;

public final class AuditServiceDefaultImpls {

    // Applies the default values of the last two flags when their mask bits are set
    public static void defaultAudit(IAuditService auditService, int type, Context context, String localMediaPath, AuditCallback auditListener, boolean isAudioMerge, boolean showResultDialog, int mask, Object marker) {
        // Mask 48 sets both bit 16 and bit 32, so getTokenAndAudit receives isAudioMerge false and
        // showResultDialog true, whatever values were passed in.
        if ((mask & 16) != 0) {
            isAudioMerge = false;
        }
        if ((mask & 32) != 0) {
            showResultDialog = true;
        }
        // Any non-null marker ends in UnsupportedOperationException before the audit call is made.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: realGetTokenAndAudit");
        }
        auditService.getTokenAndAudit(type, context, localMediaPath, auditListener, isAudioMerge, showResultDialog);
    }


    static {
        // Initializing this class reads IAuditService.CONSTANTS, which also initializes
        // AuditConstants.INSTANCE.
        IAuditService.AuditConstants auditConstants = IAuditService.CONSTANTS;
    }
}
