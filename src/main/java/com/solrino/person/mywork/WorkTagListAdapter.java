/*
 * Binds group tags into a flow layout as coloured chips, and a tap opens the tag's filtered page.
 * bindView picks one of two looks. One is a solid chip built from bg_flow_tag and tinted with the
 * tag's secondary colour; the other outlines the existing rounded background in a palette colour
 * derived from the tag id. Taps navigate with the constructor's source page and report a click
 * event only when the context supplies a channel.
 */
package com.solrino.person.mywork;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solrino.common.analytics.Analytics;
import com.solrino.data.home.tag.DataTag;
import com.solrino.person.R;
import com.solrino.sharedbox.group.GroupColorPalette;
import com.solrino.sharedbox.group.GroupHelper;
import com.solrino.sharedbox.group.GroupTagNavigator;
import com.solrino.ui.taglist.TagAdapter;

import java.util.HashMap;

import net.melsatia.RequestInfoProvider;

public class WorkTagListAdapter extends TagAdapter<DataTag> {

    private Context context;
    private String sourcePage;
    private final static int DEFAULT_STYLE = 1;
    /**
     * Colour resource used as the chip fill in the outlined style, not as its text colour.
     */
    private int textColor = R.color.white;
    private boolean clickable = true;
    /**
     * When true, every chip takes the solid look even if its background is a GradientDrawable.
     */
    private boolean solidStyle;

    public WorkTagListAdapter(Context mContext, String sourcePage) {
        this.context = mContext;
        this.sourcePage = sourcePage;
    }

    @Override
    public int getItemLayoutId(int type) {
        return R.layout.item_flow_group_tag;
    }

    @Override
    public long getItemId(int position) {
        // Uses the tag id as the item id.
        return dataList.get(position).getId();
    }

    @Override
    public void bindView(int position, int style, final View view, final DataTag item) {
        final TextView tv = view.findViewById(R.id.tv_item_flow_tag);
        // A null item hides only the text view; the item view keeps whatever visibility it had.
        if (item != null) {
            view.setVisibility(View.VISIBLE);
            String name = item.getName();
            // An empty name leaves whatever text the view already holds.
            if (!TextUtils.isEmpty(name)) {
                tv.setText(name);
            }

            // Palette colour resource chosen from the tag id; only the outlined branch uses it.
            int pic = GroupColorPalette.getPaletteColor(item.getId());
            Drawable backgroundDrawable = tv.getBackground();
            // The solid look is also the fallback when the background is not a GradientDrawable,
            // because the outlined branch has to cast the background to one.
            if (solidStyle || !(backgroundDrawable instanceof GradientDrawable)) {
                // mutate() gives this chip its own drawable state, so recolouring it does not
                // change other views loaded from the same resource.
                GradientDrawable drawable = (GradientDrawable) tv.getResources().getDrawable(R.drawable.bg_flow_tag).mutate();
                drawable.setColor(GroupHelper.getSecondaryColor(item));
                drawable.setStroke(1, GroupHelper.getSecondaryColor(item));
                tv.setBackgroundDrawable(drawable);
                tv.setTextColor(androidx.core.content.ContextCompat.getColor(
                        context, R.color.color_8027292b));
            } else {
                GradientDrawable drawable = (GradientDrawable) backgroundDrawable.mutate();
                drawable.setStroke(1, androidx.core.content.ContextCompat.getColor(context, pic));
                drawable.setColor(androidx.core.content.ContextCompat.getColor(context, textColor));
                tv.setTextColor(androidx.core.content.ContextCompat.getColor(context, pic));
            }

            // Clears any compound drawables the text view may carry.
            tv.setCompoundDrawables(null, null, null, null);
            if (clickable) {
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (context == null) {
                            return;
                        }
                        String channel = null;
                        // The channel is read at click time. A context that is not a
                        // RequestInfoProvider still navigates but sends no analytics event.
                        if (context instanceof RequestInfoProvider) {
                            channel = ((RequestInfoProvider) context).getChannel();
                        }

                        GroupTagNavigator.openTagFiltered(context, item, sourcePage, null);

                        if (!TextUtils.isEmpty(channel)) {
                            HashMap<String, String> map = new HashMap<>(2);
                            map.put("group", String.valueOf(item.getId()));
                            Analytics.getInstance()
                                    .newContextEvent(context, "default", "click_tag_group")
                                    .product("1")
                                    .token(channel)
                                    .params(map)
                                    .report();
                        }
                    }
                });
            }

        } else {
            tv.setVisibility(View.GONE);
        }
    }
}
