/*
 * Supplies the OCR screens' look and behaviour from one shared DocConfig, parsed once from the
 * JSON in CustomResources and replaced by a default DocConfig when parsing yields null. Each image
 * getter passes that config's base64 and path pair for one asset to CustomResources, which builds
 * a Drawable or a Bitmap. Error codes map to the config's dialog settings. The singleton instance
 * holds two optional custom Fragment classes for the choose page and the photo page. reset clears
 * those overrides and also the static config, so the next getDocConfig call parses the JSON again.
 */
package app.ocr;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.JSON;
import com.dtf.face.log.RecordService;
import com.dtf.face.ocr.ui.custom.DocConfig;

import app.customui.CustomResources;

/**
 * OCR 配置管理器
 */
public class OcrConfigManager {

    /**
     * Custom Fragment class for the choose page; it is null until set, and null again after reset.
     */
    public Class<? extends Fragment> chooseFragmentClass;

    public Class<? extends Fragment> takePhotoFragmentClass;

    /**
     * docConfig and configLoaded are static, so every caller and every instance share one parsed
     * config.
     */
    public static OcrConfigManager instance;
    public static DocConfig docConfig;
    /**
     * Becomes true after the first parse even when that parse gives null, so a bad or absent JSON
     * is never parsed twice before reset.
     */
    public static boolean configLoaded = false;

    /**
     * The second null check inside the class lock keeps two threads racing on the first call from
     * each creating an instance.
     */
    public static OcrConfigManager getInstance() {
        if (instance == null) {
            synchronized (OcrConfigManager.class) {
                if (instance == null) {
                    instance = new OcrConfigManager();
                }
            }
        }
        return instance;
    }

    public static DocConfig getDocConfig() {
        if (!configLoaded) {
            synchronized (OcrConfigManager.class) {
                // The parse runs only while configLoaded is false; reset sets it back to false,
                // which forces a fresh parse from the current JSON.
                docConfig = JSON.toJavaObject(CustomResources.customConfigJson, DocConfig.class);
                configLoaded = true;
            }
        }

        // A null parse result is replaced by a default DocConfig once, and the same object is
        // kept, so later calls return that same default.
        if (docConfig == null) {
            docConfig = new DocConfig();
        }
        return docConfig;
    }

    public static Drawable getInfoNoticeIcon() {
        // Both getDocConfig calls return the same cached config; CustomResources chooses between
        // the inline base64 and the file path.
        return CustomResources.loadDrawable(getDocConfig().getInfoNoticeIconBase64(), getDocConfig().getInfoNoticeIconPath());
    }

    public static Drawable getStageDefaultBg() {
        return CustomResources.loadDrawable(getDocConfig().getStageDefaultBgBase64(), getDocConfig().getStageDefaultBgPath());
    }

    public static Drawable getStageDoneBg() {
        return CustomResources.loadDrawable(getDocConfig().getStageDoneBgBase64(), getDocConfig().getStageDoneBgPath());
    }

    public static Drawable getStageSelectedBg() {
        return CustomResources.loadDrawable(getDocConfig().getStageSelectedBgBase64(), getDocConfig().getStageSelectedBgPath());
    }

    public static Drawable getFrontDefaultImage() {
        return CustomResources.loadDrawable(getDocConfig().getFrontDefaultImgBase64(), getDocConfig().getFrontDefaultImgPath());
    }

    public static Drawable getBackDefaultImage() {
        return CustomResources.loadDrawable(getDocConfig().getBackDefaultImgBase64(), getDocConfig().getBackDefaultImgPath());
    }

    public static Drawable getCleanIcon() {
        return CustomResources.loadDrawable(getDocConfig().getCleanIconBase64(), getDocConfig().getCleanIconPath());
    }

    public static Drawable getChooseEnterIcon() {
        return CustomResources.loadDrawable(getDocConfig().getChooseEnterIconBase64(), getDocConfig().getChooseEnterIconPath());
    }

    /**
     * Unlike the Drawable getters above, this one and the other Bitmap getters go through
     * loadBitmap.
     */
    public static Bitmap getLivenessImage() {
        return CustomResources.loadBitmap(getDocConfig().getLivenessImgBase64(), getDocConfig().getLivenessImgPath());
    }

    public static Bitmap getLivenessLoadingImage() {
        return CustomResources.loadBitmap(getDocConfig().getLivenessLoadingImgBase64(), getDocConfig().getLivenessLoadingImgPath());
    }

    public static Drawable getTakePhotoExitIcon() {
        return CustomResources.loadDrawable(getDocConfig().getTakePhotoExitIconBase64(), getDocConfig().getTakePhotoExitIconPath());
    }

    public static Drawable getFlashOnIcon() {
        return CustomResources.loadDrawable(getDocConfig().getFlashOnIconBase64(), getDocConfig().getFlashOnIconPath());
    }

