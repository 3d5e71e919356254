/*
 * Renders a chat shop-card message: an optional description line above a vertical list of goods
 * rows, each showing a picture, a name and a price. setData is the entry point; it hides the card
 * when the message has no shop content. Otherwise it moves the current rows into a reuse pool and
 * rebuilds up to five rows through createGoodView and createItemParams. Pooled rows are used
 * before any new row is inflated, so repeated setData calls on one card reuse earlier row views.
 * Tapping a row opens the goods schema URL or the H5 URL, chosen by a client status check.
 */
package com.solrino.im.chat.shop;

import clicklistener.ViewClickListener;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import app.bus.EventBus;
import app.resources.ResIds;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.common.utils.SpanUtils;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatShopContent;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.sharedbox.utils.DensityUtils;

import logging.Logger2;

import events.GoodsDetailEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天窗口的商品卡片消息
 */
public class ShopGoodChatTypeView extends LinearLayout {

    private static final String TAG = "ShopGoodChatTypeView";

    private View layoutRoot;
    private TextView descText;
    private LinearLayout itemsContainer;
    private ImageOptions imageOptions;
    /**
     * Rows detached by setData wait here for createGoodView, which takes them from the front;
     * nothing else adds to or clears this list.
     */
    private final List<View> recycledViews = new ArrayList<>();
    /**
     * Caps the rows shown per message; list entries past this count are ignored.
     */
    private static final int MAX_ITEMS = 5;

    public ShopGoodChatTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ShopGoodChatTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // One options object, built once per card, is reused for every row picture: resized to 64
        // by 64, with a placeholder drawable.
        imageOptions = ImageOptions.create().resize(64, 64).placeholder(ResIds.drawable.bg_placeholder_64_64);
        // With attachToRoot true the layout's children are added to this view and inflate returns
        // this view itself, so layoutRoot is the card.
        layoutRoot = LayoutInflater.from(context)
                .inflate(ResIds.layout.im_layout_shop_good, this, true);
        // Bound once here, while the card holds only its own layout; row views added later carry
        // their own tv_title, which the row code looks up on the row itself.
        descText = layoutRoot.findViewById(ResIds.id.tv_title);
        itemsContainer = layoutRoot.findViewById(ResIds.id.ll_items);
    }

    /**
     * 注入数据
     *
     * @param goods 商品聊天消息数据
     */
    public void setData(DataChatMsgContent goods) {
        // A null message or one without shop content hides the card and logs, leaving any old rows
        // attached.
        if (goods != null && goods.getShopContentResp() != null) {
            DataChatShopContent shopContentResp = goods.getShopContentResp();
            setVisibility(VISIBLE);

            // The description visibility chosen here later decides whether the first row gets a
            // top margin.
            if (!TextUtils.isEmpty(shopContentResp.getDesc())) {
                descText.setText(shopContentResp.getDesc());
                descText.setVisibility(VISIBLE);
            } else {
                descText.setVisibility(GONE);
            }

            // 清除旧的子View，加入回收池
            for (int i = 0; i < itemsContainer.getChildCount(); i++) {
                // Every current child goes to the end of the pool before removeAllViews detaches
                // it, so createGoodView can reuse it; rows not reused stay pooled for later calls.
                recycledViews.add(itemsContainer.getChildAt(i));
            }

            itemsContainer.removeAllViews();

            List<DataChatShopContent.GoodsContent> goodsContentList = shopContentResp.getGoodsContentList();
            // With no goods the card stays visible, showing only the description (or nothing) over
            // an empty row list, and the detached rows remain in the pool.
            if (goodsContentList == null || goodsContentList.isEmpty()) {
                return;
            }

            // Example: seven goods give count 5, so entries 5 and 6 are not shown; two goods give
            // count 2.
            int count = Math.min(MAX_ITEMS, goodsContentList.size());
            // One params object with a 14dp top margin is shared by every row that takes the
            // default spacing.
            LinearLayout.LayoutParams defaultItemLp = createItemParams(false, true);

            for (int i = 0; i < count; i++) {
                DataChatShopContent.GoodsContent goodsContent = goodsContentList.get(i);
                // Null entries are skipped but still use up one of the five slots, so fewer rows
                // may appear.
                if (goodsContent != null) {
                    // Only when the description is hidden does the first row get margin-free
                    // params and sit flush at the top; with a description every row, the first
                    // included, gets the 14dp gap.
                    if (descText.getVisibility() == GONE && i == 0) {
                        itemsContainer.addView(createGoodView(goodsContent), createItemParams(true, false));
                    } else {
                        itemsContainer.addView(createGoodView(goodsContent), defaultItemLp);
                    }
                }
            }
        } else {
            Logger2.info(TAG, "---setData is null---");
            setVisibility(GONE);
        }
    }

    /**
     * 构造商品子 View，并在回收池中复用
     */
    private View createGoodView(DataChatShopContent.GoodsContent goodsContent) {
        View itemView;
        // A pooled row keeps its old content until the bindings below overwrite its picture,
        // title, price and click listener.
        if (!recycledViews.isEmpty()) {
            itemView = recycledViews.remove(0);
        } else {
            // Inflated without a parent, so its layout params come from the addView call in
            // setData.
            itemView = inflate(getContext(), ResIds.layout.im_item_chat_shop_good, null);
        }

        ImageFilterView imgGood = itemView.findViewById(ResIds.id.img_good);
        TextView tvTitle = itemView.findViewById(ResIds.id.tv_title);
        TextView tvPrice = itemView.findViewById(ResIds.id.tv_price);

        ImageLoader2.getInstance().load(imgGood, goodsContent.getGoodsPic(), imageOptions);
        tvTitle.setText(goodsContent.getName());
        // The price text is built as one span: the unit string at size 12 followed by the price at
        // size 16.
        SpanUtils.with(tvPrice)
                .append(ResourceUtils2.getString(ResIds.string.im_good_price_unit)).setFontSize(12, true)
                .append(goodsContent.getPrice()).setFontSize(16, true)
                .create();

        // A fresh listener is set on every bind, replacing any listener a reused row had, so a tap
        // always uses this row's goods URLs.
        itemView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // GoodsDetailEvent is posted only on the schema path. The H5 fallback posts
                // nothing.
                if (ClientStatusChecker.getInstance().is11()) {
                    EventBus.post(new GoodsDetailEvent());
                    JumpUtils.jump(ShopGoodChatTypeView.this.getContext(), goodsContent.getGoodsSchemaUrl());
                } else {
                    JumpUtils.jump(ShopGoodChatTypeView.this.getContext(), goodsContent.getGoodsH5Url());
                }
            }
        });

        return itemView;
    }

    /**
     * 统一构造 LayoutParams，按需计算 topMargin
     */
    private LinearLayout.LayoutParams createItemParams(boolean isFirst, boolean hasDesc) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Only a first row with no description gets no top margin: createItemParams(true, false)
        // leaves the margin at 0, while (false, true), used for all other rows, sets 14dp
        // converted to pixels.
        if (isFirst && !hasDesc) {
            return lp;
        } else {
            lp.topMargin = DensityUtils.dpToPx(14);
            return lp;
        }
    }
}
