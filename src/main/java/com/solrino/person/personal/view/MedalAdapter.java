/*
 * Binds user medals to item views that show a medal image and the medal's name. One ImageOptions
 * object, built in the constructor, is shared by every image load. Every holder comes from a
 * single fixed layout.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.user.DataUserMedal;
import com.solrino.person.R;

public class MedalAdapter extends BaseRecyclerAdapter<DataUserMedal> {

    private Context context;
    private ImageOptions imageOptions;
    private static final int layoutId = R.layout.person_tab_my_medal_item;

    public MedalAdapter(Context context) {
        this.context = context;
        // Built once and reused on each bind: a 60 by 60 resize, with a placeholder shown until
        // the image loads.
        imageOptions = ImageOptions.create().placeholder(R.drawable.bg_placeholder_94_53)
                .resize(60, 60);
    }

    class MedalViewHolder extends RecyclerView.ViewHolder {

        private ImageView cover;

        private TextView nameText;

        public MedalViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_medal);
            nameText = itemView.findViewById(R.id.tv_medal_name);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DataUserMedal dataUserMedal = getItem(position);
        // A null medal leaves the holder unbound.
        if (null == dataUserMedal) {
            return;
        }
        // The cast holds because onCreateViewHolder returns a MedalViewHolder for every view type.
        MedalViewHolder medalViewHolder = (MedalViewHolder) holder;
        ImageLoader2.getInstance().display(medalViewHolder.cover,
                dataUserMedal.getImg(), imageOptions);
        medalViewHolder.nameText.setText(dataUserMedal.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, null);
        return new MedalViewHolder(itemView);
    }

}
