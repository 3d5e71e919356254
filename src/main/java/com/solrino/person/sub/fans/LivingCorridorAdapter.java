/*
 * Keeps its own copy of the corridor entries and binds each one to a row with a name and a
 * picture. These come from the entry's live room info when present, and from the entry's own title
 * and cover otherwise. setRooms replaces the whole list and redraws every row. Each row's tap goes
 * to the single listener.
 */
package com.solrino.person.sub.fans;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.person.R;
import com.solrino.person.network.data.DataRoomAssemble;

import java.util.ArrayList;
import java.util.List;

/**
 * The living corridor at the top of the follow list: one entry per live room of a followed user,
 * with the room's picture and the anchor's name. A tap hands the room to the listener.
 */
public class LivingCorridorAdapter extends RecyclerView.Adapter<LivingCorridorAdapter.RoomViewHolder> {
    /**
     * Owned by the adapter; the list returned by getRooms is this same instance, and changes made
     * through it are not notified to the view.
     */
    private final List<DataRoomAssemble> rooms = new ArrayList<>();
    private OnRoomAssembleClickListener listener;

    public List<DataRoomAssemble> getRooms() {
        return rooms;
    }

    /**
     * The items are copied, so later changes to the caller's list do not reach the rows; the list
     * must not be null.
     */
    public void setRooms(List<DataRoomAssemble> list) {
        rooms.clear();
        rooms.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnRoomAssembleClickListener(OnRoomAssembleClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RoomViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.person_item_living_corridor, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RoomViewHolder holder, int position) {
        final DataRoomAssemble assemble = rooms.get(position);
        final DataLiveRoomInfo room = assemble.getRoomResp();
        // An entry without room info shows its own title, and its cover below, instead of the
        // anchor's name and the room picture.
        holder.nameView.setText(room != null ? room.getNickName() : assemble.getTitle());
        ImageLoader2.getInstance().display(holder.coverView, room != null ? room.getBackPic() : assemble.getCoverPic());
        // The listener field is read at click time, so a listener set after binding still gets
        // taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // An entry without room info reports uid 0 with the entry itself; with no
                    // listener set, a tap does nothing.
                    listener.onRoomAssembleClick(room != null ? room.getUid() : 0L, assemble);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    static class RoomViewHolder extends RecyclerView.ViewHolder {
        final ImageView coverView;
        final TextView nameView;

        RoomViewHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.iv_avatar);
            nameView = view.findViewById(R.id.tv_name);
        }
    }
}
