/*
 * A bottom-sheet dialog fragment that stores peek and dialog heights for subclasses and finds the
 * sheet's BottomSheetBehavior. It looks up the behavior from the dialog's design_bottom_sheet view
 * in onStart and in getBottomSheetBehavior, and clears it on dismiss. A dismiss callback fires at
 * most once for each time it is set.
 */
package com.solrino.ui.dialog;

import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solrino.base.baseclass.dialogleak.AvoidLeakBottomSheetDialogFragment;
import materialres.R;
import res.AppR;

public class FullSheetDialogFragment extends AvoidLeakBottomSheetDialogFragment {

    private int dialogHeight;
    private int peekHeight;
    /**
     * Set in onStart or getBottomSheetBehavior and cleared in onDismiss; it stays null when the
     * sheet view is not found.
     */
    protected BottomSheetBehavior bottomSheetBehavior;
    private DismissCallback dismissCallback;

    /**
     * Uses the cached behavior, so it relies on onStart having found the sheet and on the dialog
     * not having been dismissed.
     */
    public void hideSheet(View view) {
        // 设置 BottomSheetBehavior 的状态为 STATE_HIDDEN
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Looks the behavior up again on each call and refreshes the cached field. It returns null if
     * the window or the sheet view is missing.
     */
    public BottomSheetBehavior getBottomSheetBehavior() {
        Window window = getDialog().getWindow();
        if (null == window) {
            return null;
        }

        // design_bottom_sheet is the view inside the Material bottom sheet dialog that holds the
        // BottomSheetBehavior.
        View bottonsheet = window.findViewById(R.id.design_bottom_sheet);

        if (null == bottonsheet) {
            return null;
        }
        bottomSheetBehavior = BottomSheetBehavior.from(bottonsheet);

        return bottomSheetBehavior;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    @Override
    public int getTheme() {
        TypedValue typedValue = new TypedValue();
        // A bottomSheetDialogTheme set in the activity theme wins. Otherwise a fixed style is
        // used.
        if (getActivity().getTheme().resolveAttribute(AppR.AttrRes.bottomSheetDialogTheme, typedValue, true)) {
            return typedValue.resourceId;
        } else {
            return AppR.StyleRes.gift_bottom_sheet_dialog;
        }
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
    }

    public void setDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        if (null != dismissCallback) {
            dismissCallback.onDismiss();

            // Clearing the callback after one call means a second dismiss does not fire it again.
            dismissCallback = null;
        }
        // The behavior belongs to the dismissed dialog's view, so it is dropped here and looked up
        // again in the next onStart.
        bottomSheetBehavior = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();

        // The window is used without a null check here, unlike in getBottomSheetBehavior.
        View bottonsheet = window.findViewById(R.id.design_bottom_sheet);

        if (null == bottonsheet) {
            return;
        }
        bottomSheetBehavior = BottomSheetBehavior.from(bottonsheet);
    }

    public interface DismissCallback {
        void onDismiss();
    }

}
