package com.solrino.collect.audit;

import android.content.Context;

import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Metadata;

@Metadata(
   mv = {1, 5, 1},
   k = 1,
   xi = 48,
   d1 = {"\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\0 \r2\u00020\u0001:\u0001\rJ.\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\b\u0010\u0006\u001a\u0004\u0018\u00010\u00072\b\u0010\b\u001a\u0004\u0018\u00010\t2\b\u0010\n\u001a\u0004\u0018\u00010\u000bH&J6\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\b\u0010\u0006\u001a\u0004\u0018\u00010\u00072\b\u0010\b\u001a\u0004\u0018\u00010\t2\u0006\u0010\f\u001a\u00020\u00052\b\u0010\n\u001a\u0004\u0018\u00010\u000bH&\u00a8\u0006\u000e"},
   d2 = {"Lcom/solrino/collect/audit/IAuditService;", "Lcom/solrino/router/ali/IUxProvider;", "realGetTokenAndAudit", "", "authType", "", "context", "Landroid/content/Context;", "requestPage", "", "completedListener", "Lcom/solrino/collect/audit/AuditCompletedListener;", "youthModelUseType", "Companion", "collect_p_loginYouthMournP_auditPublish"}
)
public interface IAuditService extends IUxProvider {
   int AUTH_TYPE_NONE = 0;
   int AUTH_TYPE_TOKEN = 1;
   int AUTH_TYPE_AUDIT = 2;
   int YOUTH_MODE_OFF = 1;
   int YOUTH_MODE_ON = 2;

   @NotNull
   IAuditService.Companion companion = IAuditService.Companion.$$INSTANCE;

   void realGetTokenAndAudit(int authType, @Nullable Context context, @Nullable String requestPage, int youthModelUseType, @Nullable AuditCompletedListener completedListener);

   void realGetTokenAndAudit(int authType, @Nullable Context context, @Nullable String requestPage, @Nullable AuditCompletedListener completedListener);

   public static final class Companion {
      public static final int AUTH_TYPE_NONE = 0;
      public static final int AUTH_TYPE_TOKEN = 1;
      public static final int AUTH_TYPE_AUDIT = 2;
      public static final int YOUTH_MODE_OFF = 1;
      public static final int YOUTH_MODE_ON = 2;

      static final IAuditService.Companion $$INSTANCE = new IAuditService.Companion();

      private Companion() {
      }
   }
}
