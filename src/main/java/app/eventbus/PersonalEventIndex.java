/*
 * Gives EventBus ready-made handler lists for 25 screen classes, so registering them needs no
 * reflective method scan. The static block fills one shared map through register while the class
 * initializes, and getSubscriberInfo only reads that map afterwards. Each row pairs a handler
 * method name with the one event type it takes, and every row delivers on the main thread. Only
 * the MineStickyEvent rows for HomeMineFragmentTheme and MineFragment are sticky, so those two
 * receive the last sticky-posted MineStickyEvent as soon as they register. Several event types,
 * such as RefreshEvent, PurchaseEvent and UserInfoEditEvent, reach more than one subscriber class.
 */
package app.eventbus;

import com.solrino.collect.login.account.UpdateUserBalanceEvent;
import com.solrino.person.colection.ColectionActivity;
import com.solrino.person.edit.EditUserInfoActivity;
import com.solrino.person.edit.avatar.UserAvatarActivity;
import com.solrino.person.edit.honor.EditHonorActivity;
import com.solrino.person.prinolia.catalog.CatalogFragment;
import com.solrino.person.prinolia.racemap.GiftHandbookFragment;
import com.solrino.person.prinolia.racemap.RaceMapFragment;
import com.solrino.person.listen.ListenListFragment;
import com.solrino.person.noble.MemberPrivilegeFragment;
import com.solrino.person.noble.NobleBuyDialogFragment;
import com.solrino.person.noble.NobleCenterActivity;
import com.solrino.person.page.PersonalTabFragment;
import com.solrino.person.personal.center.MineFragment;
import com.solrino.person.personal.center.theme.tab.HomeMineFragmentTheme;
import com.solrino.person.personal.homepage.MyPropsActivity;
import com.solrino.person.personal.homepage.PersonalLiveWorksListFragment;
import com.solrino.person.personal.homepage.PersonalWorksListFragment;
import com.solrino.person.personal.homepage.UserProfileActivity;
import com.solrino.person.personal.homepage.theme.UserProfileThemeActivity;
import com.solrino.person.purchase.PurchaseActivity;
import com.solrino.person.recharge.MemberRightPayDialogFragment;
import com.solrino.person.recharge.UserRechargeActivity;
import com.solrino.person.sub.fans.MyFansListActivity;
import com.solrino.person.sub.level.LevelCenterFragment;
import com.solrino.person.youth.TeenagerHomeActivity;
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

import appevent.HonorEditEvent;
import appevent.ListenListEvent;
import appevent.ListenListRefreshEvent;
import appevent.ListenListUpdateEvent;
import appevent.MineStickyEvent;
import appevent.NobleBuyEvent;
import appevent.NobleCenterEvent;
import appevent.PayResultEvent;
import appevent.PurchaseEvent;
import appevent.UserInfoEditEvent;

import common.RefreshEvent;

import personevent.RaceMapEvent;

