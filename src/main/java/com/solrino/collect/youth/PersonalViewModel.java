/*
 * Runs the two-step entry of the youth-mode PIN for YouthSetPasswordView. The first call to
 * setPassword stores the entry and asks for it again. The second call clears the stored entry,
 * then either reports a mismatch or sends both entries to AldaTecManager with the on status. The
 * request callback hides the loading indicator and either calls onTurnOnSucceeded or puts the page
 * back at the first prompt.
 */
package com.solrino.collect.youth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import aldatec.AldaTecManager;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.ResponseNoData;
import com.solrino.base.utils.ResourceUtils;
import res.R;

/**
 * Takes the new youth-mode PIN twice: the first entry asks for the confirmation, a matching second
 * entry saves the PIN and turns youth mode on; a different one starts over.
 */
public class PersonalViewModel extends BaseMvpLifecycle<YouthSetPasswordView>
{
    /**
     * Status sent to turn youth mode on; 1 is also the value TeenagerModeUtils reads as on.
     */
    private static final int STATUS_ON = 1;

    /**
     * Null while waiting for the first entry. A null password passed as a first entry leaves it
     * null, so the next call is again a first entry.
     */
    private String firstPassword;

    public void setPassword(String password) {
        if (firstPassword == null) {
            firstPassword = password;
            getViewModel().showPrompt(ResourceUtils.getStringById(R.string.youth_password_confirm_prompt));
            return;
        }
        // Cleared before the comparison, so a mismatch, a failed request and a success each make
        // the next call a first entry.
        String first = firstPassword;
        firstPassword = null;
        if (!first.equals(password)) {
            getViewModel().showPrompt(ResourceUtils.getStringById(R.string.youth_password_set_prompt));
            getViewModel().showError(ResourceUtils.getStringById(R.string.youth_password_not_same));
            return;
        }
        getViewModel().showDefaultLoading();
        AldaTecManager.getInstance().updateYouthPassword(getViewModel().getTrackingPageName(), STATUS_ON, first, password,
                new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onErrorResult(@NonNull Throwable e) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        // The error path shows no message, only the first prompt again.
                        getViewModel().dismissLoading();
                        getViewModel().showPrompt(ResourceUtils.getStringById(R.string.youth_password_set_prompt));
                    }

                    @Override
                    public void onSuccess(@Nullable ResponseNoData bean) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        getViewModel().dismissLoading();
                        // A null body, or one whose isSuccess is false, counts as a failure. The
                        // shown text is then the header message, or null when the body or its
                        // header is missing.
                        if (bean != null && bean.isSuccess()) {
                            getViewModel().onTurnOnSucceeded();
                        } else {
                            getViewModel().showPrompt(ResourceUtils.getStringById(R.string.youth_password_set_prompt));
                            getViewModel().showError(bean == null || bean.getBaseHeader() == null ? null : bean.getBaseHeader().getMsg());
                        }
                    }
                });
    }
}
