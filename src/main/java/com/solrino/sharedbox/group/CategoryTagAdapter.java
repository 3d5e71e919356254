/*
 * Binds category labels into a flow tag layout, one TextView per label, built from the shared tag
 * item layout. bindView hides empty labels, then gives each tag a left icon, a palette fill picked
 * from the label id, and a click action. The click either jumps to the category page by id or,
 * once a listener is set, passes the view and label to that listener. Text size, text colour and
 * the click mode are read when a tag is bound, so set them before data arrives. populateTagLayout
 * is the one-call path that shows or hides a layout and fills it.
 */
package com.solrino.sharedbox.group;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagAdapter;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import listener.ViewClickListener;
import app.config2.ResourceIds;
import app.jump.JumpServiceHub;

import skin.support.widget.SkinCompatTextView;

public class CategoryTagAdapter extends TagAdapter<DataCategoryLabel> {
    private String source;

    /**
     * When true, bound tags open the category page; setCategoryClickListener switches it off.
     */
    protected boolean navigateOnClick = true;
    private CategoryClickListener categoryClickListener;
    /**
     * A colour resource id that is resolved at bind time, not an ARGB value.
     */
    private int tagTextColor = ResourceIds.ColorRes.black_27292B;
    private float tagTextSize = 10f;

    private TimelineItemResp timelineItem;

    public CategoryTagAdapter(String source) {
        this(source, null);
    }

    public CategoryTagAdapter(String source, TimelineItemResp timelineItem) {
        this.source = source;
        this.timelineItem = timelineItem;
    }

    @Override
    public int getItemLayoutId(int position) {
        return ResourceIds.LayoutRes.item_flow_tag;
    }

    @Override
    public long getItemId(int position) {
        // Uses the label's own id; position must lie within the data list.
        return dataList.get(position).getId();
    }

    @Override
    public void bindView(int position, int layoutId, View convertView,
                           DataCategoryLabel label) {
        TextView tvTag = (TextView) convertView
                .findViewById(ResourceIds.IdRes.tv_item_tag);
        // A null label, or one with an empty name, hides only the text view and skips all styling
        // and click setup.
        if (label == null || TextUtils.isEmpty(label.getName())) {
            tvTag.setVisibility(View.GONE);
            return;
        }
        if (tvTag instanceof SkinCompatTextView) {
            ((SkinCompatTextView) tvTag).setApplySkinEnable(false);
        }
        tvTag.setVisibility(View.VISIBLE);
        tvTag.setText(label.getName());
        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, tagTextSize);

        //添加drawable
        Drawable drawable = tvTag.getResources().getDrawable(ResourceIds.DrawableRes.icon_label_show);
        // setCompoundDrawables draws nothing unless bounds are set; a top of 2 moves the icon down
        // two pixels and trims the same amount from its height.
        drawable.setBounds(0, 2, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvTag.setCompoundDrawables(drawable, null, null, null);

        // The same id always gets the same fill; for example, id 23 uses palette slot 23 % 10 = 3.
        int colorRes = GroupColorPalette.getPaletteColor(label.getId());
        Drawable background = tvTag.getBackground();
        if (background instanceof GradientDrawable) {
            int colorText = tvTag.getResources().getColor(colorRes);
            // mutate: else every tag inflated from the layout shares one fill, the last one set.
            GradientDrawable gradientDrawable = (GradientDrawable) background.mutate();
            gradientDrawable.setStroke(getStrokeWidth(), colorText);
            gradientDrawable.setColor(colorText);
            // The text colour is applied only in this branch, so a background that is not a
            // GradientDrawable keeps the layout's text colour.
            tvTag.setTextColor(tvTag.getResources().getColor(tagTextColor));
        }

        // The branch is chosen at bind time, but categoryClickListener is read at click time, so
        // with a null listener the click does nothing.
        if (navigateOnClick) {
            tvTag.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View tag) {
                    JumpServiceHub.getInstance().getGroupJumpService().jumpToCategory(tag.getContext(), label.getId());
                }
            });
        } else {
            tvTag.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (categoryClickListener != null) {
                        categoryClickListener.onCategoryClick(v, label);
                    }
                }
            });
        }


    }

    public void setNavigateOnClick(boolean navigateOnClick) {
        this.navigateOnClick = navigateOnClick;
    }

    public void setCategoryClickListener(CategoryClickListener categoryClickListener) {
        // Setting a listener, even a null one, turns navigation off; a later
        // setNavigateOnClick(true) turns it back on.
        this.navigateOnClick = false;
        this.categoryClickListener = categoryClickListener;
    }

    public void setTagTextColor(int tagTextColor) {
        this.tagTextColor = tagTextColor;
    }

    public void setTagTextSize(float tagTextSize) {
        this.tagTextSize = tagTextSize;
    }

    public interface CategoryClickListener {
        void onCategoryClick(View v, DataCategoryLabel label);
    }

    public static void populateTagLayout(String source, FlowTagLayout tagLayout, List<DataCategoryLabel> tagList) {
        // A null or empty list hides the layout; otherwise a new adapter is attached to the layout
        // before its data is set.
        if (tagList != null && tagList.size() > 0) {
            tagLayout.setVisibility(View.VISIBLE);
            TagAdapter<DataCategoryLabel> adapter = new CategoryTagAdapter(source);
            tagLayout.setTagAdapter(adapter);
            adapter.setData(tagList);
        } else {
            tagLayout.setVisibility(View.GONE);
        }
    }
}
