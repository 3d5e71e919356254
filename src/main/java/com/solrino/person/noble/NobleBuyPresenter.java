/*
 * Presenter for the noble purchase page. loadNobleList copies the noble list from a
 * NobleTabsProvider and picks the user's login data and the room. It then selects an entry through
 * showNobles and selectNoble. selectNoble records the selected id, level and name, and tells the
 * view whether this is a first open (100), a renewal (200) or a level below the user's current
 * noble, which is refused. buyNoble and buyFirstOpen compare the stored gold balance with the
 * price: if it is enough they call createOrder, which posts NoblePurchasedEvent and reports the
 * result, and otherwise they hand the item, pay type and price to the view. The gold balance is
 * filled by an asynchronous balance query, so a purchase made before that response arrives is
 * checked against the previous value, which is zero at first.
 */
package com.solrino.person.noble;

import org.jetbrains.annotations.NotNull;
import app.api.CommentApi;
import app.bus.EventBus;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.NetworkException;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.noble.DataNoble;
import com.solrino.data.user.DataBalance;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R2;
import com.solrino.person.network.data.DataNobleTabs;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseOrder;
import log.Logger2;
import app.person.api.ApiServiceHolder;
import report.NobleOrderReporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import event.NoblePurchasedEvent;

public class NobleBuyPresenter extends BaseMvpLifecycle<NobleView> {
    /**
     * Pay type for a first purchase. buyNoble uses it for every position other than 200, and it is
     * also passed to the order reporter.
     */
    public static final int OPEN_TYPE = 88;
    /**
     * Pay type for a renewal, used only when buyNoble is called with position 200.
     */
    public static final int RENEW_TYPE = 89;

    private static final String TAG = "NobleBuyPresenter";

    /**
     * 房间信息
     */
    private NobleRoomInfo room;

    /**
     * 当前选中贵族id
     */
    private long selectedNobleId;

    /**
     * 当前选中贵族等级
     */
    private long selectedLevel;

    /**
     * 当前选中贵族的名字
     */
    private String selectedName;

    /**
     * 用户余额
     */
    private long goldBalance;

    /**
     * Set by loadNobleList, and null before that. selectNoble, buyNoble and the price checks use
     * it to tell whether the user already holds a noble level.
     */
    private DataLogin userLogin;
    /**
     * A private copy of the response list with at most one non-noble entry removed. It stays null,
     * or keeps its old contents, when the response list is null.
     */
    private List<DataNoble> nobleList;

    /**
     * Shows the loading view, then sends the order with the room id, which is 0 when there is no
     * room, and the tracking page name. getViewModel is used here without a check, so a view must
     * be attached when this is called.
     */
    private void createOrder(long nobleId, int payType) {
        getViewModel().showDefaultLoading();
        long roomId = room == null ? 0L : room.getRoomId();
        Logger2.info(NobleBuyPresenter.TAG, "createOrder roomId = " + roomId);

        ApiServiceHolder.getInstance().createNobleOrder(nobleId, payType, roomId, getViewModel().getTrackingPageName(),
                new BaseResponseObserver<ResponseOrder>() {

            @Override
            public void onErrorResult(Throwable e) {
                // The callback can arrive after the view has detached, so each view call in it is
                // guarded.
                if (isViewModelNotEmpty()) {
                    getViewModel().dismissLoading();
                }
                // Only a NetworkException is reported, with fail info 2 plus the exception's code
                // and message and result 2. Any other error just dismisses the loading view.
                if (!(e instanceof NetworkException)) {
                    return;
                }

                NetworkException neE = (NetworkException) e;
                NobleOrderReporter.create()
                        .setNobleId(nobleId)
                        .setPayType(payType)
                        .setFailInfo(2, neE.getCode(), neE.getMessage())
                        .setResult(2)
                        .send(getAttachedContext());
            }

            @Override
            public void onSuccess(ResponseOrder response) {
                // A missing or unsuccessful response posts no event and only dismisses the loading.
                if (response == null || !response.isSuccess()) {
                    if (isViewModelNotEmpty()) {
                        getViewModel().dismissLoading();
                    }
                    return;
                }
                // The event is posted before the attachment check, so subscribers learn of the
                // purchase even if this page has gone.
                EventBus.post(new NoblePurchasedEvent());
                if (isViewModelNotEmpty()) {
                    getViewModel().dismissLoading();
                    // The view gets the purchased noble id and the same room id (0 when there is
                    // no room) that was sent with the order.
                    getViewModel().onNobleDurationChanged(nobleId, room == null ? 0L : room.getRoomId());
                }

                // The success report is sent whether or not a view is attached. The order number
                // is null when the response has no data.
                NobleOrderReporter.create()
                        .setNobleId(nobleId)
                        .setPayType(payType)
                        .setOrderNo(response.getData() != null ? response.getData().getOrderNo() : null)
                        .setResult(1)
                        .send(getAttachedContext());
            }
        });
    }

