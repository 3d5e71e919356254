package com.mobile.auth.gatewayauth;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Aliyun phone-number auth SDK's helper (com.mobile.auth.gatewayauth). No carrier gateway can
 * be reached, so it never opens an auth page and never yields a token; it keeps what the styles register so that
 * their calls run.
 */
public class PhoneNumberAuthHelper {

    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private AuthUIConfig uiConfig;
    private AuthUIControlClickListener clickListener;

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.clickListener = listener;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void addPrivacyRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthPageUseDayLight(boolean useDayLight) {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    /** No auth page is ever open here. */
    public void quitLoginPage() {
    }

    public void quitPrivacyPage() {
    }
}
