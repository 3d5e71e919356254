/*
 * Bottom sheet dialog that overrides the cancel, dismiss and show listener setters so the
 * superclass only receives wrapper objects holding a WeakReference to the caller's listener. When
 * the framework fires an event, the wrapper resolves the reference and forwards the call if the
 * listener is still reachable; otherwise the event is dropped.
 */
package com.solrino.base.baseclass.dialogleak;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.ref.WeakReference;

/**
 * 使用弱引用包装回调避免泄漏的底部弹窗。
 */
public class LeakSafeBottomSheetDialog extends BottomSheetDialog {
    /**
     * Strong references to the latest listener given to each setter; because the dialog holds
     * them, each weakly wrapped listener stays reachable for as long as this dialog does.
     */
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;

    public LeakSafeBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public LeakSafeBottomSheetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LeakSafeBottomSheetDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * A null listener still installs a wrapper; its reference is empty, so cancel events reach
     * nothing. Each call replaces the previously installed wrapper.
     */
    @Override
    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        this.cancelListener = listener;
        super.setOnCancelListener(new LeakSafeBottomSheetDialog.BottomSheetWeakOnCancelListener(listener));
    }

    /**
     * Setting a new dismiss listener swaps out the old wrapper, so the previous listener stops
     * receiving dismiss events.
     */
    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        this.dismissListener = listener;
        super.setOnDismissListener(new LeakSafeBottomSheetDialog.BottomSheetWeakOnDismissListener(listener));
    }

    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        this.showListener = listener;
        super.setOnShowListener(new LeakSafeBottomSheetDialog.BottomSheetWeakOnShowListener(listener));
    }

    /**
     * Forwards onCancel only while the listener has not been collected; reading get() once into a
     * local keeps it reachable across the null check and the call.
     */
    public static class BottomSheetWeakOnCancelListener implements DialogInterface.OnCancelListener {
        private final WeakReference<DialogInterface.OnCancelListener> reference;

        public BottomSheetWeakOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.reference = new WeakReference<>(cancelListener);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            DialogInterface.OnCancelListener cancelListener = (DialogInterface.OnCancelListener)this.reference.get();
            if (cancelListener != null) {
                cancelListener.onCancel(dialog);
            }

        }
    }

    /**
     * Same scheme for dismiss events.
     */
    public static class BottomSheetWeakOnDismissListener implements DialogInterface.OnDismissListener {
        private final WeakReference<DialogInterface.OnDismissListener> reference;

        public BottomSheetWeakOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.reference = new WeakReference<>(dismissListener);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            DialogInterface.OnDismissListener dismissListener = (DialogInterface.OnDismissListener)this.reference.get();
            if (dismissListener != null) {
                dismissListener.onDismiss(dialog);
            }

        }
    }

    /**
     * Same scheme for show events, forwarded through onShow.
     */
    public static class BottomSheetWeakOnShowListener implements DialogInterface.OnShowListener {
        private final WeakReference<DialogInterface.OnShowListener> reference;

        public BottomSheetWeakOnShowListener(DialogInterface.OnShowListener dismissListener) {
            this.reference = new WeakReference<>(dismissListener);
        }

        @Override
        public void onShow(DialogInterface dialog) {
            DialogInterface.OnShowListener dismissListener = (DialogInterface.OnShowListener)this.reference.get();
            if (dismissListener != null) {
                dismissListener.onShow(dialog);
            }

        }
    }

}
