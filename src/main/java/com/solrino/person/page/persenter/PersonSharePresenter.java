/*
 * Builds and starts sharing a user's profile once the login flow hands over that user's data.
 * onLoginSuccess stores the DataLogin, and onLoginStart requests share content for it, then calls
 * doSharePerson whether the request worked or not. doSharePerson fills empty fields of the two
 * share templates with defaults, then either shares at once or first downloads the share picture
 * to a local file. The download ends in onImageLoaded, which shares with the picture, or in
 * onImageDownloadFailed, which deletes the file and shares without it. dataLogin, isSelfAccount
 * and the template fields are shared state, set in doSharePerson and read by the later callbacks.
 */
package com.solrino.person.page.persenter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.config2.ApiUrls;
import app.core.ServiceLocator;
import app.login2.LoginContract;
import app.person.api.ApiServiceHolder;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.encrypt.DigestUtils;
import com.solrino.base.utils.store.StoragePaths;
import com.solrino.basemodule.manage.FileDownloader;
import com.solrino.basemodule.storage.StorageUtils;
import com.solrino.data.share.DataPersonShareContent;
import com.solrino.data.share.DataShareContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.helper.PersonHelper;
import com.solrino.response.ResponsePersonShareContent;

import logging.Logger;
import novel.config.FeatureFlags;

import java.io.File;

public class PersonSharePresenter extends BaseMvpLifecycle<LoginContract.LoginPresenter> implements LoginContract.LoginCallback {

    private static final String LOG_TAG = "PersonSharePresenter";

    //该用户是否是当前登录用户自己，如果是当前登录用户点分享按钮会作为我的信息分享出去，
    //除此之外如果不是本人则是分享他人的资料
    private boolean isSelfAccount;

    /**
     * Set by onLoginSuccess; doSharePerson and onImageLoaded return early while it is null.
     */
    private DataLogin dataLogin;
    /**
     * These templates are filled from the response and completed by the build methods in
     * doSharePerson, and onImageDownloadFailed reuses them.
     */
    private DataShareContent weiboTemplate;
    private DataShareContent otherTemplate;
    /**
     * Taken from the response as is; when content is missing it keeps its previous value, which
     * may be null.
     */
    private String weiboCopywrite;

    public PersonSharePresenter(Context context, LoginContract.LoginPresenter viewModel) {
        // The context and view model are attached at construction, so getViewModel and
        // getAttachedContext work from the first callback.
        attachView(context, viewModel);
    }

    private void downloadSharePic(DataPersonShareContent dataShareContent) {
        String imageUrl = dataShareContent.getSharePicUrl();
        // For "…/card.jpg?v=2" the last dot comes before the last question mark, so the suffix is
        // ".jpg". With no query string, or when the last dot comes after the question mark, ".png"
        // is kept.
        int last = imageUrl.lastIndexOf(".");
        int end = imageUrl.lastIndexOf("?");
        String fix = ".png";
        if (last != -1 && end != -1 && last < end) {
            fix = imageUrl.substring(last, end);
        }
        // The file name is a digest of the full URL plus the suffix, so the same URL always maps
        // to the same local file and a later share reuses it.
        final String filePathName = DigestUtils.digest(imageUrl) + fix;

        boolean showPrivacy = StoragePaths.getInstance().isEnabled();
        String localImagePath;
        // The public pictures directory is used only on Android Q or later with both flags on. The
        // same condition picks downloadToPublicDir below, so the path and the download method must
        // stay in step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && FeatureFlags.sShowAdvert && showPrivacy) {
            localImagePath = StorageUtils.getPicturesDirectory() + java.io.File.separator + filePathName;
        } else {
            localImagePath = StorageUtils.getImageDir() + java.io.File.separator + filePathName;
        }

        File mImageFile = new File(localImagePath);
        // An existing file skips the download, and the share starts only while the view model is
        // not destroyed.
        if (mImageFile.exists()) {
            if (getViewModel() != null && !getViewModel().isDestroyedState()) {
                onImageLoaded(dataShareContent, localImagePath);
            }
            return;
        }

        FileDownloader.DownloadCallback downloadCallback = new FileDownloader.DownloadCallback() {
            @Override
            public void onProgress(long total, long progress) {
                // The size is logged once, when progress reaches total.
                if (progress == total) {
                    Logger.log(LOG_TAG, "downloadProgress share picture"
                            + " size = " + total + "  imageUrl = " + imageUrl);
                }
            }

            @Override
            public void onFailure(String filePath) {
                onImageDownloadFailed(mImageFile);
            }

            @Override
            public boolean onPrepare(long total) {
                return true;
            }

            @Override
            public void onComplete() {
                onImageLoaded(dataShareContent, localImagePath);
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && FeatureFlags.sShowAdvert && showPrivacy) {
            FileDownloader.getInstance().downloadToPublicDir(imageUrl, localImagePath, downloadCallback);
        } else {
            FileDownloader.getInstance().download(imageUrl, localImagePath, downloadCallback);
        }
    }

