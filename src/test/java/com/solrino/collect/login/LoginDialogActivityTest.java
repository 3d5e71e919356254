package com.solrino.collect.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import com.belvazo.novels.BackendTest;
import com.belvazo.novels.ShellTestSupport;
import com.belvazo.novels.app.jumpservice.JumpServiceImpl;
import com.belvazo.novels.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.web.WebActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.area.SelectAreaCodeActivity;
import com.solrino.collect.login.bind.BindPhoneNumberActivity;
import com.solrino.collect.login.settingpassword.SettingPasswordActivity;
import app.shared.AppContextHolder;
import res.R;
import stubserver.LoginRoutes;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowWeiboSsoSdk.class,
        instrumentedPackages = "com.weibo.ssosdk")
public class LoginDialogActivityTest extends BackendTest {

    private static LoginDialogActivity open(boolean passwordForm) {
        return open(LoginDialogActivity.class, passwordForm);
    }

    private static <T extends BaseLoginActivity> T open(Class<T> pageClass, boolean passwordForm) {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        // the app key that CHApplication's SDK set-up gives the sign-in SDKs (AppSdkConfig)
        app.sdk.SdkConfigBuilder.INSTANCE.setAppKey("YOUR_APP_KEY");
        ARouter.init(RuntimeEnvironment.getApplication());
        ServiceLocator.getInstance().setServices(new LoginInfoAdapter(), new LoginServiceImpl(), null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null);
        JumpServiceHub.getInstance().initServices(new JumpServiceImpl(), null, null, null, null, null, null, null, null, null,
                null, null, null);
        LoginInfoManager.getInstance().clearAccount();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), pageClass)
                .putExtra("login_way", passwordForm);
        return Robolectric.buildActivity(pageClass, intent).setup().get();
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

    /** A password sign-in, and closing the page after it, are tracked without the password, not even in its encrypted form. */
    @Test
    public void passwordLoginIsTrackedWithoutThePassword() throws InterruptedException {
        LoginDialogActivity page = open(true);
        ((EditText) page.findViewById(R.id.et_login_phone)).setText("13800000001");
        ((EditText) page.findViewById(R.id.et_login_pwd)).setText("not-the-password");
        ((CheckBox) page.findViewById(R.id.cb_protocol)).setChecked(true);
        page.findViewById(R.id.tv_confirm_pwd_login).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        later();
        page.findViewById(R.id.iv_login_close).performClick();

        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(
                l -> l.msg.contains("statistics_password_login") && !l.msg.contains("password=")));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(
                l -> l.msg.contains("statistics_login_close") && !l.msg.contains("password=")));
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

    /** WeChat's answer as WeChat hands it over: the response in the intent that starts the app's WXEntryActivity. */
    private static void weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                // the SDK's own check sum of what WeChat sent (no content, SDK version 0, WeChat's package)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 0, "com.tencent.mm"));
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    /** The WeChat button hands on to the WeChat SDK: a cancel in WeChat says so; WeChat's auth code then signs that WeChat account in on the stand-in. */
    @Test
    public void weChatCancelThenSignIn() throws InterruptedException {
        LoginDialogActivity page = open(false);
        ((CheckBox) page.findViewById(R.id.cb_protocol)).setChecked(true);
        page.findViewById(R.id.ll_weixin_login).performClick();
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.weixin_auth_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(LoginInfoManager.getInstance().isLogin());

        later();
        page.findViewById(R.id.ll_weixin_login).performClick();
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-auth-code-1");
        await(() -> LoginInfoManager.getInstance().isLogin());
        assertTrue(LoginInfoManager.getInstance().isLogin());
    }

    /** The Weibo button hands on to the Weibo SDK's sign-in page; leaving that page is a cancel: no one is signed in and the login page stays. */
    @Test
    public void weiboPageLeftIsACancel() throws InterruptedException {
        LoginDialogActivity page = open(false);
        ((CheckBox) page.findViewById(R.id.cb_protocol)).setChecked(true);
        page.findViewById(R.id.ll_weibo_login).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());

        WebActivity weibo = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        weibo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(weibo.isFinishing());
        // the page takes the SDK's answer as a cancel (it shows nothing for Weibo; it tracks the cancel)
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(
                l -> l.msg.contains("statistics_third_platform_login") && l.msg.contains("取消登录")));
        assertFalse(page.isFinishing());
        assertFalse(LoginInfoManager.getInstance().isLogin());
    }

    /** The Google button hands on to Google's account picker: backing out of it says so; a picked account's ID token then signs that account in on the stand-in. */
    @Test
    public void googleCancelThenSignIn() throws InterruptedException {
        LoginDialogActivity page = open(false);
        ((CheckBox) page.findViewById(R.id.cb_protocol)).setChecked(true);
        page.findViewById(R.id.ll_google_login).performClick();
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, picker.getAction());
        shadowOf(page).receiveResult(picker, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.google_auth_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(LoginInfoManager.getInstance().isLogin());

        later();
        page.findViewById(R.id.ll_google_login).performClick();
        picker = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "google-id-token-1"));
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

    /** The area code picker lists the stand-in's areas; a picked area's code shows on the login page. */
    @Test
    public void pickedAreaCodeShowsOnTheLoginPage() throws InterruptedException {
        LoginDialogActivity page = open(false);
        page.findViewById(R.id.tv_area_code).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(SelectAreaCodeActivity.class.getName(), started.getComponent().getClassName());
        SelectAreaCodeActivity picker = Robolectric.buildActivity(SelectAreaCodeActivity.class, started).setup().get();
        // the list stands under the loading skeleton until the stand-in's areas come in
        await(() -> picker.findViewById(R.id.rv_area_code) != null
                && ((RecyclerView) picker.findViewById(R.id.rv_area_code)).getAdapter().getItemCount() >= 3);
        RecyclerView list = picker.findViewById(R.id.rv_area_code);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        View japan = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView country = list.getChildAt(i).findViewById(R.id.tv_country);
            if (country != null && "Japan".contentEquals(country.getText())) {
                japan = list.getChildAt(i);
            }
        }
        japan.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        assertEquals(page.getString(R.string.tv_add_area_code, 81), ((TextView) page.findViewById(R.id.tv_area_code)).getText().toString());
    }

    /** An area search with no hit says so; a next search with a hit takes that text away and lists the hit. */
    @Test
    public void aSearchWithAHitTakesTheNoResultTextAway() throws InterruptedException {
        LoginDialogActivity page = open(false);
        page.findViewById(R.id.tv_area_code).performClick();
        SelectAreaCodeActivity picker = Robolectric.buildActivity(SelectAreaCodeActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        await(() -> picker.findViewById(R.id.rv_area_code) != null
                && ((RecyclerView) picker.findViewById(R.id.rv_area_code)).getAdapter().getItemCount() >= 3);
        EditText input = picker.findViewById(R.id.et_search_input);
        input.setText("99");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.empty_view).getVisibility());

        input.setText("81");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.GONE, picker.findViewById(R.id.empty_view).getVisibility());
        assertEquals(1, ((RecyclerView) picker.findViewById(R.id.rv_search_result)).getAdapter().getItemCount());
    }

    /** Forgotten password: the number's code opens the new-password form; the new password then signs in. */
    @Test
    public void forgottenPasswordIsSetAgainThroughTheCode() throws InterruptedException {
        LoginDialogActivity page = open(true);
        page.findViewById(R.id.tv_forget_pwd).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        SettingPasswordActivity form = Robolectric.buildActivity(SettingPasswordActivity.class, started).setup().get();
        ((EditText) form.findViewById(R.id.cet_login_phone)).setText("13800000002");
        form.findViewById(R.id.tv_get_sms).performClick();
        await(() -> LoginRoutes.sentCode("13800000002") != null);
        ((EditText) form.findViewById(R.id.peet_check_phone)).setText(LoginRoutes.sentCode("13800000002"));
        later();
        form.findViewById(R.id.tv_next_check_phone).performClick();
        await(() -> form.findViewById(R.id.layout_setting_password).getVisibility() == View.VISIBLE);
        ((EditText) form.findViewById(R.id.et_input_password)).setText("654321");
        ((EditText) form.findViewById(R.id.et_input_password_temp)).setText("654321");
        later();
        form.findViewById(R.id.tv_confirm_setting_password).performClick();
        // the page says the password is set and sends the person back to sign in with it
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(form.isFinishing());

        ((EditText) page.findViewById(R.id.et_login_phone)).setText("13800000002");
        ((EditText) page.findViewById(R.id.et_login_pwd)).setText("654321");
        ((CheckBox) page.findViewById(R.id.cb_protocol)).setChecked(true);
        later();
        page.findViewById(R.id.tv_confirm_pwd_login).performClick();
        await(() -> LoginInfoManager.getInstance().isLogin());
        assertEquals(10002L, LoginInfoManager.getInstance().getUid());
    }

    /** A QQ account binds a number with the code sent to it (the page as the app's jump service opens it); the account then carries the number. */
    @Test
    public void signedInAccountBindsAPhone() throws InterruptedException {
        LoginDialogActivity page = open(false);
        ((CheckBox) page.findViewById(R.id.cb_protocol)).setChecked(true);
        page.findViewById(R.id.ll_qq_login).performClick();
        await(() -> LoginInfoManager.getInstance().isLogin());

        BindPhoneNumberActivity.start(page, false);
        BindPhoneNumberActivity bind = Robolectric.buildActivity(BindPhoneNumberActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) bind.findViewById(R.id.cet_login_phone)).setText("13900000079");
        bind.findViewById(R.id.tv_get_sms).performClick();
        await(() -> LoginRoutes.sentCode("13900000079") != null);
        ((EditText) bind.findViewById(R.id.cet_login_sms)).setText(LoginRoutes.sentCode("13900000079"));
        await(bind::isFinishing);
        assertTrue(bind.isFinishing());
        String token = LoginInfoManager.getInstance().getToken();
        assertEquals("13900000079", ShellTestSupport.INSTANCE.data(
                ShellTestSupport.INSTANCE.post("user/checkMobileBind", "", token)).get("cellphone").getAsString());
    }

    /** The full-screen page asks a person who has not ticked the terms to accept them; accepting goes on with QQ sign-in. */
    @Test
    public void fullScreenPageAsksForTheTermsThenSignsIn() throws InterruptedException {
        LoginFullScreenActivity page = open(LoginFullScreenActivity.class, false);
        page.findViewById(R.id.ll_qq_login).performClick();
        assertFalse(LoginInfoManager.getInstance().isLogin());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(((CheckBox) page.findViewById(R.id.cb_protocol)).isChecked());
        await(() -> LoginInfoManager.getInstance().isLogin());
        assertTrue(LoginInfoManager.getInstance().isLogin());
    }
}
