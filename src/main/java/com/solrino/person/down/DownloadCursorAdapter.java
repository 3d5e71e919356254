/*
 * Shows the rows of a downloads cursor in a list. Each row is an outer layout that holds a
 * checkbox image and a live-room or radio view, chosen by the row's extra_data_4 type. newView
 * builds this shell for each new row view, and bindView refills it from the cursor. bindView
 * parses extra_data_json into the matching data object, sets the titles and the status mask, and
 * stores row values as view tags. Edit mode, selectAll and selectedIds together decide each
 * checkbox image, and an optional footer spacer adds one position after the cursor rows.
 */
package com.solrino.person.down;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.person.R2;
import com.solrino.person.purchase.DifferentViewContainer;
import com.solrino.person.purchase.LiveRoomCommonView;
import com.solrino.person.purchase.RadioPlayerCommonView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

// cursor适配器

public class DownloadCursorAdapter extends CursorAdapter {

    /**
     * Row type codes: 0 to 2 are the values read from extra_data_4, and 3 is used only for the
     * footer spacer, so getViewTypeCount must cover all four.
     */
    private final int typeLive = 0;
    private final int typeRadioOne = 1;
    private final int typeRadioSet = 2;
    private final int typeFooter = 3;
    private Context context;
    private Gson gson;
    private Fragment fragment;
    /**
     * Package-visible edit flag; while it is true, every bound row shows its checkbox.
     */
    boolean editMode;
    /**
     * Loaded once; bindView fills it with three formatted sizes in order: bytes so far, total size
     * and current speed.
     */
    private String progressDescFormat;
    /**
     * Holds boxed Long row ids, so bindView casts the int _id to long before contains, because an
     * Integer never equals a stored Long.
     */
    private List selectedIds = new ArrayList();
    private boolean showFooter;

    /**
     * The boolean goes straight to CursorAdapter as its auto-requery flag.
     */
    public DownloadCursorAdapter(Context context, Cursor cursor, Fragment fragment, boolean b) {
        super(context, cursor, b);
        this.context = context;
        gson = new Gson();
        this.fragment = fragment;
        progressDescFormat = context.getResources().getString(R2.StringRes.downloading_tv_progress_des);
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType can return: three row types
        // plus the footer.
        return 4;
    }

