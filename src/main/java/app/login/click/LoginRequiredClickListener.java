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
        // needsLogin is true when nobody is logged in (it opens the login page then)
        if (ServiceLocator.getInstance().getLoginService().needsLogin(getContext() != null ? getContext() : v.getContext())) {
            onLoggedIn();
        } else {
            onNotLoggedIn(v);
        }
    }

    /**
     * Runs when the click was sent to the login page instead. Does nothing by default.
     */
    public void onLoggedIn() {

    }

    // The click of a logged-in user: every listener puts its action here
    public abstract void onNotLoggedIn(View v);
}
