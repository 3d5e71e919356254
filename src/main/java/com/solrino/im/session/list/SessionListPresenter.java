package com.solrino.im.session.list;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.ResponseNoData;
import com.solrino.base.utils.JsonUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.data.chat.DataChatMsg;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.im.DataMessage;
import com.solrino.im.bean.ResponseSessionList;
import com.solrino.im.core.ChatCore;

import java.util.ArrayList;
import java.util.List;

/**
 * The session list: pages of the user's sessions from the backend, kept current by the chat's
 * messages (a session's unread count goes up, it moves to the top), and the row actions (open,
 * which reads the session; pin; delete).
 */
public class SessionListPresenter extends BaseMvpLifecycle<SessionListView> implements BaseSessionHolder.ItemActionListener {
    private static final int PAGE_SIZE = 20;
    /** Extras rows (notices) and talker-match rows, which some lists leave out. */
    private static final int TYPE_EXTRAS = 80;
    private static final int TYPE_TALKER_MATCH = 90;
    /** The extras rows of the like and the comment inbox; an official account's row is minus its uid. */
    static final long NOTICE_PRAISE = -1;
    static final long NOTICE_COMMENT = -2;

    private int page = 1;
    private boolean hasMore = true;
    private boolean loading;
    private boolean filterExtraSession;
    private boolean filterTalkerMatchSession;
    /** The list the page shows (the adapter keeps this same list). */
    private List<DataMessage> sessions = new ArrayList<>();

    public void bindArguments(Bundle extras) {
        filterExtraSession = extras.getBoolean(BaseSessionListFragment.FILTER_EXTRA_SESSION, false);
        filterTalkerMatchSession = extras.getBoolean(BaseSessionListFragment.FILTER_TALKER_MATCH_SESSION, false);
    }

