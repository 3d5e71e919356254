/*
 * Fills the right-hand info panel of a live-stream work from a TimelineItemResp. The constructor
 * inflates the layout into this frame and caches the title, tag, count and update-time views.
 * setData then reads the item's room info and writes title, tags and one count, either payers or
 * watchers. Call setRequestPage before setData, because each tag adapter receives requestPage when
 * setData creates it.
 */
package com.solrino.person.mywork;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.person.R;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagAdapter;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * 直播作品右侧信息布局
 */
public class LiveWorkView extends FrameLayout {

    /**
     * Passed to every tag adapter setData creates; it stays null until setRequestPage is called.
     */
    private String requestPage;
    private TextView titleText;
    private FlowTagLayout tagLayout;
    private TextView lookerNumText;
    private TextView updateTimeText;
    private Context context;

    public LiveWorkView(@NonNull Context context) {
        this(context, null);
    }

    public LiveWorkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveWorkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // attachToRoot is true, so the returned view is this frame, and the lookups below search
        // the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.live_work_right_layout, this, true);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        tagLayout = (FlowTagLayout) view.findViewById(R.id.ftl_tags);
        lookerNumText = (TextView) view.findViewById(R.id.tv_looker_num);
        updateTimeText = (TextView) view.findViewById(R.id.tv_update_time);
        // The update-time row starts hidden, and setData only sets its text, so the row stays
        // hidden.
        updateTimeText.setVisibility(View.GONE);
    }

    public void setData(TimelineItemResp data) {
        DataLiveRoomInfo dataResp = data.getRoomResp();
        // When the item has no room info, all views keep whatever they showed before.
        if (dataResp != null) {
            titleText.setText(dataResp.getTitle());
            List<DataTag> tagList = dataResp.getTagList();
            // A fresh adapter is built and bound on every call, replacing the previous one on the
            // tag layout.
            TagAdapter<DataTag>  flowTagAdapter = new WorkTagListAdapter(context, requestPage);
            tagLayout.setTagAdapter(flowTagAdapter);
            flowTagAdapter.setTags(tagList);
            // The start time goes into the format string as its raw number through String.valueOf,
            // not as a formatted date.
            updateTimeText.setText(String.format(context.getString(R.string.work_update_time), String.valueOf(dataResp.getLiveStartTime())));
            // A gold price above zero selects the paid branch (shop icon and payer count); zero or
            // less selects the read icon and watch count.
            if (dataResp.getGoldPrice() > 0) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_intro_shop_n);
                // setCompoundDrawables needs explicit bounds, so the icon is sized to its minimum
                // width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                lookerNumText.setCompoundDrawables(drawable, null, null, null);
                // A 4 dp gap between icon and count, converted to pixels for the current screen
                // density.
                lookerNumText.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 4));
                lookerNumText.setText(NumberFormatUtils.formatIntCount(dataResp.getPayNumber()));
            } else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_fictions_particulars_read);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                lookerNumText.setCompoundDrawables(drawable, null, null, null);
                lookerNumText.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 4));
                // Same icon setup as the paid branch, with a different drawable and the watch
                // count.
                lookerNumText.setText(NumberFormatUtils.formatIntCount(dataResp.getWatchNumber()));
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
