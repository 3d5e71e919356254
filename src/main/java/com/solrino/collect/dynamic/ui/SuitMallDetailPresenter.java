/*
 * restoreState takes the post id and type from the page's arguments. setRefreshing then queries
 * the post and hands it to the view through onItemClicked, setting the load status to 1.
 * restoreState must run before setRefreshing, because without an id above 0 no request is sent.
 */
package com.solrino.collect.dynamic.ui;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.data.group.DataGroup;
import com.solrino.response.ResponseDynamicInfo;
import com.solrino.unitydata.TimelineItemResp;

import app.analytics.community.DynamicContract;
import app.api.CommentApi;

/**
 * The post detail page's presenter: it reads the post's id and type from the page's arguments
 * (the keys CommentFragmentFactory.buildArguments writes) and loads the post from
 * dynamic/info/query into the page.
 */
public class SuitMallDetailPresenter extends BaseMvpLifecycle<DynamicContract.DynamicDetailView>
        implements DynamicContract.DynamicListView {

    /** The content type that dynamic/info/query is asked with. */
    private final int contentType;
    /**
     * Stays 0 until restoreState reads rootId.
     */
    private long dynamicId;
    private int bizType;
    private String pageTag;
    private DataGroup group;
    private boolean followedAll;

    public SuitMallDetailPresenter(int contentType) {
        this.contentType = contentType;
    }

    @Override
    public void restoreState(Bundle bundle) {
        // A null bundle leaves the id at 0, so setRefreshing sends nothing.
        if (bundle == null) {
            return;
        }
        dynamicId = bundle.getLong("rootId");
        bizType = bundle.getInt("rootType");
    }

    @Override
    public void setPageTag(String tag) {
        pageTag = tag;
    }

    @Override
    public int getPageState() {
        return bizType;
    }

    /** Loads the post; the page shows it through onItemClicked. */
    @Override
    public void setRefreshing(boolean refresh) {
        // The query needs a restored id and an attached view, whose request page is sent with it.
        if (dynamicId <= 0 || getViewModel() == null) {
            return;
        }
        CommentApi.getInstance().queryDynamicInfo(contentType, dynamicId, getViewModel().getRequestPage(),
                new BaseResponseObserver<ResponseDynamicInfo>() {
                    @Override
                    public void onSuccess(ResponseDynamicInfo response) {
                        // The view is checked again on reply, because it was only checked when the
                        // request went out.
                        if (isViewModelEmpty() || response == null) {
                            return;
                        }
                        TimelineItemResp item = response.getData();
                        // A reply without an item leaves the page and its load status unchanged.
                        if (item != null) {
                            getViewModel().onItemClicked(item);
                            getViewModel().setLoadStatus(1);
                        }
                    }

                    @Override
                    public void onErrorResult(Throwable e) {
                    }
                });
    }

    @Override
    public void setCurrentTab(int tab) {
    }

    @Override
    public void bindGroup(DataGroup group) {
        this.group = group;
    }

    @Override
    public long getLastTime() {
        return dynamicId;
    }

    @Override
    public void setHasMore(boolean followed) {
        followedAll = followed;
    }
}
