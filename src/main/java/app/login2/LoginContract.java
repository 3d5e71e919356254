/*
 * Nests two interfaces: LoginPresenter adds nothing to BaseView, and LoginCallback has three
 * methods for start, success and cancel.
 */
package app.login2;

import com.solrino.base.baseclass.BaseView;
import com.solrino.live.network.entity.data.DataLogin;

public interface LoginContract {
    interface LoginPresenter extends BaseView {
    }

    interface LoginCallback {
        void onLoginStart();

        /**
         * 登录成功回调DataLogin
         */
        void onLoginSuccess(DataLogin dataLogin);

        /**
         * 登录取消
         */
        void onLoginCancel();
   
    }
}
