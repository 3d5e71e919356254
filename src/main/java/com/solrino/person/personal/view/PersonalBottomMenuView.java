/*
 * A skinnable FrameLayout holding a vertical list of menu tabs supplied through setData. A tab
 * click looks up its DataTabList and routes it. Id 1 starts the sign flow through the shared
 * SignManager, using the host view, page name and fragment manager stored here. Any other id opens
 * its link URL, and ids 4 and 50 first send their own analytics event. Each non-null click then
 * records the tab's own event key, if it has one. setData and setFragmentManager feed the fields
 * that the sign branch reads at click time.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.home.tab.DataTabList;
import com.solrino.person.R;
import com.solrino.person.sign.SignManager;

import helper.SkinSupportable;
import log.Logger2;
import skin.support.widget.SkinCompatBackgroundHelper;

import java.util.HashMap;
import java.util.List;

public class PersonalBottomMenuView extends FrameLayout implements SkinSupportable {

    private static final String TAG = "PersonalBottomMenuView";
    private final SkinCompatBackgroundHelper skinWidget;
    private UxinRecyclerView menuList;
    private BottomMenuAdapter menuAdapter;
    private Context context;
    private String pageName;
    private BaseView hostFragment;
    private FragmentManager fragmentManager;

    public PersonalBottomMenuView(Context context) {
        this(context, null);
    }

    public PersonalBottomMenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalBottomMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
        // The skin helper loads the background from the same attributes and style; applySkin and
        // setBackgroundResource forward to it so the background follows skin changes.
        skinWidget = new SkinCompatBackgroundHelper(this);
        skinWidget.loadFromAttributes(attrs, defStyleAttr);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_person_bottom_menu_container, this, true);
        menuList = findViewById(R.id.rv);

        menuAdapter = new BottomMenuAdapter();
        // LinearLayoutManager built from just a context lays items out vertically.
        menuList.setLayoutManager(new LinearLayoutManager(context));
        menuList.setAdapter(menuAdapter);

        // 添加项点击事件的监听
        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // The clicked position is turned into its tab item, and handleTabClick logs and
                // skips a null item.
                DataTabList mData = menuAdapter.getItem(pos);
                handleTabClick(mData);
            }

            @Override
            public void onItemLongClick(View v, int pos) {

            }
        });
    }

    private void handleTabClick(DataTabList dataTabList) {
        if (dataTabList == null) {
            Logger2.log(TAG, "dataTabList is null");
            return;
        }

        // SignManager is a single shared instance, so its page name and fragment manager are
        // overwritten on every click before startSign. The result callback does nothing.
        if (dataTabList.getId() == 1) {
            SignManager signManager = SignManager.getInstance();
            signManager.setPageName(pageName);
            signManager.setFragmentManager(fragmentManager);
            signManager.startSign(context, hostFragment, false, 0L, new SignManager.SignCallback() {
                @Override
                public void onResult(boolean isSignIn) {

                }
            });

        } else {

            // A tab with an empty link only logs. Ids 4 and 50 send a tracking event with a fixed
            // param before the link opens; for example, id 4 sends zhuangbanenter_click with
            // entertype 3.
            if (!TextUtils.isEmpty(dataTabList.getLinkUrl())) {
                if (dataTabList.getId() == 4) {
                    HashMap<String, String> params = new HashMap<>(4);
                    params.put("entertype", "3");
                    Analytics.getInstance()
                            .createEvent(context, "default", "zhuangbanenter_click")
                            .setValue("1")
                            .setParams(params)
                            .send();
                } else if (dataTabList.getId() == 50) {
                    HashMap<String, String> params = new HashMap<>(2);
                    params.put("enterid", "1");
                    Analytics.getInstance()
                            .createEvent(context, "default", "taozhuangsale_enterclick")
                            .setValue("1")
                            .setParams(params)
                            .send();
                }

                JumpUtils.openLink(context, dataTabList.getLinkUrl());
            } else {
                Logger2.log(TAG, "linkUrl is null");
            }
        }

        // Runs after either branch, including a sign tab or a tab whose link was empty, and
        // trackClick drops it when the tab has no event key.
        trackClick("default", dataTabList.getUxEventKey(), "1", null);
    }

    /**
     * A null or empty key sends nothing; params may be null, as handleTabClick passes.
     */
    public void trackClick(String mPageName, String eventkey, String value, HashMap<String, String> params) {
        if (TextUtils.isEmpty(eventkey)) {
            return;
        }
        Analytics.getInstance().createEvent(context, mPageName, eventkey)
                .setValue(value)
                .setParams(params)
                .send();
    }

    @Override
    public void applySkin() {
        if (skinWidget != null) {
            skinWidget.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinWidget != null) {
            skinWidget.onSetBackgroundResource(resId);
        }
    }

    /**
     * hostFragment and pageName are only read later by the sign branch of a click; the list goes
     * straight to the adapter.
     */
    public void setData(BaseView hostFragment, List<DataTabList> list, String pageName) {
        this.hostFragment = hostFragment;
        this.pageName = pageName;
        menuAdapter.setData(list);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
