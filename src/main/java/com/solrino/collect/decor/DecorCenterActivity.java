/*
 * Hosts the decoration center screen. start and startWithSuite build the launching intent with a
 * tab id, an optional suit id and, when available, the caller's channel. onCreate sets up the
 * title bar and places a DecorCenterFragment, always created as a sub page with the tab and suit
 * id read back from the intent. A suit-mall entry is shown only when EntranceGate allows it, and
 * tapping it opens the suit mall link and sends an analytics event. The activity reports
 * zhuangbanpage as both its statistics page and its channel.
 */
package com.solrino.collect.decor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import net.melsatia.RequestInfoProvider;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import app.decor.EntranceGate;
import app.config2.DeepLinks;
import app.config.AppResources;

import java.util.HashMap;

/**
 * 装扮中心页面
 */
public class DecorCenterActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;

    private static final String EXTRA_PAGE_TABID = "BUNDLE_PAGE_TABID";
    /**
     * 子页面进入的 套装id
     */
    private static final String EXTRA_SUB_PAGE_SUITEID = "BUNDLE_SUB_PAGE_SUITEID";

    /**
     * tabId chooses the tab to preselect; a RequestInfoProvider caller's channel travels as
     * key_source_page. No suit id is put, so loadFragment reads -1 and no suit detail opens.
     */
    public static void start(Context context, int tabId) {
        Intent intent = new Intent(context, DecorCenterActivity.class);
        intent.putExtra(EXTRA_PAGE_TABID, tabId);
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        context.startActivity(intent);
    }

    /**
     * 带有subPageSuiteId的套装id
     */
    public static void startWithSuite(Context context, int tabId, long subPageSuiteId) {
        // A suit id above zero makes the fragment open that suit's detail once its tabs have
        // loaded.
        Intent intent = new Intent(context, DecorCenterActivity.class);
        intent.putExtra(EXTRA_PAGE_TABID, tabId);
        intent.putExtra(EXTRA_SUB_PAGE_SUITEID, subPageSuiteId);
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        context.startActivity(intent);
    }


    private void reportSuitMallEnter() {
        HashMap<String, String> map = new HashMap<String, String>(2);
        map.put("enterid", "3");
        Analytics.getInstance()
                .newEvent(this, "default", "taozhuangsale_enterclick")
                .setType("1")
                .setParams(map)
                .report();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.decor_activity_center);
        setEdgeRightEnabled(true);
        initView();
        // initView runs first so the title bar and suit-mall entry are set before the fragment is
        // placed.
        loadFragment();
    }

    private void initView() {
        titleBar = findViewById(AppResources.IdRes.decor_center_title);
        skin.support.SkinResourceHelper.setTextColor(titleBar.titleTextView, AppResources.Color2.white);
        titleBar.setLeftCompoundDrawables(AppResources.DrawableRes.icon_members_return,
                0,
                0,
                0);
        titleBar.setTiteTextView(getString(AppResources.StringRes.decor_center_title));
        TextView suitMallView = findViewById(AppResources.IdRes.suit_mall);
        // 根据开关控制入口显示
        if (EntranceGate.getInstance().isPackageEntranceShown()) {
            suitMallView.setVisibility(View.VISIBLE);
            suitMallView.setOnClickListener(this);
        } else {
            suitMallView.setVisibility(View.GONE);
        }
    }

    private int tabId;
    private long subPageSuiteId;

    private void loadFragment() {
        // Missing extras default to tab 0, meaning no preselected tab, and suit id -1, meaning no
        // suit detail.
        tabId = getIntent().getIntExtra(EXTRA_PAGE_TABID, 0);
        subPageSuiteId = getIntent().getLongExtra(EXTRA_SUB_PAGE_SUITEID, -1L);
        FragmentManager fm = getSupportFragmentManager();
        DecorCenterFragment fragment = DecorCenterFragment.newInstanceWithSuite(this,
                tabId,
                DecorCenterFragment.PAGE_TYPE_SUB,
                subPageSuiteId);
        // commitAllowingStateLoss lets the replace proceed even after state was saved; the change
        // is then not kept if the activity is restored.
        fm.beginTransaction()
                .replace(AppResources.IdRes.mainContainer, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public String getChannel() {
        // The channel handed to pages started from here is the same string as the statistics page.
        return getStatisticsPage();
    }

    @Override
    public String getStatisticsPage() {
        return "zhuangbanpage";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes.suit_mall) {
            // false is passed to DeepLinks.dressSuitMallUrl when building the suit mall link.
            JumpUtils.openLink(this, DeepLinks.dressSuitMallUrl(false));
        }
        reportSuitMallEnter();
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }
}
