/*
 * Binds medal rows through DecorMedalViewHolder and keeps an ordered list of selected medals,
 * where a medal's place in the list gives its number. setDataList seeds the list from dressed
 * items. updateMedalSelection adds or removes one medal and renumbers the rest. A payload rebind
 * redraws a row's button and number from that state.
 */
package com.solrino.collect.decor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.data.person.DataDecorCenterData;

import java.util.ArrayList;
import java.util.List;

public class DecorMedalAdapter extends BaseListAdapter<DataDecorCenterData> {

    private final int imageSize;
    /**
     * Kept in selection order: the item at index i carries medal number i + 1.
     */
    private List<DataDecorCenterData> selectedMedals;

    public DecorMedalAdapter(Context context) {
        imageSize = 80;
        selectedMedals = new ArrayList<>();
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int viewType) {
        super.bindItemClickListeners(holder, position, viewType);
        if (holder instanceof DecorMedalViewHolder) {
            DataDecorCenterData dataDecorCenterData = getItem(position);
            ((DecorMedalViewHolder) holder).bindData(dataDecorCenterData);
        }
    }

    @Override
    protected void bindItemWithPayloads(RecyclerView.ViewHolder holder, int position, int viewType, List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            bindItemClickListeners(holder, position, viewType);
        } else {
            DataDecorCenterData dataDecorCenterData = getItem(position);
            Object action = payloads.get(0);
            if (dataDecorCenterData == null || !(action instanceof Integer) || !(holder instanceof DecorMedalViewHolder)) {
                return;
            }
            DecorMedalViewHolder decorMedalViewHolder = (DecorMedalViewHolder) holder;
            int value = (int) action;
            // Payload 1 draws the selected state with the stored number; any other Integer draws
            // the unselected state.
            decorMedalViewHolder.bindMedalState(value == 1, dataDecorCenterData.getMedalNum());
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // sourceType reaches a holder only when the holder is created.
        return new DecorMedalViewHolder(inflater, parent, this, imageSize, sourceType);
    }

    public int getSelectedCount() {
        if (selectedMedals == null) {
            return 0;
        }
        return selectedMedals.size();
    }


    /**
     * When b is true, the item at position is appended to the selection; when false, it is removed
     * by equals. Every selected item is then renumbered from 1. For example, with A=1, B=2 and C=3
     * selected, removing B gives A=1 and C=2, while B keeps its old number.
     */
    public void updateMedalSelection(boolean b, int position) {
        DataDecorCenterData dataDecorCenterData = getItem(position);
        if (b) {
            selectedMedals.add(dataDecorCenterData);
        } else {
            selectedMedals.remove(dataDecorCenterData);
        }
        int index = 0;
        for (DataDecorCenterData dataDecorCenterData1 : selectedMedals) {
            dataDecorCenterData1.setMedalNum(++index);
        }
    }

    private int sourceType;

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }


    /**
     * Dressed items are appended and numbered before super.setDataList, so the first bind already
     * shows their numbers. A null list is not handled.
     */
    @Override
    public void setDataList(List<DataDecorCenterData> data) {
        for (DataDecorCenterData decorCenterData : data) {
            if (decorCenterData.isDressed()) {
                selectedMedals.add(decorCenterData);
                decorCenterData.setMedalNum(selectedMedals.size());
            }
        }
        super.setDataList(data);
    }
}
