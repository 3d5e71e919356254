/*
 * Adapts a chat room member list to a RecyclerView whose first row is a fixed tip and whose other
 * rows are members with a tick box. Each member row maps to dataList at position minus one.
 * Selection is kept in step in two places: each item's selected flag, which drives the tick icon,
 * and the selectedMembers list, which the fragment reads for the count and for the ids to delete.
 * A tap toggles both, refuses to go past ten, and then notifies the registered listener.
 */
package com.solrino.im.chat.chatroom.delete;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import resources.R;
import app.shared.AppContextHolder;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import chatroom.ChatRoomMemberItem;

import java.util.ArrayList;
import java.util.List;

public class MemberListAdapter extends BaseListAdapter<ChatRoomMemberItem> {
    /**
     * Cap on ticked members. A tap that would select an eleventh shows a toast and changes
     * nothing.
     */
    private static final int MAX_SELECT_COUNT = 10;
    /**
     * Layout ids double as view types, and onCreateItemViewHolder compares against them to pick
     * the holder.
     */
    public static final int ITEM_LAYOUT_RES = R.layout.im_item_delete_chat_room_member;
    public static final int TIP_LAYOUT_RES = R.layout.im_item_delete_chat_room_member_tip;
    /**
     * Live list handed out by getSelectedMembers. It is emptied whenever setDataList replaces the
     * data.
     */
    private List<ChatRoomMemberItem> selectedMembers;

    @Override
    protected int getDataCount() {
        // One extra row for the tip, so a null or empty list still shows the tip alone; for
        // example, 20 members give 21 rows.
        return dataList != null? 1 + dataList.size() : 1;
    }

    @Override
    protected int getContentItemViewType(int i) {
        // Only position 0 is the tip, and every other position is a member row.
        if (i == 0){
            return TIP_LAYOUT_RES;
        }else{
            return ITEM_LAYOUT_RES;
        }
    }

    static class MemberViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatar;
        TextView nickname;
        TextView checkBox;

        public MemberViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.aiv_member_avatar);
            nickname = itemView.findViewById(R.id.tv_nickname);
            checkBox = itemView.findViewById(R.id.tv_check_to_delete);
        }
    }

    static class TipViewHolder extends RecyclerView.ViewHolder {
        TextView tipText;
        public TipViewHolder(View itemView) {
            super(itemView);
            tipText = itemView.findViewById(R.id.tv_tip);
        }
    }

    public MemberListAdapter() {
        selectedMembers = new ArrayList<>();
    }

    public interface OnItemCheckedListener {
        void onCheckedChanged(MemberListAdapter.MemberViewHolder groupViewHolder, boolean isChecked, int groupPosition);
    }

    private OnItemCheckedListener listener;

    // 绑定成员数据及选择点击事件，第0项为提示
    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int type, int position) {
        super.bindItemClickListeners(holder, type, position);
        if (holder instanceof MemberViewHolder){
            MemberViewHolder viewHolder = (MemberViewHolder) holder;
            // Shifts by one to skip the tip row, so position 1 reads dataList index 0.
            ChatRoomMemberItem item = dataList.get(position - 1);
            if (item == null){
                return;
            }
            DataLogin dataChatRoomMember = item.getMemberInfo();
            String nickname = dataChatRoomMember.getNickname();
            viewHolder.nickname.setText(nickname);
            viewHolder.avatar.setData(dataChatRoomMember);

            updateCheckIcon(viewHolder, item);

            // The click listener captures this bind's item and position and is replaced on each
            // rebind, so a tap acts on the item currently shown.
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dispatchItemClick(viewHolder, item, position);
                }
            });
        }else if (holder instanceof TipViewHolder){

        }
    }

    private void dispatchItemClick(MemberViewHolder viewHolder, ChatRoomMemberItem item, int position) {
        // Deselecting is always allowed. Selecting is checked against the cap first, using
        // selectedMembers.size() as the current count.
        boolean selected = item.isSelected();
        if (selected){
            item.setSelected(false);
            selectedMembers.remove(item);
        }else{
            if (selectedMembers.size() >= MAX_SELECT_COUNT){
                ToastUtils.showToast(AppContextHolder.getInstance().getString4(R.string.im_delete_room_member_max_count_tip));
                return;
            }
            item.setSelected(true);
            selectedMembers.add(item);
        }
        // Refreshes the icon in place, then passes the new state and the adapter position to the
        // listener.
        updateCheckIcon(viewHolder, item);

        if (null != listener){
            listener.onCheckedChanged(viewHolder, item.isSelected(), position);
        }
    }

    private void updateCheckIcon(MemberViewHolder viewHolder, ChatRoomMemberItem item) {
        if (item.isSelected()){
            viewHolder.checkBox.setBackgroundResource(R.drawable.im_group_icon_common_checked);
        }else{
            viewHolder.checkBox.setBackgroundResource(R.drawable.im_icon_common_unchecked);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
        View itemView ;
        // Any view type other than the tip gets a member row.
        if (viewType == TIP_LAYOUT_RES){
            itemView = layoutInflater.inflate(R.layout.im_item_delete_chat_room_member_tip, viewGroup, false);
            return new TipViewHolder(itemView);
        }
        itemView = layoutInflater.inflate(R.layout.im_item_delete_chat_room_member, viewGroup, false);
        return new MemberViewHolder(itemView);
    }

    public int getSelectedCount() {
        return selectedMembers.size();
    }

    public List<ChatRoomMemberItem> getSelectedMembers() {
        // Returns the adapter's own list, not a copy, so callers also see later ticks.
        return selectedMembers;
    }

    public void setListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDataList(List<ChatRoomMemberItem> dataList) {
        // Clears the selection before the new data goes in, so the fragment's count starts at zero
        // for a fresh first page.
        selectedMembers.clear();
        super.setDataList(dataList);
    }
}
