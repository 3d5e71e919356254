/*
 * Presenter that fetches the noble tabs through ApiServiceHolder and passes them to a NobleTabView
 * after hiding the skeleton screen. It also offers helpers that map a tab position to a noble id,
 * returning -1 when there is no match.
 */
package com.solrino.person.noble;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.data.noble.DataNoble;
import com.solrino.person.network.data.DataNobleTabs;
import com.solrino.person.network.response.ResponseNobleTab;
import app.person.api.ApiServiceHolder;

import java.util.List;

public class NobleTabPresenter extends BaseMvpLifecycle<NobleTabView> {

    /**
     * Returns -1 when the tabs data is null, and otherwise defers to getNobleIdAt.
     */
    public long getNobleIdFromTabs(DataNobleTabs data, int position) {
        if (data == null) {
            return -1L;
        }

        return getNobleIdAt(data.getNobleRespList(), position);
    }

    public long getNobleIdAt(List<DataNoble> data, int position) {
        // Returns -1 for a null or empty list or an out-of-range position. With ids [5, 7],
        // position 1 gives 7 and position 2 gives -1.
        if (data == null || data.size() == 0 || position < 0 || position >= data.size()) {
            return -1L;
        }

        return data.get(position).getNobleId();
    }

    public void loadNobleTabs() {
        // getViewModel is called before the request without a check, so a view must be attached.
        ApiServiceHolder.getInstance().queryNobleTabs(getViewModel().getTrackingPageName(),
                new BaseResponseObserver<ResponseNobleTab>() {

                    @Override
                    public void onErrorResult(Throwable e) {
                        // A failed request only calls hideSkeletonScreen and shows no tabs.
                        if (isViewModelNotEmpty()) {
                            getViewModel().hideSkeletonScreen();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseNobleTab response) {
                        // Returns without calling hideSkeletonScreen when the view is gone or the response
                        // is unsuccessful.
                        if (!isViewModelNotEmpty() || response == null
                                || !response.isSuccess()) {
                            return;
                        }

                        getViewModel().hideSkeletonScreen();
                        DataNobleTabs data = response.getData();
                        // When the response carries no data, the skeleton is still hidden but
                        // showNobleTabs is not called.
                        if (data != null) {
                            getViewModel().showNobleTabs(data);

                        }
                    }
                });
    }
}
