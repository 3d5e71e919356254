/*
 * Shows a user's timeline as two kinds of rows, chosen from each item's type code: novel rows and
 * rows for the other handled codes. Codes it does not handle get an empty, hidden row.
 * getItemViewType turns the type code into a layout resource id, and onCreateViewHolder inflates
 * that layout and builds the matching holder. onBindViewHolder asks getItemViewType again to pick
 * its binding path, so all three methods rely on the same mapping. Cover loads use the
 * large-screen flag, which is read once at construction.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.person.R;
import com.solrino.sharedbox.novel.CVIconViewGroup;
import com.solrino.unitydata.TimelineItemResp;

public class PersonalTimelineAdapter extends BaseRecyclerAdapter<TimelineItemResp> {

    private Context context;
    private boolean isLargeScreen;
    /**
     * View type for unhandled codes. App resource ids are positive, so this negative value cannot
     * match either layout id.
     */
    private final int invalidViewType = -10001;
    /**
     * The layout ids double as view type values, so onCreateViewHolder can inflate a view type
     * directly.
     */
    private final int novelItemLayoutId = R.layout.person_homepage_layout_her_novel_item;
    private final int radioItemLayoutId = R.layout.person_homepage_layout_her_radio_player_item;

    class NovelItemHolder extends RecyclerView.ViewHolder {

        private ImageView cover, symbol;
        private TextView title;
        private CVIconViewGroup iconGroup;


        public NovelItemHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_novel_cover);
            title = itemView.findViewById(R.id.tv_novel_title);
            iconGroup = itemView.findViewById(R.id.icon_voice_sign);
            symbol = itemView.findViewById(R.id.iv_symbol);
        }
    }

    class RadioItemHolder extends RecyclerView.ViewHolder {
        private ImageView cover, symbol;
        private TextView title;

        public RadioItemHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_novel_cover);
            title = itemView.findViewById(R.id.tv_novel_title);
            symbol = itemView.findViewById(R.id.iv_symbol);
        }
    }

    public PersonalTimelineAdapter(Context context) {
        super();
        this.context = context;
        isLargeScreen = DeviceUtils.isLargeScreen();
    }

    /**
     * Fills a non-novel row. The type code picks the source object, the corner symbol and the
     * placeholder. Cover and title fall back to empty strings when the chosen source is null.
     */
    private void bindSymbolItem(RadioItemHolder holder, TimelineItemResp data) {
        DataRadioDrama radioDrama = data.getRadioDramaResp();
        DataRadioDramaSet setResp = data.getRadioDramaSetResp();
        int itemType = data.getItemType();
        String coverUrl = "";
        String titleStrValue = "";
        int placeHolderImgId = 0;
        // Codes 105 and 106 read the drama response, and codes 62 and 109 read the set response.
        // For example, code 62 with no set response loads an empty URL with the voice placeholder
        // and sets a blank title.
        switch (itemType) {
            case 105:
                if (null != radioDrama) {
                    coverUrl = radioDrama.getCoverPic();
                    titleStrValue = radioDrama.getTitle();
                }
                holder.symbol.setImageResource(R.drawable.person_lane_collect_symbol_radio);
                placeHolderImgId = R.drawable.base_bg_default_placeholder_radio;
                break;
            case 106:
                if (null != radioDrama) {
                    coverUrl = radioDrama.getCoverPic();
                    titleStrValue = radioDrama.getTitle();
                }
                holder.symbol.setImageResource(R.drawable.person_lane_collect_symbol_album);
                placeHolderImgId = R.drawable.base_bg_default_placeholder_album;
                break;
            case 62:
                if (null != setResp) {
                    coverUrl = setResp.getSetPic();
                    titleStrValue = setResp.getSetTitle();
                }
                holder.symbol.setImageResource(R.drawable.person_lane_collect_symbol_voice);
                placeHolderImgId = R.drawable.base_bg_default_placeholder_voice;
                break;
            case 109:
                if (null != setResp) {
                    coverUrl = setResp.getSetPic();
                    titleStrValue = setResp.getSetTitle();
                }
                holder.symbol.setImageResource(R.drawable.person_lane_collect_symbol_music);
                placeHolderImgId = R.drawable.base_bg_default_placeholder_album;
                break;
            default:
                placeHolderImgId = R.drawable.base_bg_default_placeholder_radio;
                break;
        }
        // These covers load at 98 by 98, a square size unlike the 72 by 98 novel covers.
        ImageLoader2.getInstance().display(holder.cover, coverUrl,
                ImageOptions.create().placeholder(placeHolderImgId).resize(98, 98).largeScreen(isLargeScreen));
        holder.title.setText(titleStrValue);
    }

    @Override
    public int getItemViewType(int position) {
        // The item at any bound position must be non-null, because its type code is read without a
        // check.
        TimelineItemResp data = getItem(position);
        int viewType;
        // For example, code 23 maps to the novel layout id, code 109 to the other layout id, and
        // any unlisted code to the invalid type.
        switch (data.getItemType()) {
            case 8:
            case 23:
                viewType = novelItemLayoutId;
                break;
            case 106:
            case 62:
            case 109:
            case 105:
                viewType = radioItemLayoutId;
                break;
            default:
                viewType = invalidViewType;
                break;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TimelineItemResp data = getItem(position);
        // Recomputed from the item rather than read from the holder; it matches the holder because
        // both come from the same mapping.
        int viewType = getItemViewType(position);

        if (viewType == radioItemLayoutId) {
            bindSymbolItem((RadioItemHolder) holder, data);
        } else if (viewType == novelItemLayoutId) {
            DataNovelDetailWithUserInfo novelResp = data.getNovelResp();
            // With no novel response the cover URL and title stay empty, so the placeholder shows
            // and the title is blank.
            if (null != novelResp) {
                NovelItemHolder novelItemHolder = (NovelItemHolder) holder;
                ImageLoader2.getInstance().display(novelItemHolder.cover, novelResp.getCoverPicUrl(),
                        ImageOptions.create().placeholder(R.drawable.base_bg_default_placeholder_novel)
                                .resize(72, 98).largeScreen(isLargeScreen));
                novelItemHolder.title.setText(novelResp.getTitle());
                novelItemHolder.symbol.setImageResource(R.drawable.person_lane_collect_symbol_novel);
            } else {
                // Both branches set the novel symbol, so every novel row shows it whatever the
                // holder showed before.
                NovelItemHolder novelItemHolder = (NovelItemHolder) holder;
                ImageLoader2.getInstance().display(novelItemHolder.cover, "",
                        ImageOptions.create().placeholder(R.drawable.base_bg_default_placeholder_novel)
                                .resize(72, 98).largeScreen(isLargeScreen));
                novelItemHolder.title.setText("");
                novelItemHolder.symbol.setImageResource(R.drawable.person_lane_collect_symbol_novel);
            }
        } else {
            // Rows for unhandled codes are hidden; their holder wraps the empty View built in
            // onCreateViewHolder.
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == radioItemLayoutId) {
            View itemView = LayoutInflater.from(context).inflate(radioItemLayoutId, null);
            holder = new RadioItemHolder(itemView);
        } else if (viewType == novelItemLayoutId) {
            View itemView = LayoutInflater.from(context).inflate(novelItemLayoutId, null);
            holder = new NovelItemHolder(itemView);
        } else {
            // A bare View inside a BaseViewHolder serves unhandled codes, so no layout is inflated
            // for rows that onBindViewHolder hides.
            holder = new BaseViewHolder(new View(context));
        }
        return holder;
    }
}
