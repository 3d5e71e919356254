/*
 * Binds area-code rows (country name plus " +code") onto a RecyclerView list, reports a tapped
 * row's code to an OnAreaCodeSelectListener, and can jump the list to the first entry whose
 * initial matches a letter. Two references are injected through setters and read lazily. The
 * listener is read at tap time, so it can be set after rows are bound. The layout manager must be
 * set before scrollToInitial can move anything, and scrolling works on the adapter's dataList.
 */
package com.solrino.collect.login.area;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.R;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.data.area.DataAreaCode;

import java.util.List;

import listener.ViewClickListener;

public class AreaCodeIndexAdapter extends BaseListAdapter<DataAreaCode> {

    private LinearLayoutManager linearLayoutManager;
    private OnAreaCodeSelectListener listener;

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_area_code_layout, parent, false));
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int headerCount) {
        super.bindItemClickListeners(holder, position, headerCount);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            DataAreaCode dataAreaCode = getItem(headerCount);
            if (dataAreaCode != null) {
                itemViewHolder.country.setText(dataAreaCode.getName());
                // The code is prefixed with a space and a plus sign, so a code of 86 shows as "
                // +86".
                itemViewHolder.areaCode.setText(" +" + dataAreaCode.getCode());
                itemViewHolder.itemView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // The listener is looked up when the row is tapped, not when it is bound.
                        // While it is null, taps do nothing.
                        if(listener != null){
                            listener.onAreaCodeSelected(dataAreaCode.getCode());
                        }
                    }
                });
            }
        }
    }

    /**
     * 滚动到首字母与 initial 相同的第一项
     */
    public void scrollToInitial(String initial) {
        // Both an empty or null list and an empty initial return without scrolling.
        List<DataAreaCode> list = dataList;
        if (list == null || list.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(initial)) {
            return;
        }
        final int size = dataList.size();
        // Only the first character of each side is compared, and the first match in list order
        // wins. For example, initial "C" against items whose initials are "A", "B", "Ca" scrolls
        // to index 2. If no layout manager is set, the loop runs to the end without scrolling.
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(initial.substring(0, 1), dataList.get(i).getInitial().substring(0, 1))) {
                if (linearLayoutManager != null) {
                    // An offset of 0 places the matched row's top edge at the top of the list.
                    // Returning stops the search so that later matches are ignored.
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        }
    }

    public void setLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
    }

    public void setListener(OnAreaCodeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the two text views once per inflated row, so rebinding a recycled row only sets
     * text.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView country;
        private TextView areaCode;

        public ItemViewHolder(View itemView) {
            super(itemView);
            country = (TextView) itemView.findViewById(R.id.tv_country);
            areaCode = (TextView) itemView.findViewById(R.id.tv_area_code);
        }
    }
}
