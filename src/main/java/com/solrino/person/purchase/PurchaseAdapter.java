/*
 * Binds the purchased-items list. getContentItemViewType maps each TimelineItemResp's item type to
 * a view type. onCreateItemViewHolder builds a common row view for that type and puts a
 * purchase-specific child into it through setDifferentView. bindItemClickListeners casts the row
 * view back and fills both the row and its child. Whole-row clicks go to the MessageTypes given to
 * the constructor, while cancel and return-bean actions go to the PurchaseActionListener from
 * setListener. clearAutoPayStatus edits the novel data, then asks for a partial rebind with
 * PAYLOAD_AUTO_UNLOCK, which bindItemWithPayloads handles by only hiding the cancel-auto-unlock
 * text.
 */
package com.solrino.person.purchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.message.constants.MessageTypes;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * 已购列表
 */
public class PurchaseAdapter extends BaseListAdapter<TimelineItemResp> {
    /**
     * View types run on from 100: RADIO 100, NOVEL 101, CATEGORY 102, OTHER_103 103,
     * VIDEO_LANDSCAPE 104, LIVE_ROOM 105 and VIDEO_PORTRAIT 106. onCreateItemViewHolder builds a
     * real row only for the radio, novel, category and live-room values.
     */
    public static final int TYPE_RADIO = 100;
    public static final int TYPE_NOVEL = TYPE_RADIO + 1;
    public static final int TYPE_CATEGORY = TYPE_NOVEL + 1;
    public static final int TYPE_OTHER_103 = TYPE_CATEGORY + 1;
    public static final int TYPE_VIDEO_LANDSCAPE = TYPE_OTHER_103 + 1;
    public static final int TYPE_LIVE_ROOM = TYPE_VIDEO_LANDSCAPE + 1;
    public static final int TYPE_VIDEO_PORTRAIT = TYPE_LIVE_ROOM + 1;

    /**
     * Payload token that clearAutoPayStatus passes to notifyItemChanged; bindItemWithPayloads
     * compares against it to do the narrow update instead of a full bind.
     */
    private static final int PAYLOAD_AUTO_UNLOCK = 10;

    /**
     * Set once in the constructor and handed to every common view in onCreateItemViewHolder, so
     * whole-row clicks on all rows reach the same receiver.
     */
    private MessageTypes itemClickListener;
    /**
     * Overwritten with the parent's context each time a holder is created, and used only to build
     * the row views there.
     */
    private Context context;
    /**
     * May stay null. The callbacks check it when they fire, not when they are bound, so
     * setListener also takes effect for rows that were bound earlier.
     */
    private PurchaseActionListener listener;

