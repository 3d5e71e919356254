/*
 * Holds the members that a chat room's member grid shows and binds each one's avatar and nickname.
 * setMembers replaces the whole list and redraws the grid; getMembers hands back that same list,
 * not a copy. Taps go to the one listener set by setOnItemClickListener.
 */
package com.solrino.im.chat.chatroom.groupchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.im.bean.DataChatRoomMember;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.ArrayList;
import java.util.List;

import resources.R;

/**
 * The grid of a chat room's members: avatar and nickname. A tap hands the listener the row's
 * layout position, which counts the list's rows before the members.
 */
public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberHolder> {

    private final Context context;
    private final List<DataChatRoomMember> members = new ArrayList<>();
    private OnItemClickListener listener;

    public MemberAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears before adding, so the grid never keeps members from an earlier page. A null list
     * makes addAll throw after the old members are already gone.
     */
    public void setMembers(List<DataChatRoomMember> list) {
        members.clear();
        members.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list; changing it changes the grid's data without a notify.
     */
    public List<DataChatRoomMember> getMembers() {
        return members;
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MemberHolder(LayoutInflater.from(context).inflate(R.layout.im_item_chat_room_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MemberHolder holder, int position) {
        DataChatRoomMember member = members.get(position);
        // false is passed to the avatar for every member; the grid makes no difference between
        // them.
        holder.avatar.setData(member, false);
        holder.nickname.setText(member.getNickname());
        // The click reads the listener only when a tap comes, so a listener set after binding
        // still gets taps; a null listener ignores them.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // stays right if rows move after binding.
                    listener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    static class MemberHolder extends RecyclerView.ViewHolder {
        final AvatarImageView avatar;
        final TextView nickname;

        MemberHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.aiv_member_avatar);
            nickname = itemView.findViewById(R.id.tv_nickname);
        }
    }
}
