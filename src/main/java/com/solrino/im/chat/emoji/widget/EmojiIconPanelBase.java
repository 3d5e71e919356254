package com.solrino.im.chat.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.solrino.im.emoji.entity.EmojiItem;

/**
 * The chat's emoji panel: it tells its listener which item was tapped and when delete was.
 */
public abstract class EmojiIconPanelBase extends LinearLayout {
    protected MenuListener listener;

    public EmojiIconPanelBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiIconMenuListener(MenuListener listener) {
        this.listener = listener;
    }

    public interface MenuListener {
        void onExpressionClicked(EmojiItem expression);

        void onDeleteClicked();
    }
}
