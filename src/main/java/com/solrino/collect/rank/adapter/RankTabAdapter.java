/*
 * Shows rank category tabs in a RecyclerView, each item showing either the tab's picture or its
 * name, with a mark and a color for the selected tab. setDataList picks one text size for all tabs
 * from the longest name, and each view holder applies it when it is created. Clicking an item does
 * not move the selection; it only notifies the OnTabClickListener, and the highlight moves only
 * when setSelectedPosition is called. Binding also reports an exposure event for tabs whose UI
 * type is TYPE_BANNER, tagged with the source given to setAnalyticsSource.
 */
package com.solrino.collect.rank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.collect.rank.RankFragmentFactory;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.rank.DataRankTabResp;

import java.util.HashMap;
import java.util.List;

import app.config.AppResources;

public class RankTabAdapter extends BaseListAdapter<DataRankTabResp> {
    private final int itemLayoutRes = AppResources.LayoutRes.rank_item_leaderboard_category;
    /**
     * Passed to TextView.setTextSize, which reads a bare number as sp.
     */
    private final int largeTextSize = 15;
    private final int mediumTextSize = 12;
    private final int smallTextSize = 10;
    private final int normalTextColor;
    private final int selectedTextColor;
    /**
     * Width and height given to ImageOptions.resize for tab pictures.
     */
    private final int itemMaxWidth = 48;
    private final int itemMaxHeight = 38;

    private ImageOptions imageOptions;

    /**
     * Set by setDataList and read only in TabViewHolder's constructor, so holders created before a
     * later setDataList keep their old size.
     */
    private int currentTextSize = largeTextSize;
    /**
     * -1 means nothing is selected yet; setSelectedPosition then has no earlier item to refresh.
     */
    private int selectedPosition = -1;
    private String analyticsSource;

    private OnTabClickListener tabClickListener;

    public RankTabAdapter(Context context) {
        normalTextColor = ContextCompat.getColor(context, AppResources.ColorRes.color_989A9B);
        selectedTextColor = ContextCompat.getColor(context, AppResources.ColorRes.app_main_color);

        imageOptions = ImageOptions.create().resize(itemMaxWidth, itemMaxHeight);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(itemLayoutRes, parent, false);
        return new TabViewHolder(view);
    }

    public void setSelectedPosition(int position) {
        // Out-of-range positions are ignored; with 5 items, position 5 or -1 changes nothing.
        if (position < 0 || position >= getItemCount()) {
            return;
        }

        int lastSelectedPosition = selectedPosition;
        selectedPosition = position;

        // Both the old and the new item are refreshed so that one loses its mark and the other
        // gains it.
        if (lastSelectedPosition >= 0) {
            notifyItemChanged(lastSelectedPosition);
        }
        notifyItemChanged(position);
    }

    private void selectTab(int position) {
        // A click on the tab that is already selected is not reported. Otherwise the listener gets
        // the position and tab id, but selectedPosition stays unchanged here.
        if (selectedPosition == position) {
            return;
        }
        if (tabClickListener != null) {
            DataRankTabResp tab = getItem(position);
            if (tab != null) {
                tabClickListener.onTabClick(position, tab.getId());
            }
        }
    }

