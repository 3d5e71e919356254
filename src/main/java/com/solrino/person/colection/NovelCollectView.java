/*
 * Compound view that shows a novel's title, its category tags in a flow layout and its
 * introduction, all filled in from a timeline item. The child views are found once when the view
 * is built, and setData rewrites them on each bind. setRequestPage should run before setData,
 * because the tag adapter is created during setData with the requestPage value current at that
 * moment.
 */
package com.solrino.person.colection;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.person.R;
import com.solrino.sharedbox.group.CategoryTagAdapter;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagAdapter;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public class NovelCollectView extends FrameLayout {

    private TextView titleView;
    private FlowTagLayout tagLayout;
    private TextView introView;
    private String requestPage;

    public NovelCollectView(@NonNull Context context) {
        this(context, null);
    }

    private Context context;

    public NovelCollectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelCollectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With attachToRoot true, the inflated children go inside this FrameLayout, and the
        // lookups below find them through the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.radio_player_collect_right_layout, this, true);
        titleView = ((TextView) view.findViewById(R.id.tv_title));
        tagLayout = ((FlowTagLayout) view.findViewById(R.id.ftl_tags));
        introView = (TextView) view.findViewById(R.id.tv_introduce);
    }

    public void setData(TimelineItemResp timelineItemResp) {
        // timelineItemResp must not be null; if it carries no novel detail, every child keeps what
        // it showed before.
        DataNovelDetailWithUserInfo novelDetail = timelineItemResp.getNovelResp();
        if (novelDetail != null) {
            titleView.setText(novelDetail.getTitle());
            List<DataCategoryLabel> labelList = novelDetail.getAllLabelRespList();
            // A new tag adapter is made on each bind, so any later change to requestPage only
            // affects the next setData.
            TagAdapter<DataCategoryLabel> mySearchLabelAdapter = new CategoryTagAdapter(requestPage);
            tagLayout.setTagAdapter(mySearchLabelAdapter);
            mySearchLabelAdapter.setData(labelList);
            // A null or empty introduction hides the text with GONE, which also removes its space
            // from the layout.
            if (TextUtils.isEmpty(novelDetail.getIntroduce())) {
                introView.setVisibility(GONE);
            } else {
                introView.setVisibility(VISIBLE);
                introView.setText(novelDetail.getIntroduce());
            }
        }
    }

    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }

}
