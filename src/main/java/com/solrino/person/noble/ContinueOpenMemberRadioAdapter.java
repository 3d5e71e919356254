/*
 * Adapter for a RecyclerView list of radio dramas, where each row shows a 70×70 cover, an 18-pixel
 * square animated mark and a title. onCreateItemViewHolder inflates the row layout into a
 * RadioViewHolder, which finds its three views once. bindItemClickListeners then fills those views
 * from the item at the given position, using the two shared ImageOptions held as fields.
 */
package com.solrino.person.noble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.person.R2;

public class ContinueOpenMemberRadioAdapter extends BaseListAdapter<DataRadioDrama> {

    /**
     * One options object is shared by every cover load: the image is resized to 70×70 and the
     * bg_placeholder_94_53 drawable is used as its placeholder.
     */
    private ImageOptions coverOptions = ImageOptions.create().resize(70, 70).placeholder(R2.DrawableRes.bg_placeholder_94_53);

    /**
     * Mark images are loaded as GIFs into an 18-pixel square, so an animated mark keeps playing in
     * the row.
     */
    private ImageOptions markOptions = ImageOptions.create().squareSize(18).asGif();

    public ContinueOpenMemberRadioAdapter(Context context) {

    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int itemViewType, int position) {
        super.bindItemClickListeners(holder, itemViewType, position);
        if (holder instanceof RadioViewHolder) {
            DataRadioDrama item = getItem(position);
            if (null == item) {
                return;
            }

            // The cast is safe only because of the instanceof check above, and this adapter
            // creates no other holder type.
            RadioViewHolder radioViewHolder = (RadioViewHolder) holder;
            ImageLoader2.getInstance().load(
                    RadioViewHolder.getCoverView(radioViewHolder),
                    item.getCoverPic(),
                    coverOptions
            );
            ImageLoader2.getInstance().load(
                    RadioViewHolder.getSymbolView(radioViewHolder),
                    item.getMarkUrl(),
                    markOptions
            );
            // The title is set directly, so a null title clears the text.
            RadioViewHolder.getTitleView(radioViewHolder).setText(item.getTitle());
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with a null root, so the root element's layout_ attributes are
        // not applied against the RecyclerView. The list then assigns its default layout params.
        return new RadioViewHolder(inflater.inflate(R2.Layout2.item_continue_open_member_radio, null, false));
    }

    /**
     * Caches the cover, mark and title views when the holder is created, so each bind skips the
     * findViewById lookups. The static getters are the adapter's only way to reach them.
     */
    static class RadioViewHolder extends RecyclerView.ViewHolder {
        private ShapeableImageView coverView;
        private ShapeableImageView symbolView;
        private TextView titleView;

        public RadioViewHolder(View itemView) {
            super(itemView);
            coverView = (ShapeableImageView) itemView.findViewById(R2.Id.iv_cover);
            symbolView = (ShapeableImageView) itemView.findViewById(R2.Id.iv_symbol);
            titleView = (TextView) itemView.findViewById(R2.Id.tv_title);
        }

        static ShapeableImageView getCoverView(RadioViewHolder holder) {
            return holder.coverView;
        }


        static ShapeableImageView getSymbolView(RadioViewHolder holder) {
            return holder.symbolView;
        }

        static TextView getTitleView(RadioViewHolder holder) {
            return holder.titleView;
        }
    }
}
