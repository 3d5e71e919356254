/*
 * Binds each DataMasterStaff to a row with a name and a checkbox, and handles checkbox clicks for
 * all rows itself. Each checkbox stores its row position as a tag, which onClick uses to find the
 * item. onClick allows at most maxCount selected entries and at least one. It updates the item's
 * status and the shared selectedList, then notifies the listener. setSelectedList must be called
 * before the first click, since onClick reads the list's size.
 */
package com.solrino.person.edit.master;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.user.DataMasterStaff;
import com.solrino.person.R;

import java.util.ArrayList;
import java.util.List;

public class MasterStaffAdapter extends BaseListAdapter<DataMasterStaff> implements View.OnClickListener {

    /**
     * Unchecking is refused when it would leave fewer than this many selected entries.
     */
    public static final int MIN_SELECTED = 1;
    /**
     * Status values passed to DataMasterStaff.setSelectStatus.
     */
    public static final int SELECTED = 1;
    public static final int UNSELECTED = 0;
    private Context context;
    /**
     * Kept as the object it receives, not a copy, so onClick changes the same list the presenter
     * built and the activity later saves.
     */
    private List<DataMasterStaff> selectedList;
    public OnSelectChangedListener selectChangedListener;
    private int maxCount = EditMasterPresenter.DEFAULT_LIMIT;

    public MasterStaffAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int viewType, int position) {
        DataMasterStaff item = getItem(position);
        if (item != null) {
            if (holder instanceof MasterViewHolder) {
                MasterViewHolder viewHolder = (MasterViewHolder) holder;
                viewHolder.nameView.setText(item.getName());
                viewHolder.checkBox.setChecked(item.isChecked());
                viewHolder.checkBox.setOnClickListener(this);
                // The position tag is what onClick reads to find the item, so it must match the
                // bound row.
                viewHolder.checkBox.setTag(position);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.person_item_master, parent, false);
        return new MasterViewHolder(itemView);
    }

    static class MasterViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        CheckBox checkBox;

        public MasterViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_master);
            checkBox = itemView.findViewById(R.id.checkbox_master);
        }
    }

    public List<DataMasterStaff> getSelectedList() {
        return selectedList;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnSelectChangedListener(OnSelectChangedListener listener) {
        this.selectChangedListener = listener;
    }

    public void setSelectedList(List<DataMasterStaff> selectedList) {
        if (selectedList == null) {
            // A null selection becomes an empty list, so onClick can safely call size() and add().
            this.selectedList = new ArrayList<>();
        } else {
            this.selectedList = selectedList;
        }
    }

    interface OnSelectChangedListener {
        void onSelectChanged(List<DataMasterStaff> selectList);
    }

    @Override
    public void onClick(View v) {

        if (!(v instanceof CheckBox)) {
            return;
        }
        CheckBox box = (CheckBox) v;
        Integer pos = (Integer) box.getTag();
        DataMasterStaff item = getItem(pos);
        if (item == null) {
            return;
        }
        // The decision is based on the item's stored state, not on the checkbox, which the click
        // has already toggled.
        if (!item.isChecked()) {
            // With a limit of 5 and 5 already selected, a sixth check is refused and its box is
            // set back to unchecked.
            if (selectedList.size() >= maxCount) {
                ToastUtils.showText(String.format(
                        context.getString(R.string.person_master_limit_max), maxCount));
                box.setChecked(false);
                item.setSelectStatus(UNSELECTED);
            } else {
                item.setSelectStatus(SELECTED);
                // The contains check keeps an item from being added twice.
                if (!selectedList.contains(item))
                    selectedList.add(item);
            }
        } else {
            // 至少保留一个已选项
            if (selectedList.size() <= MIN_SELECTED) {
                ToastUtils.showTextRes(R.string.person_master_limit_mini);
                // The click has already cleared the box, so it is checked again; the item's status
                // and the list stay unchanged.
                box.setChecked(true);
            } else {
                selectedList.remove(item);
                item.setSelectStatus(UNSELECTED);
            }

        }
        // Fires on every checkbox click, refused ones included, with the current selection.
        if (selectChangedListener != null)
            selectChangedListener.onSelectChanged(selectedList);
    }
}
