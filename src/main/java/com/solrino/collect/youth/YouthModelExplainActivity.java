/*
 * Screen that explains youth mode and offers one switch to turn it on or off. initContentView
 * builds the views, and refreshState then reads whether the mode is open, sets the title and
 * switch labels, and fills the list with copywriting from the app configuration or five built-in
 * strings. Tapping the switch while the mode is open goes to password verification. Otherwise
 * YouthAgePresenter fetches the saved age, and onAgeLoaded opens password setup for a positive age
 * or the age setting screen for zero or less.
 */
package com.solrino.collect.youth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.collect.youth.setting.YouthAgeSettingActivity;
import com.solrino.collect.youth.utils.TeenagerModeUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.teenager.DataAldaTecCopywriting;
import net.melsatia.RequestInfoProvider;
import org.jetbrains.annotations.Nullable;
import stats.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

public class YouthModelExplainActivity extends BaseMVPActivity<YouthAgePresenter> implements YouthAgeView, View.OnClickListener 
{

    private TextView titleView;
    private TextView switchView;
    private YouthExplainAdapter copywritingAdapter;
    /**
     * Only refreshState writes this field, and refreshState is only called from initView, so the
     * value stays as first read for this activity instance.
     */
    private boolean aldaTecEnabled;

    /**
     * Returns the configured list when it has at least one item; a null configuration, a null list
     * or an empty list all fall through to the defaults.
     */
    private List<DataAldaTecCopywriting> loadCopywritings() {
        DataConfiguration configuration = YouthConfigProvider.INSTANCE.getConfiguration();
        if (configuration != null) {
            List<DataAldaTecCopywriting> copywritings = configuration.getAldaTecCopyWritingList();
            if (copywritings != null && !copywritings.isEmpty()) {
                return copywritings;
            }
        }

        // Fall back to the built-in copywriting when the configuration has none
        List<DataAldaTecCopywriting> defaultCopywritings = new ArrayList<>();
        // The five built-in strings, in order; each default item carries text only.
        String[] copyWritings = {getString(AppResources.StringRes.youth_model_explain_defalut_copywriting_1), getString(AppResources.StringRes.youth_model_explain_defalut_copywriting_2), getString(AppResources.StringRes.youth_model_explain_defalut_copywriting_3), getString(AppResources.StringRes.youth_model_explain_defalut_copywriting_4), getString(AppResources.StringRes.youth_model_explain_defalut_copywriting_5)};
        for (String copyWriting : copyWritings) {
            DataAldaTecCopywriting item = new DataAldaTecCopywriting();
            item.setCopyWriting(copyWriting);
            defaultCopywritings.add(item);
        }
        return defaultCopywritings;
    }
    
    /**
     * Passes the caller's channel as key_source_page only when the context implements
     * RequestInfoProvider; any other context starts the screen without that extra.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, YouthModelExplainActivity.class);
        if (context instanceof RequestInfoProvider) {
            RequestInfoProvider provider = (RequestInfoProvider) context;
            intent.putExtra("key_source_page", provider.getChannel());
        }
        context.startActivity(intent);
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(AppResources.LayoutRes.activity_youth_model_explain);
        initView();
        AnalyticsHelper.onEvent(this, "teen_rule_show");
        // Reports the page show under teen_rule_page with getToken() as the source info and type
        // 3.
        Analytics.create().setEvent("default", "teen_rule_show").setPage("teen_rule_page").setSourceInfo(getToken()).setType(
                "3").report();
    }

    private void initView() {
        titleView = findViewById(AppResources.IdRes.tv_youth_title);
        switchView = findViewById(AppResources.IdRes.tv_youth_switch);
        RecyclerView recyclerView = findViewById(AppResources.IdRes.rl_youth_explain);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        copywritingAdapter = new YouthExplainAdapter();
        recyclerView.setAdapter(copywritingAdapter);
        switchView.setOnClickListener(this);
        // Must run after the title, the switch and the adapter are assigned, because it writes to
        // all three.
        refreshState();
    }

    @Override
    protected YouthAgePresenter createPresenter() {
        return new YouthAgePresenter();
    }

    /**
     * Caches the current mode in aldaTecEnabled, which onClick later uses to choose between the
     * verify and set-password flows. Title and switch labels are opposite: an open mode shows the
     * "close" action.
     */
    private void refreshState() {
        aldaTecEnabled = TeenagerModeUtils.isAldaTecOpen(this);
        titleView.setText(aldaTecEnabled ? getString(AppResources.StringRes.youth_model_open) : getString(AppResources.StringRes.youth_model_close));
        switchView.setText(aldaTecEnabled ? getString(AppResources.StringRes.close_youth_model) : getString(AppResources.StringRes.open_youth_model));
        copywritingAdapter.setData(loadCopywritings());
    }

    @Override
    protected void onFinishCleanup() {
        // do nothing
    }

    @Override
    public boolean shouldHandleTouch(long touchingStartTime, long touchingEndTime) {
        return false;
    }

    @Override
    public void onAgeLoaded(@Nullable Long age) {
        // A null age triggers no navigation, so the tap that started the request has no effect.
        if (age == null) {
            return;
        }
        // For example, age 12 opens password setup, while age 0 or any negative age opens the age
        // setting screen.
        if (age > 0) {
            YouthSetPassWordActivity.start(this);
            AnalyticsHelper.onEvent(this, "click_turn_on_teen_mode");
            Analytics.create().setEvent("default", "click_turn_on_teen_mode").setPage(getStatisticsPage()).setType("1").report(); // 防沉迷
        } else {
            YouthAgeSettingActivity.Launcher.start(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the switch registers this listener, in initView.
        if (view.getId() == AppResources.IdRes.tv_youth_switch) {
            if (aldaTecEnabled) {
                YouthVerifyPassWordActivity.start(this);
                AnalyticsHelper.onEvent(this, "click_turn_off_teen_mode");
                Analytics.create().setEvent("default", "click_turn_off_teen_mode").setPage(getStatisticsPage()).setType("1").report(); // 防沉迷
            } else {
                // The saved age decides the next step: set a password, or pick the age first.
                getPresenter().fetchAgeConfig();
            }

        }
    }

    @Override
    public String getStatisticsPage() {
        // Matches the page name reported when the screen is shown.
        return "teen_rule_page";
    }
}
