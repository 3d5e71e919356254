/*
 * Fills the right-hand info panel of a radio drama work from a TimelineItemResp. The constructor
 * inflates the layout once and caches its views. setData writes the title, category tags and watch
 * count, then a status line. For an ended drama that line is the finish label or its end
 * description; for an ongoing one it is the latest episode title. requestPage must be set before
 * setData for new tag adapters to see it.
 */
package com.solrino.person.mywork;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.time.TimeFormatter;

import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.person.R;
import com.solrino.sharedbox.group.CategoryTagAdapter;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagAdapter;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * 电台作品右侧信息布局
 */
public class RadioPlayerWorkView extends FrameLayout {

    private String requestPage;
    private TextView titleText;
    private FlowTagLayout tagLayout;
    private TextView lookerNumText;
    private TextView updateTimeText;
    private TextView serializeText;
    private Context context;

    public RadioPlayerWorkView(@NonNull Context context) {
        this(context, null);
    }

    public RadioPlayerWorkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioPlayerWorkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // attachToRoot is true, so the lookups below search this frame's inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.radio_player_work_right_layout, this, true);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        tagLayout = (FlowTagLayout) view.findViewById(R.id.ftl_tags);
        lookerNumText = (TextView) view.findViewById(R.id.tv_looker_num);
        updateTimeText = (TextView) view.findViewById(R.id.tv_update_time);
        serializeText = (TextView) view.findViewById(R.id.tv_serialize);
        // The update-time row starts hidden, and setData only changes its text.
        updateTimeText.setVisibility(View.GONE);
    }

    public void setData(TimelineItemResp data) {
        DataRadioDrama radioDramaResp = data.getRadioDramaResp();
        // When the item has no radio drama, every view keeps its previous content.
        if (radioDramaResp != null) {
            titleText.setText(radioDramaResp.getTitle());
            List<DataCategoryLabel> tagList = radioDramaResp.getCategoryLabels();
            // A new category adapter is bound on each call, carrying the current requestPage.
            TagAdapter<DataCategoryLabel> flowTagAdapter = new CategoryTagAdapter(requestPage);
            tagLayout.setTagAdapter(flowTagAdapter);
            flowTagAdapter.setTags(tagList);
            updateTimeText.setText(TimeFormatter.formatSmartTime(radioDramaResp.getLastPublishSetTime()));
            // The watch count is a long, so the long formatter is used.
            lookerNumText.setText(NumberFormatUtils.formatLongCount(radioDramaResp.getWatchCount()));
            if (radioDramaResp.isEndStatus()) {
                // TextUtils.isEmpty is true for both null and "", so a missing end description
                // falls back to the plain finish string.
                if (TextUtils.isEmpty(radioDramaResp.getEndDesc())) {
                    serializeText.setText(context.getString(R.string.finish));
                } else {
                    // A non-empty end description is inserted into the radio_end format.
                    serializeText.setText(String.format(context.getString(R.string.radio_end), radioDramaResp.getEndDesc()));
                }
            } else {
                // An ongoing drama with no last set title gets an empty but still visible status
                // line; otherwise the title fills serialize_radio_update.
                serializeText.setText(TextUtils.isEmpty(radioDramaResp.getLastSetTitle()) ? "" : String.format(context.getString(R.string.serialize_radio_update), radioDramaResp.getLastSetTitle()));
            }
        }
    }

    /**
     * Only adapters created by later setData calls see the new value.
     */
    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }
}
