package app.login.click;

import android.content.Context;
import android.view.View;

import app.core.ServiceLocator;

public abstract class LoginRequiredClickListener implements View.OnClickListener {
    /**
     * Returns null unless overridden, and onClick then uses the clicked view's context for the
     * login check.
     */
    public Context getContext() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (!ServiceLocator.getInstance().getLoginService().needsLogin(getContext() != null ? getContext() : v.getContext())) {
            onLoggedIn();
        } else {
            onNotLoggedIn(v);
        }
    }

    /**
     * Does nothing by default, so subclasses override it only when logged-in clicks need handling.
     */
    public void onLoggedIn() {

    }

    // 未登录状态
    public abstract void onNotLoggedIn(View v);
}
