/*
 * Full-screen avatar viewer opened through start with an avatar URL, a nickname and an author
 * flag. The flag decides which buttons show. The owner can change the image (configuration check,
 * then crop and pick, then upload, then the presenter updates the URL), open the decor center or
 * edit the profile. Others can only save the image once storage permission is granted. Upload
 * results are posted through a Handler whose pending task is removed on destroy. A UserInfoEvent
 * reloads the avatar from the stored account after an update.
 */
package com.solrino.person.edit.avatar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.Presenter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StoragePaths;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.decor.DecorCenterActivity;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.user.UpdateUserInfoData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.edit.EditUserInfoActivity;
import com.solrino.person.R;

import app.core.ServiceLocator;

import listener.ViewClickListener;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.UserInfoEvent;

public class UserAvatarActivity extends BasePhotoMVPActivity<UserAvatarPresenter> implements UserAvatarView {

    private static final String KEY_USER_AVATAR_URL = "USER_AVATAR_URL";
    private static final String KEY_NICK_NAME = "NICK_NAME";
    private static final String KEY_IS_AUTHOR = "IS_AUTHOR";

    private View llUserAvatar;
    private ImageView ivAvatarBack;
    private ImageView ivUserAvatar;
    private Button btnSaveAvatar;
    private Button btnUpdateAvatar;
    private Button btnUpdateAvatarDecor;
    private Button btnEditUserInfo;

    private String avatarUrl;

    /**
     * Returned by getUploadType. It stays 0 until showConfiguration sets it to 1 just before the
     * image chooser opens.
     */
    private int dressUpState;
    private Handler handler = new Handler();

    private String nickName;
    /**
     * Holds the last posted upload-result task so onDestroy can remove it before it runs.
     */
    private Runnable pendingRunnable;