    /**
     * If the list is null or empty, this only calls onNobleRefreshDone. Otherwise it shows the
     * list and selects the entry whose id matches nobleId, falling back to position 0. For
     * example, with ids [5, 7, 9], nobleId 7 selects position 1, while nobleId 4 or 0 selects
     * position 0 (id 5).
     */
    private void showNobles(long nobleId) {
        getViewModel().showNobleLoading();
        if (nobleList == null || nobleList.size() <= 0) {
            getViewModel().onNobleRefreshDone();
            return;
        }

        getViewModel().showNobleList(nobleList, userLogin);
        DataNoble checkItem = nobleList.get(0);
        int checkPos = 0;
        if (nobleId > 0) {
            for (int i = 0, size = nobleList.size(); i < size; ++i) {
                DataNoble item = nobleList.get(i);
                if (item != null && item.getNobleId() == nobleId) {
                    checkItem = item;
                    checkPos = i;
                    break;
                }
            }
        }

        // The tab moves only when selectNoble accepts the entry. A level below the user's current
        // one is refused and leaves the tab where it was.
        if (selectNoble(checkItem)) {
            getViewModel().onNobleTabChanged(checkPos, nobleList.size());
        }
    }

    /**
     * A balance equal to the price is enough. With a balance of 1000, a price of 1000 creates an
     * OPEN_TYPE order, while a price of 1200 calls onNobleSelected(item, OPEN_TYPE, 1200) instead.
     */
    public void buyFirstOpen(DataNoble item) {
        long nobleId = item.getNobleId();
        long price = item.getFirstOpenPrice();
        if (goldBalance >= price) {
            createOrder(nobleId, OPEN_TYPE);
        } else {
            getViewModel().onNobleSelected(item, OPEN_TYPE, price);
        }
    }

    /**
     * The selected id, level and name are stored before any check, so they change even when the
     * method returns false. For a user with noble level 3: level 2 shows a toast and returns
     * false, level 3 reports 200 (renew), and level 5 reports 100 (open). Users without a noble
     * status always get 100.
     */
    public boolean selectNoble(@NotNull DataNoble noble) {
        this.selectedNobleId = noble.getNobleId();
        this.selectedLevel = noble.getLevel();
        this.selectedName = noble.getName();

        boolean needShow = true;
        // Once either noble flag is set, getUserNobleResp is read without a null check, so the
        // login must carry that data.
        if (userLogin != null && (userLogin.isNobleUser() || userLogin.isNobleRenewProtect())) {
            DataNoble userNoble = userLogin.getUserNobleResp();
            if (userNoble.getLevel() > selectedLevel) {
                getViewModel().showToast(ResourceUtils.getStringFormatted(R2.StringRes.person_noble_unSupport_lower,
                        userNoble.getName()));
                return false;
            } else if (userNoble.getLevel() == selectedLevel) {
                needShow = false;
                getViewModel().onNobleItemClick(noble, 200);
            } else {
                getViewModel().onNobleItemClick(noble, 100);
            }
        } else {
            getViewModel().onNobleItemClick(noble, 100);
        }

        // The room's noble message appears only when there is a room and this is not a renewal.
        // Otherwise the message is cleared with null.
        if (room != null && needShow) {
            getViewModel().showNobleMessage(room.getNobleMessage());
        } else {
            getViewModel().showNobleMessage(null);
        }
        return true;
    }

    /**
     * Works like refreshGoldBalance, but also calls onNobleError after a balance arrives. Errors
     * are ignored and leave goldBalance unchanged.
     */
    public void refreshBalance() {
        CommentApi.getInstance().queryBalance(getViewModel().getTrackingPageName(), new BaseResponseObserver<ResponseBalance>() {
            @Override
            public void onErrorResult(Throwable error) {

            }

            @Override
            public void onSuccess(ResponseBalance response) {
                if (isViewModelNotEmpty()) {
                    DataBalance balance = response.getData();
                    if (balance != null) {
                        goldBalance = balance.getGold();
                        getViewModel().showNobleExpireTime(goldBalance);
                        getViewModel().onNobleError();
                    }
                }
            }
        });
    }

