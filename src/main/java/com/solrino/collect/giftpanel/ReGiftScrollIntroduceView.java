/*
 * Wraps one single-line white TextView in a HorizontalScrollView. setGiftInfo writes "name:
 * description" into it and release empties it.
 */
package com.solrino.collect.giftpanel;

import android.content.Context;
import android.graphics.Color;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.solrino.data.gift.goods.DataGoods;

/**
 * The picked gift's name and description in one line that scrolls sideways when it is long.
 */
public class ReGiftScrollIntroduceView extends HorizontalScrollView {

    private final TextView introduceText;

    public ReGiftScrollIntroduceView(Context context) {
        super(context);
        introduceText = new TextView(context);
        introduceText.setTextColor(Color.WHITE);
        introduceText.setSingleLine(true);
        addView(introduceText);
    }

    public void setGiftInfo(DataGoods data) {
        // data must not be null. A null name or description is joined in as the text "null".
        introduceText.setText(data.getName() + ": " + data.getGoodsDesc());
    }

    public void release() {
        introduceText.setText(null);
    }
}
