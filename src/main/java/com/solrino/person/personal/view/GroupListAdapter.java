/*
 * Binds a list of group entries to recycled item views that show a cover, a name, a leader badge
 * and a tinted background. onCreateViewHolder inflates one fixed layout and wraps it in a
 * GroupViewHolder, which looks up its child views once. onBindViewHolder then fills those views
 * from the item at each position. The large-screen flag is read once in the constructor and passed
 * to every cover load.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.person.R;
import com.solrino.sharedbox.group.GroupHelper;

public class GroupListAdapter extends BaseRecyclerAdapter<DataGroupInfo> {

    /**
     * Every holder is built from this one layout, which is why the cast to GroupViewHolder in
     * onBindViewHolder holds.
     */
    private static final int layoutId = R.layout.person_homepage_layout_group_my_groups_item;
    private Context context;
    private boolean isLargeScreen;

    public GroupListAdapter(Context context) {
        this.context = context;
        // Read only here, so a change of screen class after construction is not seen by later
        // cover loads.
        isLargeScreen = DeviceUtils.isLargeScreen();
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        private ImageView cover, cardTypeIcon;

        private LinearLayout avgContainer;
        private TextView groupName;
        private TextView messageCount;
        private TextView cardTypeText;
        private View secondColorBg;

        public GroupViewHolder(View itemView) {
            super(itemView);
            // Clips the cover frame's children to the frame's outline, so the cover image follows
            // the frame's shape.
            itemView.findViewById(R.id.fl_group_cover).setClipToOutline(true);
            cover = itemView.findViewById(R.id.iv_group_cover);

            messageCount = itemView.findViewById(R.id.tv_message_count);
            cardTypeIcon = itemView.findViewById(R.id.iv_card_type_symbol);
            cardTypeText = itemView.findViewById(R.id.tv_card_type_symbol);
            groupName = itemView.findViewById(R.id.tv_group_name);
            avgContainer = itemView.findViewById(R.id.fl_avg_novel_symbol_container);
            secondColorBg = itemView.findViewById(R.id.second_color_bg);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DataGroupInfo item = getItem(position);
        // A null item leaves the holder unbound.
        if (null == item) {
            return;
        }
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        ImageLoader2.getInstance().display(groupViewHolder.cover, item.getCoverPicUrl(),
                ImageOptions.create().placeholder(R.drawable.bg_placeholder_72_98)
                        .resize(72, 98).largeScreen(isLargeScreen));

        // Hidden on every bind, so no row ever shows a message count.
        groupViewHolder.messageCount.setVisibility(View.GONE);
        // Leaders get the badge container with the leader icon and no text label. For all other
        // rows the whole container is hidden, which also clears the badge from a holder recycled
        // from a leader row.
        if (item.isLeader()) {
            groupViewHolder.avgContainer.setVisibility(View.VISIBLE);
            groupViewHolder.cardTypeIcon.setImageResource(R.drawable.icon_group_leader_white);
            groupViewHolder.cardTypeText.setVisibility(View.GONE);
        } else {
            groupViewHolder.avgContainer.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getName())) {
            groupViewHolder.groupName.setText(item.getName());
        }

        // findViewById returns null when the layout has no view with that id, so the tint is
        // applied only when the view exists.
        if (groupViewHolder.secondColorBg != null) {
            groupViewHolder.secondColorBg.setBackgroundColor(GroupHelper.getTranslucentInfoColor(item));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, null);
        return new GroupViewHolder(itemView);
    }

}
