/* Stand-in for the DTF face/OCR verification SDK (com.dtf.face), which no registry serves: only the members the app calls. */
package com.dtf.face.ocr.ui.custom;

import android.content.Context;

import app.customui.CustomResources;

/** The OCR screens' custom look, as parsed from the configuration JSON: each image as Base64 or as a path. */
public class DocConfig {

    private String backDefaultImgBase64;
    private String backDefaultImgPath;
    private String chooseEnterIconBase64;
    private String chooseEnterIconPath;
    private String cleanIconBase64;
    private String cleanIconPath;
    private String dialogIdentifyFailExitIconBase64;
    private String dialogIdentifyFailExitIconPath;
    private String dialogIdentifyFailImgBase64;
    private String dialogIdentifyFailImgPath;
    private String exitIconBase64;
    private String exitIconPath;
    private String flashOffIconBase64;
    private String flashOffIconPath;
    private String flashOnIconBase64;
    private String flashOnIconPath;
    private String frontDefaultImgBase64;
    private String frontDefaultImgPath;
    private String infoNoticeIconBase64;
    private String infoNoticeIconPath;
    private String livenessImgBase64;
    private String livenessImgPath;
    private String livenessLoadingImgBase64;
    private String livenessLoadingImgPath;
    private String photoConfirmIconBase64;
    private String photoConfirmIconPath;
    private String photoRetakeIconBase64;
    private String photoRetakeIconPath;
    private String stageDefaultBgBase64;
    private String stageDefaultBgPath;
    private String stageDoneBgBase64;
    private String stageDoneBgPath;
    private String stageSelectedBgBase64;
    private String stageSelectedBgPath;
    private String takePhotoExitIconBase64;
    private String takePhotoExitIconPath;
    private String takePhotoIconBase64;
    private String takePhotoIconPath;
    private String takeRequestExitIconBase64;
    private String takeRequestExitIconPath;
    private String takeRequestImgBase64;
    private String takeRequestImgPath;

    public String getBackDefaultImgBase64() {
        return backDefaultImgBase64;
    }

    public void setBackDefaultImgBase64(String value) {
        backDefaultImgBase64 = value;
    }

    public String getBackDefaultImgPath() {
        return backDefaultImgPath;
    }

    public void setBackDefaultImgPath(String value) {
        backDefaultImgPath = value;
    }

    public String getChooseEnterIconBase64() {
        return chooseEnterIconBase64;
    }

    public void setChooseEnterIconBase64(String value) {
        chooseEnterIconBase64 = value;
    }

    public String getChooseEnterIconPath() {
        return chooseEnterIconPath;
    }

    public void setChooseEnterIconPath(String value) {
        chooseEnterIconPath = value;
    }

    public String getCleanIconBase64() {
        return cleanIconBase64;
    }

    public void setCleanIconBase64(String value) {
        cleanIconBase64 = value;
    }

    public String getCleanIconPath() {
        return cleanIconPath;
    }

    public void setCleanIconPath(String value) {
        cleanIconPath = value;
    }

    public String getDialogIdentifyFailExitIconBase64() {
        return dialogIdentifyFailExitIconBase64;
    }

    public void setDialogIdentifyFailExitIconBase64(String value) {
        dialogIdentifyFailExitIconBase64 = value;
    }

    public String getDialogIdentifyFailExitIconPath() {
        return dialogIdentifyFailExitIconPath;
    }

    public void setDialogIdentifyFailExitIconPath(String value) {
        dialogIdentifyFailExitIconPath = value;
    }

    public String getDialogIdentifyFailImgBase64() {
        return dialogIdentifyFailImgBase64;
    }

    public void setDialogIdentifyFailImgBase64(String value) {
        dialogIdentifyFailImgBase64 = value;
    }

    public String getDialogIdentifyFailImgPath() {
        return dialogIdentifyFailImgPath;
    }

    public void setDialogIdentifyFailImgPath(String value) {
        dialogIdentifyFailImgPath = value;
    }

    public String getExitIconBase64() {
        return exitIconBase64;
    }

    public void setExitIconBase64(String value) {
        exitIconBase64 = value;
    }

    public String getExitIconPath() {
        return exitIconPath;
    }

    public void setExitIconPath(String value) {
        exitIconPath = value;
    }

    public String getFlashOffIconBase64() {
        return flashOffIconBase64;
    }

    public void setFlashOffIconBase64(String value) {
        flashOffIconBase64 = value;
    }

    public String getFlashOffIconPath() {
        return flashOffIconPath;
    }

    public void setFlashOffIconPath(String value) {
        flashOffIconPath = value;
    }

    public String getFlashOnIconBase64() {
        return flashOnIconBase64;
    }

    public void setFlashOnIconBase64(String value) {
        flashOnIconBase64 = value;
    }

    public String getFlashOnIconPath() {
        return flashOnIconPath;
    }

    public void setFlashOnIconPath(String value) {
        flashOnIconPath = value;
    }

    public String getFrontDefaultImgBase64() {
        return frontDefaultImgBase64;
    }

    public void setFrontDefaultImgBase64(String value) {
        frontDefaultImgBase64 = value;
    }

    public String getFrontDefaultImgPath() {
        return frontDefaultImgPath;
    }

