/*
 * Shows ads two per page in a BannerView, with exposure reporting under the "member_and_noble" tag
 * and click events. setData pairs the ads with BannerPairer. If no pairs result, it collapses the
 * view to zero height and GONE. Otherwise it restores wrap-content height, creates the adapter on
 * first use, installs a click handler bound to the given login and passes the pairs to the banner.
 * Detaching from the window releases the banner.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.collect.banner.BannerExposureReporter;
import com.solrino.collect.banner.BannerPairer;
import com.solrino.collect.banner.BiserialBannerAdapter;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.home.DataBiserialAdv;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.base.utils.DensityUtils;
import com.solrino.ui.banner.BannerView;

import app.floating.ToggleCallback;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import userparams.UserParamsHelper;

public class PersonNobleBannerView extends ConstraintLayout {
    private BannerView<DataBiserialAdv> bannerView;
    private BiserialBannerAdapter bannerAdapter;

    public PersonNobleBannerView(@NonNull Context context) {
        // Each constructor calls its own super and then initView, so setup runs once per instance.
        super(context);
        initView(context);
    }

    public PersonNobleBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonNobleBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns this view itself, so the next lines set this
        // view's own layout params and 15dp bottom padding.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_noble_banner_view, this, true);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Ensures getLayoutParams is not null, so setData can change the height even before a
        // parent sets params.
        view.setLayoutParams(lp);
        view.setPadding(0, 0, 0, DensityUtils.dp2px(15));

        bannerView = view.findViewById(R.id.banner_view);
        bannerView.setExposureReporter(new BannerExposureReporter<>(context, bannerView, "member_and_noble"));
    }

    private void trackBannerClick(int location, DataAdv banner, DataLogin login) {
        // User params come from the login passed to setData. The banner id, ad id and clicked
        // location are added before the event is sent.
        HashMap<String, String> map = UserParamsHelper.buildUserParams(login);
        map.put("banner_id", String.valueOf(banner.getId()));
        map.put("banner_type", String.valueOf(banner.getAdvId()));
        map.put("location", String.valueOf(location));
        Analytics.getInstance().event(getContext(), "consume", "click_banner").type("1").params(map).report();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (bannerView != null) {
            bannerView.release();
        }
    }

    public void setData(List<DataAdv> bannerAds, DataLogin login) {
        List<DataBiserialAdv> results = BannerPairer.Companion.pairAdvs(bannerAds);
        if (results == null || results.size() == 0) {
            // Zero height together with GONE collapses the view; the next non-empty call restores
            // wrap-content height.
            getLayoutParams().height = 0;
            setVisibility(GONE);
            return;
        }
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        if (bannerAdapter == null) {
            // Created and attached once; later calls reuse it and only swap the click handler and
            // data.
            bannerAdapter = new BiserialBannerAdapter(getContext(), "Android_NobleCenterActivity");
            bannerView.setAdapter(bannerAdapter);
        }

        setVisibility(VISIBLE);
        // A new handler on each call makes clicks report with the latest login.
        bannerAdapter.setItemClickListener(new BannerAdvClickHandler(login));
        bannerAdapter.setTrackingEnabled(false);

        bannerView.setBannerData(results);
    }


    /**
     * Holds the login from the setData call that created it and forwards each click's location and
     * ad to trackBannerClick.
     */
    private class BannerAdvClickHandler implements
            ToggleCallback<Integer, DataAdv, Unit> {

        private DataLogin login;
        public BannerAdvClickHandler(DataLogin login) {
            this.login = login;
        }

        @Override
        public Unit invoke(Integer location, DataAdv banner) {
            trackBannerClick(location, banner, login);
            return null;
        }
    }

}
