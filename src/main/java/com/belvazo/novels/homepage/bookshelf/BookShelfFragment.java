/*
 * Shows the bookshelf screen: a header that switches between a visitor prompt and the signed-in
 * user's details with an optional membership tip, above a three-column grid of books loaded page
 * by page. The presenter does the loading and calls back into updateUserInfo, updateBookList and
 * stopRefreshOrLoadMore, which only change visibility and adapter data. Pull-to-refresh and
 * load-more gestures from the swipe layout go to the presenter, and so do visitor login events.
 * Adding a favorite sets a flag that is consumed on the next onResume. Profile, VIP and recharge
 * events redraw the header from UserManager. initView must run before any load so the callbacks
 * find their views.
 */
package com.belvazo.novels.homepage.bookshelf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.user.manager.UserManager;
import app.common.login.router.ServiceRouter;
import app.common.read.event.OpenVipSuccessEvent;
import app.common.read.event.ReadAddToFavoriteEvent;
import app.common.read.event.RechargeSuccessEvent;

import com.evbetro.user.data.DataCHUserInfo;
import com.belvazo.novels.R;
import com.belvazo.novels.payment.MemberRechargeActivity;
import com.belvazo.novels.setting.SettingActivity;
import com.belvazo.novels.user.UpdateUserInfoEvent;
import com.belvazo.novels.user.UserInfoActivity;
import com.solrino.base.baseclass.IUI;
import com.belvazo.novels.homepage.bookshelf.NoDoubleClickListener;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.belvazo.novels.homepage.bookshelf.VisitorClickListener;
import com.solrino.collect.login.visitor.VisitorLoginSuccessEvent;
import com.solrino.read.page.entities.data.Book;
import com.solrino.read.view.CircleRefreshHeaderView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书架
 */
public final class BookShelfFragment extends BaseMVPFragment<BookShelfPresenter> implements IBookShelfUI, OnRefreshListener, OnLoadMoreListener {
    /**
     * Column count for the GridLayoutManager built in initView; with 7 books the rows hold 3, 3
     * and 1.
     */
    public static final int GRID_SPAN_COUNT = 3;
    /**
     * Companion has only a private constructor and no members, so this instance carries no state.
     */
    public static final BookShelfFragment.Companion companion = new BookShelfFragment.Companion();
    private TextView tvMemberTipsOpen;
    private TextView tvGotoBookStore;
    private NestedScrollView scrollView;
    /**
     * Supplied by the host through setListener; while it is null, tapping the go-to-store button
     * does nothing.
     */
    private BookShelfFragment.BookShelfEventListener listener;
    /**
     * Set by the favorite event and cleared in onResume, so the shelf reloads only once the
     * fragment resumes, however many favorites were added meanwhile.
     */
    private boolean isBookShelfDataChanged;
    private UserInfoView userInfoView;
    private ConstraintLayout visitorView;
    private ConstraintLayout openMember;
    private RecyclerView recyclerView;
    private View emptyView;
    /**
     * Created anew in initView on every inflate; updateBookList writes into whichever adapter is
     * current.
     */
    private BookShelfAdapter adapter;
    private SwipeToLoadLayout swipeToLoadLayout;
    private TextView tvMemberTipsText;

    /**
     * 用户信息、会员提示点击监听
     */
    private final VisitorClickListener visitorClickListener = new VisitorClickListener() {
        // Dispatches on the clicked view's id. The user info view opens UserInfoActivity, and the
        // member tips view opens MemberRechargeActivity with 1, but only while the fragment is
        // attached to an activity. A null view or any other id does nothing.
        @Override
        public void onValidClick(View view) {
            Integer valueOf;
            if (view == null) {
                valueOf = null;
            } else {
                valueOf = Integer.valueOf(view.getId());
            }
            if (valueOf != null && valueOf.intValue() == R.id.user_info_view) {
                UserInfoActivity.Companion.start(BookShelfFragment.this.getActivity());
            } else {
                if (valueOf != null && valueOf.intValue() == R.id.member_tips_view) {
                    FragmentActivity activity = BookShelfFragment.this.getActivity();
                    if (activity != null) {
                        MemberRechargeActivity.Companion.start(activity, 1);
                    }
                }
            }
        }
    };

