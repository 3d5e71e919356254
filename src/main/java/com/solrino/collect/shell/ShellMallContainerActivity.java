/*
 * Hosts the shell mall fragment full-screen. launch puts the tab id in the intent, plus the
 * caller's channel when it has one. onCreate sets up the layout, pads it for the navigation bar
 * and then adds a ShellMallFragment opened on that tab.
 */
package com.solrino.collect.shell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.config.AppResources;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.edge.EdgeUtilsKt;
import com.solrino.collect.shell.mall.ShellMallFragment;
import net.melsatia.RequestInfoProvider;

public class ShellMallContainerActivity extends BaseActivity {

    public static void launch(Context context, long tabId) {
        Intent intent = new Intent(context, ShellMallContainerActivity.class);
        intent.putExtra("SHELL_MALL_TAB_ID", tabId);
        // The source-page extra is added only when the launching context supplies a channel; other
        // contexts send just the tab id.
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.shell_activity_mall_container);
        View containerView = findViewById(AppResources.IdRes.rl_container);
        EdgeUtilsKt.applyNavigationBarPadding(containerView);
        addMallFragment();
    }

    private void addMallFragment() {
        // The tab id stays 0 when there is no intent or the extra was never set.
        long id = 0L;
        if (getIntent() != null) {
            id = getIntent().getLongExtra("SHELL_MALL_TAB_ID", 0L);
        }
        ShellMallFragment mallFragment = ShellMallFragment.newInstance(false, id, "2");
        // Uses replace rather than add, so a fragment restored after recreation is swapped for the
        // new one instead of stacked beneath it.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(AppResources.IdRes.rl_container, mallFragment)
                .commitAllowingStateLoss();
    }
}
