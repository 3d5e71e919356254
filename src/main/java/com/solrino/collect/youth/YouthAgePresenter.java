/*
 * Fetches the saved youth-mode age from AldaTecManager for the view's tracking page and passes it
 * to the attached YouthAgeView through onAgeLoaded. The requesting flag allows one request at a
 * time. While a request is outstanding, fetchAgeConfig returns at once. The error callback clears
 * the flag, and the success callback clears it after checking that a view is still attached.
 */
package com.solrino.collect.youth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.data.teenager.DataYouthAgeConfig;
import com.solrino.data.teenager.DataAldaTecResp;
import com.solrino.response.ResponseYouthAgeConfig;
import aldatec.AldaTecManager;

public class YouthAgePresenter extends BaseMvpLifecycle<YouthAgeView> 
{
  
    /**
     * True from the start of a request until a callback clears it, so repeated taps do not start
     * duplicate requests.
     */
    private boolean requesting;

    public void fetchAgeConfig() {
        if (requesting) {
            return;
        }
        requesting = true;
        AldaTecManager.getInstance().getYouthAgeConfig(getViewModel().getTrackingPageName(),
                new BaseResponseObserver<ResponseYouthAgeConfig>() {
                    @Override
                    public void onErrorResult(@NonNull Throwable e) {
                        requesting = false;
                    }

                    @Override
                    public void onSuccess(@Nullable ResponseYouthAgeConfig bean) {
                        // With no attached view there is nothing to notify.
                        if (isViewModelEmpty()) {
                            return;
                        }
                        requesting = false;
                        // If the response is missing, unsuccessful, or lacks data or
                        // aldaTecResp, it returns without notifying the view.
                        if (bean == null || !bean.isSuccess()) {
                            return;
                        }
                        DataYouthAgeConfig data = bean.getData();
                        if (data == null) {
                            return;
                        }
                        DataAldaTecResp aldaTecResp = data.getAldaTecResp();
                        if (aldaTecResp == null) {
                            return;
                        }
                        // The age may be null; YouthModelExplainActivity ignores that case.
                        getViewModel().onAgeLoaded(aldaTecResp.getAge());
                    }
                });
    }

 


}