    public void setFrontDefaultImgPath(String value) {
        frontDefaultImgPath = value;
    }

    public String getInfoNoticeIconBase64() {
        return infoNoticeIconBase64;
    }

    public void setInfoNoticeIconBase64(String value) {
        infoNoticeIconBase64 = value;
    }

    public String getInfoNoticeIconPath() {
        return infoNoticeIconPath;
    }

    public void setInfoNoticeIconPath(String value) {
        infoNoticeIconPath = value;
    }

    public String getLivenessImgBase64() {
        return livenessImgBase64;
    }

    public void setLivenessImgBase64(String value) {
        livenessImgBase64 = value;
    }

    public String getLivenessImgPath() {
        return livenessImgPath;
    }

    public void setLivenessImgPath(String value) {
        livenessImgPath = value;
    }

    public String getLivenessLoadingImgBase64() {
        return livenessLoadingImgBase64;
    }

    public void setLivenessLoadingImgBase64(String value) {
        livenessLoadingImgBase64 = value;
    }

    public String getLivenessLoadingImgPath() {
        return livenessLoadingImgPath;
    }

    public void setLivenessLoadingImgPath(String value) {
        livenessLoadingImgPath = value;
    }

    public String getPhotoConfirmIconBase64() {
        return photoConfirmIconBase64;
    }

    public void setPhotoConfirmIconBase64(String value) {
        photoConfirmIconBase64 = value;
    }

    public String getPhotoConfirmIconPath() {
        return photoConfirmIconPath;
    }

    public void setPhotoConfirmIconPath(String value) {
        photoConfirmIconPath = value;
    }

    public String getPhotoRetakeIconBase64() {
        return photoRetakeIconBase64;
    }

    public void setPhotoRetakeIconBase64(String value) {
        photoRetakeIconBase64 = value;
    }

    public String getPhotoRetakeIconPath() {
        return photoRetakeIconPath;
    }

    public void setPhotoRetakeIconPath(String value) {
        photoRetakeIconPath = value;
    }

    public String getStageDefaultBgBase64() {
        return stageDefaultBgBase64;
    }

    public void setStageDefaultBgBase64(String value) {
        stageDefaultBgBase64 = value;
    }

    public String getStageDefaultBgPath() {
        return stageDefaultBgPath;
    }

    public void setStageDefaultBgPath(String value) {
        stageDefaultBgPath = value;
    }

    public String getStageDoneBgBase64() {
        return stageDoneBgBase64;
    }

    public void setStageDoneBgBase64(String value) {
        stageDoneBgBase64 = value;
    }

    public String getStageDoneBgPath() {
        return stageDoneBgPath;
    }

    public void setStageDoneBgPath(String value) {
        stageDoneBgPath = value;
    }

    public String getStageSelectedBgBase64() {
        return stageSelectedBgBase64;
    }

    public void setStageSelectedBgBase64(String value) {
        stageSelectedBgBase64 = value;
    }

    public String getStageSelectedBgPath() {
        return stageSelectedBgPath;
    }

    public void setStageSelectedBgPath(String value) {
        stageSelectedBgPath = value;
    }

    public String getTakePhotoExitIconBase64() {
        return takePhotoExitIconBase64;
    }

    public void setTakePhotoExitIconBase64(String value) {
        takePhotoExitIconBase64 = value;
    }

    public String getTakePhotoExitIconPath() {
        return takePhotoExitIconPath;
    }

    public void setTakePhotoExitIconPath(String value) {
        takePhotoExitIconPath = value;
    }

    public String getTakePhotoIconBase64() {
        return takePhotoIconBase64;
    }

    public void setTakePhotoIconBase64(String value) {
        takePhotoIconBase64 = value;
    }

    public String getTakePhotoIconPath() {
        return takePhotoIconPath;
    }

    public void setTakePhotoIconPath(String value) {
        takePhotoIconPath = value;
    }

    public String getTakeRequestExitIconBase64() {
        return takeRequestExitIconBase64;
    }

    public void setTakeRequestExitIconBase64(String value) {
        takeRequestExitIconBase64 = value;
    }

    public String getTakeRequestExitIconPath() {
        return takeRequestExitIconPath;
    }

    public void setTakeRequestExitIconPath(String value) {
        takeRequestExitIconPath = value;
    }

    public String getTakeRequestImgBase64() {
        return takeRequestImgBase64;
    }

    public void setTakeRequestImgBase64(String value) {
        takeRequestImgBase64 = value;
    }

    public String getTakeRequestImgPath() {
        return takeRequestImgPath;
    }

    public void setTakeRequestImgPath(String value) {
        takeRequestImgPath = value;
    }

    public CustomResources.DialogConfig getDialogNetworkErrConfig(Context context) {
        return new CustomResources.DialogConfig();
    }

    public CustomResources.DialogConfig getDialogExitConfig(Context context) {
        return new CustomResources.DialogConfig();
    }

    public CustomResources.DialogConfig getDialogFailTooManyConfig(Context context) {
        return new CustomResources.DialogConfig();
    }

    public CustomResources.DialogConfig getDialogNoPermissionConfig(Context context) {
        return new CustomResources.DialogConfig();
    }
}
