/*
 * Builds the about screen: the app version, a protocol line whose three marked parts each open a
 * web page, and a contact line whose marked part opens the contact service. onCreate sets the
 * layout, initView binds the views and makes tvFaq open the beian site, and initData fills in the
 * text. Each clickable line is a SpannableString with fixed character ranges, so its string
 * resource must be long enough to cover them.
 */
package com.belvazo.novels.about;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvazo.novels.R;
import com.belvazo.novels.webview.WebUrlConfig;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.utils.app.AppUtils;
import com.solrino.common.utils.PageJumpUtils;
import com.solrino.read.utils.ColorResUtils;

import base.router.service.provider.ServiceRouter;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This route path must match the one built in AboutLauncher.launch, or navigation through LAUNCHER
 * finds no activity.
 */
@Route(path = "/ch/about")
public final class AboutActivity extends BaseActivity {

    public static final String SERVICE_PHONE = "4000000000";
    public static final String BEIAN_URL = "https://beian.miit.gov.cn";

    public static final @NotNull AboutActivity.AboutLauncher LAUNCHER = new AboutActivity.AboutLauncher();
    private AppCompatTextView tvAppVersion, tvProtocol, tvContactWay, tvFaq;

    /**
     * Order matters: the layout must be set before initView looks up views, and initView must run
     * before initData, which reads the bound fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();
        initData();
    }

    private void initView() {
        tvAppVersion = findViewById(R.id.tv_app_version);
        tvContactWay = findViewById(R.id.tv_contact_way);
        tvProtocol = findViewById(R.id.tv_service_privacy_protocol);
        tvFaq = findViewById(R.id.tv_app_aq);
        if (this.tvFaq != null) {
            this.tvFaq.setOnClickListener((view) -> {
                AboutActivity.openBeianSite(this, view);
            });
        }
    }

    private void initData() {
        setProtocolClickableSpan();
        setContactClickableSpan();
        if (this.tvAppVersion != null) {
            String format = this.getString(R.string.app_version);
            Object[] args = new Object[]{AppUtils.getVersionName(this.getApplicationContext())};
            // The version name fills the R.string.app_version format; with a format such as
            // "Version %s" and a version name of 1.2.0, the text reads "Version 1.2.0".
            String versionText = String.format(format, Arrays.copyOf(args, args.length));
            this.tvAppVersion.setText(versionText);
        }

    }

    /**
     * Click handler for tvFaq: it opens the beian site through PageJumpUtils with this activity as
     * the context and ignores the clicked view.
     */
    private static final void openBeianSite(AboutActivity this$0, View it) {
        PageJumpUtils.openUrl(this$0, "https://beian.miit.gov.cn");
    }

    private void setProtocolClickableSpan() {
        SpannableString span = new SpannableString(this.getString(R.string.app_protocol));
        // Characters 0 to 4, 9 to 13 and 18 to 24 of R.string.app_protocol link to the user
        // protocol, privacy protocol and third-party list pages. The indexes are fixed, so
        // changing the text needs matching ranges, and a text shorter than 24 characters makes
        // setSpan throw. Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                PageJumpUtils.openUrl(AboutActivity.this, WebUrlConfig.Companion.getUserProtocolUrl());

            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                // Each link is drawn underlined, bold (style 1 is Typeface.BOLD) and in
                // color_text.
                ds.setUnderlineText(true);
                ds.setColor(ColorResUtils.getColor(AboutActivity.this, R.color.color_text));
                ds.setTypeface(Typeface.defaultFromStyle(1));
            }
        }, 0, 4, 17);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                PageJumpUtils.openUrl(AboutActivity.this, WebUrlConfig.Companion.getPrivacyProtocolUrl());
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(ColorResUtils.getColor(AboutActivity.this, R.color.color_text));
                ds.setTypeface(Typeface.defaultFromStyle(1));
            }
        }, 9, 13, 17);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                PageJumpUtils.openUrl(AboutActivity.this, WebUrlConfig.Companion.getThirdPartyListUrl());
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(ColorResUtils.getColor(AboutActivity.this, R.color.color_text));
                ds.setTypeface(Typeface.defaultFromStyle(1));
            }
        }, 18, 24, 17);
        // Tints the whole line with color_text, so the text between the links gets the same color.
        span.setSpan(new ForegroundColorSpan(ColorResUtils.getColor(this, R.color.color_text)), 0, span.length(), 17);
        TextView protocolView = this.tvProtocol;
        if (protocolView != null) {
            // Without LinkMovementMethod, the TextView does not pass taps on to the
            // ClickableSpans.
            protocolView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        TextView textView = this.tvProtocol;
        if (textView != null) {
            // A highlight color of 0 is transparent, so a tapped link shows no background.
            textView.setHighlightColor(0);
        }

        textView = this.tvProtocol;
        if (textView != null) {
            textView.setText(span);
        }

    }

    /**
     * Follows the same pattern for the contact line: characters 6 to 10 open the contact service
     * from ServiceRouter, and the whole line is tinted color_9B9898, so the text must be at least
     * 10 characters long.
     */
    private void setContactClickableSpan() {
        SpannableString span = new SpannableString(this.getString(R.string.setting_about_contact_way));
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                ServiceRouter.Companion.getInstance().getContactService().openContact(AboutActivity.this);
            }
        }, 6, 10, 17);
        span.setSpan(new ForegroundColorSpan(ColorResUtils.getColor(this, R.color.color_9B9898)), 0, span.length(), 17);
        TextView contactView = this.tvContactWay;
        if (contactView != null) {
            contactView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        TextView textView = this.tvContactWay;

        if (textView != null) {
            textView.setHighlightColor(0);
        }

        textView = this.tvContactWay;

        if (textView != null) {
            textView.setText(span);
        }

    }

    /**
     * Other modules open this screen through this class; the private constructor makes LAUNCHER
     * its only instance.
     */
    public static final class AboutLauncher {
        private AboutLauncher() {
        }

        public void launch(@Nullable Context context) {
            // Navigation goes through ARouter by path alone; the context argument is not passed
            // on.
            ARouter.getInstance().build("/ch/about").navigation();
        }
    }
}
