/*
 * Shows a dialog holding a single instruction text, and falls back to a built-in string when the
 * text is null or empty. The static showInstruction entry point first removes any dialog already
 * attached under the same tag. It then adds a new one whose text was stored through setInstruction
 * before attaching, so onCreateView can read it. Window styling runs in onStart, and the close
 * icon's click listener is the only way the dialog dismisses itself.
 */
package com.solrino.collect.shell.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.dialogleak.AvoidLeakDialogFragment;

import listener.ViewClickListener;
import app.config.AppResources;

public class ShellInstructionDialog extends AvoidLeakDialogFragment {

    private static final String TAG = "ShellInstructionDialog";

    private TextView contentView;
    private ImageView closeView;
    private View backgroundView;
    private String instruction;

    /**
     * Allowing state loss means a click that arrives after the host has saved its state dismisses
     * the dialog instead of throwing.
     */
    private final ViewClickListener closeListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            int id = v.getId();
            if (id == AppResources.IdRes.dialog_instruction_close) {
                dismissAllowingStateLoss();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable  ViewGroup container,
                             @Nullable  Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppResources.LayoutRes.shell_layout_instruction, container, false);
        contentView = rootView.findViewById(AppResources.IdRes.dialog_instruction_content);
        closeView = rootView.findViewById(AppResources.IdRes.dialog_instruction_close);
        backgroundView = rootView.findViewById(AppResources.IdRes.dialog_instruction_background);
        closeView.setOnClickListener(closeListener);
        // Back presses and outside touches are ignored, so only the close icon ends the dialog.
        setCancelable(false);
        // TextUtils.isEmpty treats both null and "" as empty, so either case shows the default
        // instruction string.
        if (!TextUtils.isEmpty(instruction)) {
            contentView.setText(instruction);
        } else {
            contentView.setText(AppResources.StringRes.shell_mall_instruction);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view's reference to its background drawable once the fragment is destroyed;
        // the null check covers a fragment whose view was never created.
        if (backgroundView != null) {
            backgroundView.setBackground(null);
        }
    }

    private void applyWindowStyle() {
        // Returns quietly when there is no dialog or window yet, which leaves the default dialog
        // look.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background lets the layout draw its own background, and the window
        // is centred, full width and as tall as its content, with the area behind dimmed to 0.8.
        window.setBackgroundDrawableResource(AppResources.Color2.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = AppResources.StyleRes.dialog_style;
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setDimAmount(0.8F);
        window.setAttributes(params);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog has been created by onStart, so its window can be styled here.
        applyWindowStyle();
    }

    public void setInstruction(final String instruction) {
        this.instruction = instruction;
    }

    public static void showInstruction(final FragmentManager manager, String instruction) {
        if (manager == null) {
            return;
        }
        // Removing an earlier instance under TAG replaces it instead of stacking a second copy on
        // screen.
        Fragment prev = manager.findFragmentByTag(TAG);
        if (prev != null) {
            manager.beginTransaction().remove(prev).commitAllowingStateLoss();
        }
        ShellInstructionDialog dialog = new ShellInstructionDialog();
        dialog.setInstruction(instruction);
        // Both commits allow state loss, so a call made after the host saved its state still adds
        // the dialog, though that change may not survive a restore.
        manager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
    }
}
