/*
 * Supplies a LeakSafeBottomSheetDialog built from the fragment's context and theme, so listeners
 * set on the bottom sheet reach the framework through weak-reference wrappers.
 */
package com.solrino.base.baseclass.dialogleak;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 避免内存泄漏的底部弹窗基类。
 */
public class AvoidLeakBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new LeakSafeBottomSheetDialog(requireContext(), getTheme());
    }
}
