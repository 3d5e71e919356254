/*
 * Connects the live-range screen to the network API. loadLiveRange fetches the options and the
 * current type and hands them to the view. submitLiveRange sends the chosen type and, on success,
 * shows a toast, notifies the view and, for type 3, stores a preference flag. Both requests are
 * tagged with the view's tracking page name, and both success paths check isViewModelNotEmpty
 * first so that a detached view is not touched.
 */
package com.solrino.person.setting.liverange;

import app.person.api.ApiServiceHolder;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.live.DataLiveRangeResult;
import com.solrino.person.R;
import com.solrino.person.utils.PersonalPrefs;
import com.solrino.response.ResponseLiveRange;

public class LiveRangePresenter extends BaseMvpLifecycle<LiveRangeView> {

    /**
     * 获取直播可见范围数据
     */
    public void loadLiveRange() {
        ApiServiceHolder.getInstance()
                .queryLiveRange(getViewModel().getTrackingPageName(), new BaseResponseObserver<ResponseLiveRange>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                    }

                    @Override
                    public void onSuccess(ResponseLiveRange response) {
                        // Data is passed on only if the view is still attached and the response
                        // carries a payload; otherwise the result is dropped.
                        if (isViewModelNotEmpty() && response != null && response.getData() != null) {
                            DataLiveRangeResult result = response.getData();
                            getViewModel().showLiveRange(result);
                        }
                    }
                });
    }

    /**
     * 设置直播可见范围
     */
    public void submitLiveRange(final int type) {
        ApiServiceHolder.getInstance()
                .updateLiveRange(getViewModel().getTrackingPageName(), type, new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onErrorResult(Throwable e) {

                    }

                    @Override
                    public void onSuccess(ResponseNoData data) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().showToast(getAttachedContext().getString(R.string.base_visibility_setting_success));
                            getViewModel().onSaveSuccess();
                            // Only type 3, which the screen maps to the only-self row, sets
                            // is_show_play_back_visibility_tips to true; other types leave the
                            // stored flag as it was.
                            if (type == 3) {
                                PersonalPrefs.put(getAttachedContext(), "is_show_play_back_visibility_tips", Boolean.TRUE);
                            }
                        }
                    }
                });
    }
}
