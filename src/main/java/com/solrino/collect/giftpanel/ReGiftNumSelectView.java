/*
 * A vertical list of tappable rows that setData rebuilds from the gift's combo list, in that
 * list's order. Each row shows its combo number, or the custom-count text when the number is 0. A
 * tap hands that row's DataComboInfo to the listener, which decides the count.
 */
package com.solrino.collect.giftpanel;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.data.gift.DataComboInfo;
import com.solrino.data.gift.goods.DataGoods;

/**
 * The counts a gift can be sent in (its combos), one row each; a combo of 0 stands for a count
 * the user types.
 */
public class ReGiftNumSelectView extends LinearLayout {

    private ChooseNumListener chooseNumListener;

    public ReGiftNumSelectView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xE6222222);
    }

    public void setChooseNumListener(ChooseNumListener listener) {
        this.chooseNumListener = listener;
    }

    public void setData(DataGoods goods) {
        // Old rows go first, so a null gift or a null combo list leaves the view empty.
        removeAllViews();
        if (goods == null || goods.getComboInfoList() == null) {
            return;
        }
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        // comboInfo is final, so each row's click passes its own combo. Combos 1, 10 and 0 give
        // rows reading 1, 10 and the custom text.
        for (final DataComboInfo comboInfo : goods.getComboInfoList()) {
            TextView row = new TextView(getContext());
            row.setTextColor(Color.WHITE);
            row.setPadding(padding, padding, padding, padding);
            row.setText(comboInfo.getNumber() == 0 ? getContext().getString(com.belvazo.novels.R.string.regift_num_custom)
                    : String.valueOf(comboInfo.getNumber()));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chooseNumListener != null) {
                        chooseNumListener.onComboInfo(comboInfo);
                    }
                }
            });
            addView(row);
        }
    }

    public interface ChooseNumListener {

        void onComboInfo(DataComboInfo comboInfo);
    }
}
