/*
 * Shows a dialog that touches outside it don't close while voice is recorded, and switches it
 * among three panels: recording (with a level icon or a countdown), a cancel hint, and a too-short
 * or too-long tip. show() must run first, because it builds the dialog and binds every view.
 * setVoiceLevel and the panel switches do nothing unless the dialog is showing, while setCountDown
 * and showVoiceIcon have no such check.
 */
package com.solrino.im.chat.record;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ResIds;

/**
 * 录音顶层弹窗
 */
public class RecordingDialogHelper {

    private TextView countDownText;
    private Context context;
    /**
     * Null until show() runs, and replaced with a new dialog on each show() call.
     */
    private Dialog dialog;
    private View recordingView;
    private ImageView voiceIcon;
    private View cancelView;

    private View timeView;
    private TextView timeText;


    public RecordingDialogHelper(Context context) {
        this.context = context;
    }

    /**
     * Creates a new dialog and a new view set on every call.
     */
    public void show() {
        dialog = new Dialog(context, ResIds.style.live_LibraryDialog);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(ResIds.layout.im_dialog_recording, null);
        dialog.setContentView(view);
        // Every state method reads these fields, so binding must happen before the dialog is used,
        // and show() is the only caller.
        bindViews(view);
        dialog.show();
    }

    private void bindViews(View view) {
        recordingView = view.findViewById(ResIds.id.rl_recording);
        voiceIcon = (ImageView) view.findViewById(ResIds.id.iv_voice);
        countDownText = (TextView) view.findViewById(ResIds.id.tv_count_down_num);
        cancelView = view.findViewById(ResIds.id.rl_cancel_record);
        timeView = view.findViewById(ResIds.id.rl_time);
        timeText = (TextView) view.findViewById(ResIds.id.tv_time);
    }

    /**
     * Swaps the level icon for a number, and values at or below zero show as 0: -3 shows "0" and 5
     * shows "5". Since it doesn't check the dialog, show() must have run first.
     */
    public void setCountDown(int sec) {
        voiceIcon.setVisibility(View.GONE);
        countDownText.setVisibility(View.VISIBLE);
        if (sec <= 0) {
            countDownText.setText(String.valueOf(0));
        } else {
            countDownText.setText(String.valueOf(sec));
        }
    }

    public void showVoiceIcon() {
        voiceIcon.setVisibility(View.VISIBLE);
        countDownText.setVisibility(View.GONE);
    }

    /**
     * Looks up a drawable by a name built from the level, with the zero fixed in place: level 4
     * looks for im_icon_voice_04 and level 12 looks for im_icon_voice_012.
     */
    public void setVoiceLevel(int level) {
        if (null != dialog && dialog.isShowing()) {
            int resId = context.getResources().getIdentifier("im_icon_voice_0" + level, "drawable", context.getPackageName());
            voiceIcon.setImageResource(resId);
        }
    }

    /**
     * Each of the three panel methods shows one panel and hides the other two, so only one panel
     * is visible at a time.
     */
    public void showRecordingState() {
        if (null != dialog && dialog.isShowing()) {
            recordingView.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
        }
    }

    /**
     * A true tooShort selects the too-short text, and false selects the too-long text.
     */
    public void showSpeakLimitTip(boolean tooShort) {
        if (null != dialog && dialog.isShowing()) {
            timeView.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.GONE);
            recordingView.setVisibility(View.GONE);
            timeText.setText(tooShort ?
                    context.getString(ResIds.string.im_speak_too_short) :
                    context.getString(ResIds.string.im_speak_too_long));
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Does nothing if show() never ran or the dialog is already closed.
     */
    public void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showCancelHint() {
        if (null != dialog && dialog.isShowing()) {
            cancelView.setVisibility(View.VISIBLE);
            recordingView.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
        }
    }
}
