/*
 * Shows the about screen: the version line, a contact line and a protocol line with tappable
 * spans, company and app-number text with its link, and a debug page reached by tapping the icon
 * repeatedly. onCreate inflates the layout, initView looks up views and wires clicks, and
 * initTexts then writes the spanned texts into those views. Company and app-number text start from
 * values AboutInfoHelper returns at once and are replaced when its asynchronous load reports back.
 */
package com.solrino.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.app.AppUtils;
import com.solrino.common.utils.JumpUtils;
import com.solrino.person.network.data.DataAboutInfo;
import com.solrino.person.utils.AboutInfoHelper;

import app.core.ServiceLocator;
import app.jump.JumpServiceHub;

public class AboutActivity extends BaseActivity {
    /**
     * Window in milliseconds that five icon taps must fall within, measured from the tap that
     * opened the window.
     */
    private final long CLICK_DIV_TIME = 2000;

    private AppCompatTextView tvServiceProtocol;
    private AppCompatTextView tvContactWay;
    private AppCompatTextView tvAppVersion;
    /**
     * Starts at 1 so that the first tap records the window start.
     */
    private int mClickCount = 1;
    private long mLastClickTime = 0L;
    private AppCompatTextView tvCompany;
    private AppCompatTextView tvAppAq;
    private String beiAnUrl;

    private boolean isSwitchOn() {
        return ServiceLocator.getInstance().getDebugService().isDebugEnabled();
    }

    // 连续快速点击图标 5 次打开隐藏页面
    private void onIconClick(View view) {
        // Trace: taps at 0, 300, 600, 900 and 1200 ms move the count 1→2→3→4→5, and the fifth tap
        // finds 5, resets to 1 and opens the debug page. A tap 2000 ms or more after the window
        // start restarts the window at that tap with count 2, making it the first of a new five.
        if (mClickCount == 1) {
            mLastClickTime = System.currentTimeMillis();
        }
        if (System.currentTimeMillis() - mLastClickTime < CLICK_DIV_TIME) {
            if (mClickCount == 5) {
                mClickCount = 1;
                ServiceLocator.getInstance().getDebugService().openDebugPage(AboutActivity.this);
            } else {
                mClickCount++;
            }
        } else {
            mLastClickTime = System.currentTimeMillis();
            mClickCount = 2;
        }
    }

    private void onAqClick(View view) {
        // Reads beiAnUrl as last assigned, so once onLoaded has run it uses the loaded link.
        JumpUtils.openUrl(this,beiAnUrl);
    }

