/*
 * Plain Dialog counterpart of the bottom sheet version: each listener setter saves the listener in
 * a field and hands Dialog a wrapper holding only a WeakReference to it. The wrapper forwards
 * events only while get() still returns the listener.
 */
package com.solrino.base.baseclass.dialogleak;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * 使用弱引用包装回调避免泄漏的弹窗。
 */
public class LeakSafeDialog extends Dialog {


    public LeakSafeDialog(@NonNull Context context) {
        super(context);
    }

    public LeakSafeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LeakSafeDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    /**
     * Strong references kept by the dialog itself, which keep the weakly wrapped listeners
     * reachable while this dialog is reachable; each setter call overwrites its field.
     */
    private OnCancelListener cancelListener;
    private OnDismissListener dismissListener;
    private OnShowListener showListener;
    /**
     * Passing null stores null and installs a wrapper around null, which ignores every cancel
     * event.
     */
    @Override
    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        this.cancelListener = listener;
        super.setOnCancelListener(new WeakOnCancelListener(listener));
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        this.dismissListener = listener;
        super.setOnDismissListener(new WeakOnDismissListener(listener));
    }

    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        this.showListener = listener;
        super.setOnShowListener(new WeakOnShowListener(listener));
    }



    /**
     * Reads the reference once into a local, so a listener seen as non-null cannot be collected
     * before onCancel is invoked on it.
     */
    public static class WeakOnCancelListener implements OnCancelListener {
        private final WeakReference<OnCancelListener> reference;

        public WeakOnCancelListener(OnCancelListener cancelListener) {
            this.reference = new WeakReference<>(cancelListener);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            OnCancelListener cancelListener = reference.get();
            if (cancelListener != null) {
                cancelListener.onCancel(dialog);
            }

        }
    }

    /**
     * Forwards dismiss events under the same rule; once the listener is collected, dismissals are
     * silently ignored.
     */
    public static class WeakOnDismissListener implements OnDismissListener {
        private final WeakReference<OnDismissListener> reference;

        public WeakOnDismissListener(OnDismissListener dismissListener) {
            this.reference = new WeakReference<>(dismissListener);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            OnDismissListener dismissListener = reference.get();
            if (dismissListener != null) {
                dismissListener.onDismiss(dialog);
            }

        }
    }

    /**
     * Show events follow the same rule.
     */
    public static class WeakOnShowListener implements OnShowListener {
        private final WeakReference<OnShowListener> reference;

        public WeakOnShowListener(OnShowListener dismissListener) {
            this.reference = new WeakReference<>(dismissListener);
        }

        @Override
        public void onShow(DialogInterface dialog) {
            OnShowListener dismissListener = reference.get();
            if (dismissListener != null) {
                dismissListener.onShow(dialog);
            }

        }
    }
}