    public void setAnalyticsSource(String analyticsSource) {
        this.analyticsSource = analyticsSource;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int viewType) {
        super.bindItemClickListeners(holder, position, viewType);

        // The tab, the selection check and the stored click position all use viewType as the item
        // index; position is used only for the banner report.
        DataRankTabResp tab = getItem(viewType);
        if (!(holder instanceof TabViewHolder)) {
            return;
        }
        if (tab == null) {
            return;
        }
        TabViewHolder tabHolder = (TabViewHolder) holder;
        // 设置item图片或名称
        if (!TextUtils.isEmpty(tab.getPic())) {
            tabHolder.getPicView().setVisibility(View.VISIBLE);
            tabHolder.getTitleView().setVisibility(View.GONE);
            ImageLoader.getInstance().load(tabHolder.getPicView(), tab.getPic(), imageOptions);
        } else {
            tabHolder.getPicView().setVisibility(View.GONE);
            tabHolder.getTitleView().setVisibility(View.VISIBLE);
            tabHolder.getTitleView().setText(tab.getName());
        }

        // 设置item选中状态
        if (viewType == selectedPosition) {
            tabHolder.getMarkView().setVisibility(View.VISIBLE);
            tabHolder.getTitleView().setTextColor(selectedTextColor);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so items do not change size when
            // selection moves.
            tabHolder.getMarkView().setVisibility(View.INVISIBLE);
            tabHolder.getTitleView().setTextColor(normalTextColor);
        }
        // The click listener is created once per holder, so storing the index here makes a click
        // report the tab bound most recently.
        tabHolder.setTabPosition(viewType);
        // The report is sent on every call to this method, so each rebind of a banner tab reports
        // again.
        if (tab.getUiType() == RankFragmentFactory.TYPE_BANNER) {
            reportBannerShow(holder.itemView.getContext(), position, tab);
        }
    }

    public void setTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    @Override
    public void setDataList(List<DataRankTabResp> data) {
        super.setDataList(data);

        if (data == null) {
            return;
        }
        // Name length in chars picks the size: a longest name of 2 or 3 chars gives 15, 4 gives
        // 12, and 5 or more gives 10. Null tabs and null names are skipped, so if all are null,
        // the count stays 0 and the size is 15. No notify call is made here.
        int maxWordCount = 0;
        for (int i = 0; i < data.size(); i++) {
            DataRankTabResp tabResp = data.get(i);
            if (tabResp == null) {
                continue;
            }
            String name = tabResp.getName();
            if (name == null) {
                continue;
            }

            maxWordCount = Math.max(maxWordCount, name.length());
        }

        if (maxWordCount <= 3) {
            currentTextSize = largeTextSize;
        } else if (maxWordCount == 4) {
            currentTextSize = mediumTextSize;
        } else {
            currentTextSize = smallTextSize;
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int tabPosition, int tabId);
    }

    private class TabViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final View markView;
        private int position;
        private ImageView picView;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(AppResources.IdRes.radio_leaderboard_item_title);
            // The adapter's size at creation time is fixed into this holder; later size changes do
            // not reach it.
            titleView.setTextSize(currentTextSize);
            markView = itemView.findViewById(AppResources.IdRes.radio_leaderboard_item_mark);
            picView = (ImageView) itemView.findViewById(AppResources.IdRes.radio_leaderboard_item_pic);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the index stored at bind time rather than querying the holder's adapter
                    // position.
                    RankTabAdapter.this.selectTab(getTabPosition());
                }
            });
        }

        public void setTabPosition(int position) {
            this.position = position;
        }

        public int getTabPosition() {
            return position;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public View getMarkView() {
            return markView;
        }

        public ImageView getPicView() {
            return picView;
        }
    }

    // 上报顶部Banner投放的榜单的曝光事件
    private void reportBannerShow(Context context, int bannerPosition, DataRankTabResp bannerRankTab) {
        // location is the position argument from binding, and banner_id is the tab's banner id as
        // a string.
        HashMap<String, String> map = new HashMap<>(2);
        map.put("banner_id", String.valueOf(bannerRankTab.getBannerId()));
        map.put("location", String.valueOf(bannerPosition));
        Analytics.AnalyticsEventBuilder analytics = Analytics.getInstance()
                .createEvent(context, "default", "banner_show")
                .setParams(map)
                .setEventType("3");
        // The source is attached only when a non-empty one was set through setAnalyticsSource.
        if (!TextUtils.isEmpty(analyticsSource)) {
            analytics.setSource(analyticsSource);
        }
        analytics.report();
    }
}
