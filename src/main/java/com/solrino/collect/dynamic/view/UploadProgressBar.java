/*
 * Shows an upload status panel: an icon, a tip text and a progress bar, inflated from a layout in
 * the constructor. setUploadType picks the icon and tip for image, audio or video. The
 * setUpload…Icon setters only change which drawable later setUploadType calls use.
 * setProgBackgroundColor, setProgVisible, setProgress and setUploadTextColor forward to a child
 * view and return quietly when that child was not found.
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.collect.mourn.MourningFramlayout;
import com.solrino.ui.round.RCImageView;

import app.config.AppResources;

import skin.support.SkinResourceHelper;

public class UploadProgressBar extends MourningFramlayout {
    /**
     * setUploadType compares against the literal values 1, 2 and 3, which are the same as these
     * constants.
     */
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 3;
    private RCImageView iconView;
    private LinearLayout mUploadDescriptionLayout;
    private ProgressBar progressBar;
    private TextView tipView;
    /**
     * Default drawables per type; the setters below replace them.
     */
    private int uploadVideoIcon = AppResources.DrawableRes.icon_video_upload;
    private int uploadAudioIcon = AppResources.DrawableRes.icon_community_uploading_audio;
    private int uploadImageIcon = AppResources.DrawableRes.icon_community_uploading_img;

    public UploadProgressBar(@NonNull Context context) {
        this(context, null);
    }

    public void setImgViewCorner(int rSize) {
        this.iconView.setRadius(rSize);
    }

    public void setProgBackgroundColor(int resId) {
        LinearLayout linearLayout = this.mUploadDescriptionLayout;
        if (linearLayout == null) {
            return;
        }
        linearLayout.setBackgroundResource(resId);
    }

    /**
     * Makes both this view and the description row visible. If the row is missing, neither is
     * shown.
     */
    public void setProgVisible() {
        if (this.mUploadDescriptionLayout == null) {
            return;
        }
        setVisibility(View.VISIBLE);
        this.mUploadDescriptionLayout.setVisibility(View.VISIBLE);
    }

    public void setProgress(int progress) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(progress);
    }

    public void setUploadAudioIcon(int uploadAudioIcon) {
        this.uploadAudioIcon = uploadAudioIcon;
    }

    public void setUploadImageIcon(int uploadImageIcon) {
        this.uploadImageIcon = uploadImageIcon;
    }

    public void setUploadTextColor(int resId) {
        TextView textView = this.tipView;
        if (textView == null) {
            return;
        }
        SkinResourceHelper.setTextColor(textView, resId);
    }

    /**
     * For example, type 2 sets the audio icon and upload_audio_tip. Any value other than 1, 2 or 3
     * leaves the icon and text unchanged.
     */
    public void setUploadType(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    this.iconView.setImageResource(this.uploadVideoIcon);
                    this.tipView.setText(AppResources.StringRes.upload_video_tip);
                    return;
                }
                return;
            }
            this.iconView.setImageResource(this.uploadAudioIcon);
            this.tipView.setText(AppResources.StringRes.upload_audio_tip);
            return;
        }
        this.iconView.setImageResource(this.uploadImageIcon);
        this.tipView.setText(AppResources.StringRes.upload_img_txt_tip);
    }

    public void setUploadVideoIcon(int uploadVideoIcon) {
        this.uploadVideoIcon = uploadVideoIcon;
    }

    public UploadProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this view, so the children are looked up from the returned
        // root.
        View rootViewe = LayoutInflater.from(context).inflate(AppResources.LayoutRes.progress_bar_upload, this, true);
        this.iconView = (RCImageView) rootViewe.findViewById(AppResources.IdRes.iv_upload_icon);
        this.tipView = (TextView) rootViewe.findViewById(AppResources.IdRes.tv_upload_tip);
        this.progressBar = (ProgressBar) rootViewe.findViewById(AppResources.IdRes.pb_upload_progress);
        this.mUploadDescriptionLayout = (LinearLayout) rootViewe.findViewById(AppResources.IdRes.ll_upload_description);
    }
}
