/*
 * Presenter that sends the selected push level to the server under a fixed page tag, wrapping the
 * request in the view's loading indicator. On a successful response the view is told the new
 * level, and the level is stored through SpUtils under "PrefsFollowLetterSwitchKey". On an error
 * only the loading indicator is removed.
 */
package com.solrino.person.setting.push;

import app.person.api.ApiServiceHolder;
import app.shared.AppContextHolder;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.network.ResponseNoData;

class PushLevelPresenter extends BaseMvpLifecycle<LevelPrivilegeView> {

    private final String pageTag;

    PushLevelPresenter() {
        pageTag = "PushLevelPrivilegeActivity_Android";
    }

    public void setPushLevel(int level) {
        if (isViewModelNotEmpty()) {
            getViewModel().showDefaultLoading();
        }

        ApiServiceHolder.getInstance().setPushLevel(pageTag, level,
                new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData data) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().dismissLoading();
                            // The level is stored locally only while a view is attached, because
                            // this block runs only inside the isViewModelNotEmpty check.
                            if (data.isSuccess()) {
                                getViewModel().onLevelSelected(level);
                                SpUtils.put(AppContextHolder.getInstance().getContext(), "PrefsFollowLetterSwitchKey", level);
                            }
                        }
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().dismissLoading();
                        }
                    }
                });

    }
}
