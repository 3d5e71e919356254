/*
 * Adds a style code, read from the arguments, to the commenting presenter. The default style loads
 * through a styled list endpoint, and every other code uses the parent's paging. It also sends
 * analytics events for likes, comment clicks and send results.
 */
package com.solrino.collect.comment.common.presenter;

import android.os.Bundle;

import app.api.CommentApi;
import comment.presenter.StyleCommentView;
import comment.stats.CommentStats;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.comment.DataComment;

import analytics.AnalyticsHelper;

import java.util.HashMap;

/**
 * 评论ui样式管理类，按样式入参，
 * 不使用这个presenter的页面不管理Style参数，
 * 加载评论入口为{@link CommentPresenter#requestComments()}
 * */
public class StyleCommentPresenter<T extends StyleCommentView> extends CommentOptPresenter<StyleCommentView> {
    /**
     * Bundle.getInt gives 0 when the key is missing, which matches no style constant, so the
     * parent's endpoint is used.
     */
    public static final String STYLE_TYPE_KEY ="style_type";

    public static final int STYLE_DEFAULT = 0x1001;
    public static final int STYLE_B = 0x1003;
    public static final int STYLE_C = 0x1002;
    public static final int STYLE_D = 0x1004;
    public static final int STYLE_E = 0x1005;

    private int styleType;


    @Override
    public void parseArguments(Bundle arguments) {
        // The parent already returns on null; this check stops getInt from being called on a null
        // Bundle.
        super.parseArguments(arguments);
        if (arguments == null) {
            return;
        }
        styleType = arguments.getInt(STYLE_TYPE_KEY);
    }

    @Override
    public void onCommentLike(DataComment data, int status) {
        super.onCommentLike(data, status);
        trackLike(data);
    }

    @Override
    protected void requestComments() {
        if(isDefaultStyle()){
            requestStyledComments();
        }else {
            super.requestComments();
        }
    }


    public boolean isDefaultStyle() {
        return styleType == STYLE_DEFAULT;
    }

    public boolean isStyleB() {
        return styleType == STYLE_B;
    }

    public boolean isStyleC() {
        return styleType == STYLE_C;
    }

    public boolean isStyleE() {
        return styleType == STYLE_E;
    }

    public boolean isStyleD() {
        return styleType == STYLE_D;
    }

    public boolean isBasicStyle(){
        return isDefaultStyle() || isStyleB() || isStyleC();
    }

    protected void requestStyledComments(){
        CommentApi.getInstance().queryStyledCommentList(getRootId(),getParentId(),
                getType(),getParentType(),pageNo,pageSize,this.getViewModel().getTrackingPageName(),new CommentPresenter.CommentListCallback());

    }

    /**
     * Sends the send result with an empty parameter map.
     */
    public void trackStyleEvent(boolean succeed) {

        //埋点 评论统计
        HashMap<String, String> reportMap = new HashMap<>(4);
        CommentStats.INSTANCE.trackSendComment(getAttachedContext(), reportMap, getRootSubId(), getRootType(), succeed);
    }


    public void trackLike(DataComment data) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("Um_Key_radioID", String.valueOf(rootId));
        AnalyticsHelper.onEvent(getAttachedContext(), "Um_Event_click_radio_comments_good", map);
    }

    //埋点
    public void trackClickComment() {
        HashMap<String, String> map = new HashMap<>(2);
        map.put(CommentStats.INSTANCE.getIdKey(getRootType()), String.valueOf(getRootId()));
        Analytics.getInstance().createEvent(getAttachedContext(), "consume", "comment_click")
                .setPageName(getViewModel().getStatisticsPage())
                .setParams(map).setType("1").send();
    }

}