    public static Drawable getFlashOffIcon() {
        return CustomResources.loadDrawable(getDocConfig().getFlashOffIconBase64(), getDocConfig().getFlashOffIconPath());
    }

    public static Drawable getTakePhotoIcon() {
        return CustomResources.loadDrawable(getDocConfig().getTakePhotoIconBase64(), getDocConfig().getTakePhotoIconPath());
    }

    public static Drawable getPhotoRetakeIcon() {
        return CustomResources.loadDrawable(getDocConfig().getPhotoRetakeIconBase64(), getDocConfig().getPhotoRetakeIconPath());
    }

    public static Drawable getPhotoConfirmIcon() {
        return CustomResources.loadDrawable(getDocConfig().getPhotoConfirmIconBase64(), getDocConfig().getPhotoConfirmIconPath());
    }

    public static Bitmap getExitIcon() {
        return CustomResources.loadBitmap(getDocConfig().getExitIconBase64(), getDocConfig().getExitIconPath());
    }

    public static Bitmap getTakeRequestImage() {
        return CustomResources.loadBitmap(getDocConfig().getTakeRequestImgBase64(), getDocConfig().getTakeRequestImgPath());
    }

    public static Bitmap getTakeRequestExitIcon() {
        return CustomResources.loadBitmap(getDocConfig().getTakeRequestExitIconBase64(), getDocConfig().getTakeRequestExitIconPath());
    }

    public static Bitmap getDialogIdentifyFailExitIcon() {
        return CustomResources.loadBitmap(getDocConfig().getDialogIdentifyFailExitIconBase64(), getDocConfig().getDialogIdentifyFailExitIconPath());
    }

    public static Bitmap getDialogIdentifyFailImage() {
        return CustomResources.loadBitmap(getDocConfig().getDialogIdentifyFailImgBase64(), getDocConfig().getDialogIdentifyFailImgPath());
    }

    /**
     * 获取错误弹框配置
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @return 弹框配置
     */
    public static CustomResources.DialogConfig getErrorDialogConfig(Context context, String errorCode) {
        // Any code not listed below, including null, returns this empty DialogConfig; for example
        // "Z9999" gets a new blank config, while "Z1028" gets the same network error config as
        // "Z1042".
        CustomResources.DialogConfig dialogButtonBuilder = new CustomResources.DialogConfig();
        if ("Z1042".equals(errorCode) || "Z1028".equals(errorCode)) {
            // 1. 网络连接错误
            dialogButtonBuilder = getDocConfig().getDialogNetworkErrConfig(context);
        } else if ("Z1008".equals(errorCode)) {
            // 2. 退出
            dialogButtonBuilder = getDocConfig().getDialogExitConfig(context);
        } else if ("Z6001".equals(errorCode)) {
            // 3. 失败次数过多
            dialogButtonBuilder = getDocConfig().getDialogFailTooManyConfig(context);
        } else if ("Z1019".equals(errorCode)) {
            // 4. 无授权
            dialogButtonBuilder = getDocConfig().getDialogNoPermissionConfig(context);
        }
        return dialogButtonBuilder;
    }

    public Class<? extends Fragment> getChooseFragmentClass() {
        return chooseFragmentClass;
    }

    /**
     * 设置自定义内容页面，非空时记录事件
     */
    public void setChooseFragmentClass(Class<? extends Fragment> chooseFragmentClass) {
        // Passing null clears the override and records nothing.
        this.chooseFragmentClass = chooseFragmentClass;
        if (chooseFragmentClass != null) {
            // The event carries type doc, msg ocrContent and the class's full name, so the log
            // shows which custom page was installed.
            RecordService.getInstance().recordEvent(2, "customContent", "type", "doc", "msg", "ocrContent", "className", chooseFragmentClass.getName());
        }
    }

    public Class<? extends Fragment> getTakePhotoFragmentClass() {
        return takePhotoFragmentClass;
    }

    /**
     * 设置自定义证件拍摄页面，非空时记录事件
     */
    public void setTakePhotoFragmentClass(Class<? extends Fragment> takePhotoFragmentClass) {
        this.takePhotoFragmentClass = takePhotoFragmentClass;
        if (takePhotoFragmentClass != null) {
            // Same event as the choose page, but with msg ocrTakePhoto to tell the two overrides
            // apart.
            RecordService.getInstance().recordEvent(2, "customContent", "type", "doc", "msg", "ocrTakePhoto", "className", takePhotoFragmentClass.getName());
        }
    }

    /**
     * The instance fields and the static config are cleared together, so the next screen built
     * starts from the default fragments and a freshly parsed config.
     */
    public void reset() {
        chooseFragmentClass = null;
        takePhotoFragmentClass = null;
        docConfig = null;
        configLoaded = false;
    }
}
