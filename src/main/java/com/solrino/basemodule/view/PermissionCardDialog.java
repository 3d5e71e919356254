/*
 * Shows a dialog that cannot be cancelled and lists camera, microphone and photo-storage
 * permission items, each drawn as granted or missing from the HomeBgSettingView checks. Views are
 * inflated and found only in onCreate, through initViews, so refresh and the visibility setters
 * must not run until the dialog has been created. Missing items get this dialog as their click
 * listener and open the system permission settings, granted items lose it, and the close control
 * dismisses. In compact mode only the photo item is styled, and camera and microphone are hidden
 * while storage is missing.
 */
package com.solrino.basemodule.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config.AppResources;

import com.solrino.basemodule.utils.HomeBgSettingView;
import com.solrino.basemodule.utils.PermissionPageUtil;

/**
 * Implements its own click listener so that one onClick can serve every permission row and the
 * close control, telling them apart by view id.
 */
public class PermissionCardDialog extends Dialog implements View.OnClickListener {
    
    /**
     * Kept separately from getContext() because the style-wrapped dialog context and the caller's
     * context can differ; colors and the settings launch use this one.
     */
    private Context context;
    private View contentView;
    private RelativeLayout cameraLayout;
    private RelativeLayout micLayout;
    private ImageView cameraSelectIcon;
    private ImageView micSelectIcon;
    
    private ImageView photoSelectIcon;
    
    private ImageView cameraIcon;
    private ImageView micIcon;
    private ImageView photoIcon;
    private TextView cameraText;
    private TextView micText;
    private TextView photoText;
    private TextView titleText;
    private TextView messageText;
    private RelativeLayout photoLayout;
    public static final int MODE_COMPACT = 100;
    public static final int MODE_FULL = 101;
    /**
     * Selects the branch in updatePermissionItems; any value other than MODE_COMPACT takes the
     * full three-item path.
     */
    private int mode = MODE_FULL;
    
    public static int sDefaultStatus = 202;

    public PermissionCardDialog(Context context) {
        super(context, AppResources.StyleRes.customDialog);
        this.context = context;
    }

    public PermissionCardDialog(@NonNull Context context,int mode) {
        this(context);
        this.mode = mode;
    }
    
    /**
     * Restyles every item from the current permission state, so calling it again after the user
     * returns from settings shows newly granted items as selected.
     */
    private void updatePermissionItems() {
        if(mode == MODE_COMPACT){
            applyCompactLayout();
            return;
        }
        // Each item branch sets background, icon, text color, check mark and listener together, so
        // a row never mixes granted and missing styling.
        if(HomeBgSettingView.hasCameraPermission()){
            cameraLayout.setBackgroundResource(AppResources.DrawableRes.bg_dialog_permission_item_p);
            cameraIcon.setImageResource(AppResources.DrawableRes.icon_video_editing_ball_camera_s);
            cameraText.setTextColor(context.getResources().getColor(AppResources.Color2.color_FB5D51));
            cameraSelectIcon.setVisibility(View.VISIBLE);
            // Clearing the listener makes a granted row inert, so onClick fires only for rows that
            // still lack permission.
            cameraLayout.setOnClickListener(null);
        }else{
            cameraLayout.setBackgroundResource(AppResources.DrawableRes.bg_dialog_permission_item_n);
            cameraIcon.setImageResource(AppResources.DrawableRes.icon_video_editing_ball_camera_n);
            cameraText.setTextColor(context.getResources().getColor(AppResources.Color2.color_2B2727));
            cameraSelectIcon.setVisibility(View.GONE);
            cameraLayout.setOnClickListener(this);
        }
        
        if(HomeBgSettingView.hasAudioPermission()){
            micLayout.setBackgroundResource(AppResources.DrawableRes.bg_dialog_permission_item_p);
            micIcon.setImageResource(AppResources.DrawableRes.icon_video_editing_ball_record_s);
            micText.setTextColor(context.getResources().getColor(AppResources.Color2.color_FB5D51));
            micSelectIcon.setVisibility(View.VISIBLE);
            micLayout.setOnClickListener(null);
        }else{
            micLayout.setBackgroundResource(AppResources.DrawableRes.bg_dialog_permission_item_n);
            micIcon.setImageResource(AppResources.DrawableRes.icon_video_editing_ball_record_n);
            micText.setTextColor(context.getResources().getColor(AppResources.Color2.color_2B2727));
            micSelectIcon.setVisibility(View.GONE);
            micLayout.setOnClickListener(this);
        }
        
        // The photo item needs both storage checks: for example, read granted with write missing
        // falls into the else branch and stays clickable.
        if(HomeBgSettingView.hasStorageReadPermission(context) && HomeBgSettingView.hasStorageWritePermission(context)){
            photoLayout.setBackgroundResource(AppResources.DrawableRes.bg_dialog_permission_item_p);
            photoIcon.setImageResource(AppResources.DrawableRes.icon_video_editing_ball_photo_s);
            photoText.setTextColor(context.getResources().getColor(AppResources.Color2.color_FB5D51));
            photoSelectIcon.setVisibility(View.VISIBLE);
            photoLayout.setOnClickListener(null);
        }else{
            photoLayout.setBackgroundResource(AppResources.DrawableRes.bg_dialog_permission_item_n);
            photoIcon.setImageResource(AppResources.DrawableRes.icon_video_editing_ball_photo_n);
            photoText.setTextColor(context.getResources().getColor(AppResources.Color2.color_2B2727));
            photoSelectIcon.setVisibility(View.GONE);
            photoLayout.setOnClickListener(this);
        }
        
    }
    
