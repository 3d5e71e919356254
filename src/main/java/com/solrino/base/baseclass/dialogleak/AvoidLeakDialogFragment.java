/*
 * Base DialogFragment whose onCreateDialog returns a LeakSafeDialog with the fragment's context
 * and theme, so cancel, dismiss and show listeners reach the framework wrapped in weak references;
 * it also declares a dismiss callback interface.
 */
package com.solrino.base.baseclass.dialogleak;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 避免内存泄漏的常规弹窗基类。
 */
public class AvoidLeakDialogFragment extends DialogFragment {

    /**
     * 处理弹窗消失回调的接口。
     */
    public interface OnDismissCallback {
        /**
         * 弹窗消失时触发。
         */
        void onDismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new LeakSafeDialog(requireContext(), getTheme());
    }
}