    public PurchaseAdapter(MessageTypes itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returning true asks BaseListAdapter for its footer in every state of the list.
     */
    @Override protected boolean hasFooter() {
        return true;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder viewHolder, int itemViewType,
            final int position) {
        // A null item returns early, so the recycled view keeps whatever it showed for its
        // previous item.
        final TimelineItemResp item = getItem(position);
        if (item == null) {
            return;
        }
        // The casts below hold only because onCreateItemViewHolder builds the matching view class
        // for the same type from getContentItemViewType.
        int type = getContentItemViewType(position);
        switch (type) {
            case TYPE_NOVEL:
                NovelCommonView novelView = (NovelCommonView) viewHolder.itemView;
                DataNovelDetailWithUserInfo novel = item.getNovelResp();
                novelView.setData(novel);
                View differentView = novelView.getDifferentView();
                // The purchase data and the cancel callback are applied only if the child is still
                // a NovelPurchaseView; a child of another class set through setDifferentView is
                // skipped.
                if (differentView instanceof NovelPurchaseView) {
                    NovelPurchaseView purchaseView = ((NovelPurchaseView) differentView);
                    purchaseView.setData(item);
                    // The callback captures this bind's position and item, so it reports the index
                    // the row had when it was last bound. Each bind replaces the previous
                    // callback.
                    purchaseView.setOnClickCancle(new NovelPurchaseView.OnCancelClickListener() {
                        @Override
                        public void onCancelClick() {
                            if (listener != null) {
                                listener.onNovelUnlock(position, item.getNovelResp());
                            }
                        }
                    });
                }
                break;
            // Category and live-room rows get no action callbacks; their purchase child only
            // receives the whole item.
            case TYPE_CATEGORY:
                CategoryRoomCommonView categoryView = (CategoryRoomCommonView) viewHolder.itemView;
                categoryView.setData(item.getCategoryResp());
                View differentViewCategory = categoryView.getDifferentView();
                if (differentViewCategory instanceof CategoryPurchaseView) {
                    CategoryPurchaseView purchaseView = ((CategoryPurchaseView) differentViewCategory);
                    purchaseView.setData(item);
                }
                break;
            case TYPE_LIVE_ROOM:
                LiveRoomCommonView liveRoomView = (LiveRoomCommonView) viewHolder.itemView;
                liveRoomView.setData(item.getRoomResp());
                View differentViewLiveRoom = liveRoomView.getDifferentView();
                if (differentViewLiveRoom instanceof LiveRoomPurchaseView) {
                    LiveRoomPurchaseView purchaseView = ((LiveRoomPurchaseView) differentViewLiveRoom);
                    purchaseView.setData(item);
                }
                break;
            case TYPE_RADIO:
                RadioPlayerCommonView radioView = (RadioPlayerCommonView) viewHolder.itemView;
                // Radio rows pass the whole TimelineItemResp, not a sub-response, both to the
                // common view and to setFoxVolumeExchangeInfo.
                radioView.setData(item);
                radioView.setFoxVolumeExchangeInfo(item);
                View differentViewRadio = radioView.getDifferentView();
                if (differentViewRadio instanceof RadioPurchaseView) {
                    RadioPurchaseView purchaseView = ((RadioPurchaseView) differentViewRadio);
                    purchaseView.setData(item);
                    // The return-bean action forwards the drama chosen by the child to onRadioBuy.
                    // The adapter's position plays no part in it.
                    purchaseView.setOnClickReturnBeanListener(new RadioPurchaseView.ReturnBeanListener() {
                        @Override
                        public void onReturnBean(DataRadioDrama dataRadioDrama) {
                            if (listener != null) {
                                listener.onRadioBuy(dataRadioDrama);
                            }
                        }
                    });
                }
                break;
            // Video types and 103 land here and get nothing bound, which matches the empty
            // placeholder holder built for them.
            default:
                break;
        }
    }

    @Override
    protected void bindItemWithPayloads(RecyclerView.ViewHolder holder, int itemType,
            int position, List<Object> payloads) {
        // A non-empty payload list means a partial update. Only PAYLOAD_AUTO_UNLOCK is acted on,
        // and any other payload is ignored without falling back to a full bind. A null or empty
        // list goes to the base class's full bind.
        if (payloads != null && !payloads.isEmpty()) {
            int size = payloads.size();
            for (int i = 0; i < size; i++) {
                Object payload = payloads.get(i);

                if (payload instanceof Integer && (int) payload == PAYLOAD_AUTO_UNLOCK) {
                    final TimelineItemResp item = getItem(position);

                    // The update only hides the cancel-auto-unlock text in a novel row's purchase
                    // child; the rest of the row keeps what the last full bind set.
                    if (holder instanceof CommonViewHolder && item != null) {
                        if (((CommonViewHolder) holder).itemView instanceof NovelCommonView) {
                            View different = ((NovelCommonView) ((CommonViewHolder) holder).itemView)
                                    .getDifferentView();
                            if (different instanceof NovelPurchaseView) {
                                ((NovelPurchaseView) different).setTvCancleAutoUnlockVisible(View.GONE);
                            }
                        }
                    }
                }
            }
        } else {
            super.bindItemWithPayloads(holder, itemType, position, payloads);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater,
            @NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        context = parent.getContext();
        switch (viewType) {
            case TYPE_NOVEL:
                // Each case builds the common view, gives it a fresh purchase child, attaches the
                // row click receiver and wraps it in CommonViewHolder. bindItemClickListeners
                // depends on this type-to-class pairing for its casts.
                NovelCommonView novelCommonView = new NovelCommonView(context);
                novelCommonView.setDifferentView(new NovelPurchaseView(context));
                novelCommonView.setOnItemClickListener(itemClickListener);
                holder = new CommonViewHolder(novelCommonView);
                break;
            case TYPE_CATEGORY:
                CategoryRoomCommonView commonView = new CategoryRoomCommonView(context);
                commonView.setDifferentView(new CategoryPurchaseView(context));
                commonView.setOnItemClickListener(itemClickListener);
                holder = new CommonViewHolder(commonView);
                break;
            case TYPE_LIVE_ROOM:
                LiveRoomCommonView liveRoomCommonView = new LiveRoomCommonView(context);
                liveRoomCommonView.setDifferentView(new LiveRoomPurchaseView(context));
                liveRoomCommonView.setOnItemClickListener(itemClickListener);
                holder = new CommonViewHolder(liveRoomCommonView);
                break;
            case TYPE_RADIO:
                RadioPlayerCommonView asmrCommonView = new RadioPlayerCommonView(context);
                asmrCommonView.setDifferentView(new RadioPurchaseView(context));
                asmrCommonView.setOnItemClickListener(itemClickListener);
                holder = new CommonViewHolder(asmrCommonView);
                break;
            default:
                // Both video types, 103 and any other value get an empty View in a
                // PurchaseViewHolder, which bindItemClickListeners leaves unfilled.
                holder = new PurchaseViewHolder(new View(context));
                break;
        }
        return holder;
    }

    /**
     * Negative positions and null items are ignored. Only a novel whose isNovelAutoPaid is true
     * changes: its next-chapter auto-pay status is set to 0 in place. The row is then notified
     * with the payload, so only the auto-unlock text is hidden instead of rebinding the whole row.
     */
    public void clearAutoPayStatus(int position) {
        if (position < 0) {
            return;
        }
        TimelineItemResp item = getItem(position);
        if (item == null) {
            return;
        }
        DataNovelDetailWithUserInfo novelResp = item.getNovelResp();
        if (novelResp != null && novelResp.isNovelAutoPaid()) {
            novelResp.setNextChapterAutoPayStatus(0);

            notifyItemChanged(position, PAYLOAD_AUTO_UNLOCK);
        }
    }

    public void setListener(PurchaseActionListener listener) {
        this.listener = listener;
    }

    /**
     * Holder for the empty placeholder rows; it adds no state of its own.
     */
    public class PurchaseViewHolder extends RecyclerView.ViewHolder {
        public PurchaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected int getContentItemViewType(int position) {
        // Any item type not matched below keeps this default, so an unknown item type is drawn as
        // a live-room row; type 1 maps there explicitly.
        int baseViewType = TYPE_LIVE_ROOM;
        TimelineItemResp item = getItem(position);
        if (item != null) {
            int itemType = item.getItemType();
            // video items pick their layout by orientation
            if (itemType == 12
                    || itemType == 13
                    || itemType == 4
                    || itemType == 107) {
                // For item types 12, 13, 4 and 107, a video that is narrower than it is tall, for
                // example width 720 and height 1280, gives portrait. Equal or wider sides give
                // landscape, and a missing video response also gives portrait.
                DataHomeVideoContent videoResp = item.getVideoResp();
                if (videoResp != null) {
                    if (videoResp.getWidth() < videoResp.getHeight()) {
                        return TYPE_VIDEO_PORTRAIT;
                    } else {
                        return TYPE_VIDEO_LANDSCAPE;
                    }
                }
                return TYPE_VIDEO_PORTRAIT;
            } else if (itemType == 7) {
                return TYPE_CATEGORY;
            } else if (itemType == 23
                    || itemType == 8) {
                return TYPE_NOVEL;
            } else if (itemType == 1) {
                return TYPE_LIVE_ROOM;
            } else if (itemType == 106 || itemType ==
                    105) {
                // Types 105 and 106 reach the radio type through the default variable rather than
                // an early return.
                baseViewType = TYPE_RADIO;
            }
            return baseViewType;
        }
        // A null item defers to the base class's view type for that position.
        return super.getItemViewType(position);
    }

    /**
     * onRadioBuy receives the drama from a radio row's return-bean action. onNovelUnlock receives
     * the bound position and novel from a novel row's cancel action.
     */
    public interface PurchaseActionListener {
        void onRadioBuy(DataRadioDrama radio);

        void onNovelUnlock(int position, DataNovelDetailWithUserInfo novelResp);
    }
}
