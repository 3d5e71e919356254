/*
 * Shows a titled, horizontal list of voice actor cards with an "all" label, and relays card events
 * from RadioScAdapter to one ScListListener. The constructor reads item colour and radius from
 * attributes, builds the list and adapter, then hooks up the label click. Follow changes go to the
 * listener and are also posted as a DynamicEvent on the EventBus, even when no listener is set.
 * setData fills the adapter or hides the view when the data is empty, and the setters restyle the
 * items, the label and the title.
 */
package com.solrino.sharedbox.radio;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bus.EventBus;
import app.config2.R;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.sharedbox.dynamic.DynamicEvent;

import decoration.BaseItemDecoration;

import java.util.List;

/**
 * 存放声优卡片列表逻辑
 */

public class RadioDramaScListView extends ConstraintLayout implements RadioScAdapter.ScItemListener {

    private RadioScAdapter scAdapter;
    /**
     * Public and also set through setOnScItemClicklistener; while it is null, every relay except
     * the EventBus post is skipped.
     */
    public ScListListener itemClickListener;
    private int itemBgColor;
    private float itemBgRadius;
    private int itemSpacingStart;
    private int itemSpacingEnd;

    private RecyclerView scRecyclerView;
    private TextView moreTextView;
    private TextView titleTextView;

    public RadioDramaScListView(Context context) {
        this(context, null);
    }

    public RadioDramaScListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioDramaScListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads the RadioDramaCardView styleable; missing attributes fall back to a resource
        // colour and a 5dp radius.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadioDramaCardView);
        itemBgColor = typedArray.getColor(R.styleable.RadioDramaCardView_item_bg_color,
                ResourceUtils2.getColor(R.color.color_33FFFFFF));
        itemBgRadius = typedArray.getDimension(R.styleable.RadioDramaCardView_item_bg_radius,
                DensityUtils.dp2px(context, 5));
        typedArray.recycle();

        itemSpacingStart = DensityUtils.dp2px(context, 10);
        itemSpacingEnd = DensityUtils.dp2px(context, 12);
        // initMoreClick dereferences moreTextView, which initView assigns, so this order must
        // stay.
        initView(context);
        initMoreClick();
    }

    // “全部”点击
    private void initMoreClick() {
        moreTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onMoreClick();
                }
            }
        });
    }

    // 初始化视图
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.radio_drama_sc_list_view, this, true);
        moreTextView = findViewById(R.id.tv_actor_num_sc);
        scRecyclerView = findViewById(R.id.rv_sc);
        titleTextView = findViewById(R.id.tv_title_sc);

        scRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        scRecyclerView.addItemDecoration(new BaseItemDecoration(itemSpacingStart, 0, itemSpacingEnd, 0, itemSpacingEnd, 0));

        if (scAdapter == null) {
            scAdapter = new RadioScAdapter(context, itemBgColor);
        }
        scRecyclerView.setNestedScrollingEnabled(false);
        scRecyclerView.setAdapter(scAdapter);
        // Registers this view as the adapter's listener; the overrides below forward to
        // itemClickListener.
        scAdapter.setItemListener(this);
    }

    // cv item 点击
    @Override
    public void onCvClick(long uid, DataCVInfo info, DataLiveRoomInfo roomInfo) {
        if (itemClickListener != null) {
            itemClickListener.onCvClick(uid, info, roomInfo);
        }
    }

    @Override
    public void onFollowChanged(int pos, long uid, boolean isFollow) {
        if (itemClickListener != null) {
            itemClickListener.onFollowChanged(pos, uid, isFollow);
        }
        // Posted whether or not a listener exists, carrying the uid, the new follow state and a
        // follow content type.
        DynamicEvent event = new DynamicEvent();
        event.setFollow(isFollow);
        event.setSourceType(100);
        event.setUid(uid);
        event.setContentType(DynamicEvent.ContentType.ContentTypeFollow);
        EventBus.post(event);
    }

    @Override
    public void onCvAvatarClick(long uid, DataCVInfo info) {
        if (itemClickListener != null) {
            itemClickListener.onCvAvatarClick(uid, info);
        }
    }

    @Override
    public void onJump(String jumpUrl) {
        if (itemClickListener != null) {
            itemClickListener.onJump(jumpUrl);
        }
    }

    /**
     * The adapter changes only rows whose uid matches and whose state differs, redrawing just
     * their follow buttons.
     */
    public void updateFollowState(boolean isFollowed, long followUid) {
        if (scAdapter != null) {
            scAdapter.updateFollowState(isFollowed, followUid);
        }
    }

    // 设置数据
    public void setData(List<DataCVInfo> data, int totalCVNum) {
        if (data == null || data.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Shows the total supplied by the caller, which may be larger than data.size().
        moreTextView.setText(String.format(getContext().getString(R.string.radio_total_number), totalCVNum));
        if (scAdapter != null) {
            scAdapter.setData(data);
        }
    }

    /**
     * * 单个 item背景色
     *
     * @param color  颜色
     * @param radius 角边值
     */
    public void setItemBgColorAndRadius(@androidx.annotation.ColorInt int color, float radius) {
        if (scAdapter != null) {
            scAdapter.setItemBgAndRadius(color, radius);
        }
    }

    /**
     * 全部的样式
     *
     * @param colorRes         颜色资源
     * @param drawableLeftRes  右侧图标
     * @param drawableLeftPadding 右侧图标间距
     */
    public void setMoreTextView(@androidx.annotation.ColorRes int colorRes, @DrawableRes int drawableLeftRes, int drawableLeftPadding) {
        // Zero means no change for either resource; the padding is applied only together with a
        // drawable.
        if (colorRes != 0) {
            moreTextView.setTextColor(ResourceUtils2.getColor(colorRes));
        }
        if (drawableLeftRes != 0) {
            Drawable drawable = ResourceUtils2.getDrawable(drawableLeftRes);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            moreTextView.setCompoundDrawablePadding(drawableLeftPadding);
            // The drawable goes in the right-hand slot, after the text.
            moreTextView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    public void setTitleSc(String title) {
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the relays.
     */
    public void setOnScItemClicklistener(ScListListener listener) {
        this.itemClickListener = listener;
    }

    public interface ScListListener {
        void onCvClick(long uid, DataCVInfo info, DataLiveRoomInfo roomInfo);

        void onFollowChanged(int pos, long uid, boolean isFollowed);

        void onCvAvatarClick(long uid, DataCVInfo info);

        void onMoreClick();

        void onJump(String url);
    }

}
