/*
 * Binds group tags into the shared flow tag item layout and styles each one with the group's
 * assist colour. bindView hides the whole item for a null tag, sets the name, then calls
 * styleTagView, which subclasses can override to restyle. A tag click either routes through
 * GroupTagNavigator and reports a click analytics event, or goes to a TagClickListener once one is
 * set. The optional timeline item only adds a video id to that event.
 */
package com.solrino.sharedbox.group;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.solrino.common.analytics.Analytics;
import com.solrino.data.home.tag.DataTag;
import com.solrino.ui.taglist.TagAdapter;
import com.solrino.unitydata.TimelineItemResp;

import java.util.HashMap;

import listener.ViewClickListener;
import app.config2.ResourceIds;
import net.melsatia.RequestInfoProvider;
import skin.support.widget.SkinCompatTextView;

public class GroupTagAdapter extends TagAdapter<DataTag> {
    protected String source;

    /**
     * Checked each time styleTagView runs; setTagClickListener switches it off.
     */
    protected boolean navigateOnClick = true;
    private TagClickListener tagClickListener;
    /**
     * A colour resource id, resolved when a tag is styled.
     */
    private int tagTextColor = ResourceIds.ColorRes.color_9927292B;
    private float tagTextSize = 10f;

    /**
     * Read when a tag is clicked, so setTimelineItem also affects tags that are already bound.
     */
    protected TimelineItemResp timelineItem;

    public GroupTagAdapter(String source) {
        this.source = source;
    }

    public GroupTagAdapter(String source, TimelineItemResp timelineItem) {
        this.timelineItem = timelineItem;
        this.source = source;
    }

    @Override
    public int getItemLayoutId(int position) {
        return ResourceIds.LayoutRes.item_flow_tag;
    }

    @Override
    public long getItemId(int position) {
        return dataList.get(position).getId();
    }

    @Override
    public void bindView(int position, int layoutId, View convertView,
                           DataTag groupInfo) {
        TextView tvTag = (TextView) convertView
                .findViewById(ResourceIds.IdRes.tv_item_tag);
        // Unlike CategoryTagAdapter, a null tag hides the whole item view, not just its text.
        if (groupInfo == null) {
            convertView.setVisibility(View.GONE);
            return;
        }
        if (tvTag instanceof SkinCompatTextView) {
            ((SkinCompatTextView) tvTag).setApplySkinEnable(false);
        }
        convertView.setVisibility(View.VISIBLE);
        String content = groupInfo.getName();
        // The text is set only for a non-empty name; the tag is still shown and styled either way.
        if (!TextUtils.isEmpty(content)) {
            tvTag.setText(content);
        }
        styleTagView(tvTag, groupInfo);
    }

    protected void onBindTagView(View tvTag, DataTag groupInfo) {
        // default do nothing.
    }

    protected void styleTagView(TextView tvTag, DataTag groupInfo) {
        Drawable background = tvTag.getBackground();
        if (tvTag instanceof SkinCompatTextView) {
            ((SkinCompatTextView) tvTag).setApplySkinEnable(false);
        }
        // The tag is passed to getSecondaryColor as a group, so its assist colour, or #DEE6FF when
        // it has none, both fills and outlines the tag.
        if (background instanceof GradientDrawable) {
            int secondColor = GroupHelper.getSecondaryColor(groupInfo);
            // mutate: else every tag inflated from the layout shares one fill, the last one set.
            GradientDrawable gradientDrawable = (GradientDrawable) background.mutate();
            gradientDrawable.setStroke(getStrokeWidth(), secondColor);
            gradientDrawable.setColor(secondColor);
        }
        tvTag.setTextColor(tvTag.getResources().getColor(tagTextColor));
        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, tagTextSize);
        // Clears any left icon, since CategoryTagAdapter puts one on views built from the same
        // item layout.
        tvTag.setCompoundDrawables(null, null, null, null);

        if (navigateOnClick) {
            tvTag.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View tag) {
                    Context ctx = tag.getContext();
                    // Navigation happens first; the event is reported only when the hosting
                    // context also implements RequestInfoProvider, which supplies the page name
                    // and token.
                    GroupTagNavigator.openTag(ctx, groupInfo);
                    if (ctx instanceof RequestInfoProvider) {
                        RequestInfoProvider activity = (RequestInfoProvider) ctx;
                        String pageKey = activity.getChannel();

                        HashMap<String, String> params = new HashMap<>(8);
                        params.put("group", String.valueOf(groupInfo.getId()));
                        // The video id is added only for a video timeline item; otherwise the
                        // event carries just the group id.
                        if (timelineItem != null && timelineItem.isItemTypeVideo()) {
                            params.put("video", String.valueOf(timelineItem.getRealId()));
                        }

                        Analytics
                                .getInstance()
                                .buildEvent(ctx, "consume", "click_tag_group")
                                .eventType("1")
                                .pageName(pageKey)
                                .token(activity.getToken())
                                .extras(params)
                                .report();
                    }
                }
            });
        } else {
            tvTag.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (tagClickListener != null) {
                        tagClickListener.onTagClick(v, groupInfo);
                    }
                }
            });
        }


    }

    public void setNavigateOnClick(boolean navigateOnClick) {
        this.navigateOnClick = navigateOnClick;
    }

    public void setTagClickListener(TagClickListener tagClickListener) {
        // Any call, even with null, turns off navigation and its analytics for tags bound
        // afterward.
        this.navigateOnClick = false;
        this.tagClickListener = tagClickListener;
    }

    public void setTagTextColor(int tagTextColor) {
        this.tagTextColor = tagTextColor;
    }

    public void setTagTextSize(float tagTextSize) {
        this.tagTextSize = tagTextSize;
    }

    public void setTimelineItem(TimelineItemResp timelineItem) {
        this.timelineItem = timelineItem;
    }

    public interface TagClickListener {
        void onTagClick(View v, DataTag groupInfo);
    }
}
