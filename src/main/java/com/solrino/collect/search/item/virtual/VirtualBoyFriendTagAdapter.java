/*
 * Binds SearchVirtualBoyFriendView.TagItem entries into item_flow_tag views for the FlowTagLayout.
 * getTags creates the backing list on first use, and the view fills it in place through buildTags
 * before passing it to setData. Each bind recolours a private copy of the tag's background and
 * sets the text colour and an 11sp text size.
 */
package com.solrino.collect.search.item.virtual;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvazo.novels.R;
import app.shared.AppContextHolder;

import com.solrino.ui.taglist.TagAdapter;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatTextView;

public class VirtualBoyFriendTagAdapter extends TagAdapter<SearchVirtualBoyFriendView.TagItem> {
    /**
     * Created by getTags on first use and kept for the adapter's lifetime, so one list is cleared
     * and refilled on every bind.
     */
    private List<SearchVirtualBoyFriendView.TagItem> tags;

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_flow_tag;
    }

    public List<SearchVirtualBoyFriendView.TagItem> getTags() {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        return tags;
    }

    @Override
    public void bindView(int parentPosition, int position, View view, SearchVirtualBoyFriendView.TagItem tagItem) {
        TextView tagTextView = view.findViewById(R.id.tv_item_tag);
        if (tagTextView instanceof SkinCompatTextView) {
            ((SkinCompatTextView) tagTextView).setApplySkinEnable(false);
        }
        tagTextView.setText(tagItem.text);
        Drawable background = tagTextView.getBackground();
        if (background instanceof GradientDrawable) {
            int backgroundColorId =
                    AppContextHolder.getInstance().getContext().getResources().getColor(tagItem.colorRes);
            // mutate gives this view its own drawable state, so recolouring one tag does not
            // change other tags that share the same background resource.
            GradientDrawable gradientDrawable = (GradientDrawable) background.mutate();
            // Stroke and fill use the same colour, so the border blends into the fill.
            gradientDrawable.setStroke(getStrokeWidth(), backgroundColorId);
            gradientDrawable.setColor(backgroundColorId);
        }
        // A textColorRes of 0, meaning none was set, falls back to color_797B7C.
        tagTextView
                .setTextColor(ContextCompat.getColor(tagTextView.getContext(), tagItem.textColorRes == 0
                        ? R.color.color_797B7C : tagItem.textColorRes));
        tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
