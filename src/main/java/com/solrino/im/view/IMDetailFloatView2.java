/*
 * Shows a compact card for a private conversation partner who is live, with avatar, nickname,
 * tags, description and a gender-based hint, and logs a show event each time the card is filled.
 * setData picks the room, rejects non-live rooms and the signed-in user's own profile, and stores
 * roomInfo, which onClick later reads to enter the room. Card taps go to the OnCardClickListener
 * or, without one, log the click and jump to the live room. The close button either calls onClose
 * or hides the card.
 */
package com.solrino.im.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import resources.R;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.im.bean.PrivateMsgUserInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.taglist.FlowTagLayout;

import tags.EffectIconAdapter;
import logging.Logger2;
import stats.StatsAgent;

import java.util.HashMap;
import java.util.List;

/**
 * Inflates im_layout_im_detail_float_view into itself and caches its children; the whole card is
 * one click target, apart from the close view.
 */
public class IMDetailFloatView2 extends ConstraintLayout implements View.OnClickListener {

    /** logcat日志输出tag. */
    private static final String TAG = IMDetailFloatView2.class.getSimpleName();
    /**
     * Constructor context, passed to Analytics.createEvent for both the show event and the click
     * event.
     */
    private Context context;

    /**
     * 直播卡片点击回调
     * */
    private OnCardClickListener cardClickListener;

    /**
     * 头像view.
     */
    private ImageView avatarImage;
    /**
     * 昵称view.
     */
    private TextView nickNameView;

    /**
     * 私信消息信息实体.
     */
    private PrivateMsgUserInfo userInfo;

    /**
     * 直播间信息.
     **/
    private DataLiveRoomInfo roomInfo;

    /**
     * 来源页
     */
    private String requestPage;
    private FlowTagLayout tagLayout;
    /**
     * Created lazily by bindTags on first use, attached to tagLayout once, and reused across later
     * setData calls.
     */
    private EffectIconAdapter tagAdapter;
    private TextView descView;
    private View closeView;
    private TextView hintView;

    public IMDetailFloatView2(@NonNull Context context) {
        this(context, null);
    }