    /**
     * Leaving edit mode drops the listed ids but leaves selectAll as it was; entering edit mode
     * keeps the list.
     */
    public void toggleEditMode() {
        editMode = !editMode;
        if (!editMode) {
            selectedIds.clear();
        }
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // getView tags the footer spacer with the Integer typeFooter, and it has no ViewHolder, so
        // it must be skipped before the cast below.
        if (view.getTag() != null && view.getTag() instanceof Integer && (int) view.getTag() == typeFooter) {
            return;
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        // All values are read up front while the cursor sits on this row: the type in
        // extra_data_4, the JSON payload in extra_data_json, and an id from extra_data_2 that is
        // later kept as a tag.
        long totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
        int status = cursor.getInt(cursor.getColumnIndex("status"));
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        String radioSetTypeStr = cursor.getString(cursor.getColumnIndex("extra_data_4"));

        String url = cursor.getString(cursor.getColumnIndex("local_uri"));
        String extraData = cursor.getString(cursor.getColumnIndex("extra_data_json"));
        String radioId = cursor.getString(cursor.getColumnIndex("extra_data_2"));

        View child = holder.contentView;

        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // 全选模式下列表里记录的是取消选中的条目
            if (selectAll) {
                // Example: with selectAll on and selectedIds = [7], row 7 gets the unchecked image
                // and every other row gets the checked one.
                if (!selectedIds.contains((long) id)) {
                    holder.checkBox.setImageResource(R2.DrawableRes.kl_icon_radio_personage_second_download_check);
                } else {
                    holder.checkBox.setImageResource(R2.DrawableRes.kl_icon_radio_personage_second_download_uncheck);
                }
            } else {
                // Outside select-all, only listed ids show as checked.
                if (selectedIds.contains((long) id)) {
                    holder.checkBox.setImageResource(R2.DrawableRes.kl_icon_radio_personage_second_download_check);
                } else {
                    holder.checkBox.setImageResource(R2.DrawableRes.kl_icon_radio_personage_second_download_uncheck);
                }
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // Only rows built by newView have a DifferentViewContainer that wraps a
        // DownItemCompatView; any other content view is left untouched.
        if (child instanceof DifferentViewContainer) {
            View childView = ((DifferentViewContainer) child).getDifferentView();
            if (childView instanceof DownItemCompatView) {
                DownItemCompatView downItemView = (DownItemCompatView) childView;
                DataLiveRoomInfo dataLiveRoomInfo = null;
                // An empty type is treated as live. A non-empty, non-numeric value is not caught
                // here, so parseInt throws NumberFormatException.
                if (TextUtils.isEmpty(radioSetTypeStr)) {
                    radioSetTypeStr = String.valueOf(typeLive);
                }
                int currentViewType = java.lang.Integer.parseInt(radioSetTypeStr);
                switch (currentViewType) {
                    case typeRadioOne:
                        bindRadioSet(false, extraData, url, downItemView, child, holder);
                        break;
                    case typeRadioSet:
                        bindRadioSet(true, extraData, url, downItemView, child, holder);
                        break;
                    case typeLive:
                    default:
                        // Live rows parse the JSON straight into DataLiveRoomInfo and attach the
                        // local file uri before the object reaches the common view.
                        dataLiveRoomInfo = gson.fromJson(extraData, DataLiveRoomInfo.class);
                        dataLiveRoomInfo.setVideoLocalUrl(url);
                        downItemView.setmTvTitle(dataLiveRoomInfo.getTitle());
                        if (child instanceof LiveRoomCommonView) {
                            LiveRoomCommonView commonView = (LiveRoomCommonView) child;
                            commonView.setData(dataLiveRoomInfo);
                        }
                        // Tags carry this row's data on the views themselves: the left message
                        // area gets the room id, and the container gets the whole parsed object.
                        child.findViewById(R2.Id.ll_down_left_msg).setTag(dataLiveRoomInfo.getRoomId());
                        holder.container.setTag(dataLiveRoomInfo);
                        break;
                }
                // The cover view keeps the type string, which has already been set to the live
                // code if the column was empty.
                child.findViewById(R2.Id.pwcv_cover_view).setTag(radioSetTypeStr);
                // bytes_so_far is read for every status, but only the progress branches use it.
                long bytes = cursor.getLong(cursor.getColumnIndex("bytes_so_far"));
                // Status 8 fills the finish message with the total size; live rows then get the
                // success icon, while radio rows pass -1 for the icon.
                if (status == 8) {
                    downItemView.setFinishMsg("", formatSize(totalSize));
                    if (java.lang.Integer.parseInt(radioSetTypeStr) == typeLive) {
                        ((DifferentViewContainer) child).setMaskResource(R2.DrawableRes.kl_icon_radio_player_page_success, R2.ColorRes.color_07000000, -1);
                    } else {
                        ((DifferentViewContainer) child).setMaskResource(-1, R2.ColorRes.color_07000000, -1);
                    }
                } else if (status == 4) {
                    // Status 4 shows the paused text, the bar at bytes over total, and a pause
                    // label on the mask.
                    downItemView.setLoadingMsg(this.context.getString(R2.StringRes.down_has_pause));
                    downItemView.setBarProgress(bytes, totalSize);
                    ((DifferentViewContainer) child).setMaskResource(R2.DrawableRes.kl_icon_radio_player_page_play, R2.ColorRes.color_66000000, R2.StringRes.down_page_status_pause);
                } else if (status == 2) {
                    downItemView.setBarProgress(bytes, totalSize);
                    // Status 2 shows the waiting mask until total_size is positive, then progress
                    // and speed text. Example: 1536 of 3145728 bytes at 512 gives "1.50KB",
                    // "3.00M" and "512B".
                    if (totalSize <= 0) {
                        ((DifferentViewContainer) child).setMaskResource(R2.DrawableRes.kl_icon_radio_down_page_wait, R2.ColorRes.color_66000000, R2.StringRes.down_page_status_waiting);
                    } else {
                        long currentSpeed = cursor.getLong(cursor.getColumnIndex("current_speed"));
                        downItemView.setLoadingMsg(String.format(progressDescFormat, formatSize(bytes), formatSize(totalSize), formatSize(currentSpeed)));
                        ((DifferentViewContainer) child).setMaskResource(R2.DrawableRes.kl_icon_radio_player_page_stop, R2.ColorRes.color_66000000, R2.StringRes.down_page_status_downing);
                    }
                } else if (status == 1) {
                    ((DifferentViewContainer) child).setMaskResource(R2.DrawableRes.kl_icon_radio_down_page_wait, R2.ColorRes.color_66000000, R2.StringRes.down_page_status_waiting);
                    // Status 1 shows the waiting mask and the current bar position.
                    downItemView.setBarProgress(bytes, totalSize);
                } else if (status == 16) {
                    downItemView.setBarProgress(0, totalSize);
                    // Status 16 resets the bar to zero and shows the failed text with a retry
                    // label; any other status changes none of the message, bar or mask.
                    downItemView.setErrorMsg(this.context.getString(R2.StringRes.down_has_failed));
                    ((DifferentViewContainer) child).setMaskResource(R2.DrawableRes.kl_icon_radio_player_page_anew, R2.ColorRes.color_66000000, R2.StringRes.down_page_status_retry);
                }
                // These three tags are set for every status, after the status branches.
                child.findViewById(R2.Id.tv_room_title).setTag(id);
                child.findViewById(R2.Id.iv_work_cover).setTag(status);
                child.findViewById(R2.Id.ll_progress_msg).setTag(radioId);
            }
        }
    }

    /**
     * isSet true (type 2) titles the row with the set title alone; false (type 1) uses the origin
     * drama's title and puts the set title in the belong line.
     */
    private void bindRadioSet(boolean isSet, String extraData, String url, DownItemCompatView downItemView, View child, ViewHolder holder) {
        DataRadioDramaSet dataRadioDramaSet = gson.fromJson(extraData, DataRadioDramaSet.class);
        dataRadioDramaSet.setSetAudioUrl(url);
        if (isSet) {
            downItemView.setmTvTitle(dataRadioDramaSet.getSetTitle());
        } else {
            downItemView.setmTvTitle(dataRadioDramaSet.getOriginRadioDramaResp().getTitle());
            downItemView.setmBelongTitle(dataRadioDramaSet.getSetTitle());
        }
        if (child instanceof RadioPlayerCommonView) {
            // Pay type is set to 0 on the object parsed here before the common view receives it.
            dataRadioDramaSet.getOriginRadioDramaResp().setPayType(0);
            RadioPlayerCommonView radioCommonView = (RadioPlayerCommonView) child;
            radioCommonView.setData(dataRadioDramaSet);
        }
        // Radio rows store the set id where live rows store the room id.
        child.findViewById(R2.Id.ll_down_left_msg).setTag(dataRadioDramaSet.getSetId());
        holder.container.setTag(dataRadioDramaSet);
    }

    private void loadCover(String url, String backPic, ImageView ivContent) {
        // Falls back to backPic when url is null or empty, then loads the image resized to 80 by
        // 80 with a placeholder.
        url = TextUtils.isEmpty(url) ? backPic : url;
        ImageLoader2.getInstance().displayImage(ivContent, url,
                ImageOptions.create().resize(80, 80)
                        .placeholder(R2.DrawableRes.bg_placeholder_94_53));
    }

    private void setImage(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * Uses binary units with two decimals from "#.00": 500 gives "500B", 1536 gives "1.50KB" and
     * 1048576 gives "1.00M". Any value under 1024, negatives included, is printed as raw bytes.
     */
    private static String formatSize(long bytes) {
        NumberFormat nf = new DecimalFormat("#.00");
        if (bytes < 1024) {// 小于1Kb，返回字节
            return bytes + "B";
        } else if (bytes < 1048576) {// 返回千字节 1024 * 1024
            double size = bytes / 1024d;
            return nf.format(size) + "KB";
        } else if (bytes < 1073741824) {// 返回兆 1024 * 1024 * 1024
            double size = bytes / 1048576d;
            return nf.format(size) + "M";
        } else {// 返回Gb
            double size = bytes / 1073741824d;
            return nf.format(size) + "GB";
        }
    }

    /**
     * Ends select-all and empties the list; edit mode is not changed.
     */
    public void clearSelection() {
        if (selectedIds != null) {
            selectedIds.clear();
        }
        selectAll = false;
    }

    /**
     * When true, selectedIds lists the excluded rows instead of the chosen ones.
     */
    boolean selectAll;

    public void toggleSelectAll() {
        // The list is cleared before the flag flips because its meaning inverts; old ids kept
        // across the flip would swap from chosen to excluded.
        selectedIds.clear();
        selectAll = !selectAll;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        ConstraintLayout child;
        // The type is read from the cursor row being created; an unknown or unparsable type falls
        // to the live layout.
        int type = getItemType(cursor);
        switch (type) {
            case typeRadioOne:
            case typeRadioSet:
                RadioPlayerCommonView radioCommonView = new RadioPlayerCommonView(this.context);
                child = radioCommonView;
                // Each row gets its own DownItemCompatView as the container's different view,
                // which bindView later fetches through getDifferentView.
                DownItemCompatView downItemCompatView = new DownItemCompatView(this.context);
                radioCommonView.setDifferentView(downItemCompatView);
                break;
            case typeLive:
            default:
                LiveRoomCommonView commonView = new LiveRoomCommonView(this.context);
                child = commonView;
                DownItemCompatView compatView = new DownItemCompatView(this.context);
                commonView.setDifferentView(compatView);
                break;
        }
        child.setId(R2.Id.item_multi_choose_id);
        // The shell is inflated without a parent. The content view is then added into fl_desc, and
        // the holder becomes the tag that bindView casts back.
        View view = LayoutInflater.from(this.context).inflate(R2.Layout2.down_list_layout, null);;
        ViewHolder holder = new ViewHolder();
        ImageView ivCheck = view.findViewById(R2.Id.btn_choose);
        holder.checkBox = ivCheck;
        ViewGroup group = view.findViewById(R2.Id.fl_desc);
        holder.container = group;
        holder.contentView = child;
        group.addView(child);
        view.setTag(holder);
        return view;
    }

    @Override
    public int getCount() {
        // Adds the footer to the cursor's row count. Example: with the footer on and 5 rows,
        // positions 0 to 4 are rows and 5 is the footer.
        return super.getCount() + getFooterCount();
    }

    private int getFooterCount() {
        return showFooter ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        int count = getCount();
        // The footer check comes first because getItem would try to move the cursor past its last
        // row.
        if (showFooter && position == count - 1) {
            return typeFooter;
        }
        // CursorAdapter's getItem moves the cursor to this position and returns it, so the type is
        // read from that row.
        Object item = getItem(position);
        if (item instanceof Cursor) {
            return getItemType((Cursor) item);
        }
        return typeLive;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new spacer view is built on each footer request without using convertView, and its
        // height is read from the mini player manager each time.
        if (showFooter && position == getCount() - 1) {
            View view = new View(context);
            LinearLayout.LayoutParams footParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footParams.height = com.solrino.collect.miniplayer.MiniPlayerManager.getInstance().getPlayerHeight();
            view.setLayoutParams(footParams);
            view.setTag(typeFooter);
            return view;
        }
        // Cursor rows go through CursorAdapter, which calls newView when there is no convertView,
        // then bindView.
        return super.getView(position, convertView, parent);
    }

    /**
     * 读取 extra_data_4 中的条目类型，解析失败时返回 0
     */
    private int getItemType(Cursor cursor) {
        // A null or non-numeric value makes parseInt throw NumberFormatException, which is caught
        // below and turned into 0, the live type.
        String radioSetTypeStr = cursor.getString(cursor.getColumnIndex("extra_data_4"));
        int type;
        try {
            type = java.lang.Integer.parseInt(radioSetTypeStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            type = 0;
        }
        return type;
    }

    /**
     * Created once per row in newView and kept as the row's tag; contentView is the type-specific
     * common view.
     */
    private static class ViewHolder {
        public ImageView checkBox;
        public ViewGroup container;
        public View contentView;
    }

    /**
     * Adds the id if it is absent and otherwise removes it. The long is boxed to Long, so remove
     * matches by value, not by index.
     */
    public void toggleSelect(long id) {
        if (!selectedIds.contains(id)) {
            selectedIds.add(id);
        } else {
            selectedIds.remove(id);
        }
    }

    /**
     * Called after every notifyDataSetChanged with whether the adapter is empty.
     */
    public interface EmptyStateListener {
        void onEmptyChanged(boolean empty);
    }

    private EmptyStateListener emptyStateListener;

    public void setEmptyStateListener(EmptyStateListener listener) {
        this.emptyStateListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

        if (emptyStateListener != null) {
            // isEmpty goes through getCount, so while the footer is shown the adapter never
            // reports empty, even with no cursor rows.
            emptyStateListener.onEmptyChanged(isEmpty());
        }
    }

    public void setShowFooter(boolean showFooter) {
        // Notifies so the list picks up the changed count and the empty listener is called again.
        this.showFooter = showFooter;
        notifyDataSetChanged();
    }
}
