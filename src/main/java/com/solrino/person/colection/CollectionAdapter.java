/*
 * Turns a list of collected timeline items into RecyclerView rows, on top of BaseListAdapter with
 * a footer. getContentItemViewType maps each item's server type to one of the view-type constants,
 * onCreateItemViewHolder builds a row for that type, and bindItemClickListeners fills it with the
 * item. All three must agree, since binding casts the row view by type. Only radio and novel rows
 * get real content: a wrapper view holding a collection-specific inner view, with the listener
 * attached at creation.
 */
package com.solrino.person.colection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.person.purchase.CommonViewHolder;
import com.solrino.person.purchase.NovelCommonView;
import com.solrino.person.purchase.RadioPlayerCommonView;
import com.solrino.unitydata.TimelineItemResp;

import app.message.constants.MessageTypes;

public class CollectionAdapter extends BaseListAdapter<TimelineItemResp> {

    /**
     * Taken from the parent in onCreateItemViewHolder, so it stays null until the first row is
     * created.
     */
    private Context context;
    private MessageTypes listener;
    public static final int TYPE_RADIO = 100; // 电台
    public static final int TYPE_NOVEL = 101; // 声音小说
    public static final int TYPE_EXTRA_102 = 102;
    public static final int TYPE_EXTRA_103 = 103;
    public static final int TYPE_LANDSCAPE_VIDEO = 104; // 横屏
    public static final int TYPE_DEFAULT = 105;
    public static final int TYPE_PORTRAIT_VIDEO = 106; // 竖屏


    public CollectionAdapter(MessageTypes listener) {
        this.listener = listener;
    }

    @Override
    protected boolean hasFooter() {
        return true;
    }

    /**
     * Despite the name, this fills an already created row with the item at position. The view type
     * is recomputed from the item, and the cast of holder.itemView holds only because
     * onCreateItemViewHolder built that exact class for the same type. Null items and all other
     * types are left untouched.
     */
    @Override
    protected void bindItemClickListeners(
            RecyclerView.ViewHolder holder, int footCount, int position) {
        TimelineItemResp respBean = getItem(position);
        if (respBean != null) {
            int itemType = getContentItemViewType(position);
            switch (itemType) {
                case TYPE_RADIO:
                    RadioPlayerCommonView radioCommonView =
                            (RadioPlayerCommonView) holder.itemView;
                    radioCommonView.setCollectionData(respBean);
                    View differentView = radioCommonView.getDifferentView();
                    // The inner view is checked rather than cast, so a row with some other inner
                    // view still gets setCollectionData but skips the collection fields.
                    if (differentView instanceof RadioPlayerCollectView) {
                        RadioPlayerCollectView radioPlayerView =
                                (RadioPlayerCollectView) differentView;
                        radioPlayerView.setData(respBean);
                        radioPlayerView.setRequestPage(ColectionActivity.PAGE_TAG);
                    }
                    break;

                case TYPE_NOVEL:
                    NovelCommonView novelCommonView = (NovelCommonView) holder.itemView;
                    novelCommonView.setData(respBean);
                    View novelDifferentView = novelCommonView.getDifferentView();
                    if (novelDifferentView instanceof NovelCollectView) {
                        NovelCollectView novelView = (NovelCollectView) novelDifferentView;
                        novelView.setData(respBean);
                        novelView.setRequestPage(ColectionActivity.PAGE_TAG);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Each radio or novel row gets its own new collection inner view, and every row gets the
     * listener passed to the constructor.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(
            LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_RADIO:
                RadioPlayerCommonView childView = new RadioPlayerCommonView(context);
                childView.setDifferentView(new RadioPlayerCollectView(context));
                childView.setOnItemClickListener(listener);
                viewHolder = new CommonViewHolder(childView);
                break;

            case TYPE_NOVEL:
                NovelCommonView novelView = new NovelCommonView(context);
                novelView.setDifferentView(new NovelCollectView(context));
                novelView.setOnItemClickListener(listener);
                viewHolder = new CommonViewHolder(novelView);
                break;

            default:
                // Landscape, portrait, default and the two extra types all land here with a bare
                // View, so such items show no content.
                viewHolder = new EmptyViewHolder(new View(context));
        }
        return viewHolder;
    }

    /**
     * Example: type 12 with a 1280×720 video gives TYPE_LANDSCAPE_VIDEO, and 720×1280 gives
     * TYPE_PORTRAIT_VIDEO. A square video counts as landscape because the test is width >= height,
     * and a missing video counts as portrait. Types 23 and 8 become novel, 105 and 106 become
     * radio, and anything else becomes default.
     */
    @Override
    protected int getContentItemViewType(int position) {
        TimelineItemResp respBean = getItem(position);
        if (respBean != null) {
            int itemType = respBean.getItemType();
            // maps the server item type to a view type
            switch (itemType) {
                case 12:
                case 13:
                case 4:
                case 107:
                    DataHomeVideoContent homeVideoContent = respBean.getVideoResp();
                    if (homeVideoContent != null && homeVideoContent.getWidth() >= homeVideoContent.getHeight()) {
                        return TYPE_LANDSCAPE_VIDEO;
                    } else {
                        return TYPE_PORTRAIT_VIDEO;
                    }
                case 23:
                case 8:
                    return TYPE_NOVEL;
                case 1:
                case 7:
                    return TYPE_DEFAULT;
                case 106:
                case 105:
                    return TYPE_RADIO;
                default:
                    return TYPE_DEFAULT;
            }
        } else {
            // A null item falls back to the base adapter's getItemViewType instead of one of the
            // constants here.
            return super.getItemViewType(position);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