    private ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            // Tapping the dim background or the back arrow closes the screen. The isFinishing
            // check avoids calling finish twice.
            if (v.getId() == R.id.iv_avatar_back || v.getId() == R.id.ll_user_avatar) {
                if (!isFinishing()) {
                    finish();
                }
            } else if (v.getId() == R.id.btn_save_avatar) {
                // With no URL there is nothing to save, so no permission prompt is shown.
                if (TextUtils.isEmpty(avatarUrl)) {
                    return;
                }
                // The activity is passed in a SoftReference, so the permission helper does not
                // hold it strongly. Saving starts only in the granted callback.
                StoragePaths.getInstance().requestPermission(new SoftReference<>(UserAvatarActivity.this), true, new PermissionCallback() {
                    @Override
                    public void granted() {
                        getPresenter().saveAvatarImage(nickName, avatarUrl);
                    }
                });
            } else if (v.getId() == R.id.btn_update_avatar) {
                // Image picking waits for fresh configuration, and showConfiguration decides
                // whether it may go ahead.
                getPresenter().fetchConfiguration();
            } else if (v.getId() == R.id.btn_update_avatar_decor) {
                DecorCenterActivity.start(UserAvatarActivity.this, 504);
                // Finishing here keeps this viewer off the back stack once the next screen opens.
                finish();
            } else if (v.getId() == R.id.btn_edit_user_info) {
                EditUserInfoActivity.start(UserAvatarActivity.this);
                finish();
            }
        }
    };

    private void initView() {
        llUserAvatar = findViewById(R.id.ll_user_avatar);
        ivAvatarBack = (ImageView) findViewById(R.id.iv_avatar_back);
        ivUserAvatar = (ImageView) findViewById(R.id.iv_user_avatar);
        btnSaveAvatar = (Button) findViewById(R.id.btn_save_avatar);
        btnUpdateAvatar = (Button) findViewById(R.id.btn_update_avatar);
        btnUpdateAvatarDecor = (Button) findViewById(R.id.btn_update_avatar_decor);
        btnEditUserInfo = (Button) findViewById(R.id.btn_edit_user_info);

        llUserAvatar.setOnClickListener(clickListener);
        ivAvatarBack.setOnClickListener(clickListener);
        btnSaveAvatar.setOnClickListener(clickListener);
        btnUpdateAvatar.setOnClickListener(clickListener);
        btnUpdateAvatarDecor.setOnClickListener(clickListener);
        btnEditUserInfo.setOnClickListener(clickListener);
    }

    private void initData() {
        avatarUrl = getIntent().getStringExtra(KEY_USER_AVATAR_URL);
        nickName = getIntent().getStringExtra(KEY_NICK_NAME);
        // For the owner, saving is hidden and the decor button follows the cached dressing-up
        // switch. A null configuration hides it. The update and edit buttons keep their layout
        // visibility. For everyone else, saving is the only action.
        if (getIntent().getBooleanExtra(KEY_IS_AUTHOR, false)) {
            btnSaveAvatar.setVisibility(View.GONE);
            DataConfiguration configuration = ServiceLocator.getInstance().getAccountService().getConfiguration();
            if (null != configuration && configuration.isDressUpCenterSwitcher()) {
                btnUpdateAvatarDecor.setVisibility(View.VISIBLE);
            } else {
                btnUpdateAvatarDecor.setVisibility(View.GONE);
            }
        } else {
            btnSaveAvatar.setVisibility(View.VISIBLE);
            btnUpdateAvatar.setVisibility(View.GONE);
            btnUpdateAvatarDecor.setVisibility(View.GONE);
            btnEditUserInfo.setVisibility(View.GONE);
        }
        // Loads at icon size with a placeholder. A later UserInfoEvent reloads into the same view.
        int size = DensityUtils.getIconSize(this);
        ImageLoader.getInstance().load(ivUserAvatar, avatarUrl, ImageOptions.create().placeholder(R.drawable.pic_me_avatar).override(size, size));
    }

    /**
     * 启动页面
     *
     * @param isAuthor  是否主播自己的头像，需要展示更换头像的按钮
     */
    public static void start(Context context, boolean isAuthor, String avatarUrl, String nickName) {
        // Extras use the same keys that initData reads back.
        Intent intent = new Intent(context, UserAvatarActivity.class);
        intent.putExtra(KEY_USER_AVATAR_URL, avatarUrl);
        intent.putExtra(KEY_NICK_NAME, nickName);
        intent.putExtra(KEY_IS_AUTHOR, isAuthor);
        context.startActivity(intent);
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    @Override
    protected UserAvatarPresenter createPresenter() {
        return new UserAvatarPresenter();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        setContentView(R.layout.activity_user_avatar);
        setEdgeRightEnabled(true);
        initView();
        initData();
    }

    @Override
    public boolean allowEdgeSwipe() {
        return false;
    }

    @Override
    public int getUploadType() {
        // The photo base class reads this as the upload type, so it must be set before chooseImage
        // runs.
        return dressUpState;
    }

    @Override
    public void onImageReady(Uri uri) {
        // This loading indicator is dismissed by the task posted from onUploadResult.
        showDefaultLoading();
        uploadImageWithInfo(uri);
    }

    @Override
    public void onUploadResult(final int code, final String message, final String imgUrl, final String key) {
        // The result is wrapped in a task and posted to the handler created with this activity.
        // Dismissing the loader and calling the presenter therefore run on that thread, whichever
        // thread reported the upload.
        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // 2 为上传成功
                if (code == 2) {
                    getPresenter().updateAvatarUrl(imgUrl);
                } else {
                    showToastRes(R.string.upload_fail);
                }
            }
        };
        handler.post(pendingRunnable);
    }

    @Override
    public void showConfiguration(DataConfiguration info) {
        // When the switch is on, profile editing is disabled. The user sees the server's
        // description, or a built-in message if it is empty, and no picker opens.
        if (null != info && info.isUpdateUserInfoSwitch()) {
            String noticeContent = info.getUpdateUserInfoDesc();
            String noticeToast = TextUtils.isEmpty(noticeContent) ?
                    getString(R.string.system_upgrade_function_disabled) : noticeContent;
            ToastUtils.showToast(noticeToast);
        } else {
            // Otherwise the upload type becomes 1 and the crop is forced square (ratio 1), then
            // the chooser opens.
            dressUpState = 1;
            setCropRatio(1f);
            chooseImage(true);
        }
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the task stops a late upload result from touching a destroyed activity.
        if (null != handler && null != pendingRunnable) {
            handler.removeCallbacks(pendingRunnable);
            handler = null;
            pendingRunnable = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoEvent event) {
        // Reloads only when the event carries a new head portrait URL. The image comes from the
        // stored account, which the presenter updates before posting the event.
        if (null == event || null == event.getData()) {
            return;
        }
        UpdateUserInfoData data = event.getData();
        DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();

        if (null != dataLogin && !TextUtils.isEmpty(data.getHeadPortraitUrl())) {
            int size = DensityUtils.getIconSize(this);
            ImageLoader.getInstance().load(ivUserAvatar, dataLogin.getAvatar(),
                    ImageOptions.create().override(size, size));
        }
    }
}
