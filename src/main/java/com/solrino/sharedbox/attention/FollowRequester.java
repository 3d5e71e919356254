/*
 * Sends follow, unfollow and relation-query requests for one AttentionView and routes each result
 * back to it. Follow calls go through CommentApi with the logged-in account's uid and the view's
 * page label; success leads to setFollowedAnimated(true), and failure leads to onRequestFailed.
 * Unfollowing shows a confirmation sheet through PersonFollowManagerSilent, and the sheet's result
 * or dismissal ends the view's pending state. Relation queries set the state directly from the
 * server, or reset it to not followed on error. Each response handler first checks that the view
 * exists and its context is not destroyed.
 */
package com.solrino.sharedbox.attention;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.group.DataJoinGroupMsg;
import com.solrino.data.user.DataRelation;
import com.solrino.response.ResponseJoinGroupMsgData;
import com.solrino.response.ResponseRelation;
import com.solrino.sharedbox.person.follow.FollowSheet;
import com.solrino.sharedbox.person.follow.FollowSheetKt;
import com.solrino.sharedbox.person.follow.PersonFollowManagerSilent;

import app.api.CommentApi;
import app.core.ServiceLocator;
import request.RequestTag;
import tag.RequestTagProvider;

public class FollowRequester {

    /**
     * Set once by the constructor; the widgets pass themselves in, and each response handler reads
     * it through getAttentionView.
     */
    private AttentionView attentionView;

    public FollowRequester(AttentionView attentionView) {
        this.attentionView = attentionView;
    }

    private AttentionView getAttentionView() {
        return attentionView;
    }

    /**
     * No data means no toast. Group type 1 with a message shows that message whatever the flag;
     * otherwise the rule message shows only when it was asked for and is non-empty.
     */
    private void showJoinToast(ResponseJoinGroupMsgData joinGroupMsgData, boolean needToShowRuleMsg) {
        if (null == joinGroupMsgData || joinGroupMsgData.getData() == null) {
            return;
        }
        DataJoinGroupMsg joinGroupMsg = joinGroupMsgData.getData();
        if (joinGroupMsg.getGroupType() == 1 && joinGroupMsg.getToastMessage() != null) {
            ToastUtils.show(joinGroupMsg.getToastMessage());
        } else {
            if (needToShowRuleMsg && !TextUtils.isEmpty(joinGroupMsg.getRuleToastMessage())) {
                ToastUtils.show(joinGroupMsg.getRuleToastMessage());
            }
        }
    }

    public void followUser(long uid, boolean needToShowRuleMsg) {
        // The follower is the logged-in account, and uid is the user being followed.
        long userId = ServiceLocator.getInstance().getAccountService().getUid();
        CommentApi.getInstance().followUser(userId, uid, getAttentionView().getRequestPage(), new
                BaseResponseObserver<ResponseJoinGroupMsgData>() {

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        // 网络出错
                        if (null != getAttentionView() && !getAttentionView().isContextDestroyed()) {
                            getAttentionView().onRequestFailed();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseJoinGroupMsgData responseJoinGroupMsgData) {
                        // 网络获取数据成功
                        if (null != getAttentionView() && !getAttentionView().isContextDestroyed()) {
                            // A non-null response that reports success shows any join toast, then
                            // the animated follow; anything else counts as failure.
                            if (null != responseJoinGroupMsgData && responseJoinGroupMsgData.isSuccess()) {
                                showJoinToast(responseJoinGroupMsgData, needToShowRuleMsg);
                                getAttentionView().setFollowedAnimated(true);
                            } else {
                                getAttentionView().onRequestFailed();
                            }
                        }
                    }
                });
    }

