/*
 * Adapter for a list of privilege categories. Each row shows a 46-pixel square icon with an error
 * placeholder, a name and a description. The description's width is forced to the itemWidth given
 * to the constructor. onCreateViewHolder builds a PrivilegeViewHolder that caches the three views,
 * and onBindViewHolder fills them.
 */
package com.solrino.person.noble;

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
import com.solrino.data.noble.DataNobleClassification;
import com.solrino.person.R2;

public class NobleOpenedPrivilegeAdapter extends BaseRecyclerAdapter<DataNobleClassification> {

    private Context context;
    /**
     * A width in pixels, because it is written straight into LayoutParams.width.
     */
    private int itemWidth;

    public NobleOpenedPrivilegeAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is read before the holder type is checked. Either a foreign holder or a null
        // item returns with the row unchanged.
        DataNobleClassification item = getItem(position);

        if (!(holder instanceof PrivilegeViewHolder)) {
            return;
        }

        if (item == null) {
            return;
        }

        PrivilegeViewHolder pvHolder = (PrivilegeViewHolder) holder;
        ImageLoader2.getInstance()
                .load(PrivilegeViewHolder.getIconView(pvHolder), item.getClassificationPicUrl(),
                        ImageOptions.create().squareSize(46).placeholder(R2.DrawableRes.icon_mis_default_error));
        PrivilegeViewHolder.getNameView(pvHolder).setText(item.getClassificationName());

        PrivilegeViewHolder.getDescView(pvHolder).setText(item.getClassificationDesc());
        // The width is set on the existing LayoutParams object, so every description uses this
        // fixed pixel width whatever the layout file says.
        PrivilegeViewHolder.getDescView(pvHolder).getLayoutParams().width = itemWidth;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context and attached to nothing, so the
        // RecyclerView adds it later.
        return new PrivilegeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R2.Layout2.noble_opened_privilege_icon_item, parent, false));
    }

    /**
     * Finds the icon, name and description views once, when the holder is created. The static
     * getters are how the adapter reaches them.
     */
    static class PrivilegeViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView descView;

        public PrivilegeViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R2.Id.iv_privilege_icon);
            nameView = itemView.findViewById(R2.Id.tv_privilege_name);
            descView = itemView.findViewById(R2.Id.tv_privilege_desc);
        }

        static ImageView getIconView(PrivilegeViewHolder holder) {
            return holder.iconView;
        }

        static TextView getNameView(PrivilegeViewHolder holder) {
            return holder.nameView;
        }

        static TextView getDescView(PrivilegeViewHolder holder) {
            return holder.descView;
        }
    }
}