    /**
     * A position of 200 means renewal mode and anything else means open mode. A null item is
     * reported with fail info 1, 1 and result 2, then shown as a toast.
     */
    public void buyNoble(int noblePosition, DataNoble item) {
        int payType = noblePosition == 200
                ? RENEW_TYPE : OPEN_TYPE;
        if (item == null) {
            NobleOrderReporter.create()
                    .setPayType(payType)
                    .setFailInfo(1, 1, getAttachedString(R2.StringRes.person_noble_please_check))
                    .setResult(2)
                    .send(getAttachedContext());
            getViewModel().showToastRes(R2.StringRes.person_noble_please_check);
            Logger2.info(TAG, "checked item is null");
            return;
        }
        if (noblePosition == 200) {
            long price = item.getRenewPrice();
            // The renewal check compares against the renew price, and equality is enough, the same
            // as in buyFirstOpen.
            if (goldBalance >= price) {
                createOrder(item.getNobleId(), RENEW_TYPE);
            } else {
                getViewModel().onNobleSelected(item, RENEW_TYPE, price);
            }
        } else {
            // A noble user picking a higher level gets showNobleDetail instead of a purchase. For
            // example, a user at level 3 choosing level 5 sees the details, while choosing level 3
            // or lower goes to buyFirstOpen.
            if (userLogin != null && (userLogin.isNobleUser() || userLogin.isNobleRenewProtect())
                    && item.getLevel() > userLogin.getUserNobleResp().getLevel()) {
                getViewModel().showNobleDetail(item);
            } else {
                buyFirstOpen(item);
            }
        }
    }

    public long getSelectedNobleId() {
        return selectedNobleId;
    }

    public long getSelectedLevel() {
        return selectedLevel;
    }

    public String getSelectedName() {
        return selectedName;
    }

    /**
     * The value holds only until the next balance response, which overwrites it.
     */
    public void setGoldBalance(long goldBalance) {
        this.goldBalance = goldBalance;
    }

    /**
     * Needs the provider to have tabs, and otherwise only shows a data-error toast. The balance
     * query starts first but finishes later, so showNobles runs before goldBalance has been
     * updated. The user info in the response takes priority over the cached login from
     * LoginInfoManager.
     */
    public void loadNobleList(@NotNull NobleTabsProvider tabsProvider, long checkId) {
        if (tabsProvider.getNobleTabs() != null) {
            refreshGoldBalance();
            DataNobleTabs dataNobleTabs = tabsProvider.getNobleTabs();
            if (dataNobleTabs.getUserResp() == null) {
                this.userLogin = LoginInfoManager.getInstance().getDataLogin();
            } else {
                this.userLogin = dataNobleTabs.getUserResp();
            }
            List<DataNoble> responseNobleList = dataNobleTabs.getNobleRespList();
            if (responseNobleList != null) {
                // Copying keeps the removal below from changing the provider's list. Null entries
                // fail the check and are kept.
                nobleList = new ArrayList<>(responseNobleList.size());
                nobleList.addAll(responseNobleList);
                for (Iterator<DataNoble> iterator = nobleList.iterator(); iterator.hasNext(); ) {
                    DataNoble dataNoble = iterator.next();
                    if (dataNoble != null && !dataNoble.isNoble()) {
                        // Only the first entry that is not a noble item is dropped
                        iterator.remove();
                        break;
                    }
                }
            }
            // The room may be null. In that case orders carry room id 0 and no noble message is
            // shown.
            room = tabsProvider.getNobleModel();
            showNobles(checkId);
        } else {
            Logger2.info(TAG, "getNobleListData is null");
            getViewModel().showToastRes(R2.StringRes.person_page_data_error);
        }
    }

    /**
     * Updates goldBalance and shows it through showNobleExpireTime only while a view is attached
     * and the response has data. A failure keeps the old balance.
     */
    public void refreshGoldBalance() {
        CommentApi.getInstance().queryBalance(getViewModel().getTrackingPageName(), new BaseResponseObserver<ResponseBalance>() {
            @Override
            public void onErrorResult(Throwable error) {

            }

            @Override
            public void onSuccess(ResponseBalance response) {
                if (isViewModelNotEmpty()) {
                    DataBalance balance = response.getData();
                    if (balance != null) {
                        goldBalance = balance.getGold();
                        getViewModel().showNobleExpireTime(goldBalance);
                    }
                }
            }
        });
    }

    /**
     * These setters write the selection directly and skip the level checks and view updates that
     * selectNoble performs.
     */
    public void setSelectedNobleId(long selectedNobleId) {
        this.selectedNobleId = selectedNobleId;
    }

    public void setSelectedLevel(long selectedLevel) {
        this.selectedLevel = selectedLevel;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }
}
