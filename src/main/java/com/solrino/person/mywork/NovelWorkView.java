/*
 * Fills the right-hand info panel of a novel work from the novel detail in a TimelineItemResp. The
 * constructor inflates the layout once and caches its views. setData writes the title, category
 * tags and total view count, then a status line. That line is hidden for isAvgType novels;
 * otherwise it shows the published chapter count, a plain serialized label, or a finished label.
 * requestPage must be set before setData for new tag adapters to see it.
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

import app.time.TimeFormatter;

import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.person.R;
import com.solrino.sharedbox.group.CategoryTagAdapter;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagAdapter;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * 小说作品右侧信息布局
 */
public class NovelWorkView extends FrameLayout {

    private String requestPage;
    private TextView titleText;
    private FlowTagLayout tagLayout;
    private TextView lookerNumText;
    private TextView updateTimeText;
    private TextView serializeText;
    private Context context;

    public NovelWorkView(@NonNull Context context) {
        this(context, null);
    }

    public NovelWorkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelWorkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // attachToRoot is true, so the lookups below search this frame's inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.novel_work_right_layout, this, true);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        tagLayout = (FlowTagLayout) view.findViewById(R.id.ftl_tags);
        lookerNumText = (TextView) view.findViewById(R.id.tv_looker_num);
        updateTimeText = (TextView) view.findViewById(R.id.tv_update_time);
        serializeText = (TextView) view.findViewById(R.id.tv_serialize);
        // The update-time row starts hidden, and setData never makes it visible again.
        updateTimeText.setVisibility(View.GONE);
    }

    public void setData(TimelineItemResp data) {
        DataNovelDetailWithUserInfo novelDetailResp= data.getNovelResp() ;
        // When the item has no novel detail, every view keeps its previous content.
        if (novelDetailResp != null) {
            titleText.setText(novelDetailResp.getTitle());
            List<DataCategoryLabel> tagList = novelDetailResp.getAllLabelRespList();
            // A new category adapter is bound on each call and takes only requestPage.
            TagAdapter<DataCategoryLabel> flowTagAdapter = new CategoryTagAdapter(requestPage);
            tagLayout.setTagAdapter(flowTagAdapter);
            flowTagAdapter.setTags(tagList);
            // Text is set on the update-time row the constructor hid, so it does not appear.
            updateTimeText.setText(TimeFormatter.formatSmartTime(novelDetailResp.getUpdateTime()));
            // The total view count is a long, so the long formatter is used.
            lookerNumText.setText(NumberFormatUtils.formatLongCount(novelDetailResp.getTotalViewCount()));
            // isAvgType wins over serialization state: such novels never show a status line.
            if(novelDetailResp.isAvgType()){
                serializeText.setVisibility(View.GONE);
            }else {
                // Made visible again here because an earlier isAvgType item may have hidden it.
                serializeText.setVisibility(View.VISIBLE);
                if (novelDetailResp.isSerializedNovel()) {
                    // For example, 12 published chapters fill serialize_novel_update with 12; zero
                    // or fewer fall back to the plain serialize string.
                    if (novelDetailResp.getPublishedChapterCount() > 0) {
                        String serializeNum = String.format(context.getString(R.string.serialize_novel_update), novelDetailResp.getPublishedChapterCount());
                        serializeText.setText(serializeNum);
                    } else {
                        serializeText.setText(context.getString(R.string.serialize));
                    }
                } else if (!novelDetailResp.isSerializedNovel()) {
                    serializeText.setText(context.getString(R.string.finish));
                }else {
                    // 这个不显示
                    serializeText.setVisibility(View.GONE);
                }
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
