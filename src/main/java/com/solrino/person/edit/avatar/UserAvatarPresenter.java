/*
 * Does the network and storage work behind the avatar screen. fetchConfiguration caches the server
 * configuration and hands it to the view, which decides whether a new image may be picked.
 * updateAvatarUrl wraps an uploaded URL in an update request, and updateUserInfo sends it, stores
 * the returned user and posts a UserInfoEvent. saveAvatarImage builds a local file name from the
 * URL and adds an encoded nickname watermark. It then saves the image to the gallery or downloads
 * it, depending on a feature flag.
 */
package com.solrino.person.edit.avatar;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.api.CommentApi;
import app.bus.EventBus;
import callback.ImageSaveCallback;
import app.core.ServiceLocator;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.app.AppUtils;
import com.solrino.base.utils.encrypt.EncodingUtils;
import com.solrino.basemodule.storage.StorageUtils;
import com.solrino.common.utils.MediaUtils;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.user.UpdateUserInfoData;
import com.solrino.person.R;
import com.solrino.response.ResponseConfiguration;
import com.solrino.response.ResponseUser;

import novel.config.FeatureFlags;

import java.io.File;

import app.event.UserInfoEvent;

public class UserAvatarPresenter extends BaseMvpLifecycle<UserAvatarView> {

    /**
     * 更新头像
     */
    void updateAvatarUrl(String url) {
        // Only the head portrait field is set, so the update changes just the avatar.
        UpdateUserInfoData data = new UpdateUserInfoData();
        data.setHeadPortraitUrl(url);
        updateUserInfo(data);
    }

    public void fetchConfiguration() {
        // The app type from the attached context is sent as the API source.
        int apiSource = AppUtils.getAppType(getAttachedContext());
        CommentApi.getInstance().getConfiguration(apiSource, getViewModel().getTrackingPageName(), new BaseResponseObserver<ResponseConfiguration>() {

            @Override
            public void onErrorResult(Throwable e) {

            }

            @Override
            public void onSuccess(ResponseConfiguration data) {
                // Failed or empty replies are dropped silently, and the view gets nothing.
                if (null == data || !data.isSuccess()) {
                    return;
                }
                DataConfiguration info = data.getData();
                if (null != info) {
                    ServiceLocator.getInstance().getAccountService().setConfiguration(info);
                    // The reply can arrive after the screen is destroyed, so the view state is
                    // checked before showing anything.
                    if (getViewModel() != null && !getViewModel().isDestroyedState()) {
                        getViewModel().showConfiguration(info);
                    }
                }
            }
        });
    }

    public void saveAvatarImage(String nickName, String avatarUrl) {
        String fileName;
        // The file name is the text before the last '?' and after the last '/' ahead of it. For example,
        // ".../a/b.jpg?x=1" gives "b.jpg". With no '/', lastIndexOf returns -1, so the name starts
        // at index 0.
        int prefixIdx = avatarUrl.lastIndexOf("/");
        if (avatarUrl.contains("?")) {
            int postfixIdx = avatarUrl.lastIndexOf("?");
            fileName = avatarUrl.substring(avatarUrl.lastIndexOf("/", postfixIdx) + 1, postfixIdx);
        } else {
            fileName = avatarUrl.substring(prefixIdx + 1);
        }
        // The same path is later given to the media scanner after a download succeeds.
        final String imagePath = StorageUtils.getStorageDir() + File.separator + fileName;
        ImageOptions options = ImageOptions.create().load(imagePath);
        // A watermark is added only when both the URL and the nickname are non-empty. Otherwise
        // the plain URL is saved.
        if (!DensityUtils.isEmptyUrl(avatarUrl) && !TextUtils.isEmpty(nickName)) {
            int degree = DensityUtils.dp2px(getAttachedContext(), 15.0F);
            String context = String.format(getAttachedString(R.string.water_mark_nick), getAttachedString(R.string.app_name));
            // The watermark text is the formatted app-name prefix followed by the nickname, turned
            // into bytes with the platform default charset.
            nickName = context + nickName;
            byte[] bytes = nickName.getBytes();
            String str = EncodingUtils.encode(bytes);
            // The encoded text has '+' replaced with '-' and '/' replaced with '_', so neither
            // character appears inside the watermark URL.
            if (str.contains("+")) {
                str = str.replaceAll("\\+", "-");
            }
            if (str.contains("/")) {
                str = str.replaceAll("/", "_");
            }
            options.setWatermark(true, degree, str);
            avatarUrl = options.buildWatermarkedUrl(avatarUrl);
        }
        // With the flag on, the gallery helper saves the URL directly. Otherwise the image loader
        // downloads it to imagePath.
        if (FeatureFlags.sShowAdvert) {
            MediaUtils.saveToGallery(avatarUrl, new ImageSaveCallback() {
                @Override
                public void onSuccess() {
                    showToastRes(R.string.person_story_save_content_success);
                }

                @Override
                public void onFailure() {
                    showToastRes(R.string.person_story_save_content_fail);
                }
            });
        } else {
            ImageLoader.getInstance().download(getAttachedContext(), avatarUrl, options.withListener(new ImageLoadListener() {
                @Override
                public boolean onLoadFailed(@Nullable Exception e) {
                    showToastRes(R.string.person_story_save_content_fail);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource) {
                    showToastRes(R.string.person_story_save_content_success);
                    if (getAttachedContext() != null) {
                        // Broadcasts a media scan for the saved file so gallery apps can list it.
                        getAttachedContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imagePath))));
                    }
                    return false;
                }
            }));
        }
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(final UpdateUserInfoData data) {
        // Loading is shown only while a view is attached, and every reply path dismisses it again.
        if (isViewModelNotEmpty()) {
            getViewModel().showDefaultLoading();
        }
        CommentApi.getInstance().updateUserInfo(getViewModel().getTrackingPageName(), data, new BaseResponseObserver<ResponseUser>() {
            @Override
            public void onErrorResult(Throwable e) {
                if (isViewModelNotEmpty()) {
                    getViewModel().dismissLoading();
                    // Network failures show the exception's message as a toast.
                    getViewModel().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(ResponseUser response) {
                if (isViewModelNotEmpty()) {
                    getViewModel().dismissLoading();
                }
                // Non-null data counts as success. The login service is updated before the event
                // is posted, so subscribers that read the account see the new avatar.
                if (response.getData() != null) {
                    ServiceLocator.getInstance().getLoginService().updateUserInfo(response.getData());
                    EventBus.post(new UserInfoEvent(data));
                } else if (isViewModelNotEmpty()) {
                    getViewModel().showToast(response.getBaseHeader().getMsg());
                }
            }
        });
    }
}
