/*
 * Binds each privilege held by BaseRecyclerAdapter into one row. The icon loads at 64 by 64 with a
 * placeholder, the privilege text is shown as given, and the level fills a format string resource.
 */
package com.solrino.person.sub.level;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.user.DataPrivilegeInfo;
import com.solrino.person.R;

import java.util.Locale;

/**
 * The level privileges on another user's level center, three to a row: icon, name and the level
 * that opens each.
 */
public class PrivilegeAdapter extends BaseRecyclerAdapter<DataPrivilegeInfo> {

    /**
     * Used only to read the level format string.
     */
    private final Context context;

    public PrivilegeAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PrivilegeHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_level_center_privilege, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataPrivilegeInfo info = getItem(position);
        // Null items and holders of other types are skipped, leaving the row as previously bound.
        if (info == null || !(holder instanceof PrivilegeHolder)) {
            return;
        }
        PrivilegeHolder privilegeHolder = (PrivilegeHolder) holder;
        // The placeholder shows until the icon loads, and also when it cannot.
        ImageLoader2.getInstance().display(privilegeHolder.icon, info.getIconUrl(), ImageOptions
                .create()
                .placeholder(R.drawable.person_daily_task_default_img)
                .size(64, 64));
        privilegeHolder.title.setText(info.getPrivilegeText());
        // The level fills the placeholder of R.string.privilage_text, formatted with a fixed
        // locale rather than the device's.
        privilegeHolder.level.setText(String.format(Locale.CHINA, context.getString(R.string.privilage_text), info.getLevel()));
    }

    static class PrivilegeHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView level;

        PrivilegeHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_privilege);
            title = itemView.findViewById(R.id.title_privilege);
            level = itemView.findViewById(R.id.tv_privilege);
        }
    }
}