    /**
     * Adds no FLAG_ACTIVITY_NEW_TASK, so callers pass an Activity context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    private void setupContactText() {
        if (tvContactWay == null) {
            return;
        }

        String qqGroup = getString(R.string.person_about_qq_group);
        SpannableString spannableString = new SpannableString(qqGroup);
        // The offsets are hard-coded: characters 6 to 9 of person_about_qq_group become tappable.
        // The wording in every translation must keep the target at those indexes, and setSpan
        // throws if the string is shorter than 10 characters.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                 JumpServiceHub.getInstance().getAppJumpService().joinQqGroup(AboutActivity.this);
            }
        }, 6, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(
                        ResourceUtils2.getColor(R.color.color_9B9898)),
                0,
                spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );

        // LinkMovementMethod routes touches to the ClickableSpan, and the transparent highlight
        // hides the colour shown while a link is pressed.
        tvContactWay.setMovementMethod(LinkMovementMethod.getInstance());
        tvContactWay.setHighlightColor(Color.TRANSPARENT);
        tvContactWay.setText(spannableString);
    }

    private void setupProtocolText() {
        if (tvServiceProtocol == null) {
            return;
        }

        String protocolText = getString(R.string.person_about_service_and_privacy_protocol);
        SpannableString spannableString = new SpannableString(protocolText);

        // Three spans on fixed ranges [0,4), [9,13) and [18,24) of
        // person_about_service_and_privacy_protocol open the protocol page with type 1, 2 and 3,
        // so those ranges must match where the titles sit in the string. Each span overrides
        // updateDrawState without calling super, drawing underlined bold text in color_text
        // instead of the default link style.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                 JumpUtils.openUrl(AboutActivity.this, "https://api.reader.example/h5/novel/protocol?type=1");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(ResourceUtils2.getColor(R.color.color_text));
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        },0,4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                 JumpUtils.openUrl(AboutActivity.this, "https://api.reader.example/h5/novel/protocol?type=2");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(ResourceUtils2.getColor(R.color.color_text));
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }, 9, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                 JumpUtils.openUrl(AboutActivity.this, "https://api.reader.example/h5/novel/protocol?type=3");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(ResourceUtils2.getColor(R.color.color_text));
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }, 18, 24, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(
                        ResourceUtils2.getColor(R.color.color_text)),
                0,
                spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );

        tvServiceProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvServiceProtocol.setHighlightColor(Color.TRANSPARENT);
        tvServiceProtocol.setText(spannableString);
    }

    private void initView() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        if (titleBar != null && titleBar.getCenterTextView() != null) {
            // 使TitleBar的标题栏字体加粗
            titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        // 初始化组件
        tvAppVersion = findViewById(R.id.tv_app_version);
        tvContactWay = findViewById(R.id.tv_contact_way);
        tvServiceProtocol = findViewById(R.id.tv_service_privacy_protocol);
        tvCompany = findViewById(R.id.tv_company);
        tvAppAq = findViewById(R.id.tv_app_aq);

        // 设置点击事件
        View ivAppIcon = findViewById(R.id.iv_app_icon);
        if (ivAppIcon != null) {
            ivAppIcon.setOnClickListener(v -> onIconClick(v));
        }
        if (tvAppAq != null) {
            tvAppAq.setOnClickListener(v -> onAqClick(v));
        }
        // 在Activity中获取信息并显示
        tvCompany.setText(AboutInfoHelper.Companion.getCompanyAbout());
        // Filled right away so the fields aren't blank while loadAboutInfo runs, and beiAnUrl gets
        // a value that an early tap can use.
        tvAppAq.setText(AboutInfoHelper.Companion.getAppNo());
        beiAnUrl = AboutInfoHelper.Companion.getBeiAnUrl();

        // The listener can fire after the screen has closed, which the destroyed and finishing
        // guard covers. Each empty field falls back on its own: the main body to
        // person_about_company_about, the app number to person_app_no and the link to a fixed
        // default, so partial data still shows.
        AboutInfoHelper.Companion.loadAboutInfo(new AboutInfoHelper.OnAboutInfoLoadedListener() {
            @Override
            public void onLoaded(@NonNull DataAboutInfo info) {
                // 确保Activity未被销毁
                if (isDestroyed() || isFinishing()) {
                    return;
                }

                String companyInfo = info.getMainBody();
                String aqInfo = info.getPersonAppNo();
                String beiAnInfo = info.getBeiAnUrl();

                if (TextUtils.isEmpty(companyInfo)) {
                    companyInfo = ResourceUtils2.getString(R.string.person_about_company_about);
                }
                if (TextUtils.isEmpty(aqInfo)) {
                    aqInfo = ResourceUtils2.getString(R.string.person_app_no);
                }
                if (TextUtils.isEmpty(beiAnInfo)) {
                    beiAnInfo = "https://beian.miit.gov.cn";
                }
                // 保存备案链接
                beiAnUrl = beiAnInfo;
                // 更新UI
                tvCompany.setText(companyInfo);
                tvAppAq.setText(aqInfo);
            }
        });
    }
    private void initTexts() {
        setupProtocolText();
        setupContactText();

        // person_about_version_about is a format string whose placeholder receives the version
        // name.
        if (tvAppVersion != null) {
            String versionText = String.format(
                    getString(R.string.person_about_version_about),
                    AppUtils.getVersionName(getApplicationContext())
            );
            tvAppVersion.setText(versionText);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initView's findViewById calls. initTexts comes after
        // initView because setupProtocolText and setupContactText return early while their fields
        // are still null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();
        initTexts();
    }
}
