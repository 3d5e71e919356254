/*
 * Hosts the decoration center screen. start and startWithSuite build an intent carrying a tab id,
 * an optional suite id and, when the caller provides one, a source page id. onCreate then sets up
 * the title bar and places a DecorCenterFragment built from those extras. The suit mall entry
 * appears and takes clicks only when the config provider enables it; a click opens a web page and
 * reports an analytics event. The fixed page id also serves as the source page id for pages opened
 * from here.
 */
package com.solrino.person.decor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.ActivityNavigator;
import com.solrino.person.R;
import com.solrino.router.ServiceRouter;

import java.util.HashMap;

public class DecorCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys: start and startWithSuite write them and initFragment reads them back, so
     * the strings must stay equal on both sides.
     */
    private static final String PAGE_TAB_ID_KEY = "BUNDLE_PAGE_TABID";
    private static final String SUB_PAGE_SUITE_ID_KEY = "BUNDLE_SUB_PAGE_SUITEID";
    private TitleBar titleBar;
    private int pageTabId;
    private long subPageSuiteId;

    private void initView() {
        titleBar = findViewById(R.id.decor_center_title);
        skin.support.a_2.h(titleBar.titleLayout, R.color.white);
        titleBar.setLeftCompoundDrawables(R.drawable.icon_members_return, 0, 0, 0);
        titleBar.setTiteTextView(getString(R.string.person_decor_center_title));
        TextView suitMallTv = findViewById(R.id.suit_mall);
        // When disabled, the view is GONE and gets no listener, so onClick never sees suit mall
        // clicks in that case.
        if (ServiceRouter.getInstance().getConfigProvider().isSuitMallEnabled()) {
            suitMallTv.setVisibility(View.VISIBLE);
            suitMallTv.setOnClickListener(this);
        } else {
            suitMallTv.setVisibility(View.GONE);
        }
    }

    private void initFragment() {
        // Tab id defaults to 0 and suite id to -1 when missing, as after start; the fragment opens
        // a suit detail only for ids above 0.
        pageTabId = getIntent().getIntExtra(PAGE_TAB_ID_KEY, 0);
        subPageSuiteId = getIntent().getLongExtra(SUB_PAGE_SUITE_ID_KEY, -1);
        FragmentManager fm = getSupportFragmentManager();
        // Always a sub-page fragment, with this activity as the context supplying the source page
        // id.
        DecorCenterFragment fragment = DecorCenterFragment.newInstanceWithSource(this,
                pageTabId, DecorCenterFragment.PAGE_TYPE_SUB, subPageSuiteId);
        fm.u()
                .C(R.id.mainContainer, fragment)
                .r();
    }

    public static void start(Context context, int pageTabId) {
        Intent intent = new Intent(context, DecorCenterActivity.class);
        intent.putExtra(PAGE_TAB_ID_KEY, pageTabId);
        // A source page id is attached only when the calling context can supply one.
        if (context instanceof pagetrack.SourceDataProvider) {
            intent.putExtra("key_source_page", ((pagetrack.SourceDataProvider)context).getSourcePageId());
        }
        context.startActivity(intent);
    }

    public static void startWithSuite(Context context, int pageTabId, long subPageSuitId) {
        Intent intent = new Intent(context, DecorCenterActivity.class);
        intent.putExtra(PAGE_TAB_ID_KEY, pageTabId);
        intent.putExtra(SUB_PAGE_SUITE_ID_KEY, subPageSuitId);
        if (context instanceof pagetrack.SourceDataProvider) {
            intent.putExtra("key_source_page", ((pagetrack.SourceDataProvider)context).getSourcePageId());
        }
        context.startActivity(intent);
    }

    private void reportSuitMallClick() {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("enterid", "3");
        AnalyticsManager.getInstance().newEvent(this, "default", "taozhuangsale_enterclick")
                .setType("1").setParams(map).report();
    }

    @Override
    public void onClick(View view) {
        // initView registers this listener on the suit mall view only, so the report below follows
        // its navigation.
        if (view.getId() == R.id.suit_mall) {
            ActivityNavigator.navigate(this, weburl.WebUrlHelper.getSuitMallUrl(false));
        }
        reportSuitMallClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because initView looks up its views and initFragment needs
        // mainContainer to exist.
        setContentView(R.layout.activity_decor_center);
        initView();
        initFragment();
    }


    @Override
    public String getCurrentPageId() {
        return "zhuangbanpage";
    }

    /**
     * Returns the same fixed id, so screens started from this activity record it as their source
     * page.
     */
    @Override
    public String getSourcePageId() {
        return getCurrentPageId();
    }
}