    /**
     * 非重复点击监听
     */
    private final NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        // Dispatches on the clicked view's id. The visitor view opens the login screen through
        // ServiceRouter with true, go-to-store hands off to the host listener, and the title-bar
        // setting icon opens SettingActivity. Any other id, or a null view, is ignored.
        @Override
        public void onNoDoubleClick(View view) {
            Integer valueOf;
            if (view == null) {
                valueOf = null;
            } else {
                valueOf = Integer.valueOf(view.getId());
            }
            if (valueOf != null && valueOf.intValue() == R.id.visitor_info_view) {
                ServiceRouter.Companion.getInstance().getLoginService().openLogin(BookShelfFragment.this.getActivity(), true);
            } else if (valueOf != null && valueOf.intValue() == R.id.tv_go_book_store) {
                BookShelfEventListener listener2 = BookShelfFragment.this.getListener();
                if (listener2 != null) {
                    listener2.onGoBookStore();
                }
            } else {
                if (valueOf != null && valueOf.intValue() == R.id.title_bar_setting) {
                    SettingActivity.Companion.start(BookShelfFragment.this.getContext());
                }
            }
        }
    };

    /**
     * Book shelf event listener
     */
    public interface BookShelfEventListener {
        /**
         * Called when the go-to-store button is tapped; the host decides what to show.
         */
        void onGoBookStore();
    }

    public final BookShelfEventListener getListener() {
        return this.listener;
    }

    public final void setListener(BookShelfEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * Requests user info first and then the first page; true marks a refresh, which updateBookList
     * answers by replacing the grid's contents. Used on creation, on pull-to-refresh and after
     * visitor login. If the presenter is null, both steps are skipped without error.
     */
    private final void loadBookShelf() {
        BookShelfPresenter bookShelfPresenter = getPresenter();
        if (bookShelfPresenter != null) {
            bookShelfPresenter.loadUserInfo();
        }
        BookShelfPresenter bookShelfPresenter2 = getPresenter();
        if (bookShelfPresenter2 != null) {
            bookShelfPresenter2.loadBookList(true);
        }
    }

    /**
     * Every lookup tolerates a null view; in that case all fields stay null and every later update
     * becomes a no-op. The adapter is stored in its field before it is attached, so updateBookList
     * can reach it even when the RecyclerView is missing.
     */
    private final void initView(View view) {
        this.userInfoView = view == null ? null : (UserInfoView) view.findViewById(R.id.user_info_view);
        this.visitorView = view == null ? null : (ConstraintLayout) view.findViewById(R.id.visitor_info_view);
        this.openMember = view == null ? null : (ConstraintLayout) view.findViewById(R.id.member_tips_view);
        this.recyclerView = view == null ? null : (RecyclerView) view.findViewById(R.id.rv_book_shelf);
        this.emptyView = view == null ? null : view.findViewById(R.id.empty_view);
        this.tvGotoBookStore = view == null ? null : (TextView) view.findViewById(R.id.tv_go_book_store);
        this.scrollView = view == null ? null : (NestedScrollView) view.findViewById(R.id.swipe_target);
        this.swipeToLoadLayout = view == null ? null : (SwipeToLoadLayout) view.findViewById(R.id.swipe_layout);
        SwipeToLoadLayout swipeToLoadLayout2 = this.swipeToLoadLayout;
        if (swipeToLoadLayout2 != null) {
            swipeToLoadLayout2.setRefreshHeaderView(new CircleRefreshHeaderView(getContext()));
        }
        UserInfoView userInfoView2 = this.userInfoView;
        if (userInfoView2 != null) {
            userInfoView2.setOnClickListener(this.visitorClickListener);
        }
        ConstraintLayout constraintLayout5 = this.openMember;
        if (constraintLayout5 != null) {
            constraintLayout5.setOnClickListener(this.visitorClickListener);
        }
        ConstraintLayout constraintLayout6 = this.visitorView;
        if (constraintLayout6 != null) {
            constraintLayout6.setOnClickListener(this.noDoubleClickListener);
        }
        TextView textView2 = this.tvGotoBookStore;
        if (textView2 != null) {
            textView2.setOnClickListener(this.noDoubleClickListener);
        }
        SwipeToLoadLayout swipeToLoadLayout3 = this.swipeToLoadLayout;
        if (swipeToLoadLayout3 != null) {
            // This fragment serves as both the refresh and the load-more listener, so the swipe
            // gestures land in onRefresh and onLoadMore below.
            swipeToLoadLayout3.setOnRefreshListener(this);
        }
        SwipeToLoadLayout swipeToLoadLayout4 = this.swipeToLoadLayout;
        if (swipeToLoadLayout4 != null) {
            swipeToLoadLayout4.setOnLoadMoreListener(this);
        }
        RecyclerView recyclerView4 = this.recyclerView;
        if (recyclerView4 != null) {
            recyclerView4.setLayoutManager(new GridLayoutManager(getContext(), GRID_SPAN_COUNT));
        }
        BookShelfAdapter bookShelfAdapter = new BookShelfAdapter();
        this.adapter = bookShelfAdapter;
        RecyclerView recyclerView5 = this.recyclerView;
        if (recyclerView5 != null) {
            recyclerView5.setAdapter(bookShelfAdapter);
        }
        // The two member-tip text views are looked up here but only filled in updateUserInfo.
        this.tvMemberTipsText = view == null ? null : (TextView) view.findViewById(R.id.tv_member_tips_text);
        this.tvMemberTipsOpen = view == null ? null : (TextView) view.findViewById(R.id.tv_open);
        ImageView settingView = view == null ? null : (ImageView) view.findViewById(R.id.title_bar_setting);
        if (settingView != null) {
            settingView.setOnClickListener(this.noDoubleClickListener);
        }
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        if (layoutInflater == null) {
            view = null;
        } else {
            view = layoutInflater.inflate(R.layout.fragment_book_shelf, viewGroup, false);
        }
        initView(view);
        loadBookShelf();
        return view == null ? new View(getContext()) : view;
    }

    @Override
    public void updateUserInfo(DataCHUserInfo dataCHUserInfo) {
        Integer vipType;
        Integer vipType2;
        Integer vipType3;
        if (dataCHUserInfo == null || !dataCHUserInfo.isValid()) {
            ConstraintLayout constraintLayout = this.visitorView;
            if (constraintLayout != null) {
                constraintLayout.setVisibility(0);
            }
            UserInfoView userInfoView2 = this.userInfoView;
            if (userInfoView2 != null) {
                userInfoView2.setVisibility(8);
                return;
            }
            return;
        }
        ConstraintLayout constraintLayout2 = this.visitorView;
        if (constraintLayout2 != null) {
            constraintLayout2.setVisibility(8);
        }
        UserInfoView userInfoView3 = this.userInfoView;
        if (userInfoView3 != null) {
            userInfoView3.setVisibility(0);
        }
        UserInfoView userInfoView4 = this.userInfoView;
        if (userInfoView4 != null) {
            userInfoView4.setUserInfo(dataCHUserInfo);
        }
        // 会员提示只在会员类型为 2、3、1 时显示
        if (dataCHUserInfo == null) {
            vipType = null;
        } else {
            vipType = dataCHUserInfo.getVip_type();
        }
        // The nested checks fall through to the code that shows the tip. For example, vip_type 3
        // fails the first test, passes the second and skips to the tip. vip_type 0 or null fails
        // all three, hides the tip and returns.
        if (vipType == null || vipType.intValue() != 2) {
            if (dataCHUserInfo == null) {
                vipType2 = null;
            } else {
                vipType2 = dataCHUserInfo.getVip_type();
            }
            if (vipType2 == null || vipType2.intValue() != 3) {
                if (dataCHUserInfo == null) {
                    vipType3 = null;
                } else {
                    vipType3 = dataCHUserInfo.getVip_type();
                }
                if (vipType3 == null || vipType3.intValue() != 1) {
                    ConstraintLayout constraintLayout4 = this.openMember;
                    if (constraintLayout4 != null) {
                        constraintLayout4.setVisibility(8);
                    }
                    return;
                }
            }
        }
        // The tip and button labels come from the same user object, so they always match the user
        // just bound.
        TextView textView = this.tvMemberTipsText;
        if (textView != null) {
            textView.setText(dataCHUserInfo.getVip_tips());
        }
        TextView textView2 = this.tvMemberTipsOpen;
        if (textView2 != null) {
            textView2.setText(dataCHUserInfo.getVip_button_tips());
        }
        ConstraintLayout constraintLayout3 = this.openMember;
        if (constraintLayout3 != null) {
            constraintLayout3.setVisibility(0);
        }
    }

    @Override
    protected BookShelfPresenter createPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected IUI getUI() {
        return this;
    }

    @Override
    public void onLoadMore() {
        BookShelfPresenter bookShelfPresenter = getPresenter();
        if (bookShelfPresenter != null) {
            bookShelfPresenter.loadBookList(false);
        }
    }

    /**
     * Public so the host can trigger it. Scrolls to the top and then puts the swipe layout into
     * its refreshing state.
     */
    public final void scrollToTopAndRefresh() {
        NestedScrollView nestedScrollView = this.scrollView;
        if (nestedScrollView != null) {
            nestedScrollView.P(0, 0);
        }
        SwipeToLoadLayout swipeToLoadLayout2 = this.swipeToLoadLayout;
        if (swipeToLoadLayout2 != null) {
            swipeToLoadLayout2.setRefreshing(true);
        }
    }

    @Override
    public void stopRefreshOrLoadMore() {
        SwipeToLoadLayout swipeToLoadLayout2 = this.swipeToLoadLayout;
        if (swipeToLoadLayout2 != null && swipeToLoadLayout2.isRefreshing()) {
            SwipeToLoadLayout swipeToLoadLayout3 = this.swipeToLoadLayout;
            if (swipeToLoadLayout3 != null) {
                swipeToLoadLayout3.setRefreshing(false);
            }
        }
        SwipeToLoadLayout swipeToLoadLayout4 = this.swipeToLoadLayout;
        if (swipeToLoadLayout4 != null && swipeToLoadLayout4.isLoadingMore()) {
            SwipeToLoadLayout swipeToLoadLayout5 = this.swipeToLoadLayout;
            if (swipeToLoadLayout5 != null) {
                swipeToLoadLayout5.setLoadingMore(false);
            }
        }
    }

    @Override
    public void updateBookList(List<Book> list, boolean isRefresh) {
        if (isRefresh && (list == null || list.isEmpty())) {
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null) {
                recyclerView2.setVisibility(8);
            }
            View view = this.emptyView;
            if (view != null) {
                view.setVisibility(0);
            }
        } else {
            RecyclerView recyclerView3 = this.recyclerView;
            if (recyclerView3 != null) {
                recyclerView3.setVisibility(0);
            }
            View view2 = this.emptyView;
            if (view2 != null) {
                view2.setVisibility(8);
            }
            // A null list on a non-empty path still toggles visibility but leaves the adapter
            // untouched.
            if (list != null) {
                if (isRefresh) {
                    BookShelfAdapter bookShelfAdapter = this.adapter;
                    if (bookShelfAdapter != null) {
                        bookShelfAdapter.setData(list);
                    }
                } else {
                    BookShelfAdapter bookShelfAdapter2 = this.adapter;
                    if (bookShelfAdapter2 != null) {
                        bookShelfAdapter2.addData(list);
                    }
                }
            }
        }
        SwipeToLoadLayout swipeToLoadLayout2 = this.swipeToLoadLayout;
        if (swipeToLoadLayout2 != null) {
            // Load-more stays enabled only while the last result had books. One empty page turns
            // it off until a later non-empty refresh or page turns it back on.
            swipeToLoadLayout2.setLoadMoreEnabled(!(list == null || list.isEmpty()));
        }
    }

    @Override
    public void onRefresh() {
        loadBookShelf();
    }

    @Subscribe
    public final void onEvent(ReadAddToFavoriteEvent event) {
        this.isBookShelfDataChanged = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared only when a presenter exists, so if there is none the reload is
        // retried on a later resume.
        if (this.isBookShelfDataChanged) {
            BookShelfPresenter bookShelfPresenter = getPresenter();
            if (bookShelfPresenter != null) {
                this.isBookShelfDataChanged = false;
                bookShelfPresenter.loadBookList(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(VisitorLoginSuccessEvent event) {
        loadBookShelf();
        SwipeToLoadLayout swipeToLoadLayout2 = this.swipeToLoadLayout;
        if (swipeToLoadLayout2 != null) {
            swipeToLoadLayout2.setRefreshing(true);
        }
    }

    /**
     * Holds no members; its only instance is the static field above.
     */
    public static final class Companion {
        private Companion() {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(UpdateUserInfoEvent updateUserInfoEvent) {
        UserInfoView userInfoView2 = this.userInfoView;
        if (userInfoView2 != null) {
            userInfoView2.setUserInfo(UserManager.getInstance().getUserInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(OpenVipSuccessEvent event) {
        if (event != null) {
            DataCHUserInfo userInfo = UserManager.getInstance().getUserInfo();
            UserInfoView userInfoView2 = this.userInfoView;
            if (userInfoView2 != null) {
                userInfoView2.setUserInfo(userInfo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(RechargeSuccessEvent event) {
        if (event != null) {
            DataCHUserInfo userInfo = UserManager.getInstance().getUserInfo();
            UserInfoView userInfoView2 = this.userInfoView;
            if (userInfoView2 != null) {
                userInfoView2.setUserInfo(userInfo);
            }
        }
    }
}
