/*
 * Turns a list of search suggestion responses into RecyclerView rows, with one card type for each
 * kind of result. getContentItemViewType reads each item's word bar text and business type to pick
 * a view type id. onCreateItemViewHolder builds the matching card view and holder, and
 * bindItemClickListeners hands the relevant part of the item plus the stored keyword to that
 * holder's bind. Every holder reports taps to the one shared CorrelationItemListener with its
 * adapter position. The keyword is read when a row binds and the listener when a row is tapped.
 */
package com.solrino.collect.search.correlation;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.data.common.BizType;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.poi.DataPOISimpleResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.read.Book;
import com.solrino.data.search.DataSearchCorrelationResp;
import com.solrino.unitydata.DataGoodsProductResp;

import view.ViewClickListener;

/**
 * @Description 搜索结果界面 结果列表适配器
 */
class SearchCorrelationAdapter extends BaseListAdapter<DataSearchCorrelationResp> {

    /**
     * Each view type id must stay distinct. getContentItemViewType produces these ids and
     * onCreateItemViewHolder maps them back. Any id not matched there becomes a word bar.
     */
    private final int typeRadio = 1;
    /**
     * Chosen for BizType USER items; its holder fills the card only when the item's getUserResp()
     * is non-null.
     */
    private final int typePerson = 2;
    private final int typeGroup = 3;
    /**
     * Also the fallback id: null items, items with non-empty word bar text and items of no known
     * kind all get it.
     */
    private final int typeWordBar = 4;
    private final int typePlayLet = 5;
    private final int typeGood = 6;
    private final int typePoi = 7;
    private final int typeNovel = 8;

    /**
     * Search text passed to every bind call for highlighting. It is only read when a row binds, so
     * rows already bound keep the old highlight until they are bound again.
     */
    private String keyword;
    /**
     * Receiver for all card taps. It may stay null, in which case every holder's click handler
     * does nothing.
     */
    private CorrelationItemListener listener;

