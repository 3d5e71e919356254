/*
 * Hosts a two-page pager, membership at index 0 and currency recharge at index 1, with a styled
 * tab strip, reached through the router path "/ch/memberRecharge". onCreate first lets ARouter
 * fill defaultTab, novelId and chapterId from the launching intent. It then builds the pager,
 * links it to the tabs with TabLayoutMediator and selects the starting tab from defaultTab. Both
 * pages receive the same novelId and chapterId. The activity listens to tab selection itself and
 * restyles each tab's custom view as it gains or loses selection, while Companion.launch opens the
 * screen by route with only the tab type set.
 */
package com.belvazo.novels.payment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvazo.novels.R;
import com.belvazo.novels.payment.member.MemberFragment;
import com.belvazo.novels.payment.recharge.RechargeFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.solrino.base.baseclass.BaseActivity;

import java.util.Objects;

import kotlin.jvm.JvmField;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 功能: 会员购买选项
 */
@Route(path = "/ch/memberRecharge")
public final class MemberRechargeActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    @NotNull
    public static final String TAG = "MemberRechargeActivity";
    /**
     * Starting tab type, TYPE_MEMBER or TYPE_RECHARGE, filled by ARouter injection from the
     * "intent_type" extra and keeping this initial value when the extra is absent. A null value
     * leaves the pager's own initial selection untouched.
     */
    @Autowired(name = "intent_type")
    @JvmField
    @Nullable
    public Integer defaultTab = TYPE_MEMBER;
    /**
     * Book id handed unchanged to both pages; it stays 0 unless a "novel_id" long extra is
     * supplied, which Companion.launch never adds.
     */
    @Autowired(name = "novel_id")
    @JvmField
    @Nullable
    public Long novelId = 0L;
    /**
     * Chapter id handed to both pages alongside novelId, with the same 0 default.
     */
    @Autowired(name = "chapter_id")
    @JvmField
    @Nullable
    public Long chapterId = 0L;
    /**
     * Extra key for the tab type; it must equal the Autowired name on defaultTab, or launch would
     * set a value the injector never reads.
     */
    @NotNull
    private static final String INTENT_TYPE_KEY = "intent_type";
    @NotNull
    private static final String NOVEL_ID_KEY = "novel_id";
    @NotNull
    private static final String CHAPTER_ID_KEY = "chapter_id";
    /**
     * Tab types are 1-based while tab positions are 0-based: onCreate maps TYPE_RECHARGE (2) to
     * position 2 - 1 = 1.
     */
    public static final int TYPE_MEMBER = 1;
    public static final int TYPE_RECHARGE = 2;
    @NotNull
    public static final Companion Companion = new Companion(null);
    private TabLayout tabLayout;
    private ViewPager2 viewPager2;

    /**
     * Inflates a tab's custom view with no parent and puts the title into its text view; if the
     * layout lacks tv_tab_item, the view is returned without text.
     */
    private View getTabView(String strings) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_payment_tab_item, null);
        TextView tab = view == null ? null : (AppCompatTextView) view.findViewById(R.id.tv_tab_item);
        if (tab != null) {
            tab.setText(strings);
        }
        return view;
    }

    /**
     * Tab configuration callback for the mediator: position 0 gets the open-member title and every
     * other position gets the recharge title, matching the pager's page order.
     */
    private static final void configureTab(MemberRechargeActivity activity, TabLayout.Tab tab, int position) {
        String title = position == 0 ?
                activity.getString(R.string.open_member) : activity.getString(R.string.recharge_currency);
        tab.setCustomView(activity.getTabView(title));
    }

    /**
     * Selected gives bold 18sp text and shows the background view; unselected gives normal 15sp
     * text and hides the background with GONE so it takes no space. A null tab, or a custom view
     * without these children, is skipped piece by piece rather than failing.
     */
    private final void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        View customView = tab == null ? null : tab.getCustomView();
        TextView tabText = customView == null ? null : (TextView) customView.findViewById(R.id.tv_tab_item);
        View item = tab != null ? tab.getCustomView() : null;
        View tabItemBg = item == null ? null : item.findViewById(R.id.view_tab_item_bg);
        if (isSelect) {
            if (tabText != null) {
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            if (tabText != null) {
                tabText.setTextSize(18.0f);
            }
            if (tabItemBg != null) {
                tabItemBg.setVisibility(View.VISIBLE);
            }
        } else {
            if (tabText != null) {
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            if (tabText != null) {
                tabText.setTextSize(15.0f);
            }
            if (tabItemBg != null) {
                tabItemBg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reselecting keeps the current styling, so nothing is done.
     */
    @Override  // TabLayout.OnTabSelectedListener
    public void onTabReselected(@Nullable TabLayout.Tab tab) {
    }

    @Override  // TabLayout.OnTabSelectedListener
    public void onTabSelected(@Nullable TabLayout.Tab tab) {
        updateTabTextView(tab, true);
    }

    @Override  // TabLayout.OnTabSelectedListener
    public void onTabUnselected(@Nullable TabLayout.Tab tab) {
        updateTabTextView(tab, false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the extras are already in the fields when any
        // later step reads them.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_recharge);
        this.tabLayout = findViewById(R.id.tab_layout);
        this.viewPager2 = findViewById(R.id.view_pager);
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout == null) {
            // A missing tab_layout in the layout aborts onCreate with an exception naming the
            // field.
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            throw null;
        }
        // Registered before the mediator attaches, so selections made while the tabs are created
        // also pass through updateTabTextView.
        tabLayout.addOnTabSelectedListener(this);
        // Pages are created per position on demand, and each new fragment reads novelId and
        // chapterId at the moment it is created.
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @Override
            @NotNull
            public Fragment createFragment(int position) {
                if (position == 0) {
                    MemberFragment memberFragment = new MemberFragment();
                    memberFragment.setNovelId(MemberRechargeActivity.this.novelId);
                    memberFragment.setChapterId(MemberRechargeActivity.this.chapterId);
                    return memberFragment;
                }
                RechargeFragment rechargeFragment = new RechargeFragment();
                rechargeFragment.setNovelId(MemberRechargeActivity.this.novelId);
                rechargeFragment.setChapterId(MemberRechargeActivity.this.chapterId);
                return rechargeFragment;
            }

            @Override
            public int getItemCount() {
                // Must stay in step with configureTab, which gives position 0 its own title and
                // every other position the recharge title.
                return 2;
            }
        };
        ViewPager2 viewPager2 = this.viewPager2;
        if (viewPager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager2");
            throw null;
        }
        viewPager2.setAdapter(adapter);
        TabLayout tabLayout2 = this.tabLayout;
        if (tabLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            throw null;
        }
        ViewPager2 viewPager22 = this.viewPager2;
        if (viewPager22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager2");
            throw null;
        }
        // autoRefresh true rebuilds the tabs when the adapter's data changes; smoothScroll false
        // jumps the pager straight to a tapped tab without animating through pages.
        new TabLayoutMediator(tabLayout2, viewPager22, true, false,
                (tab, position) -> configureTab(this, tab, position)).attach();
        Integer num = this.defaultTab;
        // Example: intent_type 2 selects tab 1 (recharge); 1 or any other value selects tab 0; a
        // null defaultTab skips explicit selection.
        if (num != null) {
            if (num.intValue() == TYPE_RECHARGE) {
                TabLayout tabLayout3 = this.tabLayout;
                if (tabLayout3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                    throw null;
                }
                TabLayout.Tab tab = tabLayout3.getTabAt(TYPE_RECHARGE - 1);
                if (tab != null) {
                    tab.select();
                }
            } else {
                TabLayout tabLayout4 = this.tabLayout;
                if (tabLayout4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                    throw null;
                }
                TabLayout.Tab tab = tabLayout4.getTabAt(0);
                if (tab != null) {
                    tab.select();
                }
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Opens the screen through the router with only the tab type. The context is checked for
         * null, which throws with the message "context", but it is not passed to navigation, and
         * the novel and chapter ids fall back to 0.
         */
        public final void launch(@NotNull Context context, int intentType) {
            Objects.requireNonNull(context, "context");
            ARouter.getInstance().build("/ch/memberRecharge").withInt(MemberRechargeActivity.INTENT_TYPE_KEY, intentType).navigation();
        }
    }
}
