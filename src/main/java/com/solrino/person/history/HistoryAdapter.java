/*
 * Lists watch history entries, picking a live, radio or novel content view from each entry's item
 * type and placing it inside a shared row layout that also holds a check mark. The selection is
 * kept as a set of ids from idOf plus a selectAll flag that inverts what the set means, so
 * select-all needs no list of every id. Content and check mark are bound in
 * bindItemClickListeners, after the base adapter's own work for the row. None of the edit or
 * selection methods notify the adapter, so rows show a change only when they are rebound.
 */
package com.solrino.person.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.person.R2;
import com.solrino.unitydata.TimelineItemResp;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The watch history list: one row per entry, with the live, novel or radio view that fits its
 * item type, and a check mark while the page is in edit mode.
 */
public class HistoryAdapter extends BaseListAdapter<TimelineItemResp> {

    private static final int TYPE_LIVE = 1;
    private static final int TYPE_NOVEL = 2;
    private static final int TYPE_RADIO = 3;

    private boolean editMode;
    /**
     * With selectAll on, the ids listed here are the entries taken out of the selection.
     */
    private boolean selectAll;
    /**
     * Holds the chosen ids while selectAll is off, and the excluded ids while it is on.
     */
    private final Set<Long> selectedIds = new HashSet<>();

    public HistoryAdapter(List<TimelineItemResp> items) {
        if (items != null) {
            setDataList(items);
        }
    }

    public void setItems(List<TimelineItemResp> items) {
        setDataList(items);
    }

    /**
     * Leaving edit mode clears the selection; entering it keeps whatever the set holds.
     */
    public void updateEditMode() {
        editMode = !editMode;
        if (!editMode) {
            clearSelection();
        }
    }

    public void clearSelection() {
        selectedIds.clear();
        selectAll = false;
    }

    /**
     * Clearing first makes the flip total: with selectAll off and id 5 chosen, the call checks
     * every row and leaves nothing excluded.
     */
    public void toggleSelectAll() {
        selectedIds.clear();
        selectAll = !selectAll;
    }

    /**
     * remove returns false when the id was absent, so one call adds or removes it; with selectAll
     * on, adding 5 unchecks row 5.
     */
    public void toggleSelection(long id) {
        if (!selectedIds.remove(id)) {
            selectedIds.add(id);
        }
    }

    @Override
    protected int getContentItemViewType(int position) {
        // The adapter position counts header rows, so they are subtracted to reach the data index.
        // A missing item counts as type 0 and so shows as a novel row.
        TimelineItemResp item = getItem(position - getHeaderCount());
        int itemType = item == null ? 0 : item.getItemType();
        if (itemType == 1) {
            return TYPE_LIVE;
        } else if (itemType == 105 || itemType == 106 || itemType == 108 || itemType == 109) {
            return TYPE_RADIO;
        }
        return TYPE_NOVEL;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Every row kind shares this layout. Its content view goes into fl_desc, and btn_choose in
        // it becomes the check mark.
        View row = inflater.inflate(R2.Layout2.down_list_layout, parent, false);
        View content;
        if (viewType == TYPE_LIVE) {
            content = new LivelHistoryView(parent.getContext());
        } else if (viewType == TYPE_RADIO) {
            content = new RadioPalyerHistoryView(parent.getContext());
        } else {
            content = new NovelHistoryView(parent.getContext());
        }
        ((ViewGroup) row.findViewById(R2.Id.fl_desc)).addView(content);
        return new HistoryViewHolder(row, content);
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int dataPos) {
        super.bindItemClickListeners(holder, position, dataPos);
        TimelineItemResp item = getItem(dataPos);
        if (item == null || !(holder instanceof HistoryViewHolder)) {
            return;
        }
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        if (viewHolder.content instanceof LivelHistoryView) {
            ((LivelHistoryView) viewHolder.content).setData(item);
        } else if (viewHolder.content instanceof RadioPalyerHistoryView) {
            ((RadioPalyerHistoryView) viewHolder.content).setData(item);
        } else {
            ((NovelHistoryView) viewHolder.content).setData(item);
        }
        if (editMode) {
            viewHolder.checkView.setVisibility(View.VISIBLE);
            // This is the XOR of set membership and selectAll: an id in the set with selectAll
            // off, or not in the set with it on, shows as checked.
            boolean checked = selectedIds.contains(idOf(item)) != selectAll;
            viewHolder.checkView.setImageResource(checked
                    ? R2.DrawableRes.kl_icon_radio_personage_second_download_check
                    : R2.DrawableRes.kl_icon_radio_personage_second_download_uncheck);
        } else {
            viewHolder.checkView.setVisibility(View.GONE);
        }
    }

    /**
     * The id by which HistoryActivity selects an entry: the room, the novel, the set (a record
     * set) or its radio, the audio, or the video.
     */
    private long idOf(TimelineItemResp item) {
        int itemType = item.getItemType();
        if (itemType == 1) {
            // A missing room, novel, audio or radio origin yields 0, so every such entry shares
            // one selection state with entries of unknown item type.
            return item.getRoomResp() == null ? 0 : item.getRoomResp().getRoomId();
        } else if (itemType == 8 || itemType == 23) {
            return item.getNovelResp() == null ? 0 : item.getNovelResp().getNovelId();
        } else if (itemType == 105 || itemType == 106 || itemType == 108 || itemType == 109) {
            DataRadioDramaSet set = item.getRadioDramaSetResp();
            if (set == null || set.getOriginRadioDramaResp() == null) {
                return 0;
            }
            // Record sets are selected by their set id, other sets by the radio they came from.
            return set.isRecordSet() ? set.getSetId() : set.getOriginRadioId();
        } else if (itemType == 37) {
            return item.getAudioResp() == null ? 0 : item.getAudioResp().getId();
        } else if (itemType == 4 || itemType == 12 || itemType == 13 || itemType == 107) {
            return item.getVideoResId();
        }
        return 0;
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        final ImageView checkView;
        final View content;

        HistoryViewHolder(View itemView, View content) {
            super(itemView);
            this.checkView = itemView.findViewById(R2.Id.btn_choose);
            this.content = content;
        }
    }
}
