/*
 * A ConstraintLayout title bar for a user profile page, with back, share and more buttons and an
 * avatar-and-nickname block whose alpha starts at 0. setData stores a DataLogin, a
 * LoginContract.LoginCallback and a source string, then calls refreshView, which shows the avatar
 * and name and passes the data to the callback's onLoginSuccess. isGuest holds the result of
 * PersonHelper.isSelf for the shown uid and chooses both the share analytics event and the item
 * set of the more menu. The more menu is built lazily in showMoreMenu; remark, report and
 * blacklist first run a LoginGuard check. Share actions are sent to the callback's onLoginStart,
 * and releaseListeners ends with onLoginCancel.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.CommentApi;
import app.login2.LoginContract;
import listener.ViewClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.visitor.LoginGuard;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.DialogUtils;
import com.solrino.common.utils.JumpUtils;
import com.solrino.common.view.LiveDialog;
import com.solrino.base.network.ResponseNoData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.edit.EditUserInfoActivity;
import com.solrino.person.helper.PersonHelper;
import com.solrino.sharedbox.dynamic.ReportHelper;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import transform.RoundedCornerType;
import analytics.AnalyticsHelper;

import java.util.HashMap;

public class UserProfileTitleBar extends ConstraintLayout {

    private final Context context;
    private final ImageOptions imageOptions;
    protected ImageView ivShare;
    private String source;
    private View.OnClickListener menuClickListener;
    private ViewClickListener clickListener;
    private ConstraintLayout avatarLayout;
    private TextView tvNickname;
    private ImageView ivAvatar;
    private ImageView ivBack;
    private ImageView ivMore;
    private LiveDialog moreMenuDialog;
    /**
     * The one callback is used for three signals: onLoginStart on share, onLoginSuccess on refresh
     * and onLoginCancel on release.
     */
    private LoginContract.LoginCallback titleBarListener;
    private DataLogin userData;
    /**
     * True when PersonHelper.isSelf matches the uid from the latest setData.
     */
    private boolean isGuest;
    private OnTitleBarClickListener onTitleBarClickListener;

    public UserProfileTitleBar(Context context) {
        this(context, null);
    }

    public UserProfileTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserProfileTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Options for the avatar in refreshView: radius 18 with all corners rounded.
        imageOptions = ImageOptions.create().radius(
                18).cornerType(RoundedCornerType.ALL);
        View view = LayoutInflater.from(context).inflate(R.layout.person_layout_user_profile_title_bar, this, true);
        initViews(view);
        initListeners();
    }

    /**
     * When LoginGuard's check returns true, the menu is dismissed and the action stops; only a
     * false result reaches the confirmation dialog.
     */
    private MenuItemClickListener getAddBlackListItemClick() {
        return new MenuItemClickListener() {
            @Override
            public void onItemClick() {
                if (LoginGuard.getInstance().checkLoginOrRedirect(context)) {
                    moreMenuDialog.dismiss();
                    return;
                }
                showAddBlackListDialog();
            }
        };
    }

    private MenuItemClickListener getGoEditInfoActivityItemClick() {
        return new MenuItemClickListener() {
            @Override
            public void onItemClick() {
                EditUserInfoActivity.start(context);
            }
        };
    }

    private MenuItemClickListener getChangeBgActivityItemClick() {
        return new MenuItemClickListener() {
            @Override
            public void onItemClick() {
                EditUserInfoActivity.startEdit(context, false, 1);
            }
        };
    }

    private MenuItemClickListener getGoRemarkItemClick() {
        return new MenuItemClickListener() {
            @Override
            public void onItemClick() {
                if (LoginGuard.getInstance().checkLoginOrRedirect(context)) {
                    moreMenuDialog.dismiss();
                    return;
                }
                if (null != onTitleBarClickListener) {
                    onTitleBarClickListener.onRemarkClick();
                }
            }
        };
    }

    private MenuItemClickListener getSettingActivityItemClick() {
        return new MenuItemClickListener() {
            @Override
            public void onItemClick() {
                JumpUtils.jump(getContext(), "chnovels://setting");
            }
        };
    }

    @androidx.annotation.NonNull
    private MenuItemClickListener getGoShareItemClick() {
        return new MenuItemClickListener() {
            @Override
            public void onItemClick() {
                callShareListener();
            }
        };
    }

    /**
     * The check order is context, then the login check, then userData. The same uid is passed for
     * both id arguments.
     */
    private MenuItemClickListener getReportItemClick() {
        return new MenuItemClickListener() {
            @Override
            public void onItemClick() {
                if (context == null) {
                    return;
                }
                if (LoginGuard.getInstance().checkLoginOrRedirect(context)) {
                    moreMenuDialog.dismiss();
                    return;
                }
                if (userData == null) {
                    return;
                }
                ReportHelper.reportBizType19(context, userData.getUid(), userData.getUid());
            }
        };
    }

    /**
     * The title shows the remark name if it is not empty, and the nickname otherwise. The close
     * button is set visible and then gone, so it ends up hidden. Confirming sends the request
     * first and then dismisses the dialog.
     */
    private void showAddBlackListDialog() {
        if (userData == null) {
            return;
        }
        final CommonUseDialog dialog = new CommonUseDialog(getContext());
        dialog.setCloseBtnVisibility(View.VISIBLE);
        String nickName = !TextUtils.isEmpty(userData.getRemarkName()) ? userData.getRemarkName() : userData.getNickname();
        dialog.setTitle(String.format(
                context.getString(R.string.base_add_to_backlist_msg_2),
                nickName));
        dialog.setMessge(R.string.base_add_to_black_list_msg);
        dialog.setCloseBtnVisibility(View.GONE);
        dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                requestForbidUser();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns an empty string when context is null, so the menu labels never become null.
     */
    private String getStringRes(int resId) {
        return null != context ? context.getString(resId) : "";
    }

    private void initListeners() {

        // One listener serves all three buttons and dispatches on the view id. For share, the
        // event name depends on the data: isGuest gives the guest event, then a card-style profile
        // gives the main card event, and anything else gives the classic event. Then the share
        // callback runs and a consume event is tracked.
        clickListener = new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_back_user_profile) {
                    if (null != onTitleBarClickListener) {
                        onTitleBarClickListener.onBackClick();
                    }
                } else if (id == R.id.iv_share_user_profile) {
                    if (isGuest) {
                        AnalyticsHelper.onEvent(
                                context, "click_guestshareuser_card");
                    } else if (PersonHelper.isCardStyle(userData)) {
                        AnalyticsHelper.onEvent(
                                context, "click_mainshareuser_card");
                    } else {
                        AnalyticsHelper.onEvent(
                                context, "click_mainshareuser_classic");
                    }
                    callShareListener();
                    trackEvent("consume", "profile_share_click", "1");
                } else if (id == R.id.iv_more_user_profile) {
                    showMoreMenu();
                }
            }
        };
        ivBack.setOnClickListener(clickListener);
        ivShare.setOnClickListener(clickListener);
        ivMore.setOnClickListener(clickListener);
    }

    private void initViews(View view) {
        ivBack = view.findViewById(R.id.iv_back_user_profile);
        ivShare = view.findViewById(R.id.iv_share_user_profile);
        avatarLayout = view.findViewById(R.id.ll_personal_top_avatar);
        tvNickname = view.findViewById(R.id.tv_personal_nickname);
        ivAvatar = view.findViewById(R.id.iv_personal_avatar);
        ivMore = view.findViewById(R.id.iv_more_user_profile);
        // The avatar block starts fully transparent, and setAvatarAlpha raises it later.
        setAvatarAlpha(0f);
        ClientStatusChecker.getInstance().is14();
    }

    /**
     * userData is read without a null check here. Its only caller is the confirm button of
     * showAddBlackListDialog, which returns early when userData is null. The result is shown only
     * as a toast.
     */
    private void requestForbidUser() {
        AnalyticsHelper.onEvent(context, "blacklist_add");
        Analytics.getInstance().event("relation", "click_pullblack").setPageName("private_conversation").setType("1").commit();

        CommentApi.getInstance().addBlackList(null,
                userData.getUid(), source, null,
                new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                        String msg = context.getString(
                                R.string.base_forbid_user_failure);
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onSuccess(ResponseNoData resp) {
                        String msg = context.getString(
                                R.string.base_forbid_user_success);
                        ToastUtils.show(msg);
                    }
                });

    }

    /**
     * No-op until setData has supplied a callback.
     */
    private void callShareListener() {
        if (null != titleBarListener) {
            titleBarListener.onLoginStart();
        }
    }

    /**
     * 解除监听
     */
    public void releaseListeners() {
        // onLoginCancel is called before the reference is dropped, so the callback is told once; a
        // second call does nothing.
        if (null != titleBarListener) {
            titleBarListener.onLoginCancel();
            titleBarListener = null;
        }
        clickListener = null;
    }

    /**
     * 刷新用户数据展示
     */
    public void refreshView() {
        // The name depends on isGuest: for the viewer's own profile only the nickname is shown,
        // while for others a non-empty remark name takes precedence.
        if (null != userData) {
            ImageLoader2.getInstance().displayImage(ivAvatar, userData.getHeadPortraitUrl(), imageOptions);
            if (isGuest) {
                tvNickname.setText(userData.getNickname());
            } else {
                //用户名需加上备注
                String nickName = TextUtils.isEmpty(userData.getRemarkName())
                        ? userData.getNickname() : userData.getRemarkName();
                tvNickname.setText(nickName);
            }

        }

        if (null != titleBarListener) {
            titleBarListener.onLoginSuccess(userData);
        }
    }

    /**
     * set data to view
     *
     * @param userData 用户信息
     * @param callback 分享listener
     * @param source   跳转source
     */
    public void setData(DataLogin userData, LoginContract.LoginCallback callback, String source) {
        // A null argument is ignored, and the previous user, callback and source stay in place.
        if (null == userData) {
            return;
        }
        boolean self = PersonHelper.isSelf(userData.getUid());
        // The cached menu was built for the old isGuest value. For example, a menu built for
        // another user (isGuest false) is dismissed and dropped when setData brings the viewer's
        // own uid, so the next showMoreMenu builds the self items.
        if (self != isGuest && null != moreMenuDialog) {
            moreMenuDialog.dismiss();
            moreMenuDialog = null;
        }
        isGuest = self;
        this.userData = userData;
        // Replaces any earlier callback without calling onLoginCancel on it.
        titleBarListener = callback;
        //请求黑名单使用
        this.source = source;
        refreshView();
    }

    public void setOnClickTitleBarListener(OnTitleBarClickListener l) {
        onTitleBarClickListener = l;
    }

    /**
     * 显示更多弹窗
     */
    public void showMoreMenu() {
        // The dialog and its items are built only on the first call. Later calls reuse them until
        // a later setData changes isGuest, which drops the dialog so it is built again.
        if (null == moreMenuDialog) {
            moreMenuDialog = new LiveDialog(getContext());
            String[] moreMenuItems = null;
            // Keys are positions taken from items.size() at insertion. The self list gives 0 edit
            // info, 1 setting and 2 share; the other list gives 0 remark, 1 share, 2 report and 3
            // blacklist.
            final HashMap<Integer, MenuItemClickListener> items = new HashMap<>(4);

            if (isGuest) {
                moreMenuItems = new String[]{getStringRes(R.string.person_edit_user_info),
                        getStringRes(R.string.person_title_bar_setting),
                        getStringRes(R.string.person_title_bar_share)};
            } else {
                moreMenuItems = new String[]{
                        getStringRes(R.string.person_remark_name_setting),
                        getStringRes(R.string.person_title_bar_share),
                        getStringRes(R.string.base_report),
                        getStringRes(R.string.base_add_black_list)};
            }
            // Labels are mapped back to actions by comparing them with the resource strings, so
            // each label gets the first branch whose text matches.
            for (String item : moreMenuItems) {
                if (item.equals(getStringRes(R.string.person_edit_user_info))) {
                    items.put(items.size(), getGoEditInfoActivityItemClick());
                } else if (item.equals(getStringRes(R.string.person_title_bar_change_background))) {
                    items.put(items.size(), getChangeBgActivityItemClick());
                } else if (item.equals(getStringRes(R.string.person_title_bar_setting))) {
                    items.put(items.size(), getSettingActivityItemClick());
                } else if (item.equals(getStringRes(R.string.person_title_bar_share))) {
                    items.put(items.size(), getGoShareItemClick());
                } else if (item.equals(getStringRes(R.string.base_report))) {
                    items.put(items.size(), getReportItemClick());
                } else if (item.equals(getStringRes(R.string.base_add_black_list))) {
                    items.put(items.size(), getAddBlackListItemClick());
                } else if (item.equals(getStringRes(R.string.person_remark_name_setting))) {
                    items.put(items.size(), getGoRemarkItemClick());
                }
            }

            menuClickListener = new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The action is found by the clicked view's id, so an item runs only when its
                    // view id equals its index in the map.
                    MenuItemClickListener item = items.get(v.getId());
                    if (item != null) {
                        item.onItemClick();
                    }
                    // The dialog is dismissed after the action unless the action already dismissed
                    // it, for example after a failed login check.
                    if (moreMenuDialog.isShowing()) {
                        moreMenuDialog.dismiss();
                    }
                }
            };
            DialogUtils.setupDialog(moreMenuDialog);
            moreMenuDialog.addSimpleItems(moreMenuItems, menuClickListener);
        }
        // Runs on every call, whether the dialog was just built or reused.
        moreMenuDialog.showDialog(true);
    }

    /**
     * View alpha ranges from 0 (transparent) to 1 (opaque), so progress is expected in that range.
     */
    public void setAvatarAlpha(float progress) {
        avatarLayout.setAlpha(progress);
    }

    /**
     * Builds an analytics event for this context, sets its button type and commits it.
     */
    public void trackEvent(String type, String name, String buttonType) {
        Analytics.getInstance().eventFor(context, type, name).setType(buttonType).commit();
    }

    /**
     * One action in the more menu, looked up by its position.
     */
    public interface MenuItemClickListener {
        void onItemClick();
    }

    /**
     * Receives the back button and remark item clicks, each forwarded only when a listener has
     * been set.
     */
    public interface OnTitleBarClickListener {

        /**
         * 标题栏返回键点击回调
         */
        void onBackClick();

        /**
         * 备注名设置点击
         */
        void onRemarkClick();
    }
}
