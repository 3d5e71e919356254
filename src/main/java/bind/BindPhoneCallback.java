package bind;

import com.solrino.live.network.entity.data.DataLogin;

import app.core.ServiceLocator;
import callback.DismissCallback;

/**
 * Told how the bind-phone dialog ended: when it goes away, the account tells whether a phone is
 * now bound.
 */
public abstract class BindPhoneCallback implements DismissCallback {

    public abstract void onSuccess();

    public abstract void onFailure();

    @Override
    public void onHide() {
        DataLogin account = ServiceLocator.getInstance().getAccountService().getAccount();
        if (account != null && !account.isNoHasBind()) {
            onSuccess();
        } else {
            onFailure();
        }
    }
}
