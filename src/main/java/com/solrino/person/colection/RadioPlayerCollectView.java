/*
 * Inner content view for a collected radio row. It inflates its layout into itself and fills a
 * title, a flow of category tags and an introduction from the item's radio drama.
 * CollectionAdapter creates one inside each radio row and calls setData and then setRequestPage on
 * every bind.
 */
package com.solrino.person.colection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.person.R2;
import com.solrino.sharedbox.group.CategoryTagAdapter;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagAdapter;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public class RadioPlayerCollectView extends FrameLayout {

    private Context context;
    private TextView titleView;
    private FlowTagLayout tagLayout;
    private TextView introView;
    private String requestPage;

    public RadioPlayerCollectView(@NonNull Context context) {
        this(context, null);
    }

    public RadioPlayerCollectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioPlayerCollectView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view =
                LayoutInflater.from(context)
                        .inflate(
                                R2.LayoutRes.radio_player_collect_right_layout,
                                RadioPlayerCollectView.this,
                                true);
        titleView = (TextView) view.findViewById(R2.IdRes.tv_title);
        tagLayout = (FlowTagLayout) view.findViewById(R2.IdRes.ftl_tags);
        introView = (TextView) view.findViewById(R2.IdRes.tv_introduce);
    }

    /**
     * Builds a new CategoryTagAdapter on each call with the current requestPage, so a page set
     * later reaches only the next call. Items without a radio drama leave the previous texts and
     * tags in place.
     */
    public void setData(TimelineItemResp respBean) {

        DataRadioDrama radioDramaResp = respBean.getRadioDramaResp();
        if (radioDramaResp != null) {
            titleView.setText(radioDramaResp.getTitle());
            List<DataCategoryLabel> categoryLabels = radioDramaResp.getCategoryLabels();
            TagAdapter<DataCategoryLabel> adapter = new CategoryTagAdapter(requestPage, null);
            tagLayout.setTagAdapter(adapter);
            adapter.setData(categoryLabels);
            introView.setText(radioDramaResp.getDesc());
        }
    }

    /**
     * Read only inside setData; changing it does not rebuild tags already shown.
     */
    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }
}
