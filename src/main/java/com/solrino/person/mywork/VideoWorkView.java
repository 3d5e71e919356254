/*
 * Fills the right-hand info panel of a video work from a TimelineItemResp. It inflates the same
 * layout as the live work view and caches its views. setData writes the video's introduce text as
 * the title, its tags and its play count. requestPage must be set before setData, since each tag
 * adapter is created inside it.
 */
package com.solrino.person.mywork;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.person.R;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagAdapter;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * 视频作品右侧信息布局
 */
public class VideoWorkView extends FrameLayout {

    private String requestPage;
    private TextView titleText;
    private FlowTagLayout tagLayout;
    private TextView lookerNumText;
    private TextView updateTimeText;
    private Context context;

    public VideoWorkView(@NonNull Context context) {
        this(context, null);
    }

    public VideoWorkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoWorkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Reuses live_work_right_layout, so this view has the same title, tag, count and
        // update-time children.
        View view = LayoutInflater.from(context).inflate(R.layout.live_work_right_layout, this, true);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        tagLayout = (FlowTagLayout) view.findViewById(R.id.ftl_tags);
        lookerNumText = (TextView) view.findViewById(R.id.tv_looker_num);
        updateTimeText = (TextView) view.findViewById(R.id.tv_update_time);
        // The update-time row starts hidden, and setData only changes its text.
        updateTimeText.setVisibility(View.GONE);
    }

    public void setData(TimelineItemResp data) {
        DataHomeVideoContent dataResp = data.getVideoResp();
        // When the item has no video content, every view keeps its previous content.
        if (dataResp != null) {
            // The introduce text, not a separate title field, fills the title view.
            titleText.setText(dataResp.getIntroduce());
            List<DataTag> tagList = dataResp.getTagList();
            // A new adapter is bound on every call, carrying the current requestPage.
            TagAdapter<DataTag>  flowTagAdapter = new WorkTagListAdapter(context, requestPage);
            tagLayout.setTagAdapter(flowTagAdapter);
            flowTagAdapter.setTags(tagList);
            // The update time goes into the format string as its raw number through
            // String.valueOf.
            updateTimeText.setText(String.format(context.getString(R.string.work_update_time), String.valueOf(dataResp.getUpdateTime())));
            // The play count uses the int formatter, and no compound icon is set on this view
            // here.
            lookerNumText.setText(NumberFormatUtils.formatIntCount(dataResp.getPlayCount()));
        }
    }

    /**
     * Only adapters created by later setData calls see the new value.
     */
    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }
}
