/*
 * Lists the mall items of one tab and keeps track of one selected item. A row click toggles the
 * selection, redraws the old and new rows and reports the change to a MallItemListener, and each
 * bound row compares its own position with selectedPosition to draw its selected state. Clicks
 * change the selection only while a listener is set.
 */
package com.solrino.collect.shell.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.shell.network.data.DataShellMall;
import com.solrino.sharedbox.utils.DensityUtils;

public class MallAdapter extends BaseListAdapter<DataShellMall> {

    /**
     * Adapter position of the selected item, or -1 (RecyclerView.NO_POSITION) when nothing is
     * selected.
     */
    private int selectedPosition = -1;

    /**
     * Six dp in pixels, subtracted from the footer style value below.
     */
    private int itemSpacing = DensityUtils.dpToPx(6);
    MallItemListener listener;

    public MallAdapter(Context context) {
    }

    @Override
    protected boolean hasFooter() {
        return true;
    }

    @Override
    protected int getNoMoreStyle() {
        // Rounds 27.7 percent of the screen width, then subtracts the mini player's height and the
        // item spacing; e.g. a 1080 px wide screen gives round(299.16) = 299, minus the player
        // height and 6 dp.
        return Math.round(DensityUtils.screenWidth * 0.277f) - MiniPlayerManager.getInstance().getPlayerHeight() - itemSpacing;

    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int viewType) {
        DataShellMall itemModel = getItem(position);
        if (itemModel == null) {
            return;
        }

        if (holder instanceof MallItemViewHolder) {
            ((MallItemViewHolder) holder).bindItem(itemModel, selectedPosition);
        }

    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater,
                                                             @NonNull ViewGroup parent,
                                                             int viewType) {
        View view = inflater.inflate(AppResources.LayoutRes.shell_layout_mall_item, parent, false);
        MallItemViewHolder viewHolder = new MallItemViewHolder(view);
        // The listener is handed over only when a holder is created, so setListener has to be
        // called before rows are created for holders to report gift card clicks.
        viewHolder.setListener(listener);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, because a recycled holder may be
                // showing a different item by then.
                int position = viewHolder.getAdapterPosition();
                DataShellMall model = getItem(position);
                if (model == null) {
                    return;
                }
                if (listener != null) {
                    int lastSelected = selectedPosition;
                    // Clicking the selected row clears the selection and reports a null model;
                    // clicking another row moves the selection there and redraws the row that was
                    // selected before.
                    if (selectedPosition == position) {
                        selectedPosition = RecyclerView.NO_POSITION;
                        model = null;
                    } else {
                        selectedPosition = position;
                        notifyItemChanged(lastSelected);
                    }
                    notifyItemChanged(position);
                    listener.onItemSelected(position, model);
                }
            }
        });
        return viewHolder;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setListener(MallItemListener listener) {
        this.listener = listener;
    }
}
