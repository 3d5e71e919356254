/*
 * Builds the work list rows by mapping each item's itemType to one of five row kinds. For each
 * kind, onCreateItemViewHolder makes a shared outer view, puts a work-specific inner view into it
 * and gives it the listener. bindItemClickListeners works out the kind again, casts the holder's
 * view and its inner view to match, and fills both with the item. The uid given through setUid
 * reaches only radio rows. Unknown types get a blank View with nothing bound.
 */
package com.solrino.person.mywork;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.person.purchase.CommonViewHolder;
import com.solrino.person.purchase.LiveRoomCommonView;
import com.solrino.person.purchase.NovelCommonView;
import com.solrino.person.purchase.RadioPlayerCommonView;
import com.solrino.person.purchase.VideoRectangleCommonView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import app.message.constants.MessageTypes;

/**
 * The rows of a user's work list: live rooms (1), videos (4, 12), novels (8) and radio dramas and
 * albums (105, 106), each a cover with the work's own info beside it. A tap hands the work to the
 * listener under its type.
 */
public class WorkListAdapter extends BaseListAdapter<TimelineItemResp> {

    /**
     * These are this adapter's own view types, not the itemType codes they come from; for example,
     * itemType 105 maps to TYPE_RADIO (4).
     */
    private static final int TYPE_LIVE = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_NOVEL = 3;
    private static final int TYPE_RADIO = 4;
    private static final int TYPE_OTHER = 5;

    private final MessageTypes listener;
    /**
     * The uid stays 0 until setUid is called, and it is read only when radio rows are bound.
     */
    private long uid;

    public WorkListAdapter(MessageTypes listener) {
        this.listener = listener;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Replaces all rows through the base class's setDataList.
     */
    public void setItems(List<TimelineItemResp> items) {
        setDataList(items);
    }

    @Override
    protected boolean hasFooter() {
        // Asks the base list adapter to include its footer row.
        return true;
    }

    @Override
    protected int getContentItemViewType(int position) {
        TimelineItemResp item = getItem(position);
        // A missing item falls into TYPE_OTHER and so gets the blank row.
        if (item == null) {
            return TYPE_OTHER;
        }
        switch (item.getItemType()) {
            case 1:
                return TYPE_LIVE;
            case 4:
            case 12:
                return TYPE_VIDEO;
            case 8:
                return TYPE_NOVEL;
            case 105:
            case 106:
                return TYPE_RADIO;
            default:
                return TYPE_OTHER;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The listener is attached once, here, so a recycled holder keeps it for every row it
        // later shows.
        switch (viewType) {
            case TYPE_LIVE:
                LiveRoomCommonView liveView = new LiveRoomCommonView(context);
                liveView.setDifferentView(new LiveWorkView(context));
                liveView.setOnItemClickListener(listener);
                return new CommonViewHolder(liveView);
            case TYPE_VIDEO:
                VideoRectangleCommonView videoView = new VideoRectangleCommonView(context);
                videoView.setDifferentView(new VideoWorkView(context));
                videoView.setOnItemClickListener(listener);
                return new CommonViewHolder(videoView);
            case TYPE_NOVEL:
                NovelCommonView novelView = new NovelCommonView(context);
                novelView.setDifferentView(new NovelWorkView(context));
                novelView.setOnItemClickListener(listener);
                return new CommonViewHolder(novelView);
            case TYPE_RADIO:
                // The main-role layout lists the user's roles in the drama.
                RadioPlayerCommonView radioView = new RadioPlayerCommonView(context, true);
                radioView.setDifferentView(new RadioPlayerWorkView(context));
                radioView.setOnItemClickListener(listener);
                return new CommonViewHolder(radioView);
            default:
                // Unknown item types still take a row, but as an empty View that bind leaves
                // untouched.
                return new CommonViewHolder(new View(context));
        }
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int dataPos) {
        TimelineItemResp item = getItem(position);
        if (item == null) {
            return;
        }
        // Every inner view gets the same request page, WorkListActivity.PAGE_TAG.
        String requestPage = WorkListActivity.PAGE_TAG;
        switch (getContentItemViewType(position)) {
            case TYPE_LIVE:
                LiveRoomCommonView liveView = (LiveRoomCommonView) holder.itemView;
                // Live and novel outer views get only their sub-response (room or novel), while
                // video and radio views get the whole item; radio rows also get the uid.
                liveView.setData(item.getRoomResp());
                LiveWorkView liveWorkView = (LiveWorkView) liveView.getDifferentView();
                liveWorkView.setRequestPage(requestPage);
                liveWorkView.setData(item);
                break;
            case TYPE_VIDEO:
                VideoRectangleCommonView videoView = (VideoRectangleCommonView) holder.itemView;
                videoView.setData(item);
                VideoWorkView videoWorkView = (VideoWorkView) videoView.getDifferentView();
                videoWorkView.setRequestPage(requestPage);
                videoWorkView.setData(item);
                break;
            case TYPE_NOVEL:
                NovelCommonView novelView = (NovelCommonView) holder.itemView;
                novelView.setData(item.getNovelResp());
                NovelWorkView novelWorkView = (NovelWorkView) novelView.getDifferentView();
                novelWorkView.setRequestPage(requestPage);
                novelWorkView.setData(item);
                break;
            case TYPE_RADIO:
                RadioPlayerCommonView radioView = (RadioPlayerCommonView) holder.itemView;
                radioView.setData(item, uid);
                RadioPlayerWorkView radioWorkView = (RadioPlayerWorkView) radioView.getDifferentView();
                radioWorkView.setRequestPage(requestPage);
                radioWorkView.setData(item);
                break;
            default:
                break;
        }
    }
}