    @Nullable
    private DataShareContent buildOtherShareContent(DataLogin dataLogin, DataShareContent otherTemplate) {
        // With a null dataLogin the template is returned unchanged, which may be null.
        if (dataLogin != null) {
            String shareHostUrl = ApiUrls.getShareHostUrl(dataLogin.getUid());
            // A null template is replaced by a new one with the default description, a title built
            // from the app name, a default thumbnail and the user's share URL. A non-null template
            // is changed in place, filling only its empty fields.
            if (otherTemplate == null) {
                String mShareOtherDes = getAttachedString(R.string.person_share_other_des);
                String title = ResourceUtils.getStringFormatted(R.string.person_share_other_title, getAttachedString(R.string.app_name));
                otherTemplate = new DataShareContent(mShareOtherDes,
                        title, "https://static.example/h5/9d6a643bdd3e51ea1956417eae38244e.png", shareHostUrl);
            } else {
                if (TextUtils.isEmpty(otherTemplate.getTitle())) {
                    otherTemplate.setTitle(ResourceUtils.getStringFormatted(R.string.person_share_other_title, getAttachedString(R.string.app_name)));
                }
                if (TextUtils.isEmpty(otherTemplate.getCopywriter())) {
                    otherTemplate.setCopywriter(getAttachedString(R.string.person_share_other_des));
                }
                if (TextUtils.isEmpty(otherTemplate.getThumbImgPicUrl())) {
                    otherTemplate.setThumbImgPicUrl("https://static.example/h5/9d6a643bdd3e51ea1956417eae38244e.png");
                }
                if (TextUtils.isEmpty(otherTemplate.getUrl())) {
                    otherTemplate.setUrl(shareHostUrl);
                }
            }
        }
        return otherTemplate;
    }

    @Nullable
    private DataShareContent buildWeiboShareContent(DataLogin dataLogin, DataShareContent weiboTemplate) {
        if (dataLogin != null) {
            String shareHostUrl = ApiUrls.getShareHostUrl(dataLogin.getUid());
            // This follows the same rule as buildOtherShareContent, but the title is the user's
            // nickname and the description uses the person_share_weibo_des string.
            if (weiboTemplate == null) {
                String mShareWeiboDes = ResourceUtils.getStringFormatted(R.string.person_share_weibo_des, getAttachedString(R.string.app_name));
                String title = dataLogin.getNickname();
                weiboTemplate = new DataShareContent(mShareWeiboDes,
                        title, "https://static.example/h5/9d6a643bdd3e51ea1956417eae38244e.png", shareHostUrl);
            } else {
                if (TextUtils.isEmpty(weiboTemplate.getTitle())) {
                    weiboTemplate.setTitle(dataLogin.getNickname());
                }
                if (TextUtils.isEmpty(weiboTemplate.getCopywriter())) {
                    weiboTemplate.setCopywriter(ResourceUtils.getStringFormatted(R.string.person_share_weibo_des, getAttachedString(R.string.app_name)));
                }
                if (TextUtils.isEmpty(weiboTemplate.getThumbImgPicUrl())) {
                    weiboTemplate.setThumbImgPicUrl("https://static.example/h5/9d6a643bdd3e51ea1956417eae38244e.png");
                }
                if (TextUtils.isEmpty(weiboTemplate.getUrl())) {
                    weiboTemplate.setUrl(shareHostUrl);
                }
            }
        }
        return weiboTemplate;
    }

    /*--------------------------- callback start ---------------------------*/
    @Override
    public void onLoginSuccess(DataLogin dataLogin) {
        // This only stores the user; the share starts from onLoginStart.
        this.dataLogin = dataLogin;
    }

    @Override
    public void onLoginCancel() {
        releaseRefs();
    }

    @Override
    public void onLoginStart() {
        if (dataLogin != null && getViewModel() != null) {
            // The request uses getId, while isSelf is derived from getUid.
            long uid = dataLogin.getId();
            final boolean isSelf = PersonHelper.isSelf(dataLogin.getUid());
            String currentPageName = getViewModel().getTrackingPageName();
            // The loading shown here is dismissed later by doSharePerson or by the image
            // callbacks.
            getViewModel().showDefaultLoading();
            ApiServiceHolder.getInstance().requestPersonShareContent(uid, currentPageName,
                    new BaseResponseObserver<ResponsePersonShareContent>() {

                        @Override
                        public void onErrorResult(Throwable e) {
                            // Results that arrive after the view model is gone are dropped. A
                            // failed call still shares, with default templates, by passing null
                            // content.
                            if (isViewModelNotEmpty()) {
                                doSharePerson(isSelf, null);
                            }
                        }

                        @Override
                        public void onSuccess(ResponsePersonShareContent response) {
                            if (isViewModelNotEmpty()) {
                                // An unsuccessful response is handled like an error and shares
                                // with default templates.
                                if (response.isSuccess()) {
                                    doSharePerson(isSelf, response.getData());
                                } else {
                                    doSharePerson(isSelf, null);
                                }
                            }
                        }
                    });
        }
    }

