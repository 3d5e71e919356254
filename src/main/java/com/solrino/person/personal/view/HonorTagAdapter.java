/*
 * Binds tags to chip views in one of three ways, chosen by tag type: honor tags show an optional
 * icon and a two-color label, guard tags show a GuardGroupView with level data, and all other
 * types show plain text. When the adapter is built with mode 0, the label also gets a click
 * handler that depends on the type. That handler either opens the character editor or follows the
 * tag link and reports through trackGloryClick. A single GuardStyle instance is reused for every
 * guard bind. setLogin must be called before any clicks for the guard view's own click report to
 * be sent.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.guard.GuardStyle;
import com.solrino.data.home.tag.DataTag;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.edit.character.EditCharacterActivity;
import com.solrino.sharedbox.guard.utils.GuardIconUtils;
import com.solrino.sharedbox.guard.view.GuardGroupView;

import java.util.HashMap;

public class HonorTagAdapter extends BaseRecyclerAdapter<DataTag> {
    private Context context;
    /**
     * Set through setLogin. While it is null, a click on the guard view still follows the link but
     * sends no report.
     */
    private DataLogin login;
    /**
     * Shared by all positions; its name and style id are overwritten on each guard bind.
     */
    private GuardStyle guardStyle;
    /**
     * Only the value 0 makes onBindViewHolder attach label click handlers.
     */
    private int mode;

    public HonorTagAdapter(Context context, int viewMode) {
        this.mode = viewMode;
        this.context = context;
        guardStyle = new GuardStyle();
    }

    private class TagViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView icon;
        GuardGroupView guardView;

        public TagViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_item_flow_tag);
            icon = itemView.findViewById(R.id.iv_item_flow_tag);
            guardView = itemView.findViewById(R.id.ggv_guard_name);
        }
    }

    public void setLogin(DataLogin login) {
        this.login = login;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DataTag dataTag = getItem(position);
        // Passed as the flags argument of setSpan below.
        int textStyle = 0;
        // Null tags and holders of any other class leave the view unbound.
        if (null == dataTag || !(holder instanceof TagViewHolder)) {
            return;
        }

        TagViewHolder viewHolder = (TagViewHolder) holder;
        String tagName = dataTag.getName();
        String honor = dataTag.getHonor();
        // Reset to white on each bind, because a recycled holder can keep the color from an
        // earlier tag.
        viewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.white));
        if (dataTag.getType() == TYPE_HONOR) {
            viewHolder.guardView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(dataTag.getIconUrl())) {
                viewHolder.icon.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().display(viewHolder.icon, dataTag.getIconUrl(), ImageOptions.create().resize(12, 12));
            } else {
                viewHolder.icon.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(honor)) {
                if (!TextUtils.isEmpty(tagName)) {
                    // Names longer than five characters are cut: "ABCDEFG" becomes "ABCDE...", so
                    // the label reads "ABCDE... " followed by the honor. The gray span below then
                    // covers indexes 0 to 8, which is the cut name with its dots but not the space
                    // or the honor text.
                    if (tagName.length() > 5) {
                        tagName = tagName.substring(0, 5) + "...";
                    }
                    String text = tagName + " " + honor;
                    SpannableStringBuilder builder = new SpannableStringBuilder(text);
                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_989A9B)),
                            0, tagName.length(), textStyle);
                    viewHolder.name.setText(builder);
                } else {
                    // Without a name, the honor is shown on its own in the white set above.
                    viewHolder.name.setText(honor);
                }
                viewHolder.name.setVisibility(View.VISIBLE);
                // Clears any background the label may carry from an earlier bind of a recycled
                // holder.
                viewHolder.name.setBackground(null);
            }
        } else if (dataTag.getType() == TYPE_GUARD) {
            if (!TextUtils.isEmpty(tagName)) {
                // The name and style id go into the shared GuardStyle before bindTextView, whose
                // icon resource and text color are both derived from that style id.
                guardStyle.setName(tagName);
                guardStyle.setStyleId(dataTag.getStyleId());
                guardStyle.bindTextView(viewHolder.name,
                        guardStyle.getResId(GuardIconUtils.getIconName(guardStyle.getStyleId())),
                        GuardIconUtils.getTextColor(guardStyle.getStyleId()));
                // The label and icon are hidden here, so the guard tag appears only through
                // guardView.
                viewHolder.name.setVisibility(View.GONE);
                viewHolder.icon.setVisibility(View.GONE);
                viewHolder.guardView.setStyle(1);
                DataFansGroupLevelInfoResp fansGroupLevelInfoResp = dataTag.getFansGroupLevelInfoResp();
                // When level info is present, setData gets the level plus the gray-medal, weekly
                // and upgrade flags from it. Otherwise the shorter call passes the tag's own level
                // and two false flags.
                if (null != fansGroupLevelInfoResp) {
                    viewHolder.guardView.setData(fansGroupLevelInfoResp.getLevel(),
                            tagName,
                            false,
                            fansGroupLevelInfoResp.isGrayMedalStatus(),
                            fansGroupLevelInfoResp.isWeeklyDone(),
                            fansGroupLevelInfoResp.isFanLoveUpgrade());
                } else {
                    viewHolder.guardView.setData(dataTag.getLevel(), tagName, false, false);
                }
                viewHolder.guardView.setVisibility(View.VISIBLE);
                viewHolder.guardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpUtils.jumpTo(context, dataTag.getLink());
                        // The report is sent only after setLogin has supplied a login; the jump
                        // happens either way.
                        if (null != login) {
                            Analytics.getInstance().build(context,
                                    "default", "click_glory_group")
                                    .type("1").report();
                        }
                    }
                });
            }
        } else {
            // The name is set only when it is non-empty, but the label is made visible regardless.
            if (!TextUtils.isEmpty(tagName)) {
                viewHolder.name.setText(tagName);
            }
            viewHolder.name.setVisibility(View.VISIBLE);
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.guardView.setVisibility(View.GONE);
        }

        // Label click handlers are set only in mode 0; other modes attach none here.
        if (mode == 0) {
            if (dataTag.getType() == TYPE_CHARACTER) {
                viewHolder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditCharacterActivity.start(context);
                    }
                });
            } else if (dataTag.getType() == TYPE_HONOR
                    || (dataTag.getType() == TYPE_GUARD)) {
                viewHolder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.jumpTo(context, dataTag.getLink());
                        trackGloryClick(context, dataTag);
                    }
                });
            } else {
                // Clears a handler that a recycled holder may carry from an earlier tag.
                viewHolder.name.setOnClickListener(null);
            }

        }

    }

    /**
     * Reports a glory click in the "consume" category, with the tag's present rank and rank type
     * as string parameters. A null context or null tag sends nothing.
     */
    private void trackGloryClick(Context context, DataTag tag) {
        if (context == null) {
            return;
        }
        if (tag == null) {
            return;
        }
        // A capacity of 4 holds the two entries without resizing under the default load factor.
        HashMap<String, String> map = new HashMap<>(4);
        map.put("radioplay_list_present_rank", String.valueOf(tag.getPresentRank()));
        map.put("glory_type", String.valueOf(tag.getRankType()));
        Analytics.getInstance().build(context,
                "consume", "click_glory_group").type("1").params(map).report();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it lets the root keep the layout
        // parameters declared in the XML.
        View itemView = LayoutInflater.from(context).inflate(R.layout.person_item_honor_view_flow_tag, parent, false);
        return new TagViewHolder(itemView);
    }

    /**
     * Compared with DataTag.getType() in onBindViewHolder. Any other value takes the plain-text
     * branch and, in mode 0, has its label click handler cleared.
     */
    public static final int TYPE_CHARACTER = 0;
    public static final int TYPE_HONOR = 2;
    public static final int TYPE_GUARD = 4;

    public static final int STYLE_DEFAULT = 0;

    public static final int STYLE_SECONDARY = 1;

}
