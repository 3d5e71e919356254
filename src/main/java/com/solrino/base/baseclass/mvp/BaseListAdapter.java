/*
 * A RecyclerView adapter base that keeps a list of data items and maps adapter positions onto up
 * to three kinds of row: an optional header at position 0, one row per data item, then an optional
 * "no more" footer at the end. The header and footer rows are created and bound here, while
 * subclasses create and bind content rows through onCreateItemViewHolder, getContentItemViewType
 * and the bind hooks. Data indexes and adapter positions differ by getHeaderCount(), which is 0 or
 * 1. The add and remove methods convert between the two so RecyclerView is notified at the right
 * adapter position.
 */
package com.solrino.base.baseclass.mvp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.PageableList;

import java.util.ArrayList;
import java.util.List;

import app.shared.AppConstants;
import helper.HelperHolder;
import ui.overlay.PlayerHost;
import ui.overlay.PlayerHostListener;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements PageableList<T> {
    /** header视图的类型 */
    private final int headerViewType = -2;
    /** footer视图的类型 */
    private final int footerViewType = -1;
    /** 数据集合 */
    protected List<T> dataList = new ArrayList<>();
    /**
     * Read at bind time by bindItemClickListeners, so setting it changes only rows bound
     * afterwards.
     */
    protected OnItemClickListener clickListener;
    private OnItemChildClickListener childClickListener;
    /** header容器 */
    private LinearLayout headerLayout;
    /** 是否存在更多 */
    private boolean hasMore = true;
    /** 是否显示没有更多 */
    protected boolean showNoMore = false;

    /**
     * Only stored and returned here; nothing in this class draws with it.
     */
    private boolean showSkeleton;

    @Override
    public @NonNull final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The method is final and handles header and footer types itself, so subclasses only
        // receive content view types in onCreateItemViewHolder.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == footerViewType) {
            return new NoMoreViewHolder(inflater.inflate(getNoMoreLayoutRes(), parent, false));
        } else if (viewType == headerViewType) {
            // The header row wraps the shared headerLayout instead of inflating a view, so
            // setHeaderView only has to swap the container's child.
            return new HeaderViewHolder(headerLayout);
        } else {
            return onCreateItemViewHolder(inflater, parent, viewType);
        }
    }

    /**
     * Called for every view type other than header and footer; the default returns null.
     */
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer is restyled on every bind. Colours go through the helper only when one is
        // registered, and the text comes from getNoMoreText or, when that is empty, from the
        // getNoMoreDescRes string resource.
        if (holder instanceof NoMoreViewHolder) {
            NoMoreViewHolder footer = (NoMoreViewHolder) holder;

            if (HelperHolder.getHelper() != null) {
                HelperHolder.getHelper().applyBackgroundColor(footer.itemView, getNoMoreBackgroundColor());
                HelperHolder.getHelper().applyTextColor(footer.tvNoMore, getNoMoreTextColor());
            }
            if (!TextUtils.isEmpty(getNoMoreText())) {
                footer.tvNoMore.setText(getNoMoreText());
            } else {
                footer.tvNoMore.setText(getNoMoreDescRes());
            }

            // A hosting context that implements PlayerHost and has a listener is told about the
            // footer view, its style, the showNoMore flag and whether to animate.
            Context context = footer.itemView.getContext();
            if (context instanceof PlayerHost) {
                PlayerHostListener listener = ((PlayerHost) context).getListener();
                if (listener != null) {
                    listener.onViewChanged(footer.itemView,
                            getNoMoreStyle(), showNoMore, shouldAnimateFooter());
                }
            }
        } else {
            // Header rows also take this branch. At position 0 with a header, pos is 0 - 1 = -1,
            // which equals RecyclerView.NO_POSITION, so they get no click listeners. With a
            // header, adapter position 3 maps to data index 2.
            int pos = position - getHeaderCount();
            bindItemClickListeners(holder, position, pos);
        }
    }

    protected String getNoMoreText() {
        return "";
    }

    protected int getNoMoreStyle() {
        return 0;
    }

    protected int getNoMoreTextColor() {
        return AppConstants.Colors.color_text_2nd;
    }

    protected int getNoMoreBackgroundColor() {
        return AppConstants.Colors.color_background;
    }

    protected int getNoMoreDescRes() {
        return AppConstants.DateFormats.guide_home_room_footer_desc;
    }

    protected int getNoMoreLayoutRes() {
        return AppConstants.Layouts.item_nomore_footer;
    }

    /**
     * Handlers read getLayoutPosition at click time instead of capturing position, so they stay
     * correct after inserts or removes shift the row. The position passed on is an adapter
     * position, header included; getItem maps it back to data.
     */
    protected void bindItemClickListeners(RecyclerView.ViewHolder viewHolder, int position, int dataPos) {
        if (clickListener != null && dataPos != RecyclerView.NO_POSITION) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = viewHolder.getLayoutPosition();
                    clickListener.onItemClick(viewHolder.itemView, pos);
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = viewHolder.getLayoutPosition();
                    clickListener.onItemLongClick(viewHolder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so lifting the finger
                    // afterwards can still deliver the normal click.
                    return false;
                }
            });
        }
    }

    /**
     * Without payloads, super routes to the full bind above. With payloads, footer rows get data
     * position -1 and all other rows get their data index for a partial refresh.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
            int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            if (holder instanceof NoMoreViewHolder) {
                bindItemWithPayloads(holder, position, -1, payloads);
            } else {
                int pos = position - getHeaderCount();
                bindItemWithPayloads(holder, position, pos, payloads);
            }
        }
    }

    /**
     * The default partial bind only re-attaches click listeners; a dataPos of -1 skips even that.
     */
    protected void bindItemWithPayloads(RecyclerView.ViewHolder viewHolder, int position,
            int dataPos, @NonNull List<Object> payloads) {
        bindItemClickListeners(viewHolder, position, dataPos);
    }

    /**
     * A header counts only while the container exists and holds a child, so removeHeader can hide
     * it without dropping the container.
     */
    public int getHeaderCount() {
        return headerLayout == null || headerLayout.getChildCount() <= 0 ? 0 : 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // The footer test uses the same conditions getItemCount uses to add the footer row.
        // Example: no header, 5 items, hasMore false and hasFooter true give 6 rows, and position
        // 5 is the footer.
        if (!hasMore && hasFooter() && position == getItemCount() - 1 && getDataCount() > 0) {
            return footerViewType;
        } else if (position == 0 && getHeaderCount() > 0){
            return headerViewType;
        }
        // Content positions are passed as adapter positions, header offset included.
        return getContentItemViewType(position);
    }

    /**
     * The footer row is off unless a subclass returns true.
     */
    protected boolean hasFooter() {
        return false;
    }

    protected int getContentItemViewType(int position) {
        return 0;
    }

    /** 判断是否为footerView类型或headerView类型 */
    protected boolean isHeaderOrFooterType(int type) {
        return type == footerViewType || type == headerViewType;
    }

    /**
     * Goes through getItemViewType, so it is false everywhere while the footer conditions are not
     * met.
     */
    public boolean isFooterPosition(int position) {
        int type = getItemViewType(position);
        return type == footerViewType;
    }

    public final void setHasMore(boolean hasMore) {
        boolean hadMore = this.hasMore;
        this.hasMore = hasMore;
        // Notifies only when hasMore is false with data present. It inserts the footer row when it
        // first appears, otherwise refreshes the last adapter position.
        if (!hasMore && null != dataList && dataList.size() > 0) {
            if (hadMore && hasFooter()) {
                notifyItemInserted(getItemCount() - 1);
            } else {
                notifyItemChanged(getItemCount() - 1);
            }
        }
    }

    protected int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Rows are header (0 or 1) plus data plus footer (0 or 1). The footer needs at least one data
     * item, so an empty list shows neither footer nor header-less rows.
     */
    @Override
    public final int getItemCount() {
        int count = getDataCount();
        if (!hasMore && hasFooter() && count > 0) {
            //无更多数据
            count++;
        }
        return count + getHeaderCount();
    }

    public void setChildClickListener(OnItemChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public OnItemChildClickListener getChildClickListener() {
        return childClickListener;
    }

    public void setItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public OnItemClickListener getItemClickListener() {
        return clickListener;
    }

    /**
     * Takes an adapter position; header, footer and out-of-range positions return null instead of
     * throwing.
     */
    public @Nullable T getItem(int pos) {
        if(dataList == null){
            return null;
        }

        int dPos = pos - getHeaderCount();
        if (dPos >= 0 && dPos < dataList.size()) {
            return dataList.get(dPos);
        } else {
            return null;
        }
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes reach the adapter
     * without a notify. A null list counts as empty for getDataCount and getItem.
     */
    public void setDataList(List<T> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    /**
     * Takes a data index. With a header, data index 2 is notified as adapter position 3.
     */
    public void addItemAt(@NonNull T item, int position) {
        int pos = getHeaderCount() + position;
        dataList.add(position, item);
        notifyItemInserted(pos);
    }

    /**
     * Takes an adapter position; positions before the data (the header, or negative) are ignored.
     */
    public void addItemAtAdapterPosition(@NonNull T item, int adapterPosition) {
        int dataPos = adapterPosition - getHeaderCount();
        if (dataPos >= 0) {
            dataList.add(dataPos, item);
            notifyItemInserted(adapterPosition);
        }
    }

    /**
     * pos is taken before the add, so it is the new row's adapter position: 4 items plus a header
     * gives 5, which is ahead of any footer row.
     */
    public void addItem(@NonNull T item) {
        int pos = dataList.size() + getHeaderCount();
        dataList.add(item);
        notifyItemInserted(pos);
    }

    /**
     * Takes a data index; out-of-range indexes are ignored silently.
     */
    public void removeItemAt(int position) {
        if (position > dataList.size() - 1 || position < 0) {
            return;
        }
        int pos = getHeaderCount() + position;
        dataList.remove(position);
        notifyItemRemoved(pos);
    }

    /**
     * Takes an adapter position and ignores any position outside the data rows.
     */
    public void removeItemAtAdapterPosition(int adapterPosition) {
        int dataPos = adapterPosition - getHeaderCount();
        if (!(dataList.size() > dataPos) || !(dataPos >= 0)) {
            return;
        }

        dataList.remove(dataPos);
        notifyItemRemoved(adapterPosition);
    }

    /** 添加一个头部视图 */
    public void addHeaderView(View header) {
        setHeaderView(header, LinearLayout.VERTICAL);
    }

    public void setHeaderView(View header, int orientation) {
        // The container is built once, with the orientation and layout params of the first call.
        // Later calls only replace its single child. A change at position 0 is notified when a
        // header was already shown, an insert otherwise.
        boolean hadHeader = getHeaderCount() > 0;
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(orientation);
            if (orientation == LinearLayout.VERTICAL) {
                headerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                headerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        headerLayout.removeAllViews();
        headerLayout.addView(header);
        if (hadHeader) {
            notifyItemChanged(0);
        } else {
            notifyItemInserted(0);
        }
    }

    /**
     * Empties the container but keeps it, so a later setHeaderView keeps the first orientation and
     * notifies an insert at 0.
     */
    public void removeHeader() {
        if (getHeaderCount() == 0) {
            return;
        }
        headerLayout.removeAllViews();
        notifyItemRemoved(0);
    }

    /**
     * New rows start right after the current last data row; an empty list notifies a zero-length
     * range.
     */
    public void addAllItems(@NonNull List<T> items) {
        int pos = dataList.size() + getHeaderCount();
        dataList.addAll(items);
        notifyItemRangeInserted(pos, items.size());
    }

    @Deprecated
    public void removeItemByPosition(int adapterPosition) {
        if (dataList == null) {return;}
        int dPos = adapterPosition - getHeaderCount();
        if (dataList.size() > dPos && dPos >= 0) {
            dataList.remove(dPos);
            notifyItemRemoved(adapterPosition);
        }
    }

    /**
     * 移除并刷新全部
     */
    @Deprecated
    public void removeItemAndRefresh(int position) {
        // Takes a data index and redraws every row instead of notifying one removal.
        if (position > dataList.size() - 1 || position < 0) {
            return;
        }
        dataList.remove(position);
        notifyDataSetChanged();
    }

    @Deprecated
    public void removeDataAtIndex(int adapterPosition) {
        int dPos = adapterPosition - getHeaderCount();
        if (dataList != null && dataList.size() > dPos && dPos >= 0) {
            dataList.remove(dPos);
            notifyItemRemoved(adapterPosition);
        }
    }

    /**
     * Null or empty text clears the view.
     */
    public void setTextOrEmpty(TextView tv, String text) {
        setTextOrDefault(tv, text, "");
    }

    public void setTextOrDefault(TextView tv, String text, String defaultText) {
        if (!TextUtils.isEmpty(text)) {
            tv.setText(text);
        } else {
            tv.setText(defaultText);
        }
    }

    @Deprecated
    public void addItemDeprecated(T item) {
        // Null items are dropped; otherwise the item is appended and every row is redrawn.
        if (item == null) {
            return;
        }
        dataList.add(item);
        notifyDataSetChanged();
    }

    @Deprecated
    public void addItemAtDeprecated(T item, int position) {
        if (item == null) {
            return;
        }
        dataList.add(position, item);
        notifyDataSetChanged();
    }

    @Deprecated
    public void addItemsDeprecated(List<T> items) {
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Whether the page shows its skeleton first (BaseFragment.shouldShowSkeletonFirst), so that
     * item views can draw their placeholders until data arrives.
     */
    public void setShowSkeleton(boolean showSkeleton) {
        this.showSkeleton = showSkeleton;
    }

    public boolean isShowSkeleton() {
        return showSkeleton;
    }

    /**
     * Refreshes the last adapter position, which is the footer only while the footer is shown; the
     * new flag reaches the PlayerHost listener on that footer bind.
     */
    public void setShowNoMore(boolean showNoMore) {
        this.showNoMore = showNoMore;
        notifyItemChanged(getItemCount() - 1);
    }

    public void clearData() {
        // Clears the current list in place, so a list handed to setDataList is emptied for its
        // owner too.
        this.dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public List<T> getItems() {
        // Returns the live list, not a copy, so edits to it skip the notify calls.
        return dataList;
    }

    @Override
    public int getTotalCount() {
        return getDataCount();
    }

    public List<T> getDataList() {
        return dataList;
    }

    protected boolean shouldAnimateFooter() {
        return true;
    }

    protected class HeaderViewHolder extends RecyclerView.ViewHolder{
        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    protected static class NoMoreViewHolder extends RecyclerView.ViewHolder {
        TextView tvNoMore;

        public NoMoreViewHolder(View view) {
            super(view);
            // The text view is looked up once, when the footer is inflated from
            // getNoMoreLayoutRes.
            tvNoMore = view.findViewById(AppConstants.Ids.tv_nomore_des);
        }
    }
}