    public void doSharePerson(boolean isSelf, DataPersonShareContent shareContent) {
        if (dataLogin == null) {
            Logger.log(LOG_TAG, "doSharePerson --> mDataLogin == null");
            return;
        }
        String currentPageName = "";
        if (getViewModel() != null) {
            currentPageName = getViewModel().getTrackingPageName();
        }

        DataLogin dataLoginMine = ServiceLocator.getInstance().getAccountService().getAccount();
        // The flag is set by comparing ids with the signed-in account, and it is false when no
        // account is signed in.
        isSelfAccount = (dataLoginMine != null && dataLoginMine.getId() == dataLogin.getId());

        if (shareContent != null) {
            final String imageUrl = shareContent.getSharePicUrl();
            weiboTemplate = shareContent.getWeiboTemplate();
            otherTemplate = shareContent.getOtherTemplate();
            weiboCopywrite = shareContent.getWeiboCopywrite();

            // The completed templates are written back into shareContent so that the picture share
            // carries the filled-in versions.
            weiboTemplate = buildWeiboShareContent(dataLogin, weiboTemplate);
            otherTemplate = buildOtherShareContent(dataLogin, otherTemplate);
            shareContent.setWeiboTemplate(weiboTemplate);
            shareContent.setOtherTemplate(otherTemplate);

            // With a picture URL the loading indicator stays up and the share waits for the
            // download; without one, the templates are shared at once.
            if (!TextUtils.isEmpty(imageUrl)) {
                downloadSharePic(shareContent);
            } else {
                getViewModel().dismissLoading();
                ServiceLocator.getInstance().getShareService()
                        .shareWithLogin(getAttachedContext(), currentPageName, weiboTemplate, otherTemplate, isSelfAccount, dataLogin, weiboCopywrite, getViewModel().hashCode());
            }
        } else {
            // With no server content, both templates are built fresh from defaults.
            getViewModel().dismissLoading();
            ServiceLocator.getInstance().getShareService()
                    .shareWithLogin(getAttachedContext(), currentPageName, buildWeiboShareContent(dataLogin, null), buildOtherShareContent(dataLogin, null), isSelfAccount, dataLogin, weiboCopywrite, getViewModel().hashCode());
        }
    }

    public void onImageLoaded(final DataPersonShareContent dataShareContent, final String imageUrl) {
        if (!isViewModelNotEmpty()) {
            return;
        }

        getViewModel().dismissLoading();

        final String currentPageName;

        // Loading is already dismissed before this check, so a missing user ends the flow with no
        // share.
        if (dataLogin == null) {
            Logger.log(LOG_TAG, "onLoadImageCompleted --> mDataLogin == null");
            return;
        }

        // The share runs through the attached activity's runOnUiThread, and any other context type
        // skips it.
        if (getAttachedContext() instanceof BaseActivity) {
            currentPageName = getViewModel() != null ? getViewModel().getTrackingPageName() : "";
            ((BaseActivity) getAttachedContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ServiceLocator.getInstance().getShareService()
                            .sharePersonContent((BaseActivity) getAttachedContext(), isSelfAccount, dataShareContent, dataLogin, imageUrl, currentPageName, getViewModel().hashCode());
                }
            });
        }
    }

    public void onImageDownloadFailed(File mImageFile) {
        if (getAttachedContext() == null) {
            return;
        }

        showToastRes(R.string.create_people_setting_card_failed);
        // A partly written file is deleted so the exists check in downloadSharePic does not later
        // reuse it as a finished image.
        if (mImageFile.exists()) {
            mImageFile.delete();
        }

        if (isViewModelNotEmpty()) {
            getViewModel().dismissLoading();
        }

        String currentPageName = getViewModel() != null ? getViewModel().getTrackingPageName() : "";

        // This falls back to sharing the current templates without the picture, on the activity's
        // UI thread.
        if (getAttachedContext() instanceof BaseActivity) {
            final String finalPageName = currentPageName;
            ((BaseActivity) getAttachedContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ServiceLocator.getInstance().getShareService()
                            .shareWithLogin(getAttachedContext(), finalPageName, weiboTemplate, otherTemplate, isSelfAccount, dataLogin, weiboCopywrite, getViewModel().hashCode());
                }
            });
        }
    }

    /*--------------------------- callback end ---------------------------*/
}