    /**
     * Fills the holder with data rather than attaching listeners, which each holder's constructor
     * already does: it looks up the item, sets the row's visibility and dispatches to bind by the
     * holder's concrete class.
     */
    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int itemType) {
        DataSearchCorrelationResp itemData = getItem(position);
        // A null item at or past the header count is a content row with no data, so the row is
        // hidden rather than showing whatever a recycled holder last displayed.
        if (itemData == null && position >= getHeaderCount()) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // A null item inside the header range is returned without any change to its visibility.
        if (itemData == null) {
            return;
        }

        // Reset to visible because a recycled holder may have been hidden by the branch above.
        holder.itemView.setVisibility(View.VISIBLE);
        // Each holder receives only the part of the response it displays, except the person card,
        // which takes the whole item.
        if (holder instanceof RadioCardViewHolder) {
            ((RadioCardViewHolder) holder).bind(itemData.getRadioDramaResp(), keyword);
        } else if (holder instanceof NovelCardViewHolder) {
            ((NovelCardViewHolder) holder).bind(itemData.getNovelV2Resp(), keyword);
        } else if (holder instanceof PersonCardViewHolder) {
            ((PersonCardViewHolder) holder).bind(itemData, keyword);
        } else if (holder instanceof GroupCardViewHolder) {
            ((GroupCardViewHolder) holder).bind(itemData.getTagResp(), keyword);
        } else if (holder instanceof WordBarViewHolder) {
            ((WordBarViewHolder) holder).bind(itemData.getWordBar(), keyword);
        } else if (holder instanceof PlayLetCardViewHolder) {
            ((PlayLetCardViewHolder) holder).bind(itemData.getMultimediaResp(), keyword);
        } else if (holder instanceof GoodCardViewHolder) {
            ((GoodCardViewHolder) holder).bind(itemData.getGoodsResp(), keyword);
        } else if (holder instanceof PoiCardViewHolder) {
            ((PoiCardViewHolder) holder).bind(itemData.getPoiResp(), keyword);
        }
    }

    /**
     * Builds the card for an id from getContentItemViewType. Any id not matched below, including
     * typeWordBar itself, falls through to the word bar.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater,
                                                             @NonNull ViewGroup parent,
                                                             int viewType) {
        // Every card fills the parent's width and wraps its height; one params object is made per
        // call because each call creates exactly one view.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        if (viewType == typeRadio) {
            SearchCorrelationRadioCardView radioCardView = new SearchCorrelationRadioCardView(parent.getContext());
            radioCardView.setLayoutParams(params);
            return new RadioCardViewHolder(radioCardView);
        } else if (viewType == typeNovel){
            SearchCorrelationNovelCardView novelCardView = new SearchCorrelationNovelCardView(parent.getContext());
            novelCardView.setLayoutParams(params);
            return new NovelCardViewHolder(novelCardView);
        } else if (viewType == typePerson) {
            SearchCorrelationPersonCardView personCardView
                    = new SearchCorrelationPersonCardView(parent.getContext());
            personCardView.setLayoutParams(params);
            return new PersonCardViewHolder(personCardView);
        } else if (viewType == typeGroup) {
            SearchCorrelationGroupCardView groupCardView
                    = new SearchCorrelationGroupCardView(parent.getContext());
            groupCardView.setLayoutParams(params);
            return new GroupCardViewHolder(groupCardView);
        } else if (viewType == typePlayLet) {
            SearchCorrelationPlayLetCardView groupCardView
                    = new SearchCorrelationPlayLetCardView(parent.getContext());
            groupCardView.setLayoutParams(params);
            return new PlayLetCardViewHolder(groupCardView);
        } else if (viewType == typeGood) {
            SearchCorrelationGoodCardView groupCardView
                    = new SearchCorrelationGoodCardView(parent.getContext());
            groupCardView.setLayoutParams(params);
            return new GoodCardViewHolder(groupCardView);
        } else if (viewType == typePoi) {
            SearchCorrelationPoiCardView groupCardView
                    = new SearchCorrelationPoiCardView(parent.getContext());
            groupCardView.setLayoutParams(params);
            return new PoiCardViewHolder(groupCardView);
        } else {
            SearchCorrelationWordBar wordBar = new SearchCorrelationWordBar(parent.getContext());
            wordBar.setLayoutParams(params);
            return new WordBarViewHolder(wordBar);
        }
    }

    /**
     * 带高亮的关键词信息
     *
     * @param keyword 关键词
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setListener(CorrelationItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero rows rather than failing on size().
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected int getContentItemViewType(int position) {
        // The order of checks decides the card: word bar text beats any business type, then the
        // business type codes, then the play-let, goods and POI flags. For example, an item with
        // word bar text "abc" and bizType USER renders as a word bar, not a person card.
        DataSearchCorrelationResp itemData = getItem(position);
        if (itemData == null) {
            // A null item still needs a type; the word bar holder is created for it, and
            // bindItemClickListeners then hides it or leaves it unbound.
            return typeWordBar;
        } else if (!TextUtils.isEmpty(itemData.getWordBar())) {
            return typeWordBar;
        } else if (itemData.getBizType() == BizType.RADIO_DRAMA.getCode()
                || itemData.getBizType() == BizType.RECORD.getCode()) {
            // Radio dramas and RECORD items share one card; the card then branches on the drama's
            // own isRadio() flag.
            return typeRadio;
        } else if (itemData.getBizType() == BizType.CH_NOVEL.getCode()) {
            return typeNovel;
        } else if (itemData.getBizType() == BizType.USER.getCode()) {
            return typePerson;
        } else if (itemData.getBizType() == BizType.GROUP.getCode()) {
            return typeGroup;
        } else if (itemData.isPlayLetType()) {
            return typePlayLet;
        } else if (itemData.isGoodsType()) {
            return typeGood;
        } else if (itemData.isPOI()) {
            return typePoi;
        } else {
            return typeWordBar;
        }
    }

    /******************************* ViewHolder 定义 ********************************/

    /**
     * 有声书类型
     */
    public class RadioCardViewHolder extends RecyclerView.ViewHolder {
        /**
         * A tap forwards getAdapterPosition(), the same index that bindItemClickListeners passes
         * to getItem, so the host can look the item up with it. It is RecyclerView.NO_POSITION
         * (-1) while the holder has no current adapter position.
         */
        public RadioCardViewHolder(@NonNull SearchCorrelationRadioCardView itemView) {
            super(itemView);
            itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (listener != null) {
                        listener.onRadioClick(getAdapterPosition());
                    }
                }
            });
        }

        public void bind(DataRadioDrama drama, String keyword) {
            // A null drama returns early and leaves the view as it was last bound, so the card's
            // own null branch is not reached from here.
            if (!(this.itemView instanceof SearchCorrelationRadioCardView)
                    || drama==null) {
                return;
            }

            SearchCorrelationRadioCardView radioCardView
                    = (SearchCorrelationRadioCardView) this.itemView;
            radioCardView.bindData(drama, keyword);
        }
    }

    /**
     * 小说类型
     */
    public class NovelCardViewHolder extends RecyclerView.ViewHolder {
        /**
         * Same click pattern as the radio card, reporting through onNovelClick.
         */
        public NovelCardViewHolder (@NonNull SearchCorrelationNovelCardView novelCardView) {
            super(novelCardView);
            novelCardView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (listener != null) {
                        listener.onNovelClick(getAdapterPosition());
                    }
                }
            });
        }

        public void bind(Book book, String keyword) {
            // A null book is skipped, so the view keeps its previous content.
            if (!(this.itemView instanceof SearchCorrelationNovelCardView)
                    || book==null) {
                return;
            }

            SearchCorrelationNovelCardView novelCardView
                    = (SearchCorrelationNovelCardView) this.itemView;
            novelCardView.bindBook(book, keyword);
        }

    }

    /**
     * 个人类型
     */
    public class PersonCardViewHolder extends RecyclerView.ViewHolder {
        public PersonCardViewHolder(@NonNull SearchCorrelationPersonCardView itemView) {
            super(itemView);
            itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (listener != null) {
                        listener.onPersonClick(getAdapterPosition());
                    }
                }
            });
        }

        /**
         * The whole item is passed on so the card can read more than the user part.
         */
        public void bind(DataSearchCorrelationResp userData, String keyword) {
            if (!(this.itemView instanceof SearchCorrelationPersonCardView)
                    || userData == null) {
                return;
            }

            // Without user data the card is left as last bound.
            if (userData.getUserResp() == null) {
                return;
            }

            SearchCorrelationPersonCardView radioCardView
                    = (SearchCorrelationPersonCardView) this.itemView;
            radioCardView.bindData(userData, keyword);
        }
    }

    /**
     * 群组类型
     */
    public class GroupCardViewHolder extends RecyclerView.ViewHolder {

        public GroupCardViewHolder(@NonNull SearchCorrelationGroupCardView itemView) {
            super(itemView);
            itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (listener != null) {
                        listener.onGroupClick(getAdapterPosition());
                    }
                }
            });
        }

        /**
         * No instanceof check here. The cast depends on the constructor accepting only a
         * SearchCorrelationGroupCardView.
         */
        public void bind(DataTag tag, String keyword) {
            if (tag == null) {
                return;
            }

            SearchCorrelationGroupCardView radioCardView
                    = (SearchCorrelationGroupCardView) this.itemView;
            radioCardView.bindTag(tag, keyword);
        }
    }

    /**
     * 短剧类型
     */
    public class PlayLetCardViewHolder extends RecyclerView.ViewHolder {
        public PlayLetCardViewHolder(@NonNull SearchCorrelationPlayLetCardView itemView) {
            super(itemView);
            itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (listener != null) {
                        listener.onPlayLetClick(getAdapterPosition());
                    }

                }
            });        }

        /**
         * Passes the item straight through, null included, so handling of missing data rests with
         * the card view.
         */
        public void bind(DataMultimediaPlayLetBean dataMultimediaObj, String keyword) {
            SearchCorrelationPlayLetCardView radioCardView
                    = (SearchCorrelationPlayLetCardView) this.itemView;
            radioCardView.setCardData(dataMultimediaObj,keyword);

        }
    }


    /**
     * 商品类型
     */
    public class GoodCardViewHolder extends RecyclerView.ViewHolder {
        public GoodCardViewHolder(@NonNull SearchCorrelationGoodCardView itemView) {
            super(itemView);
            itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (listener != null) {
                        listener.onGoodClick(getAdapterPosition());
                    }
                }
            });        }

        /**
         * Like the play-let holder, no null check: the goods response goes to the card as it is.
         */
        public void bind(DataGoodsProductResp dataGoodsProductResp, String keyword) {
            SearchCorrelationGoodCardView radioCardView
                    = (SearchCorrelationGoodCardView) this.itemView;
            radioCardView.setData(dataGoodsProductResp,keyword);

        }
    }


    /**
     * 地点类型
     */
    public class PoiCardViewHolder extends RecyclerView.ViewHolder {
        public PoiCardViewHolder(@NonNull SearchCorrelationPoiCardView itemView) {
            super(itemView);
            itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (listener != null) {
                        listener.onPoiClick(getAdapterPosition());
                    }
                }
            });        }

        /**
         * The POI data is also passed unchecked, along with the keyword.
         */
        public void bind(DataPOISimpleResp data, String keyword) {
            SearchCorrelationPoiCardView radioCardView
                    = (SearchCorrelationPoiCardView) this.itemView;
            radioCardView.setData(data,keyword);

        }
    }



    /**
     * 词条类型
     */
    public class WordBarViewHolder extends RecyclerView.ViewHolder {
        public WordBarViewHolder(@NonNull SearchCorrelationWordBar itemView) {
            super(itemView);
            itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (listener != null) {
                        listener.onWordBarClick(getAdapterPosition());
                    }
                }
            });
        }

        /**
         * The word may be empty, in which case the word bar hides its text view.
         */
        public void bind(String word, String keyword) {
            SearchCorrelationWordBar wordBar = (SearchCorrelationWordBar) this.itemView;
            wordBar.bindData(word, keyword);
        }

    }

    /** 结果项点击事件 */
    public interface CorrelationItemListener {
        /**
         * 点击剧类型结果项时响应的动作
         *
         * @param position 列表项位置
         */
        void onRadioClick(int position);

        /** 点击群组点击 */
        void onGroupClick(int position);

        /** 点击人物类型点击 */
        void onPersonClick(int position);

        /**
         * 点击词条类型结果项时响应的动作
         *
         * @param position 列表项位置
         */
        void onWordBarClick(int position);


        /**
         * A play-let card was tapped; position is its adapter position.
         */
        void onPlayLetClick(int position);

        /**
         * A goods card was tapped; position is its adapter position.
         */
        void onGoodClick(int position);


        /**
         * A POI card was tapped; position is its adapter position.
         */
        void onPoiClick(int position);

        /**
         * A novel card was tapped; position is its adapter position.
         */
        void onNovelClick(int position);
    }
}
