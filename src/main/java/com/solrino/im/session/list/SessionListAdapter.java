/*
 * Shows DataMessage sessions in a RecyclerView and chooses the row layout from the message type:
 * 54 for group rows, 80 for extras rows, 90 for virtual rows, and person rows for any other type.
 * Every holder receives the listener at creation, so setListener must run before rows are created
 * to reach them. The adapter also counts pinned sessions, moves a session to a given index, and
 * sorts the list.
 */
package com.solrino.im.session.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.im.DataMessage;

import java.util.Collections;
import java.util.Comparator;

import res.R;

public class SessionListAdapter extends BaseListAdapter<DataMessage> {
    protected Context context;
    protected BaseSessionHolder.ItemActionListener listener;
    private boolean inLivingRoom;
    private final int personLayout = R.layout.im_item_session_list_person;
    private final int groupLayout = R.layout.im_item_session_list_group;
    private final int extrasLayout = R.layout.im_item_session_list_extras;
    /**
     * The virtual rows use this layout resource ID itself as their view type, alongside the plain
     * values 1 to 3.
     */
    private final int virtualLayout = R.layout.im_item_layout_virtual_boyfriend_msg_new;
    protected final int personViewType = 1;
    protected final int groupViewType = 2;
    protected final int extrasViewType = 3;
    /**
     * Read once at construction and passed only to person holders.
     */
    private boolean isPad;

    public SessionListAdapter(Context context, boolean inLivingRoom) {
        this.context = context;
        this.inLivingRoom = inLivingRoom;
        isPad = DeviceUtils.isPad();
    }

    @Override
    protected boolean hasFooter() {
        return true;
    }

    /**
     * Despite the name, this binds each holder to its data. Positions outside dataList, such as
     * the footer row, are skipped.
     */
    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int viewType, int position) {
        if (null == holder) {
            return;
        }
        if ((holder instanceof BaseSessionHolder)) {

            if (position >= 0 && position < dataList.size()) {
                ((BaseSessionHolder) holder).bindData(dataList.get(position), position);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        if (viewType == groupViewType) {
            return createGroupViewHolder(parent);
        } else if (viewType == extrasViewType) {
            return createExtrasViewHolder(parent);
        } else if (viewType == virtualLayout) {
            return createVirtualViewHolder(parent);
        }
        // Any unrecognised view type, including personViewType, gets a person holder.
        return createPersonViewHolder(parent);
    }

    @NonNull
    public BaseSessionHolder createExtrasViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(extrasLayout, parent, false);
        BaseSessionHolder sessionHolder = new NewsSessionHolder(view);
        sessionHolder.setListener(listener);
        return sessionHolder;
    }

    @NonNull
    public BaseSessionHolder createGroupViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(groupLayout, parent, false);
        BaseSessionHolder sessionHolder = new GroupSessionHolder(view);
        sessionHolder.setListener(listener);
        return sessionHolder;
    }

    @NonNull
    public BaseSessionHolder createPersonViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(personLayout, parent, false);
        BaseSessionHolder sessionHolder = new ChatSessionHolder(view, inLivingRoom, isPad);
        sessionHolder.setListener(listener);
        return sessionHolder;
    }

    @NonNull
    public BaseSessionHolder createVirtualViewHolder(ViewGroup parent) {
        BaseSessionHolder sessionHolder = new VirtualBoyfriendSessionHolder(context,
                LayoutInflater.from(context).inflate(virtualLayout, parent, false));
        sessionHolder.setListener(listener);
        return sessionHolder;
    }

    /**
     * Counts pinned rows anywhere in the list by a full scan; an empty or null list gives 0.
     */
    public int countTopSessions() {
        if (null == dataList || dataList.size() == 0) {
            return 0;
        }
        int top = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isTop()) {
                top++;
            }
        }
        return top;
    }

    /**
     * The message is removed by equality and inserted at the index counted after removal; that
     * index must not exceed the shortened size. A message not yet in the list is simply inserted,
     * so the list grows.
     */
    public void reinsertSession(DataMessage message, int position) {
        if (message == null) {
            return;
        }
        dataList.remove(message);
        dataList.add(position, message);
        notifyDataSetChanged();
    }

    /**
     * Session ID 0 sorts first, then pinned before unpinned, and within each group the newest
     * latest letter time comes first. Example: pinned t=5, unpinned t=9, ID 0, pinned t=7 sort to
     * ID 0, pinned t=7, pinned t=5, unpinned t=9.
     */
    Comparator<DataMessage> sessionComparator = new Comparator<DataMessage>() {
        @Override
        public int compare(DataMessage a, DataMessage b) {
            if (a.getSessionId() == 0 || b.getSessionId() == 0) {
                if (a.getSessionId() == 0 && b.getSessionId() == 0) {
                    return 0;
                }
                return a.getSessionId() == 0 ? -1 : 1;
            }
            if (a.isTop() && b.isTop()) {
                return Long.compare(b.getLatestLetterTime(), a.getLatestLetterTime());
            }
            if (!a.isTop() && !b.isTop()) {
                return Long.compare(b.getLatestLetterTime(), a.getLatestLetterTime());
            }
            return a.isTop() ? -1 : 1;
        }
    };

    public void setListener(BaseSessionHolder.ItemActionListener listener) {
        this.listener = listener;
    }

    public void sortSessions() {
        if (null == dataList || dataList.size() == 0) {
            return;
        }
        Collections.sort(dataList, sessionComparator);
        notifyDataSetChanged();
    }

    @Override
    protected int getContentItemViewType(int position) {
        // The position indexes dataList directly and counts content rows only, not the footer.
        DataMessage message = dataList.get(position);
        if (message.getMessageType() == 54) {
            return groupViewType;
        } else if (message.getMessageType() == 80) {
            return extrasViewType;
        } else if (message.getMessageType() == 90) {
            return virtualLayout;
        } else {
            return personViewType;
        }
    }

}
