/*
 * Presenter that asks NobleNetworkManager for the opened info of one noble and passes the result
 * to a NobleOpenedInfoView. The skeleton screen is hidden whether the request succeeds or fails.
 */
package com.solrino.person.noble;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.noble.NobleLottieUtil;
import com.solrino.collect.noble.network.NobleNetworkManager;
import com.solrino.data.noble.DataNobleOpenedInfo;
import com.solrino.response.ResponseNobleOpenedInfo;

public class NobleOpenedInfoPresenter extends BaseMvpLifecycle<NobleOpenedInfoView> {

    /**
     * Both callbacks call hideSkeletonScreen first. On error the view gets null. On success it gets the
     * response data, and that data's Lottie resources are prefetched after it is shown.
     */
    public void loadOpenedInfo(long nobleId) {
        // getViewModel is called before the request without an attachment check, so this must be
        // called while a view is attached.
        NobleNetworkManager.getInstance().queryNobleOpenedInfo(nobleId, getViewModel().getTrackingPageName(),
                new BaseResponseObserver<ResponseNobleOpenedInfo>() {
                    @Override
                    public void onErrorResult(Throwable throwable) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().hideSkeletonScreen();
                            getViewModel().showOpenedInfo(null);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseNobleOpenedInfo responseNobleOpenedInfo) {
                        // Both branches act only while a view is attached. A response that comes
                        // back after detaching is dropped, and nothing is prefetched.
                        if (isViewModelNotEmpty()) {
                            getViewModel().hideSkeletonScreen();
                            // The data is passed on without a null check, so a response without
                            // data reaches both showOpenedInfo and the Lottie prefetch as null.
                            DataNobleOpenedInfo data = responseNobleOpenedInfo.getData();
                            getViewModel().showOpenedInfo(data);
                            NobleLottieUtil.prefetchLottieRes(data);
                        }
                    }
                });
    }
}
