/*
 * Supplies EventBus with a prebuilt table of subscriber methods, so that registering an object can
 * look its handlers up here instead of scanning its class. The static initializer builds one
 * SimpleSubscriberInfo per subscriber class and stores it in a shared map through putIndex. Each
 * info lists handler method names, the event type each method takes and the thread it runs on.
 * getSubscriberInfo then only reads that map. Every entry shown asks for ThreadMode.MAIN and
 * passes true as the superclass-check flag. The map is filled once during class initialization and
 * is not changed afterwards.
 */
package app.eventbus;

import com.solrino.basemodule.webview.BaseWebviewFragment;
import com.solrino.collect.comment.reply.CommentReplyFragment;
import com.solrino.collect.decor.DecorCenterFragment;
import com.solrino.collect.decor.suit.SuitDetailFragment;
import com.solrino.collect.dynamic.comment.BaseMVPCommentFragment;
import com.solrino.collect.dynamic.flow.DynamicBaseFragment;
import com.solrino.collect.dynamic.ui.BaseAutoPlayFeedFragment;
import com.solrino.collect.dynamic.ui.DynamicDetailFragment;
import com.solrino.collect.dynamic.ui.DynamicTimelinePresenter;
import com.solrino.collect.giftpanel.CommonGiftPanelFragment;
import com.solrino.collect.prinolia.page.GiftBigCardDialogFragment;
import com.solrino.collect.login.BaseLoginActivity;
import com.solrino.collect.login.account.UpdateUserBalanceEvent;
import com.solrino.collect.login.area.AreaCodeSelectedEvent;
import com.solrino.collect.login.bind.BindPhoneNumberActivity;
import com.solrino.collect.login.bind.dialog.CodeBindPhoneFragment;
import com.solrino.collect.login.settingpassword.SettingPasswordActivity;
import com.solrino.collect.rank.SponsorRankListActivity;
import com.solrino.collect.rank.guard.GuardRankingContainerFragment;
import com.solrino.collect.search.main.CombineResultFragment;
import com.solrino.collect.search.main.OtherResultFragment;
import com.solrino.collect.search.main.SearchActivity;
import com.solrino.collect.search.other.EventSubscribeIpStateChanged;
import com.solrino.collect.search.other.SearchHistoryEvent;
import com.solrino.collect.search.other.SearchKeywordEvent;
import com.solrino.collect.search.other.SearchTabEvent;
import com.solrino.collect.share.SocialShareActivity;
import com.solrino.collect.shell.mall.ShellMallFragment;
import com.solrino.collect.shell.mall.ShellMallListFragment;
import com.solrino.collect.skin.SkinManager;
import com.solrino.collect.suit.mall.SuitMallTabFragment;
import com.solrino.collect.webview.YxWebViewFragment;
import com.solrino.collect.webview.YxWebviewActivity;
import com.solrino.imagepreview.ImagePreviewActivity;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.dynamic.ShareResultEvent;
import com.solrino.sharedbox.radio.RadioDramaCollectEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import account.GiftPanelEvent;
import account.LoginStateEvent;
import common.GuardRankEvent;
import common.PayResultEvent;
import feed.CommentEvent;
import feed.FeedEvent;
import mall.DecorEvent;
import mall.GiftBigCardEvent;
import mall.WebViewEvent;
import event.PlaybackState2;
import preview.WithdrawPicEvent;
import refresh.RefreshEvent;

/**
 * Maps subscriber classes to their event handler methods.
 */
public class SubscriberIndex implements SubscriberInfoIndex {

    /**
     * Keyed by the exact subscriber Class, because HashMap.get matches on the class object itself.
     * A lookup for a subclass of an indexed class, or for any unlisted class, misses and returns
     * null. Only the static block below writes to it.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Each SubscriberMethodInfo names a method by string together with its single parameter
        // type. EventBus resolves that method on the subscriber class by that name and type, so
        // renaming a handler or changing its parameter without updating the entry here breaks
        // registration of that class. Several handlers share the name onEventMainThread and are
        // told apart only by event type. The true argument is SimpleSubscriberInfo's
        // shouldCheckSuperclass flag.
        putIndex(new SimpleSubscriberInfo(OtherResultFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", RadioDramaCollectEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CommonGiftPanelFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", UpdateUserBalanceEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", GiftPanelEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BaseAutoPlayFeedFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", FeedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ImagePreviewActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onWithdrawPicMsg", WithdrawPicEvent.class, ThreadMode.MAIN),
        }));

        // A posted DynamicEvent goes to each registered instance of the classes whose entry lists
        // it. Besides this one, those are OtherResultFragment, BaseAutoPlayFeedFragment,
        // CombineResultFragment and BaseMVPCommentFragment, and all of them receive it on the main
        // thread.
        putIndex(new SimpleSubscriberInfo(DynamicBaseFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", FeedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onShareResult", ShareResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CombineResultFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", EventSubscribeIpStateChanged.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", RadioDramaCollectEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
        }));

        // AreaCodeSelectedEvent is also listed for CodeBindPhoneFragment, SettingPasswordActivity
        // and BindPhoneNumberActivity. A single post of it therefore reaches each of those that is
        // registered at that moment.
        putIndex(new SimpleSubscriberInfo(BaseLoginActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", AreaCodeSelectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", LoginStateEvent.class, ThreadMode.MAIN),
        }));

        // RefreshEvent appears in nine entries: OtherResultFragment, CombineResultFragment, this
        // class, SkinManager, DynamicDetailFragment, ShellMallFragment, SuitMallTabFragment,
        // ShellMallListFragment and CommentReplyFragment. One post fans out to every registered
        // instance among them.
        putIndex(new SimpleSubscriberInfo(BaseWebviewFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SuitDetailFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", DecorEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BaseMVPCommentFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", CommentEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SkinManager.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SearchActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", SearchHistoryEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", SearchTabEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", SearchKeywordEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(DynamicDetailFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GiftBigCardDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", GiftBigCardEvent.class, ThreadMode.MAIN),
        }));

        // ShareResultEvent is handled by onShareResult here and in DynamicBaseFragment,
        // YxWebViewFragment and YxWebviewActivity, but by onEventMainThread in
        // SocialShareActivity. The method name has to match each class separately.
        putIndex(new SimpleSubscriberInfo(DynamicTimelinePresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onShareResult", ShareResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ShellMallFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SponsorRankListActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", PlaybackState2.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SocialShareActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", ShareResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CodeBindPhoneFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", AreaCodeSelectedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SettingPasswordActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", AreaCodeSelectedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(YxWebViewFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onShareResult", ShareResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SuitMallTabFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ShellMallListFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CommentReplyFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        // This class mixes method names: onShareResult for one event type and two
        // onEventMainThread overloads for the others. Each string must match its own declared
        // method.
        putIndex(new SimpleSubscriberInfo(YxWebviewActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onShareResult", ShareResultEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", PayResultEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", WebViewEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GuardRankingContainerFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", GuardRankEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BindPhoneNumberActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", AreaCodeSelectedEvent.class, ThreadMode.MAIN),
        }));

        // DecorEvent is also listed for SuitDetailFragment, so both classes receive the same post
        // when registered.
        putIndex(new SimpleSubscriberInfo(DecorCenterFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", DecorEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Stores each info under its getSubscriberClass(). A second info for a class already present
     * would replace the first rather than merge the two method lists, so all handlers of one class
     * must sit in a single entry.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns the stored entry or null. EventBus reads null as no index entry for that class
        // and falls back to finding the class's subscriber methods by reflection.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
