/*
 * Gives EventBus ready-made handler lists for four screen classes, so registering them needs no
 * reflective method scan. The static block fills one shared map through register while the class
 * loads, and getSubscriberInfo only reads it afterwards. Each row gives a handler name and its one
 * event type, and every row delivers on the main thread.
 */
package app.eventbus;

import com.solrino.im.chat.KilaChatListActivity;
import com.solrino.im.chat.chatroom.groupchat.GroupChatActivity;
import com.solrino.im.message.MessageDialogFragment;
import com.solrino.im.session.list.BaseSessionListFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import appevent.GroupChatEvent;
import common.RefreshEvent;

/** Subscriber index that maps each subscriber class to its event handler methods. */
public class ChatEventIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class and written only during class initialization, so every
     * entry exists before any lookup runs.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

    static {

        register(new SimpleSubscriberInfo(MessageDialogFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", imevent.MessageDialogEvent.class, ThreadMode.MAIN),
        }));

        // The three onEventMainThread overloads differ only in parameter type, so each row must
        // match a real one-argument method taking exactly that event class, or EventBus cannot
        // resolve the handler when the fragment registers.
        register(new SimpleSubscriberInfo(BaseSessionListFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", imevent.SessionListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", imevent.SessionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(GroupChatActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", GroupChatEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(KilaChatListActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", imevent.ChatListEvent.class, ThreadMode.MAIN),
        }));

    }

    private static void register(SubscriberInfo subscriberInfo) {
        subscriberInfos.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Matching is by exact class, so an unlisted subclass gets null here and EventBus falls
        // back to other indexes or reflective scanning.
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
