/*
 * Hosts the shell mall screen as its own activity. launch() packs the tab id into the intent, plus
 * the caller's source page when the caller provides one. onCreate reads the id back and places a
 * mall fragment into the layout's container.
 */
package com.solrino.person.shell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.person.R;
import com.solrino.person.shell.mall.ShellMallFragment;

import pagesource.SourceDataProvider;

public class ShellMallContainerActivity extends BaseActivity {

    /**
     * A context that implements SourceDataProvider also passes its source page under
     * key_source_page; any other context sends only the tab id.
     */
    public static void launch(Context context, long tabId) {
        Intent intent = new Intent(context, ShellMallContainerActivity.class);
        intent.putExtra("SHELL_MALL_TAB_ID", tabId);
        if (context instanceof SourceDataProvider) {
            intent.putExtra("key_source_page", ((SourceDataProvider) context).getSourcePage());
        }

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shell_mall_container);
        showMallFragment();
    }

    private void showMallFragment() {
        // A missing intent and a missing extra both leave tabId at 0.
        long tabId = 0;
        if (getIntent() != null) {
            tabId = getIntent().getLongExtra("SHELL_MALL_TAB_ID", 0);
        }
        ShellMallFragment shellMallFragment = ShellMallFragment.newInstance(false, tabId, "2");
        FragmentManager fm = getSupportFragmentManager();
        // replace() removes whatever already sits in rl_container, so running this again in a
        // recreated activity swaps the restored fragment for a new one instead of stacking a
        // second.
        FragmentTransaction ft = fm.beginTransaction().replace(R.id.rl_container, shellMallFragment);
        ft.commit();
    }
}
