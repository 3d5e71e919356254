/*
 * Binds noble privilege classification items into a RecyclerView list, where each row shows an
 * icon, a name and a description. The item's isLight flag picks the colored or gray icon URL and
 * the brighter or dimmer text colors. onCreateViewHolder inflates one item layout, and
 * onBindViewHolder fills it. The description's width is forced to iconWidth, which is either 30dp
 * converted to pixels or a value the caller supplies.
 */
package com.solrino.person.noble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.noble.DataNobleClassification;
import com.solrino.person.R;

/**
 * 贵族特权分类图标适配器
 */
public class NobleClassificationAdapter extends BaseRecyclerAdapter<DataNobleClassification> {

    private Context context;
    /**
     * Width in pixels given to the description view on every bind, so the description lines up
     * with the icon column.
     */
    private int iconWidth;

    public NobleClassificationAdapter(Context context) {
        this.context = context;
        // Converts 30dp to pixels for the current screen density.
        iconWidth = DensityUtils.dip2px(context, 30);
    }

    public NobleClassificationAdapter(Context context, int iconWidth) {
        this.context = context;
        // Taken as is with no dp conversion, so callers must pass pixels.
        this.iconWidth = iconWidth;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataNobleClassification data = getItem(position);
        // A holder of another type or a null item is left untouched, so a recycled view keeps
        // whatever it showed last.
        if (holder instanceof NoblePrivilegeViewHolder && data != null) {
            NoblePrivilegeViewHolder viewHolder = (NoblePrivilegeViewHolder) holder;
            boolean light = data.isLight();

            ImageLoader2.getInstance()
                    .loadImage(viewHolder.iconView,
                            light ? data.getClassificationPicUrl() : data.getClassificationGrayPicUrl(),
                            ImageOptions.create().setSquareSize(46).setPlaceholder(R.drawable.icon_mis_default_error));
            viewHolder.nameView.setText(data.getClassificationName());
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context,
                    light ? R.color.color_DBF0D19E : R.color.color_99F0D19E));
            viewHolder.descView.setText(data.getClassificationDesc());
            viewHolder.descView.setTextColor(ContextCompat.getColor(context,
                    light ? R.color.color_99FFFFFF : R.color.color_66FFFFFF));
            // Set on every bind so recycled views also get the width, not only freshly inflated
            // ones.
            viewHolder.descView.getLayoutParams().width = iconWidth;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only so the XML layout params apply; RecyclerView attaches the view
        // itself, hence attachToRoot false.
        return new NoblePrivilegeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.noble_privilege_icon_item, parent, false));
    }

    /**
     * Looks up the three child views once per inflated item, so binding does no findViewById
     * calls.
     */
    static class NoblePrivilegeViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView nameView;
        private TextView descView;

        public NoblePrivilegeViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_privilege_icon);
            nameView = itemView.findViewById(R.id.tv_privilege_name);
            descView = itemView.findViewById(R.id.tv_privilege_desc);
        }
    }
}
