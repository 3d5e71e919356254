/*
 * Checks before publishing whether the user has joined each selected group, and offers to join the
 * missing ones. requestPublishGroupCheck stores the context weakly, the request name and the
 * callback in static fields, then asks the server which of the given ids are not joined; the
 * answer goes through checkNotJoinGroups. An empty answer ends the flow at once. A non-empty one
 * shows a dialog listing those groups, whose confirm button reports an analytics event and sends a
 * batch join request. A successful end, either no missing groups or a successful join, calls
 * clearState on the callback and drops the stored callback and context.
 */
package com.solrino.collect.publish.group.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.community.CommunityRequestManager;
import app.config.AppResources;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.publish.group.PublishGroupTagAdapter;
import com.solrino.common.analytics.Analytics;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.group.DataNotJoinGroupList;
import com.solrino.data.home.tag.DataTag;
import com.solrino.response.ResponseNotJoinGroupList;
import com.solrino.sharedbox.group.TagStyleInfo;
import com.solrino.ui.taglist.FlowTagLayout;

import logging.Logger;
import net.melsatia.RequestInfoProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class PublishCheckTagHelper {
    public static final String TAG = "PublishCheckTagHelper";

    /**
     * Shared between the request and its asynchronous responses; each new request overwrites all
     * three fields.
     */
    private static PublishCheckCallback callback;
    /**
     * Held weakly so a pending response does not keep the screen alive; the dialog is skipped once
     * the context is gone.
     */
    private static WeakReference<Context> contextRef;
    private static String requestName;

    static PublishCheckCallback getCallback() {
        return callback;
    }

    static WeakReference getContextRef() {
        return contextRef;
    }

    static void setCallback(PublishCheckCallback callback) {
        PublishCheckTagHelper.callback = callback;
    }

    static void setContextRef(WeakReference contextRef) {
        PublishCheckTagHelper.contextRef = contextRef;
    }

    static void onConfirmJoinGroups(String groupIds) {
        sendConfirmJoinRequest(groupIds);
    }

    /**
     * 发布作品前的检查是否加入该圈子
     */
    static void onNotJoinGroupListLoaded(DataNotJoinGroupList notJoinGroupList) {
        checkNotJoinGroups(notJoinGroupList);
    }

    /**
     * 点击"加入并发布"的网络请求
     * @param groups 所选圈子的id
     */
    private static void sendConfirmJoinRequest(String groups) {
        // An empty id string sends nothing and leaves the stored state in place.
        if (!TextUtils.isEmpty(groups)) {
            CommunityRequestManager.Companion.getInstance().processBatch(requestName, groups, new BaseResponseObserver<ResponseNoData>() {
                @Override
                public void onSuccess(ResponseNoData response) {
                    // Only a successful join clears the state; an unsuccessful reply or an error
                    // leaves callback and context stored until the next request replaces them.
                    if (response != null && response.isSuccess()) {
                        if (null != getCallback()) {
                            getCallback().clearState();
                            setCallback(null);
                        }
                        if (null != getContextRef()) {
                            getContextRef().clear();
                            setContextRef(null);
                        }
                    }
                }

                @Override
                public void onErrorResult(Throwable e) {

                }
            });
        }
    }

    /**
     * 发送检查所选圈子是否已加入的网络请求
     * @param idsStr 所选的圈子Id列表
     * @param requestName 请求名称
     * @param context 上下文
     */
    public static void requestPublishGroupCheck(String idsStr, String requestName, Context context, PublishCheckCallback callback) {
        // With no ids nothing is stored or sent, so the previous callback stays.
        if (!TextUtils.isEmpty(idsStr)) {
            // 保存请求参数，供回调中使用
            contextRef = new WeakReference<>(context);
            PublishCheckTagHelper.requestName = requestName;
            PublishCheckTagHelper.callback = callback;
            CommunityRequestManager.Companion.getInstance().processFindById(requestName, idsStr, new BaseResponseObserver<ResponseNotJoinGroupList>() {
                @Override
                public void onSuccess(ResponseNotJoinGroupList response) {
                    // A failed reply, or one without data, ends here without calling clearState.
                    if (response != null && response.isSuccess()) {
                        DataNotJoinGroupList data = response.getData();
                        if (data != null) {
                            checkNotJoinGroups(data);
                        }
                    }
                }

                @Override
                public void onErrorResult(Throwable e) {

                }
            });
        }
    }

    /**
     * 根据返回的未加入的圈子列表决定是弹出对话框还是清除动态发布信息
     * @param data 返回的未加入的圈子列表数据
     */
    private static void checkNotJoinGroups(DataNotJoinGroupList data) {
        if (data != null) {
            List<DataTag> notJoinGroupList = data.getGroupRespList();
            // Any group not yet joined leads to the dialog; a null or empty list means nothing is
            // missing, so the callback's clearState runs right away.
            if (notJoinGroupList != null && notJoinGroupList.size() > 0) {
                Logger.log("PublishCheckTagHelper", "checkSelectGroupsResult: requestName: " + requestName + " show not join group dialog");
                showNotJoinGroupDialog(notJoinGroupList);
            } else {
                Logger.log("PublishCheckTagHelper", "checkSelectGroupsResult: requestName:" + requestName + "user not join group and publish works");
                if (null != getCallback()) {
                    getCallback().clearState();
                    setCallback(null);
                }
                if (null != getContextRef()) {
                    getContextRef().clear();
                    setContextRef(null);
                }
            }
        }
    }


    public interface PublishCheckCallback {
        void clearState();
    }

    public static void showCommonDialog(Context context, float confirmTextSize, String cancelBtnText, String confirmBtnText,
                                        int dialogCloseVisibility, View mCenterLayout, String title, boolean isCenter, CommonUseDialog.OnConfirmClickListener confirmClickListener) {
        // Nothing is shown without a context.
        if (context == null) {
            return;
        }
        // isCenter is only used here to make the title text bold.
        CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.setCancelBtnText(cancelBtnText)
                .setConfirmTextSize(confirmTextSize)
                .setConfirmBtnText(confirmBtnText)
                .setCloseBtnVisibility(dialogCloseVisibility)
                .setCustomCenterView(mCenterLayout)
                .setTitle(title)
                .setTitleTextBold(isCenter)
                .setConfirmClickListener(confirmClickListener);
        dialog.show();
    }

    private static void showNotJoinGroupDialog(List<DataTag> notJoinGroupList) {
        // The dialog needs a live context; if the screen has already been collected, the list is
        // dropped without a dialog.
        if (contextRef != null && contextRef.get() != null) {
            Context activity = contextRef.get();
            if (notJoinGroupList != null && notJoinGroupList.size() > 0) {
                View mCenterLayout = LayoutInflater.from(activity)
                        .inflate(AppResources.LayoutRes.layout_not_join_group_dialog, null);
                FlowTagLayout mFtlNotJoinGroups = mCenterLayout.findViewById(AppResources.IdRes.ftl_not_join_groups);
                // Preview mode adds no add button, so getGroupIdsString returns the id of every
                // tag shown.
                final PublishGroupTagAdapter adapter = new PublishGroupTagAdapter(PublishGroupTagAdapter.MODE_PREVIEW);
                adapter.setTagStyle(new TagStyleInfo(AppResources.ColorRes.color_27292B,
                        AppResources.DrawableRes.rect_f2f2f3_c3, 0));
                mFtlNotJoinGroups.setTagAdapter(adapter);
                // addTags keeps at most five groups, so with seven missing groups only the first
                // five are shown and later sent for joining.
                adapter.addTags(notJoinGroupList);
                showCommonDialog(activity, 15f, activity.getResources().getString(AppResources.StringRes.back_and_modify),
                        activity.getResources().getString(AppResources.StringRes.join_and_publish),
                        View.VISIBLE, mCenterLayout, activity.getResources().getString(AppResources.StringRes.title_join_group_publish_dialog), true, new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View view) {
                                HashMap<String, String> map = new HashMap<>(4);
                                // The ids come from the adapter, so only the groups shown in the
                                // dialog are reported and joined.
                                map.put("group", adapter.getGroupIdsString());
                                Analytics.AnalyticsEventBuilder dialogAnalytics = Analytics.getInstance().newEvent("relation", "click_publish_group_join")
                                        .setType("1")
                                        .setParams(map);
                                // The channel is added only when the context supplies request
                                // info.
                                if (activity instanceof RequestInfoProvider) {
                                    dialogAnalytics.setChannel(((RequestInfoProvider) activity).getChannel());
                                }
                                dialogAnalytics.report();

                                onConfirmJoinGroups(adapter.getGroupIdsString());
                            }
                        });
            }
        }
    }
}
