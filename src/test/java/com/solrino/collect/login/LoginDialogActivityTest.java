package com.solrino.collect.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.android.arouter.launcher.ARouter;

import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import com.belvazo.novels.app.jumpservice.JumpServiceImpl;
import com.solrino.collect.login.account.LoginInfoManager;
import app.shared.AppContextHolder;
import res.R;
import stubserver.BackendServer;
import stubserver.LoginRoutes;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowWeiboSsoSdk.class,
        instrumentedPackages = "com.weibo.ssosdk")
public class LoginDialogActivityTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    private static LoginDialogActivity open(boolean passwordForm) {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        ServiceLocator.getInstance().setServices(new LoginInfoAdapter(), new LoginServiceImpl(), null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null);
        JumpServiceHub.getInstance().initServices(new JumpServiceImpl(), null, null, null, null, null, null, null, null, null,
                null, null, null);
        LoginInfoManager.getInstance().clearAccount();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginDialogActivity.class)
                .putExtra("login_way", passwordForm);
        return Robolectric.buildActivity(LoginDialogActivity.class, intent).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The password form opens on request, and a wrong password shows the server's message. */
    @Test
    public void wrongPasswordShowsServerError() throws InterruptedException {
        LoginDialogActivity page = open(true);
        assertEquals(View.VISIBLE, page.findViewById(R.id.root_pwd_login_view).getVisibility());

        ((EditText) page.findViewById(R.id.et_login_phone)).setText("13800000001");
        ((EditText) page.findViewById(R.id.et_login_pwd)).setText("not-the-password");
        ((CheckBox) page.findViewById(R.id.cb_protocol)).setChecked(true);
        page.findViewById(R.id.tv_confirm_pwd_login).performClick();

        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("wrong mobile number or password", ShadowToast.getTextOfLatestToast());
    }

    /** QQ sign-in through the QQ SDK's stand-in: its token signs a QQ account in on the stand-in. */
    @Test
    public void qqSignIn() throws InterruptedException {
        LoginDialogActivity page = open(false);
        ((CheckBox) page.findViewById(R.id.cb_protocol)).setChecked(true);
        page.findViewById(R.id.ll_qq_login).performClick();
        await(() -> LoginInfoManager.getInstance().isLogin());
        assertTrue(LoginInfoManager.getInstance().isLogin());
    }

    /** The page takes a second tap within a second (on the wall clock) as a double tap: a person types the code a while later. */
    private static void later() throws InterruptedException {
        Thread.sleep(1100);
    }

    /** The code form: a code is sent to the number, the code the stand-in sent signs the user in. */
    @Test
    public void phoneAndSentCodeSignIn() throws InterruptedException {
        LoginDialogActivity page = open(false);
        ((CheckBox) page.findViewById(R.id.cb_protocol)).setChecked(true);
        ((EditText) page.findViewById(R.id.cet_login_phone)).setText("13900000077");
        page.findViewById(R.id.tv_get_sms).performClick();
        await(() -> LoginRoutes.sentCode("13900000077") != null);

        ((EditText) page.findViewById(R.id.cet_login_sms)).setText(LoginRoutes.sentCode("13900000077"));
        later();
        page.findViewById(R.id.tv_confirm_sms_login).performClick();
        await(() -> LoginInfoManager.getInstance().isLogin());
        assertEquals("user0077", LoginInfoManager.getInstance().getNickName());
    }

    /** A code other than the one sent is refused: the page stays open and says so, and no one signs in. */
    @Test
    public void wrongCodeIsRefused() throws InterruptedException {
        LoginDialogActivity page = open(false);
        ((CheckBox) page.findViewById(R.id.cb_protocol)).setChecked(true);
        ((EditText) page.findViewById(R.id.cet_login_phone)).setText("13900000078");
        page.findViewById(R.id.tv_get_sms).performClick();
        await(() -> LoginRoutes.sentCode("13900000078") != null);

        ((EditText) page.findViewById(R.id.cet_login_sms)).setText("0000");
        later();
        page.findViewById(R.id.tv_confirm_sms_login).performClick();
        TextView error = page.findViewById(R.id.tv_ems_input_error);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("wrong verification code", error.getText().toString());
        assertFalse(page.isFinishing());
        assertFalse(LoginInfoManager.getInstance().isLogin());
    }
}
