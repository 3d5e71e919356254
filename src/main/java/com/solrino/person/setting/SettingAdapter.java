/*
 * Renders each DataSettingListInfo as one row whose LinearLayout container holds one child view
 * per DataSettingInfo. onBindViewHolder clears the recycled container and calls renderItems.
 * renderItems chooses the normal layout (title, right text, arrow) for uiType 0 and the middle
 * layout (title only) for other values, hiding the divider on each group's first child. Each child
 * forwards its own DataSettingInfo on click to the single ItemClickListener set by the owner,
 * which is read only at click time.
 */
package com.solrino.person.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.data.person.DataSettingInfo;
import com.solrino.data.person.DataSettingListInfo;
import com.solrino.person.R;

import java.util.List;

import click.ViewClickListener;

public class SettingAdapter extends BaseRecyclerAdapter<DataSettingListInfo> {

    /**
     * Read when a row is clicked, not when it is rendered, so a listener set after setData still
     * receives clicks; while it is null, clicks are dropped.
     */
    private ItemClickListener itemClickListener;
    private Context context;
    /**
     * Created from the constructor's context and used for every child row, while
     * onCreateViewHolder inflates the outer row with the parent's context.
     */
    private LayoutInflater inflater;

    public SettingAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataSettingListInfo dataSettingListInfo = getItem(position);
        // The container is cleared before the null checks, so a recycled holder never keeps the
        // rows of its previous group, even when the new group or its item list is null.
        if (holder instanceof SettingAdapter.ItemViewHolder && ((SettingAdapter.ItemViewHolder) holder).container != null) {
            ((SettingAdapter.ItemViewHolder) holder).container.removeAllViews();
        }
        if (dataSettingListInfo == null) {
            return;
        }
        if (holder instanceof SettingAdapter.ItemViewHolder) {
            if (dataSettingListInfo.getItemResp() == null) {
                return;
            }
            renderItems(((SettingAdapter.ItemViewHolder) holder).container, dataSettingListInfo.getItemResp());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Overwrites the context field with the RecyclerView's context each time a holder is
        // created.
        context = parent.getContext();
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.item_setting_layout, parent, false);
        return new SettingAdapter.ItemViewHolder(rootView);
    }


    public interface ItemClickListener {
        void onItemClick(DataSettingInfo dataSettingInfo);
    }

    public void renderItems(LinearLayout container, List<DataSettingInfo> dataSettingInfoList) {
        // A null container, null list or empty list leaves the container as it is; when called
        // from onBindViewHolder, the container was already cleared.
        if (container == null || dataSettingInfoList == null || dataSettingInfoList.size() == 0) {
            return;
        }
        // Cleared again here because renderItems is public and can be called without going through
        // onBindViewHolder.
        container.removeAllViews();
        int size = dataSettingInfoList.size();
        for (int i = 0; i < size; i++) {
            DataSettingInfo dataSettingInfo = dataSettingInfoList.get(i);
            View view;
            // uiType 0 selects the normal row; any other value, for example 1 or 2, gets the
            // middle row.
            if (dataSettingInfo.getUiType() == 0) {
                // Inflated without a parent, so the container supplies default layout params when
                // addView adds the view.
                view = inflater.inflate(R.layout.person_layout_setting_item_view, null);
                NormalItemHolder holder = new NormalItemHolder(view);
                holder.titleText.setText(dataSettingInfo.getTitle());
                skin.support.SkinResourceHelper.setTextColor(holder.titleText, dataSettingInfo.getTitleColor());
                // The first child of each group hides its divider, so a group of three shows
                // dividers above the second and third only.
                holder.divider.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                holder.arrow.setVisibility(dataSettingInfo.isRightArrowVisibility() ? View.VISIBLE : View.GONE);
                holder.rightText.setText(dataSettingInfo.getRightText());
                // The right text is hidden when null or empty, so it takes no space in rows such
                // as plain navigation items.
                holder.rightText.setVisibility(!TextUtils.isEmpty(dataSettingInfo.getRightText()) ? View.VISIBLE : View.GONE);
                bindNormalItemClick(holder, dataSettingInfo);
            } else {
                view = inflater.inflate(R.layout.person_layout_setting_middle_item_view, null);
                MiddleItemHolder holder = new MiddleItemHolder(view);
                holder.titleText.setText(dataSettingInfo.getTitle());
                skin.support.SkinResourceHelper.setTextColor(holder.titleText, dataSettingInfo.getTitleColor());
                holder.divider.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                bindMiddleItemClick(holder, dataSettingInfo);
            }
            container.addView(view);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;

        public ItemViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.container_setting);
        }
    }

    /**
     * A plain view lookup holder, not a RecyclerView holder; a new one is built for every child on
     * every render, with no reuse.
     */
    private class NormalItemHolder {

        private TextView titleText;
        private TextView rightText;
        private View divider;
        private View root;
        private View arrow;

        public NormalItemHolder(View container) {
            root = container;
            divider = root.findViewById(R.id.v_line);
            titleText = (TextView) root.findViewById(R.id.tv_title);
            rightText = (TextView) root.findViewById(R.id.tv_right);
            arrow = container.findViewById(R.id.iv_right);
        }
    }

    private class MiddleItemHolder {

        private TextView titleText;
        private View root;
        private View divider;

        public MiddleItemHolder(View container) {
            root = container;
            divider = root.findViewById(R.id.v_line);
            titleText = (TextView) root.findViewById(R.id.tv_title);
        }
    }

    /**
     * The listener captures the item it was rendered with, so a click reports that exact
     * DataSettingInfo to the owner.
     */
    private void bindNormalItemClick(NormalItemHolder holder, DataSettingInfo dataSettingInfo) {
        holder.root.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(dataSettingInfo);
                }
            }
        });
    }

    /**
     * Same forwarding as bindNormalItemClick, applied to the middle row's root view.
     */
    private void bindMiddleItemClick(MiddleItemHolder holder, DataSettingInfo dataSettingInfo) {
        holder.root.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(dataSettingInfo);
                }
            }
        });
    }
}
