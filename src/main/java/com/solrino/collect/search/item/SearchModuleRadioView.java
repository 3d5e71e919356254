/*
 * A search-module row that shows one radio drama: a cover clipped to its container, a title, and a
 * mark chosen by biz type. A click sends an analytics event and then opens the radio detail page.
 * setData copies the module type, item biz type and category id into fields, and reportClickEvent
 * reads those fields. The constructor context is kept so the search word and search type can be
 * read when the host is a SearchView.
 */
package com.solrino.collect.search.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import searchpage.SearchView;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.sharedbox.analytics.radio.RadioParams;

import click.ViewClickListener;

import app.jump.JumpServiceHub;
import app.ui.ParamsCallback;

import helper.SkinSupportable;

import res.R;

import java.util.HashMap;
import java.util.Map;

import skin.support.widget.SkinBackgroundHelper;

public class SearchModuleRadioView extends RelativeLayout implements SkinSupportable {

    /**
     * The constructor context, kept so reportClickEvent can check whether it is a SearchView.
     */
    private Context context;
    private ImageOptions imageOptions;
    private ImageView coverImage;
    private ImageView markImage;
    private TextView titleView;
    private View coverContainer;
    private int viewType = 1;
    private SkinBackgroundHelper skinDelegate = new SkinBackgroundHelper(this);

    /**
     * These three fields are filled by setData and read only when a click is reported.
     */
    private int moduleType;
    private int bizType;
    private int categoryId;

    @Override
    public void applySkin() {
        if (null != skinDelegate) {
            skinDelegate.applySkin();
        }
    }

    public void setBackgroundColorId(int resid) {
        if (null != skinDelegate) {
            skinDelegate.onSetBackgroundColorId(resid);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        if (null != skinDelegate) {
            skinDelegate.onSetBackgroundResource(resid);
        }
    }

    /**
     * Every constructor chains down to the three-argument one, so skin loading and inflation
     * happen exactly once.
     */
    public SearchModuleRadioView(Context context) {
        this(context, null);
    }

    public SearchModuleRadioView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchModuleRadioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        skinDelegate.loadFromAttributes(attrs, defStyleAttr);

        // Options for the mark image, with a height of 18 and autoWidth.
        imageOptions = ImageOptions.create().height(18).autoWidth();
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_search_module_radio_layout, this, true);
        coverImage = (ImageView) findViewById(R.id.iv_work_cover);
        markImage = (ImageView) findViewById(R.id.iv_symbol);
        titleView = (TextView) findViewById(R.id.tv_search_radio_title);
        coverContainer = findViewById(R.id.fl_radio_cover);
        // Clipping to the outline keeps the cover within the container's outline shape.
        coverContainer.setClipToOutline(true);
        skin.support.SkinResourceHelper.applySkin(context, this);
    }

    public void setData(DataSearchItem data) {
        if (null == data) {
            return;
        }
        // The background is reset to transparent on every non-null bind.
        skin.support.SkinResourceHelper.setBackgroundColor(this,  R.color.color_transparent);
        DataRadioDrama radioDrama = data.getRadioDramaResp();
        // When there is no radio drama, nothing else changes, so the row keeps its previous
        // content and click listener.
        if (radioDrama != null) {
            this.moduleType = data.getItemType();
            // When itemResp is null, bizType is reset to its initial value.
            if (data.getItemResp() != null) {
                // bizType is the biz type of the item, not of the drama; the drama's own biz type
                // is what chooses the mark and goes into the jump.
                this.bizType = data.getItemResp().getBizType();
            } else {
                this.bizType = 0;
            }
            // Reported later as the common parameter "category"; for example, category id 7
            // becomes "7".
            this.categoryId = data.getCategoryId();
            // biz type 105 shows the mark from the server, 106 the music mark
            if (radioDrama.getBizType() == 105) {
                String markUrl = radioDrama.getMarkUrl();
                if (!TextUtils.isEmpty(markUrl)) {
                    markImage.setVisibility(VISIBLE);
                    ImageLoader2.getInstance().load(markImage, markUrl, imageOptions);
                } else {
                    markImage.setVisibility(GONE);
                }
            } else if (radioDrama.getBizType() == 106) {
                markImage.setVisibility(View.VISIBLE);
                markImage.setImageResource(R.drawable.base_icon_music_mark);
            } else {
                markImage.setVisibility(GONE);
            }
            // Any other biz type hides the mark.
            String coverPic = radioDrama.getCoverPic();
            // The cover is loaded at 110 by 110, with a placeholder while it loads.
            ImageLoader2.getInstance().load(coverImage, coverPic, ImageOptions.create()
                    .size(110, 110)
                    .placeholder(R.drawable.bg_placeholder_94_53));
            titleView.setText(radioDrama.getTitle());
            // The listener captures this bind's drama, so a later bind replaces both the listener
            // and its target.
            setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    // The click is reported before the jump is requested.
                    reportClickEvent(radioDrama);
                    JumpServiceHub.getInstance().getRadioJumpService().openRadioDetail(
                            getContext(), radioDrama.getRadioDramaId(), radioDrama.getBizType());
                }
            });
        }
    }


    private void reportClickEvent(DataRadioDrama drama) {
        // The search parameters are filled only when the stored context is a SearchView. Otherwise
        // the event goes out with an empty params map, although the extra and common parameters
        // are still attached.
        HashMap<String, String> params = new HashMap<>(7);
        if (this.context instanceof SearchView) {
            params.put("search_word", ((SearchView) this.context).getSearchWord());
            params.put("search_type", ((SearchView) this.context).getSearchType());
            params.put("biz_type", String.valueOf(bizType));
            params.put("content_id", String.valueOf(drama.getRadioDramaId()));
            params.put("module_type", String.valueOf(moduleType));
            String lableId = drama.getCategoryLabelIds();
            // label_id is sent only when the drama has non-empty category label ids.
            if (!TextUtils.isEmpty(lableId)) {
                params.put("label_id", lableId);
            }
        }

        // A host that implements ParamsCallback receives page parameters for this drama, built
        // with 0L, before the event is reported.
        if (getContext() instanceof ParamsCallback) {
            HashMap<String, String> jsonParam = RadioParams.buildPageParams(
                    getContext(), drama, 0L);
            ((ParamsCallback) getContext()).onParamsReady(jsonParam);
        }
        HashMap<String, Object> extraParam = RadioParams.buildDramaParams(drama, 0L);
        Map<String, String> extPam = new HashMap<>(4);
        extPam.put("category", String.valueOf(categoryId));

        // The event is always "consume"/"search_result_content_click" with type "1". It carries
        // three maps: the search params, the drama params, and the category.
        Analytics.getInstance().newEvent(context, "consume", "search_result_content_click")
                .eventType("1")
                .params(params)
                .extraParams(extraParam)
                .commonParams(extPam)
                .report();
    }

    public void setType(int type) {
        viewType = type;
    }

}
