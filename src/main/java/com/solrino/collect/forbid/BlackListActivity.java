/*
 * Screen that hosts ShutUpAndAddBlackContainFragment in its container, wired into the MVP base
 * with BlackListPresenter as presenter and itself as the view.
 */
package com.solrino.collect.forbid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.melsatia.RequestInfoProvider;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.collect.forbid.list.ShutUpAndAddBlackContainFragment;
import app.config.AppResources;

public class BlackListActivity extends BaseMVPActivity<BlackListPresenter> implements BlackListView {

    public static final String TAG = "Android_BlackListActivity";

    /**
     * When the caller supplies a channel through RequestInfoProvider, it is passed on as the
     * key_source_page extra; any other context starts the screen without that extra.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BlackListActivity.class);
        Context ctx = context;
        if (ctx instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) ctx).getChannel());
        }
        ctx.startActivity(intent);
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected BlackListPresenter createPresenter() {
        return new BlackListPresenter();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(AppResources.LayoutRes.activity_black_list);

        // Built with the arguments 2 and false; replace swaps out any fragment already in the
        // container, so only one stays there.
        ShutUpAndAddBlackContainFragment listFragment = ShutUpAndAddBlackContainFragment.newInstance(2, false);
        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.fl_container, listFragment).commit();
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    /**
     * The channel reported to others is the same value as the statistics page, blacklist_page.
     */
    @Override
    public String getChannel() {
        return getStatisticsPage();
    }

    @Override
    public String getStatisticsPage() {
        return "blacklist_page";
    }

}
