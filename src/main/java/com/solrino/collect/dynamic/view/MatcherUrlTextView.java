/*
 * A skinnable, foldable text view that can turn URLs in its text into coloured clickable spans.
 * With matchUrl on, each setText runs the text through linkifyText, which attaches a span per
 * pattern match. A click checks the URL's host against a set of internal domains read once from
 * shared preferences. Only hosts inside one of those domains are opened; all others, and all URLs
 * when the set is empty, produce a not-official toast. The skin helpers are kept in sync by the
 * overrides of background, drawable and text-appearance setters and are re-run by applySkin.
 */
package com.solrino.collect.dynamic.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;

import collect.R;

import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.utils.JumpUtils;
import com.solrino.ui.view.FolderTextView;

import helper.SkinSupportable;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatTextHelper;

/**
 * 匹配 url 文本框
 */
public class MatcherUrlTextView extends FolderTextView implements SkinSupportable {

    /**
     * Prepended to "www"-prefixed matches so they parse with a host and open as HTTPS.
     */
    private static final String HTTPS_PREFIX = "https://";
    private static final String WWW_PREFIX = "www";

    /**
     * The pattern of URLs covers HTTP, HTTPS and "www." prefixed addresses.
     */
    private final static String URL_PATTERN = "((http[s]{0,1})://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])"
            + "|"
            + "(www.[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])";

    /**
     * The helper to manage the background.
     */
    private SkinCompatBackgroundHelper backgroundHelper = new SkinCompatBackgroundHelper(this);

    /**
     * The helper to manage the text.
     */
    private SkinCompatTextHelper textHelper;

    /**
     * Whether urls in the text are made clickable.
     */
    private boolean matchUrl;

    /**
     * Contains the internal domains
     */
    private Set<String> internalDomains;

    /**
     * 0 stands for not yet resolved; the colour resource is read on first draw and reused after
     * that.
     */
    private int linkColor = 0;

    public MatcherUrlTextView(Context context) {
        this(context, null);
    }

    public MatcherUrlTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatcherUrlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);

        textHelper = SkinCompatTextHelper.create(this);
        textHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    private void openUrl(String url) {
        if (url.startsWith(WWW_PREFIX)) {
            url = HTTPS_PREFIX + url;
        }
        JumpUtils.jumpToUrl(getContext(), url);
        // When the context is an Activity, the screen opened by the jump appears without a
        // transition animation.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).overridePendingTransition(0, 0);
        }
    }

    private SpannableStringBuilder linkifyText(CharSequence text) {
        // LinkMovementMethod is what sends taps to the ClickableSpans; without it the links would
        // draw but not respond.
        setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spanText = new SpannableStringBuilder(text);
        Pattern pattern = Pattern.compile(URL_PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(spanText);
        while (matcher.find()) {
            final String url = matcher.group();
            int start = matcher.start();
            // Equals matcher.end(), as the group is the full match.
            int end = start + url.length();
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(@NotNull View widget) {
                    handleUrlClick(url);
                }

                @Override
                public void updateDrawState(@NotNull TextPaint ds) {
                    if (linkColor == 0) {
                        linkColor = getResources().getColor(R.color.color_FF8383);
                    }
                    ds.setColor(linkColor);
                }
            };
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the link span.
            spanText.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanText;
    }

    /**
     * handle url click
     */
    private void handleUrlClick(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (internalDomains == null) {
            // The unchecked cast relies on the preference holding a string set; the empty default
            // turns a missing key into the toast branch below.
            internalDomains = (Set<String>) SpUtils.getValue(getContext(),
                    "SP_KEY_INTERNAL_DOMAIN", new HashSet<String>(0));
        }

        if (internalDomains == null || internalDomains.isEmpty()) {
            showNotOfficialToast();
        } else {
            // A URL that parses with no host falls through to the toast.
            String host = hostOf(url);
            if (!TextUtils.isEmpty(host)) {
                for (String domain : internalDomains) {
                    if (!TextUtils.isEmpty(domain) && isHostInDomain(host, domain)) {
                        openUrl(url);
                        return;
                    }
                }
            }
            // Reached when no domain matched, so only URLs under a stored domain ever open.
            showNotOfficialToast();
        }
    }

    private static String hostOf(String url) {
        // Uses the same "www" prefixing as openUrl so the host is parsed from the URL that would
        // be opened.
        String target = url.startsWith(WWW_PREFIX) ? HTTPS_PREFIX + url : url;
        return Uri.parse(target).getHost();
    }

    /**
     * Case-insensitive, whitespace-trimmed suffix match at a label boundary. Domain " .Foo.Bar"
     * becomes "foo.bar", so host "m.foo.bar" matches through ".foo.bar" and "foo.bar" matches
     * exactly, while "mfoo.bar" does not.
     */
    private static boolean isHostInDomain(String host, String domain) {
        String h = host.toLowerCase(Locale.ROOT);
        String d = domain.trim().toLowerCase(Locale.ROOT);
        if (d.startsWith(".")) {
            d = d.substring(1);
        }
        // A domain that is only "." or blank would otherwise match every host through the suffix
        // check.
        if (d.isEmpty()) {
            return false;
        }
        return h.equals(d) || h.endsWith("." + d);
    }

    private void showNotOfficialToast() {
        ToastUtils.showToast(R.string.base_not_office_url);
    }

    @Override
    public void applySkin() {

        // The null checks matter because these overrides can run from the superclass constructor
        // before the field initializer and the constructor body assign the helpers.
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }

        if (textHelper != null) {
            textHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        super.setBackgroundResource(resid);
        // Tells the skin helper the new resource id so a later applySkin can reload it.
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resid);
        }
    }

    /**
     * Set the text color id.
     */
    public void setColorId(int resId) {
        if (textHelper != null) {
            textHelper.setTextColorId(resId);
        }
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(@DrawableRes int start, @DrawableRes int top, @DrawableRes int end, @DrawableRes int bottom) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        if (textHelper != null) {
            textHelper.onSetCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@DrawableRes int left, @DrawableRes int top, @DrawableRes int right, @DrawableRes int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        if (textHelper != null) {
            textHelper.onSetCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    public void setMatchUrl(boolean matchUrl) {
        // Only affects later setText calls; text already set is not re-linked or un-linked.
        this.matchUrl = matchUrl;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Off by default, so text set during construction is never linked.
        if (matchUrl) {
            super.setText(linkifyText(text), type);
        } else {
            super.setText(text, type);
        }
    }

    @Override
    public void setTextAppearance(int resid) {
        // API 23 and up use the newer one-argument method; older versions use the deprecated
        // context form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            super.setTextAppearance(resid);
        } else {
            super.setTextAppearance(getContext(), resid);
        }
        if (textHelper != null) {
            textHelper.onSetTextAppearance(getContext(), resid);
        }
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);
        if (textHelper != null) {
            textHelper.onSetTextAppearance(context, resid);
        }
    }

    public boolean isMatchUrl() {
        return this.matchUrl;
    }
}