/** Subscriber index that maps each subscriber class to its event handler methods. */
public class PersonalEventIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class and written only inside the static block, so all 25
     * entries are present before EventBus can ask for any of them.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

    static {

        // RefreshEvent is also listed for HomeMineFragmentTheme, UserRechargeActivity,
        // MemberRightPayDialogFragment, MyFansListActivity and MineFragment, so one post reaches
        // whichever of these instances are registered at that moment.
        register(new SimpleSubscriberInfo(NobleCenterActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", NobleCenterEvent.class, ThreadMode.MAIN),
        }));

        // sticky subscription with priority 0
        register(new SimpleSubscriberInfo(HomeMineFragmentTheme.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", MineStickyEvent.class, ThreadMode.MAIN, 0, true),
        }));

        register(new SimpleSubscriberInfo(RaceMapFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", RaceMapEvent.class, ThreadMode.MAIN),
        }));

        // PersonalLiveWorksListFragment handles the same PersonalPageEvent type, so a single post
        // updates both screens if both are registered.
        register(new SimpleSubscriberInfo(PersonalTabFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", profileevent.PersonalPageEvent.class, ThreadMode.MAIN),
        }));

        // A handler name other than onEventMainThread works just as well, because EventBus
        // resolves the method by this exact string plus the event class; renaming
        // onUnfreezeSuccess without editing this row breaks the lookup when the activity
        // registers.
        register(new SimpleSubscriberInfo(UserRechargeActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onUnfreezeSuccess", appevent.UnfreezeSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        // PurchaseEvent is also routed to MemberPrivilegeFragment and LevelCenterFragment, so one
        // purchase post reaches all three classes when their instances are registered.
        register(new SimpleSubscriberInfo(PurchaseActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", PurchaseEvent.class, ThreadMode.MAIN),
        }));

        // CatalogFragment takes the same GiftBigCardEvent type with an identically named handler,
        // so both fragments react to one post.
        register(new SimpleSubscriberInfo(GiftHandbookFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", personevent.GiftBigCardEvent.class, ThreadMode.MAIN),
        }));

        // UserProfileThemeActivity lists the same onShareResult and ShareResultEvent pair, so
        // changing that handler's signature means updating both rows.
        register(new SimpleSubscriberInfo(UserProfileActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onShareResult", ShareResultEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(EditHonorActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", HonorEditEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(ColectionActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", appevent.CollectionEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(CatalogFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", personevent.GiftBigCardEvent.class, ThreadMode.MAIN),
        }));

        // Two overloads share one name here and are told apart only by parameter type,
        // UpdateUserBalanceEvent versus NobleBuyEvent.
        register(new SimpleSubscriberInfo(NobleBuyDialogFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", UpdateUserBalanceEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", NobleBuyEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(MemberRightPayDialogFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(MyFansListActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        // UserAvatarActivity is also subscribed to UserInfoEditEvent, so one edit post reaches
        // both activities.
        register(new SimpleSubscriberInfo(EditUserInfoActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", UserInfoEditEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(TeenagerHomeActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", personevent.TeenagerModeEvent.class, ThreadMode.MAIN),
        }));

        // The two rows name different methods, each bound to its own event class; each string must
        // match a declared method exactly.
        register(new SimpleSubscriberInfo(UserProfileThemeActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onShareResult", ShareResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCancelFollowGuideTask", guide.CancelFollowGuideTaskEvent.class, ThreadMode.MAIN),
        }));

        // Three overloads of the same name, one for each list event type; adding a handler to the
        // fragment needs a matching row here, or EventBus never calls it through this index.
        register(new SimpleSubscriberInfo(ListenListFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", ListenListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ListenListUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ListenListRefreshEvent.class, ThreadMode.MAIN),
        }));

        // Each row names a distinct method, so the three strings must follow any rename of those
        // methods in the fragment.
        register(new SimpleSubscriberInfo(PersonalWorksListFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("updatePlayStatus", event.EventRadioPlayStatusUpdate.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updatePlayListStatus", event.MessageConfig.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateCollectStatus", RadioDramaCollectEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(MemberPrivilegeFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", PurchaseEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(PersonalLiveWorksListFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", profileevent.PersonalPageEvent.class, ThreadMode.MAIN),
        }));

        // sticky subscription with priority 0
        register(new SimpleSubscriberInfo(MineFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", MineStickyEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(UserAvatarActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", UserInfoEditEvent.class, ThreadMode.MAIN),
        }));

        // LevelCenterFragment handles both its own LevelCenterEvent and the shared PurchaseEvent
        // through overloads of one method name.
        register(new SimpleSubscriberInfo(LevelCenterFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", profileevent.LevelCenterEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PurchaseEvent.class, ThreadMode.MAIN),
        }));

        // PayResultEvent is listed for this activity alone.
        register(new SimpleSubscriberInfo(MyPropsActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", PayResultEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Map.put replaces any earlier value, so registering one class twice would leave only the
     * later method list.
     */
    private static void register(SubscriberInfo subscriberInfo) {
        subscriberInfos.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Matching is by exact class, so an unlisted subclass gets null and EventBus falls back to
        // other indexes or to reflective scanning for it.
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