    /** The first load: the cached sessions at once, then the backend's. */
    public void loadSessionList() {
        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            if (getViewModel() != null) {
                getViewModel().hideSkeletonScreen();
                getViewModel().setRefreshing(true);
            }
            return;
        }
        if (ChatCore.getInstance().getSessionManager().hasCachedSession() && getViewModel() != null) {
            sessions = ChatCore.getInstance().getSessionManager().getCachedSessions();
            getViewModel().showMessages(sessions, true);
        }
        refreshSessions();
    }

    public void refreshSessions() {
        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            return;
        }
        page = 1;
        requestPage();
    }

    public void reloadSessions() {
        refreshSessions();
    }

    /** Read all (the message center's more menu): each session with unread messages is read as opening it reads it. */
    public void requestRefresh() {
        boolean unread = false;
        for (DataMessage message : new ArrayList<>(sessions)) {
            unread |= message.getMessageNumber() > 0;
            readSession(message, 0);
        }
        if (!unread) {
            refreshSessions();
        }
    }

    public void prepareRefresh() {
        hasMore = true;
    }

    /** Takes the page's current rows as the list (they may have changed while it was away). */
    public void syncSessionList(List<DataMessage> items) {
        if (items != null) {
            sessions = items;
            ChatCore.getInstance().getSessionManager().cacheSessions(items, true);
        }
    }

    private void requestPage() {
        loading = true;
        final int requested = page;
        ChatCore.getInstance().getSessionManager().loadSessions(requested, PAGE_SIZE, BaseSessionListFragment.TAG,
                new BaseResponseObserver<ResponseSessionList>() {
                    @Override
                    public void onSuccess(ResponseSessionList response) {
                        loading = false;
                        if (getViewModel() == null || getViewModel().isDestroyedState()) {
                            return;
                        }
                        getViewModel().hideSkeletonScreen();
                        List<DataMessage> data = response == null || response.getData() == null
                                ? new ArrayList<>() : response.getData();
                        hasMore = data.size() >= PAGE_SIZE;
                        List<DataMessage> shown = filter(data);
                        if (requested == 1) {
                            sessions = shown;
                            ChatCore.getInstance().getSessionManager().cacheSessions(shown, true);
                            getViewModel().showMessages(sessions, true);
                        } else {
                            ChatCore.getInstance().getSessionManager().cacheSessions(shown, false);
                            getViewModel().showMessages(shown, false);
                        }
                        boolean empty = sessions.isEmpty();
                        getViewModel().setRefreshing(empty);
                        getViewModel().setEmpty(empty);
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        loading = false;
                        if (getViewModel() == null || getViewModel().isDestroyedState()) {
                            return;
                        }
                        getViewModel().hideSkeletonScreen();
                        if (requested == 1 && sessions.isEmpty()) {
                            getViewModel().onNetworkError();
                        }
                    }
                });
    }

    private List<DataMessage> filter(List<DataMessage> data) {
        List<DataMessage> shown = new ArrayList<>();
        for (DataMessage message : data) {
            if (filterExtraSession && message.getMessageType() == TYPE_EXTRAS) {
                continue;
            }
            if (filterTalkerMatchSession && message.getMessageType() == TYPE_TALKER_MATCH) {
                continue;
            }
            shown.add(message);
        }
        return shown;
    }

    /** Loads the next page when the list is scrolled to its last rows. */
    public RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || loading || !hasMore) {
                    return;
                }
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 2) {
                    page++;
                    requestPage();
                }
            }
        };
    }

    /** Sessions with id 0 (fixed rows) stand before every other. */
    public int getFixedItemCount() {
        int count = 0;
        for (DataMessage message : sessions) {
            if (message.getSessionId() == 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * A message that reached the chat: its session counts one more unread and moves up with it as
     * its latest message; a message of a session not in the list reloads the list (which the
     * backend computes with it).
     */
    public void handleChatMessage(List<DataMessage> items, DataChatMsgContent content) {
        if (items == null || content == null || getViewModel() == null) {
            return;
        }
        for (DataMessage message : items) {
            if (message.getSessionId() == content.getSessionId()) {
                // a message no newer than the session's latest is one the list already counts
                if (content.getCreateTime() > 0 && content.getCreateTime() <= message.getLatestLetterTime()) {
                    return;
                }
                message.setMessageNumber(message.getMessageNumber() + 1);
                message.setLatestLetterTime(content.getCreateTime() > 0 ? content.getCreateTime() : System.currentTimeMillis());
                DataChatMsg latest = new DataChatMsg();
                latest.setMsgId(content.getMid());
                latest.setContent(JsonUtils.toJson(content));
                message.setMsgResp(latest);
                getViewModel().removeMessage(message);
                return;
            }
        }
        refreshSessions();
    }

    /** Deletes the session, its messages and its unread count. */
    public void deleteMessage(DataMessage message, int unreadCount) {
        ChatCore.getInstance().getSessionManager().deleteSession(message.getSessionId(), BaseSessionListFragment.TAG,
                new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                    }
                });
    }

    /** Pins the session, or unpins a pinned one; it moves to its group's top. */
    public void setTop(DataMessage message) {
        boolean top = !message.isTop();
        message.setRequesting(true);
        ChatCore.getInstance().getSessionManager().setTop(message.getSessionId(), top, BaseSessionListFragment.TAG,
                new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        message.setRequesting(false);
                        if (response == null || !response.isSuccess() || getViewModel() == null) {
                            return;
                        }
                        message.setTop(top);
                        getViewModel().removeMessage(message);
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        message.setRequesting(false);
                    }
                });
    }

    /** Another list deleted the session sessionId: it goes from this one too. */
    public void handleSessionUpdate(List<DataMessage> items, int position, long sessionId) {
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getSessionId() == sessionId) {
                items.remove(i);
                getViewModel().removeAt(i);
                return;
            }
        }
    }

    /** A tap opens the session, which reads it. */
    @Override
    public void onMessageClick(DataMessage message, int position) {
        if (getViewModel() != null) {
            getViewModel().openSession(message);
        }
        readSession(message, position);
    }

    /** Reading a session: its unread count goes to 0, here and in the backend. */
    private void readSession(DataMessage message, int position) {
        if (message.getMessageNumber() <= 0) {
            return;
        }
        message.setMessageNumber(0);
        if (getViewModel() != null) {
            getViewModel().removeAt(position);
        }
        ChatCore.getInstance().getSessionManager().readSession(message.getSessionId(), BaseSessionListFragment.TAG,
                new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        // a list load still on its way counted the session before it was read
                        refreshSessions();
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                    }
                });
    }

    @Override
    public void onMessageLongClick(View anchor, DataMessage message, int position) {
        if (getViewModel() != null) {
            getViewModel().showMessageMenu(anchor, message, position);
        }
    }
}
