/*
 * Turns a list of TimelineItemResp into rows of a RecyclerView and sends row clicks back to a
 * MessageTypes listener. getContentItemViewType maps each item's item type to one of four view
 * types. onCreateItemViewHolder builds a view for that type, and bindItemClickListeners fills the
 * view and attaches its click. Drama rows forward clicks through the view's own listener and also
 * get uid. Set and video rows forward clicks through onItemClick, which passes the item type and
 * the whole item. A footer row is always requested.
 */
package com.solrino.person.personal.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.person.R;
import com.solrino.person.purchase.CommonViewHolder;
import com.solrino.person.purchase.RadioPlayerCommonView;
import com.solrino.sharedbox.radio.SortTypeProvider;
import com.solrino.unitydata.TimelineItemResp;

import app.message.constants.MessageTypes;
import person.binding.WorksVideoItemBinding;

/**
 * The rows of a profile works list page: radio dramas and albums (105, 106) with the user's roles
 * in them, radio and music sets (62, 109) and videos and playlets (4, 12). A click hands the row's
 * item to the listener under its item type.
 */
public class PersonalWorksListAdapter extends BaseListAdapter<TimelineItemResp> {

    /**
     * View types returned by getContentItemViewType; TYPE_OTHER takes null items and any unlisted
     * item type and gets a bare View.
     */
    private static final int TYPE_RADIO_DRAMA = 1;
    private static final int TYPE_RADIO_SET = 2;
    private static final int TYPE_VIDEO = 3;
    private static final int TYPE_OTHER = 4;

    /**
     * May be null; onItemClick then drops clicks, and drama views get a null click listener.
     */
    private final MessageTypes listener;
    /**
     * Read only when a view is created, so it applies to each new radio row.
     */
    private final boolean showNatureLabel;
    /**
     * Handed to drama rows together with their item on every bind; it stays 0 until setUid is
     * called.
     */
    private long uid;
    private SortTypeProvider sortTypeProvider;
    private FragmentManager fragmentManager;

    public PersonalWorksListAdapter(MessageTypes listener, boolean showNatureLabel) {
        this.listener = listener;
        this.showNatureLabel = showNatureLabel;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setSortTypeProvider(SortTypeProvider sortTypeProvider) {
        this.sortTypeProvider = sortTypeProvider;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected boolean hasFooter() {
        // Makes BaseListAdapter add its footer after the content rows.
        return true;
    }

    @Override
    protected int getContentItemViewType(int position) {
        // A null item at this position falls back to TYPE_OTHER; for example, item type 109 gives
        // TYPE_RADIO_SET and item type 7 gives TYPE_OTHER.
        TimelineItemResp item = getItem(position);
        if (item == null) {
            return TYPE_OTHER;
        }
        switch (item.getItemType()) {
            case 105:
            case 106:
                return TYPE_RADIO_DRAMA;
            case 62:
            case 109:
                return TYPE_RADIO_SET;
            case 4:
            case 12:
                return TYPE_VIDEO;
            default:
                return TYPE_OTHER;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        switch (viewType) {
            case TYPE_RADIO_DRAMA:
                // The main-role layout lists the user's roles in the drama.
                RadioPlayerCommonView dramaView = new RadioPlayerCommonView(context, true);
                dramaView.setTvSymbolVisible(showNatureLabel);
                // Drama rows get their click handling here once, so bindItemClickListeners sets no
                // click on them.
                dramaView.setOnItemClickListener(listener);
                return new CommonViewHolder(dramaView);
            case TYPE_RADIO_SET:
                // Uses the single-argument constructor, so no role list is shown; its click is
                // attached at bind time.
                RadioPlayerCommonView setView = new RadioPlayerCommonView(context);
                setView.setTvSymbolVisible(showNatureLabel);
                return new CommonViewHolder(setView);
            case TYPE_VIDEO:
                // attachToParent is false because RecyclerView adds the row to the parent itself.
                return new CommonViewHolder(WorksVideoItemBinding.inflate(inflater, parent, false).getRoot());
            default:
                return new CommonViewHolder(new View(context));
        }
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int dataPos) {
        // A null item leaves the holder showing whatever it was last bound to.
        final TimelineItemResp item = getItem(position);
        if (item == null) {
            return;
        }
        // The type is worked out again from the same position, so it matches the holder created
        // for it and the casts below hold.
        switch (getContentItemViewType(position)) {
            case TYPE_RADIO_DRAMA:
                ((RadioPlayerCommonView) holder.itemView).setData(item, uid);
                break;
            case TYPE_RADIO_SET:
                ((RadioPlayerCommonView) holder.itemView).setData(item.getRadioDramaSetResp());
                holder.itemView.setOnClickListener(v -> onItemClick(item));
                break;
            case TYPE_VIDEO:
                // bind reuses the views already inflated in onCreateItemViewHolder instead of
                // inflating again.
                bindVideo(WorksVideoItemBinding.bind(holder.itemView), item);
                holder.itemView.setOnClickListener(v -> onItemClick(item));
                break;
            default:
                break;
        }
    }

    private void bindVideo(WorksVideoItemBinding binding, TimelineItemResp item) {
        DataHomeVideoContent video = item.getVideoResp();
        ImageLoader2.getInstance().load(binding.bgCover, video == null ? null : video.getCoverPic(),
                ImageOptions.create().placeholder(R.drawable.base_bg_default_placeholder_video));
        // With no video the count is set to an empty string, so a recycled row does not keep the
        // previous row's number.
        binding.playCount.setText(video == null ? "" : String.valueOf(video.getPlayCount()));
    }

    private void onItemClick(TimelineItemResp item) {
        if (listener != null) {
            listener.onMessage(item.getItemType(), item);
        }
    }
}
