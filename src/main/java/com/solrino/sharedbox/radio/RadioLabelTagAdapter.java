/*
 * Binds radio labels into a tag list, one single-line item per label showing its name, cut off
 * with an ellipsis at the end. Tapping an item passes the label's type and id, plus the item's
 * context, to an optional click listener. The listener is looked up at tap time, so it can be set
 * or replaced after items are bound.
 */
package com.solrino.sharedbox.radio;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import shared.R;
import click.ViewClickListener;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.data.radio.DataRadioLabel;
import com.solrino.ui.taglist.TagAdapter;
public final class RadioLabelTagAdapter extends TagAdapter<DataRadioLabel> {

    @org.jetbrains.annotations.Nullable
    private VoiceTagView.OnTagClickListener labelClickListener;

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_voice_detail_tag;
    }

    @org.jetbrains.annotations.Nullable
    public final VoiceTagView.OnTagClickListener getLabelClickListener() {
        return labelClickListener;
    }

    @Override
    public void bindView(int position, int layoutId, @org.jetbrains.annotations.Nullable View itemView, @org.jetbrains.annotations.Nullable DataRadioLabel radioLabel) {
        TextView textView = null;
        if (itemView != null) {
            textView = (TextView) itemView.findViewById(R.id.tv_title);
        }
        if (textView != null) {
            // A null label and a null name both show as an empty string.
            String name = radioLabel != null ? radioLabel.getName() : null;
            if (name == null) {
                name = "";
            }
            textView.setText(name);
        }
        if (textView != null) {
            // Limiting to one line is what lets the END ellipsis cut off long names.
            textView.setLines(1);
        }
        if (textView != null) {
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (textView != null) {
            textView.setTextColor(ResourceUtils2.getColor(R.color.color_text_ccffffff));
        }


        if (itemView != null) {
            itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Read through the getter on each tap rather than captured at bind time, so a
                    // later setLabelClickListener call reaches views that are already bound.
                    VoiceTagView.OnTagClickListener listener = getLabelClickListener();
                    if (listener != null) {
                        Context context = itemView.getContext();
                        // A missing type or id is sent as 0, so a listener can't tell a missing
                        // value from a real 0.
                        int type = 0;
                        if (radioLabel !=null && radioLabel.getType() != null) {
                            type = radioLabel.getType();
                        }
                        long id = 0;
                        if (radioLabel !=null && radioLabel.getId() != null) {
                            id = radioLabel.getId();
                        }
                        listener.onTagClick(context, type, id);
                    }
                }
            });
        }
    }


    public final void setLabelClickListener(@org.jetbrains.annotations.Nullable VoiceTagView.OnTagClickListener listener) {
        labelClickListener = listener;
    }


    @Override
    public long getItemId(int position) {
        // The id is the position, so it follows the slot and not the label; moving labels changes
        // their ids.
        return (long) position;
    }
}
