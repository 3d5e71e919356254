/*
 * Binds decor rows in a RecyclerView through DecorItemViewHolder and counts how many are dressed.
 * A full bind draws a row from its data. A payload bind carries an Integer that either refreshes
 * the remaining time or flips the button and adjusts the dressed count. markUndressed finds a row
 * by goods id, corrects the count and asks for a payload rebind.
 */
package com.solrino.collect.decor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.data.person.DataDecorCenterData;

import app.config.AppResources;

import java.util.List;

/**
 * List adapter for decor items. It keeps a running count of dressed items, which grows in setDataList
 * and changes with payload rebinds.
 */
public class DecorCenterAdapter extends BaseListAdapter<DataDecorCenterData> {

    /**
     * Size passed to each holder for the decor image, fixed at 80.
     */
    private final int imageSize;
    private int dressedCount;

    public DecorCenterAdapter(Context context) {
        imageSize = 80;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int viewType) {
        super.bindItemClickListeners(holder, position, viewType);
        if (holder instanceof DecorItemViewHolder) {
            DataDecorCenterData dataDecorCenterData = getItem(position);
            if (dataDecorCenterData == null) {
                return;
            }
            // A full bind passes decor_enabled as the label for a row that is not dressed.
            int enabledStringRes = getEnabledStringRes();
            ((DecorItemViewHolder) holder).bindData(dataDecorCenterData, enabledStringRes);
        }
    }

    @Override
    protected void bindItemWithPayloads(RecyclerView.ViewHolder holder, int position, int viewType, List<Object> payloads) {
        // With no payload the row gets a full rebind through bindItemClickListeners.
        if (payloads == null || payloads.isEmpty()) {
            bindItemClickListeners(holder, position, viewType);
        } else {
            DataDecorCenterData dataDecorCenterData = getItem(position);

            // Only the first payload is read; any others are ignored.
            Object obj = payloads.get(0);
            if (dataDecorCenterData == null || !(obj instanceof Integer) || !(holder instanceof DecorItemViewHolder)) {
                return;
            }
            DecorItemViewHolder decorItemViewHolder = (DecorItemViewHolder) holder;
            int value = (int) obj;
            // Payload codes: 2 refreshes the remaining time; 1 counts the row as dressed and 0
            // removes it from the count. Any other value, such as the -1 sent by markUndressed,
            // redraws the undressed button without changing the count.
            if (value == 2) {
                decorItemViewHolder.setValidTime(dataDecorCenterData.getLeftTime());
            } else {
                if (value == 1) {
                    dressedCount++;
                } else if (value == 0) {
                    dressedCount--;
                }
                // Only value 1 draws the dressed button; 0 and -1 both draw the undressed one.
                decorItemViewHolder.updateButtonState(value == 1, getEnabledStringRes());
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // sourceType is copied into each holder when the holder is created. setSourceType must
        // therefore run before holders are made for the value to reach them.
        return new DecorItemViewHolder(inflater, parent, this, imageSize, sourceType);
    }

    public int getDressedCount() {
        return dressedCount;
    }

    protected int getEnabledStringRes() {
        return AppResources.StringRes.decor_enabled;
    }

    // 将指定装扮标记为已卸下
    public void markUndressed(long GoodsId) {
        if (dataList == null) {
            return;
        }
        int size = dataList.size();
        // Stops at the first row whose goods id matches.
        for (int i = 0; i < size; i++) {
            DataDecorCenterData dataDecorCenterData = dataList.get(i);
            if (dataDecorCenterData.getGoodsId() == GoodsId) {
                // The count is adjusted here so it stays right when the row is not bound. Payload -1
                // makes the bound holder draw the undressed button without touching the count.
                if (dataDecorCenterData.isDressed()) {
                    dressedCount--;
                }
                notifyItemChanged(i, -1);
                dataDecorCenterData.setIsDressed(0);
                return;
            }
        }
    }

    private int sourceType;

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public void setDataList(List<DataDecorCenterData> data) {
        super.setDataList(data);
        if (data == null) {
            return;
        }
        // Null entries are skipped, and each dressed entry adds one. For example, a list with two
        // dressed items raises the count by 2.
        for (DataDecorCenterData dataDecorCenterData : data) {
            if (dataDecorCenterData == null) {
                continue;
            }
            if (dataDecorCenterData.isDressed()) {
                dressedCount++;
            }
        }
    }
}
