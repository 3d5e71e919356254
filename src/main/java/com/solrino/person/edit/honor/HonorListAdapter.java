/*
 * RecyclerView adapter that lists honors, each row with a checkbox. It keeps selectedHonors in
 * step with each item's isDisplay flag. Items are added to it when data arrives, when rows are
 * bound and when boxes are ticked, and removed when a box is unticked. Ticking stops at
 * maxDisplayNum, and every checkbox click reports the new count back to the HonorView. Taps on a
 * row's fans-group badge are forwarded as anchor ids through OnAnchorClickListener.
 */
package com.solrino.person.edit.honor;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.user.UserHonorResp;
import com.solrino.person.R2;
import com.solrino.sharedbox.guard.view.GuardGroupView;

import java.util.ArrayList;
import java.util.List;

import listener.ViewClickListener;

/**
 * 荣誉列表适配器
 */
public class HonorListAdapter extends BaseListAdapter<UserHonorResp> implements View.OnClickListener {

    /**
     * Membership tests use UserHonorResp equality. getSelectedHonors hands out this same list
     * object rather than a copy.
     */
    private List<UserHonorResp> selectedHonors = new ArrayList<>();

    private OnAnchorClickListener listener;
    private HonorView view;
    /**
     * The default cap applies until the activity passes limitNum from the summary.
     */
    private int maxDisplayNum = 5;

    /**
     * Two spaces, used both as a gap between texts and as filler for an empty item name.
     */
    private final String separator = "  ";

    public HonorListAdapter(HonorView view) {
        this.view = view;
    }

