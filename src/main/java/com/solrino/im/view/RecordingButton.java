/*
 * Records a voice clip while the button is held and decides on release whether to keep it.
 * ACTION_DOWN starts a MediaRecorder that writes AAC into a new cache file and opens the recording
 * dialog. Moves switch the dialog between its recording hint and its cancel hint. ACTION_UP or
 * ACTION_CANCEL goes to finishRecording, which stops and releases the recorder and then deletes
 * the file or passes its path and elapsed time to the listener. isRecording links the two ends, so
 * a release after a failed start does nothing.
 */
package com.solrino.im.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.solrino.im.chat.record.RecordingDialogHelper;

import java.io.File;
import java.io.IOException;

/**
 * Hold to talk: pressing records a voice clip into the cache, releasing ends it and hands the
 * clip on (a clip under a second is dropped with a hint), sliding up and releasing cancels it.
 */
public class RecordingButton extends AppCompatTextView {
    private static final long MIN_DURATION = 1000;
    private static final long MAX_DURATION = 60 * 1000;
    public boolean isRecording;
    private OnRecordFinishListener listener;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private RecordingDialogHelper dialog;
    private float downY;

    public RecordingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRecordFinishListener(OnRecordFinishListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isRecording && dialog != null) {
                    // The finger counts as slid away once it is more than one button height above
                    // where it went down: with a 120 px button pressed at y 60, y -70 gives 130
                    // and shows the cancel hint.
                    if (downY - event.getY() > getHeight()) {
                        dialog.showCancelHint();
                    } else {
                        dialog.showRecordingState();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // This is the same test as in ACTION_MOVE, so releasing after sliding up cancels
                // the clip.
                finishRecording(downY - event.getY() > getHeight());
                return true;
            case MotionEvent.ACTION_CANCEL:
                // The system took the gesture away, so the clip is dropped.
                finishRecording(true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startRecording() {
        file = new File(getContext().getCacheDir(), "chat_voice_" + System.currentTimeMillis() + ".aac");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setMaxDuration((int) MAX_DURATION);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            return;
        }
        isRecording = true;
        startTime = System.currentTimeMillis();
        dialog = new RecordingDialogHelper(getContext());
        dialog.show();
        dialog.showRecordingState();
    }

    private void finishRecording(boolean cancel) {
        if (!isRecording) {
            return;
        }
        isRecording = false;
        // This is wall-clock time since start, and it is the length the listener receives.
        long duration = System.currentTimeMillis() - startTime;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop throws when no usable audio was captured, and such a clip is discarded.
            cancel = true;
        }
        recorder.release();
        recorder = null;
        // A clip that would be kept but is shorter than 1000 ms, such as 700 ms, shows the
        // too-short hint and is deleted instead.
        if (!cancel && duration < MIN_DURATION) {
            dialog.showSpeakLimitTip(true);
            cancel = true;
        }
        dialog.dismiss();
        if (cancel) {
            file.delete();
        } else if (listener != null) {
            listener.onRecordFinish(duration, file.getPath());
        }
    }

    public interface OnRecordFinishListener {
        void onRecordFinish(long duration, String file);
    }
}
