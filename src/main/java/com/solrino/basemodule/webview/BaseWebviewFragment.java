package com.solrino.basemodule.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

import novel.config.WebViewSettings;
import resources.R;

/**
 * A web page in a fragment: a title bar, a load progress bar, the WebView, an error view that
 * shows when the page fails, and a container for the page's full-screen video. The subclass sets
 * the clients up and loads its url in initViews.
 */
public abstract class BaseWebviewFragment extends BaseFragment {

    protected WebView webView;
    protected TitleBar titleBar;
    protected View titleDivider;
    protected ProgressBar progressBar;
    protected View errorView;
    protected FrameLayout fullscreenContainer;
    protected String currentUrl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.basemodule_fragment_webview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    protected void initViews(View view) {
        titleBar = view.findViewById(R.id.webview_title_bar);
        titleDivider = view.findViewById(R.id.webview_title_divider);
        progressBar = view.findViewById(R.id.webview_progress);
        errorView = view.findViewById(R.id.webview_error);
        fullscreenContainer = view.findViewById(R.id.webview_fullscreen_container);
        webView = view.findViewById(R.id.webview_content);
        WebViewSettings.applyDefaultSettings(webView.getSettings());
    }

    /**
     * The user's token and uid go with the page request, each only when there is one.
     */
    protected Map<String, String> buildHeaders(String token, String uid) {
        Map<String, String> headers = new HashMap<>(2);
        if (!TextUtils.isEmpty(token)) {
            headers.put("x-auth-token", token);
        }
        if (!TextUtils.isEmpty(uid)) {
            headers.put("uid", uid);
        }
        return headers;
    }

    /**
     * Loads the page again, and shows it in place of the error view.
     */
    protected void refreshPage() {
        if (webView == null) {
            return;
        }
        errorView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.reload();
    }

    protected void showToast(int resId) {
        showToastRes(resId);
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
