/*
 * Shows a list of radio dramas as a ranking. setItems hands the list to the base adapter, and
 * onCreateItemViewHolder inflates one row layout for every view type. Each row is filled in
 * bindItemClickListeners, after the base has bound its click listeners. Top places can show an
 * image instead of a number once setTopRankResIds was called, and setUnitName adds a unit after
 * each count. Both setters only store the value, so they must be called before the rows bind for
 * the change to show.
 */
package com.solrino.collect.rank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.data.radio.DataRadioDrama;

import res.R;

/**
 * 广播剧榜单列表：名次（前三名用图标）、封面、标题和热度
 */
public class RadioRankAdapter extends BaseListAdapter<DataRadioDrama> {

    private final Context context;
    /**
     * Kept only to be read back through getRankType and getParentRankType; nothing in this class
     * changes its display by them.
     */
    private final int rankType;
    private final int parentRankType;
    /**
     * One drawable per top place, with index 0 for first place; null means every row shows its
     * number.
     */
    private int[] topRankResIds;
    private String unitName;

    public RadioRankAdapter(Context context, int rankType, int parentRankType) {
        this.context = context;
        this.rankType = rankType;
        this.parentRankType = parentRankType;
    }

    public void setTopRankResIds(int[] topRankResIds) {
        this.topRankResIds = topRankResIds;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setItems(java.util.List<DataRadioDrama> items) {
        setDataList(items);
    }

    public int getRankType() {
        return rankType;
    }

    public int getParentRankType() {
        return parentRankType;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new RankViewHolder(inflater.inflate(R.layout.rank_item_radio_rank, parent, false));
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder viewHolder, int position, int dataPos) {
        super.bindItemClickListeners(viewHolder, position, dataPos);
        if (!(viewHolder instanceof RankViewHolder)) {
            return;
        }
        DataRadioDrama drama = getItem(dataPos);
        // A missing item returns at once and leaves the row as the recycled holder last showed it.
        if (drama == null) {
            return;
        }
        RankViewHolder holder = (RankViewHolder) viewHolder;
        // The data position picks the style: with three ids, rows 0 to 2 show icons and row 3
        // shows the text 4, since the number is dataPos plus one.
        if (topRankResIds != null && dataPos < topRankResIds.length) {
            holder.rankIcon.setVisibility(View.VISIBLE);
            holder.rankIcon.setImageResource(topRankResIds[dataPos]);
            holder.rankText.setVisibility(View.GONE);
        } else {
            holder.rankIcon.setVisibility(View.GONE);
            holder.rankText.setVisibility(View.VISIBLE);
            holder.rankText.setText(String.valueOf(dataPos + 1));
        }
        holder.title.setText(drama.getTitle());
        String count = NumberFormatUtils.formatCountFallback(drama.getWatchCount());
        // The unit is appended with nothing between it and the count, and is left out when no unit
        // was set.
        holder.score.setText(unitName == null ? count : count + unitName);
        ImageLoader.getInstance().load(holder.cover, drama.getCoverPic());
    }

    static class RankViewHolder extends RecyclerView.ViewHolder {
        final TextView rankText;
        final ImageView rankIcon;
        final ImageView cover;
        final TextView title;
        final TextView score;

        RankViewHolder(@NonNull View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.tv_rank_no);
            rankIcon = itemView.findViewById(R.id.iv_rank_no);
            cover = itemView.findViewById(R.id.iv_rank_cover);
            title = itemView.findViewById(R.id.tv_rank_title);
            score = itemView.findViewById(R.id.tv_rank_score);
        }
    }
}