    public IMDetailFloatView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMDetailFloatView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View layout = LayoutInflater.from(context).inflate(R.layout.im_layout_im_detail_float_view, this, true);
        bindViews(layout);
        bindClickListeners();
    }

    public void setRequestPage(String pageSource) {
        requestPage = pageSource;
    }

    private void bindViews(View view) {
        avatarImage = (ImageView) view.findViewById(R.id.iv_head);
        nickNameView = (TextView) view.findViewById(R.id.tv_nick_name);
        tagLayout = (FlowTagLayout) view.findViewById(R.id.ftl_tags);
        descView = (TextView) view.findViewById(R.id.tv_desc);
        closeView = (View) view.findViewById(R.id.iv_close);
        hintView = (TextView) view.findViewById(R.id.tv_hint);
    }

    private void bindClickListeners() {
        this.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Precondition: any tap other than close reads roomInfo, so setData must already have
        // stored a room. roomInfo is assigned only after the user is known and is not the
        // signed-in account. A room id of 0 or less just logs the id.
        if (i == R.id.iv_close) {
            if (cardClickListener != null) {
                cardClickListener.onClose();
            } else {
                hide();
            }
        } else if (roomInfo.getRoomId() > 0) {
            if (cardClickListener != null) {
                cardClickListener.onRoomClick(roomInfo.getRoomId(), roomInfo.getUid());
            } else {
                enterRoomFromCard();
            }

        } else {
            Logger2.log(TAG, "click IMDetailFloatView2 exception because roomId = " + roomInfo.getRoomId());
        }
    }

    /**
     * 点击卡片跳转到直播间
     */
    private void enterRoomFromCard() {
        // Sends a relation click event with user and living_room extras plus a StatsAgent event,
        // jumps with requestPage and the fixed number 18015, then hides the card without
        // animation.
        HashMap<String, String> map = new HashMap<>(4);
        map.put("user", String.valueOf(roomInfo.getUid()));
        map.put("living_room", String.valueOf(roomInfo.getRoomId()));
        Analytics.getInstance().createEvent(context, "relation", "click_tuoke_private_conversation_livezonecard").setEventType("1").setExtras(map).build();
        StatsAgent.onEvent(getContext(), "click_tuoke_private_conversation_livezonecard");
        JumpServiceHub.getInstance()
                .getLiveJumpService()
                .jumpToLiveFollow(getContext(), requestPage, roomInfo.getRoomId(), 18015L);
        // 点击影藏浮层
        setVisibility(GONE);
    }

    public void setCardOnClickListener(OnCardClickListener listener) {
        cardClickListener = listener;
    }

    /**
     *  将tags数据整理至EffectIconAdapter中，显示在FlowTagLayout中
     */
    private void bindTags() {
        // An empty tag list leaves tagLayout's visibility and the adapter's current items
        // unchanged; only a non-empty list is shown.
        if (userInfo.getUserResp() != null) {
            if (tagAdapter == null) {
                tagAdapter = new EffectIconAdapter();
                tagLayout.setTagAdapter(tagAdapter);
            }
            List<EffectIconAdapter.Item> list = tagAdapter.buildTags(userInfo.getUserResp(),
                    userInfo.getGuestUserDescribeResp());
            if(!list.isEmpty()){
                tagLayout.setVisibility(VISIBLE);
                tagAdapter.setItems(list);
            }
        } else {
            tagLayout.setVisibility(GONE);
        }
    }

    /**
     * Hides the card when info, its room or its user is null, when the user is the signed-in
     * account, or when neither candidate room has status 4; otherwise it fills every view and logs
     * a show event.
     */
    public void setData(final PrivateMsgUserInfo info) {
        this.userInfo = info;
        if (userInfo == null || userInfo.getRoomResp() == null) {
            setVisibility(GONE);
            return;
        }
        final DataLogin userResp = userInfo.getUserResp();
        if (userResp == null) {
            setVisibility(GONE);
            return;
        }

        if (userResp.getId() == ServiceLocator.getInstance().getAccountService().getUid()) {
            setVisibility(GONE);
            return;
        }
        // 获取房间信息：私信信息中的房间正在直播则取它，否则取用户信息中的房间
        if (userInfo.getRoomResp() != null && userInfo.getRoomResp().getStatus() == 4) {
            roomInfo = userInfo.getRoomResp();
        } else {
            roomInfo = userResp.getRoomResp();
        }

        boolean isLive = roomInfo != null && roomInfo.getStatus() == 4;
        if (!isLive) {
            setVisibility(GONE);
            return;
        }

        // The avatar slot shows the room's back picture when present, else the head portrait, at
        // 88 by 88. Gender 2 picks the female hint and every other value the male one. The
        // description prefers vipInfo over the introduction.
        setVisibility(VISIBLE);
        // 设置头像图片
        ImageLoader2.getInstance().displayImage(avatarImage, !TextUtils.isEmpty(roomInfo.getBackPic()) ? roomInfo.getBackPic()
                : userResp.getHeadPortraitUrl(),
                ImageOptions.create().resize(88, 88).type(2).placeholder(R.drawable.bg_placeholder_94_53));
        //设置提示文案
        hintView.setText(userResp.getGender() == 2 ? R.string.im_detail_float_view_female: R.string.im_detail_float_view_male);
        // 设置昵称
        nickNameView.setText(userResp.getNickname());
        //设置标签tag
        bindTags();
        //设置简介
        descView.setText(!TextUtils.isEmpty(userResp.getVipInfo()) ? userResp.getVipInfo() : userResp.getIntroduction());

        //报统计点
        HashMap<String, String> map = new HashMap<>(4);
        // The show event is sent on every setData that reaches here, so binding the same data
        // twice reports it twice.
        map.put("user", String.valueOf(roomInfo.getUid()));
        map.put("living_room", String.valueOf(roomInfo.getRoomId()));
        Analytics.getInstance().createEvent(context, "relation", "tuoke_private_conversation_livezonecard_show").setEventType("3").setExtras(map).build();

    }

    public interface OnCardClickListener {
        void onRoomClick(long roomId, long hostUid);

        /**
         * 点击取消
         */
        void onClose();
    }
}