    private void bindItemText(final HonorViewHolder honorViewHolder, final UserHonorResp item) {
        StringBuilder sb = new StringBuilder();
        StringBuilder itemNameBuilder = new StringBuilder();
        String itemNameStr = item.getItemName();
        int honorType = item.getType();

        // Without an item name, the item-name line holds only the two-space filler and the name
        // goes alone into nameText.
        if (TextUtils.isEmpty(itemNameStr)) {
            honorViewHolder.itemNameText.setText(separator);
            honorViewHolder.itemNameText.setMaxLines(1);
            honorViewHolder.nameText.setText(item.getName());
            return;
        }

        // Types 11 and 12 get a "#" prefix. For example, item name "A" with name "B" on type 11
        // gives "#A" and "  B".
        if ((12 == honorType) ||
                (11 == honorType)) {
            itemNameBuilder.append("#");
        }
        itemNameBuilder.append(itemNameStr);

        // Type 13 puts the name on the item-name line, which may wrap to two lines, and leaves
        // nameText empty. Other types put the name, after the separator, in nameText.
        if (13 == honorType) {
            honorViewHolder.itemNameText.setMaxLines(2);
            itemNameBuilder.append(separator).append(item.getName());
        } else {
            honorViewHolder.itemNameText.setMaxLines(1);
            sb.append(separator).append(item.getName());
        }

        honorViewHolder.itemNameText.setText(itemNameBuilder.toString());
        honorViewHolder.nameText.setText(sb.toString());
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder viewHolder, int position, int itemType) {
        final UserHonorResp item = getItem(position);
        if (viewHolder instanceof HonorViewHolder && item != null) {
            HonorViewHolder honorViewHolder = (HonorViewHolder) viewHolder;
            bindItemText(honorViewHolder, item);
            // The rank block shows only for a positive rank. Zero or negative hides it completely.
            if (item.getPresentRank() > 0) {
                honorViewHolder.rankLayout.setVisibility(View.VISIBLE);
                honorViewHolder.rankText.setText(String.valueOf(item.getPresentRank()));
            } else {
                honorViewHolder.rankLayout.setVisibility(View.GONE);
            }

            String timeStr = ResourceUtils.getStringFormatted(R2.StringRes.honor_time, item.getTime());
            honorViewHolder.timeText.setText(timeStr);
            // The position is stored on the checkbox so onClick can find the item. The adapter
            // itself is the click handler.
            honorViewHolder.checkBox.setTag(position);
            honorViewHolder.checkBox.setOnClickListener(this);

            boolean isSelected = item.getIsDisplay() == 1;
            honorViewHolder.checkBox.setChecked(isSelected);
            // Rows bound with isDisplay 1 are also added here, guarded against duplicates.
            if (isSelected && !selectedHonors.contains(item)) {
                selectedHonors.add(item);
            }
            DataFansGroupLevelInfoResp fansGroupLevelInfoResp = item.getFansGroupLevelInfoResp();
            // The badge appears only for type 13 rows that have level info, a fans group with a
            // non-empty name, and a level above 0. INVISIBLE keeps its space in the layout.
            if ((13 == item.getType()) && (null != fansGroupLevelInfoResp) && (null != item.getFansGroupResp())
                    && !TextUtils.isEmpty(item.getFansGroupResp().getName()) && (fansGroupLevelInfoResp.getLevel() > 0)) {
                honorViewHolder.guardGroupView.setVisibility(View.VISIBLE);
                honorViewHolder.guardGroupView.setData(fansGroupLevelInfoResp.getLevel(), item.getFansGroupResp().getName(), false, fansGroupLevelInfoResp.isGrayMedalStatus(), fansGroupLevelInfoResp.isWeeklyDone(), fansGroupLevelInfoResp.isFanLoveUpgrade());
            } else {
                honorViewHolder.guardGroupView.setVisibility(View.INVISIBLE);
            }
            //粉丝团多级样式 点击事件
            honorViewHolder.guardGroupView.setOnClickListener(new ViewClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener is attached even when the badge is hidden. A missing fans group
                    // makes the tap do nothing.
                    if (null == item.getFansGroupResp()) {
                        return;
                    }
                    if (null != listener) {
                        listener.onAnchorClick(item.getFansGroupResp().getAnchorId());
                    }
                }
            });
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new HonorViewHolder(inflater.inflate(R2.LayoutRes.honor_item, parent, false));
    }

    public List<UserHonorResp> getSelectedHonors() {
        return selectedHonors;
    }

    public OnAnchorClickListener getListener() {
        return listener;
    }

    public void setListener(OnAnchorClickListener listener) {
        this.listener = listener;
    }

    public void setMaxDisplayNum(int maxDisplayNum) {
        this.maxDisplayNum = maxDisplayNum;
    }

    /**
     * Selection is cleared after super.setData and refilled from the new items' isDisplay, so
     * rows that are not bound yet still count. Appended pages are added the same way.
     */
    @Override
    public void setDataList(List<UserHonorResp> data) {
        super.setDataList(data);
        selectedHonors.clear();
        selectDisplayed(data);
    }

    @Override
    public void addItemsDeprecated(List<UserHonorResp> items) {
        // Does not clear the selection, so ticks from earlier pages are kept.
        super.addItemsDeprecated(items);
        selectDisplayed(items);
    }

    private void selectDisplayed(List<UserHonorResp> data) {
        if (data != null) {
            for (UserHonorResp honor : data) {
                // Null entries are skipped, and the contains check stops the same honor from being
                // added twice.
                if (honor != null && honor.getIsDisplay() == 1 && !selectedHonors.contains(honor)) {
                    selectedHonors.add(honor);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!(v instanceof CheckBox)) {
            return;
        }
        CheckBox checkBox = (CheckBox) v;
        // The tag was set to the adapter position during binding.
        UserHonorResp item = getItem((Integer) checkBox.getTag());
        if (item == null) {
            return;
        }
        if (checkBox.isChecked()) {
            // The cap is checked before adding. With a max of 5 and 5 already ticked, a sixth tick
            // is undone, its item is set back to isDisplay 0 and a toast names the max.
            if (selectedHonors.size() >= maxDisplayNum) {
                String tip = String.format(checkBox.getContext().getString(R2.StringRes.honor_max_check), maxDisplayNum);
                ToastUtils.show(tip);
                checkBox.setChecked(false);
                item.setIsDisplay(0);
            } else {
                if (!selectedHonors.contains(item)) {
                    selectedHonors.add(item);
                }
                item.setIsDisplay(1);
            }
        } else {
            // Unticking removes the item and clears isDisplay, so a rebind shows the box
            // unchecked.
            if (selectedHonors.contains(item)) {
                selectedHonors.remove(item);
            }
            item.setIsDisplay(0);
        }
        // Runs on every click that reaches here, including a rejected tick, so the header count
        // always matches the list size.
        view.updateLimitText(selectedHonors.size());
    }

    class HonorViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;

        TextView timeText;

        TextView nameText;

        TextView itemNameText;

        View rankLayout;

        TextView rankText;
        GuardGroupView guardGroupView;

        public HonorViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused each time the row is bound.
            checkBox = itemView.findViewById(R2.Id.checkbox);
            timeText = itemView.findViewById(R2.Id.time_tv);
            nameText = itemView.findViewById(R2.Id.name_tv);
            itemNameText = itemView.findViewById(R2.Id.item_name_tv);
            rankText = itemView.findViewById(R2.Id.rank_tv);
            rankLayout = itemView.findViewById(R2.Id.rank_layout);
            guardGroupView = itemView.findViewById(R2.Id.guard_group_view);
        }
    }

    public interface OnAnchorClickListener {
        /**
         * Receives the anchor id taken from the item's fans group.
         */
        void onAnchorClick(long uid);
    }
}