    /**
     * Inflates with a null parent because the view is handed to setContentView afterwards in
     * onCreate; every field lookup must come before updatePermissionItems, which dereferences
     * them.
     */
    private void initViews(Context context) {
        contentView = LayoutInflater.from(context).inflate(AppResources.LayoutRes.layout_dialog_permission_card_layout, null);

        // The dialog cannot be cancelled with back or outside touches, so the close control is the
        // only way out other than the caller calling dismiss.
        setCancelable(false);
        
        cameraLayout = contentView.findViewById(AppResources.IdRes.ll_permission_camera);
        micLayout = contentView.findViewById(AppResources.IdRes.ll_permission_mike);
        
        photoLayout = contentView.findViewById(AppResources.IdRes.ll_permission_photo);
        
        cameraSelectIcon = contentView.findViewById(AppResources.IdRes.iv_permission_camera_select);
        micSelectIcon = contentView.findViewById(AppResources.IdRes.iv_permission_mike_select);
        
        photoSelectIcon = contentView.findViewById(AppResources.IdRes.iv_permission_photo_select);

        cameraIcon = contentView.findViewById(AppResources.IdRes.iv_camera);
        micIcon = contentView.findViewById(AppResources.IdRes.iv_mike);
        photoIcon = contentView.findViewById(AppResources.IdRes.iv_photo);

        cameraText = contentView.findViewById(AppResources.IdRes.tv_camera);
        micText = contentView.findViewById(AppResources.IdRes.tv_mike);
        photoText = contentView.findViewById(AppResources.IdRes.tv_photo);
        titleText = contentView.findViewById(AppResources.IdRes.tv_title_permission);
        messageText = contentView.findViewById(AppResources.IdRes.tv_msg_permission);
        contentView.findViewById(AppResources.IdRes.card_close).setOnClickListener(this);
        
        updatePermissionItems();
    }
    
    /**
     * Public entry to re-run updatePermissionItems; it dereferences the item views, so it needs
     * the dialog to have been created.
     */
    public void refresh(){
        updatePermissionItems();
    }
    
    /**
     * Passes the value straight to the row; it must be View.VISIBLE, View.INVISIBLE or View.GONE,
     * and it must be called after onCreate because the row field is null until then.
     */
    public void setCameraVisibility(int visibility) {
        cameraLayout.setVisibility(visibility);
    }
    
    public void setMicVisibility(int visibility) {
        micLayout.setVisibility(visibility);
    }
    
    public void setPhotoVisibility(int visibility){
        photoLayout.setVisibility(visibility);
    }
    
    /**
     * Unlike the visibility setters, this checks for null, so a call made before onCreate does
     * nothing and the text is not applied later.
     */
    public void setMessageText(String text) {
        if(messageText != null) {
            messageText.setText(text);
        }
    }
    
    public void setTitleText(String text) {
        if(titleText != null) {
            titleText.setText(text);
        }
    }
    
    // Compact mode: only the photo item remains when its permissions are missing
    public void applyCompactLayout() {
        
        if(!HomeBgSettingView.hasStorageReadPermission(context) || !HomeBgSettingView.hasStorageWritePermission(context)){
            photoLayout.setBackgroundResource(AppResources.DrawableRes.bg_dialog_permission_item_n);
            photoIcon.setImageResource(AppResources.DrawableRes.icon_video_editing_ball_photo_n);
            photoText.setTextColor(context.getResources().getColor(AppResources.Color2.color_2B2727));
            photoSelectIcon.setVisibility(View.GONE);
            photoLayout.setOnClickListener(this);
        
            cameraLayout.setVisibility(View.GONE);
            micLayout.setVisibility(View.GONE);
        }else{
            photoLayout.setBackgroundResource(AppResources.DrawableRes.bg_dialog_permission_item_p);
            photoIcon.setImageResource(AppResources.DrawableRes.icon_video_editing_ball_photo_s);
            photoText.setTextColor(context.getResources().getColor(AppResources.Color2.color_FB5D51));
            photoSelectIcon.setVisibility(View.VISIBLE);
            photoLayout.setOnClickListener(null);
        }
    }
    

    @Override
    public void onClick(View v) {
        // All three permission rows lead to the same settings page, so the id check only separates
        // them from the close control.
        int id = v.getId();
        if (id == AppResources.IdRes.ll_permission_camera) {
            PermissionPageUtil.openPermissionSettings(context);
        } else if (id == AppResources.IdRes.ll_permission_mike) {
            PermissionPageUtil.openPermissionSettings(context);
        } else if (id == AppResources.IdRes.ll_permission_photo) {
            PermissionPageUtil.openPermissionSettings(context);
        } else if (id == AppResources.IdRes.card_close) {
            dismiss();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before setContentView, because contentView is null until initViews
        // inflates it.
        initViews(getContext());
        setContentView(contentView);
    }
    
    
}