    /**
     * Works like followUser, but a response carrying code 1103 also ends in the animated follow,
     * and no join toast is shown.
     */
    public void followUserAllowExisting(long uid) {
        long userId = ServiceLocator.getInstance().getAccountService().getUid();
        CommentApi.getInstance().followUser(userId, uid, getAttentionView().getRequestPage(), new
                BaseResponseObserver<ResponseJoinGroupMsgData>() {

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        // 网络出错
                        if (null != getAttentionView() && !getAttentionView().isContextDestroyed()) {
                            getAttentionView().onRequestFailed();
                        }
                    }

                    @Override
                    public boolean handleCustomError(int errorCode, String errorMsg) {
                        // 处理自定义错误码，1103：已经有关系
                        return errorCode == 1103;
                    }

                    @Override
                    public void onSuccess(ResponseJoinGroupMsgData responseJoinGroupMsgData) {
                        // 网络获取数据成功
                        if (null != getAttentionView() && !getAttentionView().isContextDestroyed()) {
                            if (null != responseJoinGroupMsgData && responseJoinGroupMsgData.isSuccess()) {
                                getAttentionView().setFollowedAnimated(true);
                            } else {
                                // The header must be present and carry 1103; any other
                                // unsuccessful response is reported as a failure.
                                if (responseJoinGroupMsgData != null && responseJoinGroupMsgData.getBaseHeader()
                                        != null && responseJoinGroupMsgData.getBaseHeader().getCode() == 1103) {
                                    getAttentionView().setFollowedAnimated(true);
                                } else {
                                    getAttentionView().onRequestFailed();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The same query without a request tag.
     */
    public void refreshRelation(long followUid) {
        queryRelation(followUid, false);
    }

    public void queryRelation(long followUid, boolean saveRequestTag) {
        long userId = ServiceLocator.getInstance().getAccountService().getUid();
        // A tag is taken from RequestTagProvider only when asked for; otherwise null is passed.
        RequestTag requestTag = saveRequestTag ? RequestTagProvider.INSTANCE.getRequestTag() : null;
        CommentApi.getInstance().getRelation(userId, followUid, getAttentionView().getRequestPage(),
                requestTag, new BaseResponseObserver<ResponseRelation>() {
                    @Override
                    public void onErrorResult(Throwable throwable) {
                        // 网络出错
                        if (null != getAttentionView() && !getAttentionView().isContextDestroyed()) {
                            // A failed query shows not followed rather than leaving the earlier
                            // state.
                            getAttentionView().resetFollowed();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseRelation responseRelation) {
                        // 网络获取数据成功
                        if (null != responseRelation &&
                                responseRelation.getBaseHeader().getCode() == 200) {
                            if (null != getAttentionView() && !getAttentionView().isContextDestroyed()) {
                                DataRelation dataRelation = responseRelation.getData();
                                getAttentionView().setFollowedFromServer(dataRelation.isFollow());
                            }
                        }
                    }
                });
    }

    /**
     * The view state changes only from the sheet's callbacks below; nothing is shown if the view
     * is gone or its context destroyed.
     */
    public void unfollowWithDialog(long followUid) {
        if (null != getAttentionView() && !getAttentionView().isContextDestroyed()) {

            long userId = ServiceLocator.getInstance().getAccountService().getUid();
            FollowSheet fragment = new FollowSheet() {
                @Override
                public void showLoading() {
                    FollowSheetKt.initFollowSheet(this);
                }

                @Override
                public void onFollowResult(boolean isClickFollow, @Nullable String message, @Nullable Throwable throwable) {
                    if (null != getAttentionView() && !getAttentionView().isContextDestroyed()) {
                        // A true isClickFollow animates the view to not followed; false is
                        // reported through onRequestFailed.
                        if (isClickFollow) {
                            getAttentionView().setFollowedAnimated(false);
                        } else {
                            getAttentionView().onRequestFailed();
                        }
                    }
                }

                @Override
                public void onDismiss() {
                    // Dismissing the sheet, with or without a result, clears the pending flag so
                    // clicks work again.
                    if (null != getAttentionView() && !getAttentionView().isContextDestroyed()) {
                        getAttentionView().clearPending();
                    }
                }
            };
            PersonFollowManagerSilent.getInstance().showCancelFollowDialog(userId, followUid,
                    getAttentionView().getContext(), getAttentionView().getRequestPage(),
                    RequestTagProvider.INSTANCE.getRequestTag(), fragment);
        }
    }
}
