/*
 * Provides the shared chat screen that subclasses extend: it builds the title bar, message list
 * and input bar, and serves as the view for a presenter that handles sends, refreshes, item clicks
 * and image picks. handleIntent creates or resets the adapter from the room info carried by the
 * launching intent, and onNewIntent runs it again so the same screen can switch rooms. While a
 * voice message plays, the proximity sensor registered in onResume stops it, routes audio to the
 * earpiece or the speaker and has the presenter replay it. Rows that scroll into view are reported
 * as analytics exposure events, and subclasses supply the follow, shop and more actions.
 */
package com.solrino.im.chat.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bus.EventBus;
import app.resources.ResIds;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.edge.EdgeHelper;
import com.solrino.base.edge.EdgeUtilsKt;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.basemodule.storage.ImageSelectHelper;
import com.solrino.collect.login.bind.BindPhoneHelper;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.data.chat.DataChatShopContent;
import com.solrino.im.chat.record.RecordManager;
import com.solrino.im.manager.ChatManager;
import com.solrino.im.view.ChatInputLayout;
import com.solrino.im.view.MessagePopupWindow;
import com.solrino.sharedbox.analytics.ExposureTracker;

import java.util.HashMap;
import java.util.List;

import decoration.SpaceItemDecoration;
import events.ChatPageOpenEvent;
import logging.Logger2;

public abstract class BaseChatListActivity extends BaseMVPActivity<BaseChatListPresenter> implements ChatView, SensorEventListener, View.OnClickListener, MessagePopupWindow.MessageActionListener {
    public final String logTag = getClass().getSimpleName();
    /**
     * Intent extra key under which handleIntent reads the serialized room info.
     */
    public static final String GROUP_CHAT_INFO_KEY = "group_chat_info";
    public static final String CHAT_GUIDE_DIALOG_SHOWN_KEY = "chat_is_show_char_guide_dialog";
    public static final int IMAGE_PICK_REQUEST_CODE = 102;

    protected SwipeToLoadLayout swipeToLoadLayout;
    public TextView titleView;
    protected ImageView backgroundPicView;
    public ImageView backView;
    public ImageView remarkNameView;
    public ImageView followView;
    protected ImageView shopView;
    public ImageView moreView;
    protected RecyclerView recyclerView;
    protected ChatInputLayout chatInputLayout;
    protected ChatAdapter chatAdapter;
    public DataChatRoomInfo chatRoomInfo;

    private RelativeLayout centerTitleLayout;
    private RelativeLayout rightTitleLayout;
    /**
     * Fixed at 1, so the adapter's last constructor flag (mode == 0) is always false.
     */
    private final int mode = 1;
    /**
     * Time in milliseconds of the last click onClick accepted, used to drop clicks that follow
     * within one second.
     */
    private long lastClickTime;
    private MessagePopupWindow moreMenuPopup;
    /**
     * Both guide flags must be true when the message popup is first built for it to show its
     * guide; later changes do not reach an existing popup.
     */
    protected boolean chatGuideEnabled;
    protected boolean chatGuideShown;
    private ExposureTracker analyticsTracker;

    private AudioManager audioManager;
    private SensorManager sensorManager;
    private Sensor proximitySensor;

    /**
     * Builds dash-joined lists of message types and sender ids for rows beginIndex..endIndex
     * inclusive and reports them. For example, if those rows have types 1 and 3 and user ids 7 and
     * 9, model becomes "1-3" and user "7-9".
     */
    private void reportVisibleMessages(int beginIndex, int endIndex){
        if (chatAdapter == null){
            return;
        }
        List<DataChatMsgContent> list = chatAdapter.getMessages();
        if (list == null) {
            return;
        }

        int size = list.size();
        StringBuilder model = new StringBuilder();
        StringBuilder user = new StringBuilder();
        // The size check clamps the range, so an endIndex past the end of the list reads no
        // further than the last message.
        for (int i = beginIndex;i<=endIndex && size >i; i++){
            DataChatMsgContent data = list.get(i);
            // Null rows and rows without user info add nothing to the user list; a row without
            // user info still adds its type.
            if (data != null) {
                model.append(data.getMsgType()).append("-");
                if (data.getUserInfo() != null) {
                    user.append(data.getUserInfo().getId()).append("-");
                }
            }
        }
        // Drops the trailing dash left by the last append.
        if (model.length() > 1){
            model.deleteCharAt(model.length() - 1);
        }
        if (user.length() > 1){
            user.deleteCharAt(user.length() - 1);
        }
        // Nothing is reported unless at least one sender id was collected.
        if(!TextUtils.isEmpty(user.toString())){
            trackMessageShow(user.toString(), model.toString());
        }
    }

    private void initAudioAndSensor() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Sensor manager and proximity sensor are used by onResume and onPause, so this must run
        // during content setup before the activity resumes.
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For a proximity sensor, values[0] is the distance reading; a reading equal to the
        // maximum range is treated as nothing near the phone.
        float distance = event.values[0];
        // Readings are ignored unless a recording is playing; playback is stopped, routed to the
        // speaker when far or the earpiece when near, then restarted by the presenter.
        if (RecordManager.isPlaying()){
            RecordManager.stop();
            if (distance == proximitySensor.getMaximumRange() ) {
                switchToSpeaker();
            } else {
                switchToEarpiece();
            }
            getPresenter().replayAudio();
        }
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(ResIds.layout.im_fragment_chat_session);
        // initView must run first: handleIntent attaches the adapter to the recyclerView that
        // initView looks up.
        initView();
        handleIntent(getIntent());
        initAudioAndSensor();
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    public boolean hasHeaderBar() {
        return false;
    }

    /**
     * 切换听筒模式
     */
    public void switchToEarpiece() {
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    /**
     * 切换扬声器模式
     */
    public void switchToSpeaker() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }

    @Override
    protected void onPause() {
        // Stops proximity readings while hidden; onResume registers the listener again.
        sensorManager.unregisterListener(this);
        super.onPause();
        if (chatAdapter != null && getPresenter() != null) {
            // Refreshes the row at the presenter's playing index with payload 2, then stops
            // playback so no voice message keeps playing off screen.
            chatAdapter.notifyItemChanged(getPresenter().getPlayingIndex(), 2);
        }
        RecordManager.stop();
        chatInputLayout.getEditText().clearFocus();
    }

    protected void backWithAnimation() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, ResIds.anim.im_slide_right_out);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected void onFollowClick() {
    }

    @Override
    public View getInputView() {
        return chatInputLayout.getEditText();
    }

    @Override
    protected void onResume() {
        // Registers before super so proximity changes reach onSensorChanged while the screen is
        // visible.
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        super.onResume();
        // When the chat socket is down, it is set up again and a reconnect is started, each with a
        // reason string.
        if (!ChatManager.socketAvailable){
            ChatManager.getInstance().initSocket(this,"BaseChatListActivity onResume SocketUnAvailable");
            ChatManager.getInstance().reconnect(true, "BaseChatListActivity onResume SocketUnAvailable");
        }
    }

    @Override
    public void onShopContentReceived(DataChatShopContent content) {
    }


    protected void onShopClick() {
    }

    @Override
    public ChatInputBar getInputLayout() {
        return chatInputLayout;
    }

    protected void onMoreClick() {
    }

    public void adjustTitleWidth() {
        // Posted so it runs after layout, when the title-bar icons have their final left
        // positions.
        titleView.post(new Runnable() {
            @Override
            public void run() {
                // 获取标题内容的宽度
                double titleWidth = titleView.getPaint().measureText(titleView.getText().toString());
                // 获取屏幕的中间位置
                Point screenSize = me.nereo.multi_image_selector.utils.AppResources.getScreenSize(BaseChatListActivity.this);
                int screenWidth = screenSize.x;
                double centerPosition = screenWidth / 2.0;
                int iCanShowWidth;
                // The right edge available to the title is the leftmost visible icon: shop first,
                // then follow, otherwise more.
                if (shopView.getVisibility() == View.VISIBLE) {
                    iCanShowWidth = shopView.getLeft();
                } else {
                    if (followView.getVisibility() == View.VISIBLE) {
                        iCanShowWidth = followView.getLeft();
                    } else {
                        iCanShowWidth = moreView.getLeft();
                    }
                }
                // Space from screen center to that icon, minus the remark icon width. Example:
                // screen 1080 gives center 540; shop left 900 and remark width 60 leave 300, so
                // the title is capped at 600, and a 750-pixel title is cut to 600.
                double left = iCanShowWidth - centerPosition - remarkNameView.getWidth();
                // 检查标题是否会被遮挡
                double realTitleWidth = Math.min(titleWidth, 2 * left);
                titleView.setWidth((int) (realTitleWidth));
            }
        });

    }

    protected void setFollowVisibility(int visibility){
        followView.setVisibility(visibility);
    }

    protected void setShopVisibility(int visibility){
        shopView.setVisibility(visibility);
    }

    protected void handleIntent(Intent intent) {
        // Announces the chat page opening and clears any playing index left from an earlier room.
        EventBus.post(new ChatPageOpenEvent());
        if (getPresenter().getPlayingIndex() != -1) {
            getPresenter().resetPlayingIndex();
        }
        // Without an intent the adapter is created with no room info and is not set on the list
        // here.
        if (intent == null) {
            chatAdapter = new ChatAdapter(this, getPresenter(), isSendEnabled(), null, mode == 0);
            chatAdapter.setChatItemListener(getPresenter());
            chatAdapter.setFollowListener(getPresenter());
            return;
        }
        chatRoomInfo = (DataChatRoomInfo) intent.getSerializableExtra(GROUP_CHAT_INFO_KEY);
        // The first call creates and attaches the adapter; later calls from onNewIntent reuse it,
        // clearing old messages and swapping in the new room info.
        if (chatAdapter == null) {
            chatAdapter = new ChatAdapter(this, getPresenter(), isSendEnabled(), chatRoomInfo, mode == 0);
            chatAdapter.setChatItemListener(getPresenter());
            chatAdapter.setFollowListener(getPresenter());
            recyclerView.setAdapter(chatAdapter);
        } else {
            chatAdapter.clearMessages();
            chatAdapter.setChatRoomInfo(chatRoomInfo);
        }
    }

    @Override
    public ChatAdapter getChatAdapter() {
        return chatAdapter;
    }

    protected boolean isSendEnabled() {
        return true;
    }

    public void updateFollowIcon(boolean follow) {
        if (follow) {
            followView.setImageResource(ResIds.drawable.im_icon_follow_s);
        } else {
            followView.setImageResource(ResIds.drawable.im_icon_follow_n);
        }
    }

    @Override
    public void finish() {
        // Hides the soft keyboard before the window closes, whatever path calls finish.
        KeyboardUtils.hideKeyboard(this, chatInputLayout.getEditText());
        super.finish();
    }

    @Override
    public void setChatTitle(String title) {
        titleView.setText(title);
        adjustTitleWidth();
    }

    protected void initView() {
        titleView = findViewById(ResIds.id.tv_title_chat_list);
        backView = findViewById(ResIds.id.iv_back_chat_list);
        followView = findViewById(ResIds.id.iv_follow_chat_list);
        shopView = findViewById(ResIds.id.iv_shop);
        moreView = findViewById(ResIds.id.iv_show_more_chat_list);
        backgroundPicView = findViewById(ResIds.id.iv_chat_list_background_pic);
        centerTitleLayout = findViewById(ResIds.id.rl_center_title_chat_list);
        rightTitleLayout = findViewById(ResIds.id.rl_right_title_chat_list);
        swipeToLoadLayout = findViewById(ResIds.id.swipe_to_load_layout);
        remarkNameView = findViewById(ResIds.id.iv_remark_name);
        swipeToLoadLayout.setOnRefreshListener(getPresenter());
        // Pull-to-refresh and load-more start off; the presenter is already set as the refresh
        // listener.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadingMore(false);
        recyclerView = findViewById(ResIds.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        int padding = DensityUtils.dip2px(this, 20);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, padding, 0, 0, padding));

        chatInputLayout = findViewById(ResIds.id.view_chat_list_input);
        chatInputLayout.setSendListener(getPresenter());
        chatInputLayout.setIChatUI(this);

        // Any touch on the list closes the emoji panel back to its icon and hides the keyboard.
        swipeToLoadLayout.setCallback(new SwipeToLoadLayout.TouchCallback() {

            @Override
            public void onTouchDown() {
                if (chatInputLayout.isEmojiPanelVisible()) {
                    chatInputLayout.showEmojiIconOnly();
                }
                KeyboardUtils.hideKeyboard(BaseChatListActivity.this, chatInputLayout.getEditText());
            }
        });
        backView.setOnClickListener(this);
        followView.setOnClickListener(this);
        shopView.setOnClickListener(this);
        moreView.setOnClickListener(this);

        // Exposure tracker reports each visible index range through reportVisibleMessages.
        analyticsTracker = new ExposureTracker();
        analyticsTracker.setExposureListener(new ExposureTracker.ExposureListener() {
            @Override
            public void onItemsVisible(int beginIndex, int endIndex) {
                reportVisibleMessages(beginIndex, endIndex);
            }
        });
        analyticsTracker.attach(recyclerView);

        View list = findViewById(ResIds.id.rl_content);
        // Edge-to-edge padding: the title bar keeps clear of the status bar and the content of the
        // navigation bar.
        EdgeUtilsKt.applyStatusBarPadding(findViewById(ResIds.id.fl_chat_list_title));
        EdgeUtilsKt.applyNavigationBarPadding(list);
        EdgeHelper edgeHelper = this.edgeManager;
        if (edgeHelper != null) {
            edgeHelper.attach(this);
        }
    }

    @Override
    public void setLoading(boolean refresh) {
        swipeToLoadLayout.setRefreshing(refresh);
    }

    @Override
    public void appendHistory(List<DataChatMsgContent> data) {
        Logger2.info(logTag, "msg size=" + data.size());
        chatAdapter.appendMessages(data);
        if(recyclerView != null){
            // After one second the tracker checks visible rows again, so freshly loaded history is
            // reported as exposed.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (analyticsTracker != null) {
                        analyticsTracker.checkVisibleItems();
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request code 1 is the one openPublishPage passes to the image picker.
        if (requestCode == 1) {
            // When the bind-phone check shows its dialog, the picked images are not handed to the
            // presenter.
            if (BindPhoneHelper.showBindDialogIfActivity(this)) {
                return;
            }
            getPresenter().handleImageSelect(data);
        }
    }

    @Override
    public void onBackPressed() {
        // A back press while the emoji panel is open only closes the panel; the next one leaves
        // the screen.
        if (chatInputLayout.isEmojiPanelVisible()) {
            chatInputLayout.showEmojiIconOnly();
            return;
        }
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, ResIds.anim.im_slide_right_out);
    }

    @Override
    public void onClick(View v) {
        // One-second debounce: a click accepted at 5000 ms blocks one at 5600 ms, but one at 6100
        // ms is accepted.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        int i = v.getId();
        if (i == ResIds.id.iv_back_chat_list) {
            KeyboardUtils.hideKeyboard(this, chatInputLayout.getEditText());
            backWithAnimation();
        } else if (i == ResIds.id.iv_follow_chat_list) {
            // Follow runs only while the follow icon is not in its selected state.
            if (!followView.isSelected()) {
                onFollowClick();
            }
        } else if (i == ResIds.id.iv_show_more_chat_list) {
            onMoreClick();
        } else if (i == ResIds.id.iv_shop){
            onShopClick();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RecordManager.release();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void openPublishPage() {
        // Opens a multi-select picker with camera, four columns, at most 9 images and a 10 MB
        // (10485760 bytes) size limit; the result comes back to onActivityResult as request 1.
        ImageSelectHelper.startSelect(
                me.nereo.multi_image_selector.MultiImageSelector.create().showCamera(true).columns(4).multi().onlyImage().showSelectStatus(true)
                        .title(getString(ResIds.string.im_select_img_title)).count(9).showOriginal(true)
                        .maxFileSize(10 * 1024 * 1024), this, 1);
    }

    @Override
    public void onTimeRangeChanged(long beginTime, long endTime) {
        getPresenter().reportChatAction(beginTime, endTime);
    }

    public void setCustomCenterView(View view) {
        // Hides the default title or more icon and adds the custom view to the matching title-bar
        // container.
        titleView.setVisibility(View.GONE);
        centerTitleLayout.addView(view);
    }

    public void setCustomRightView(View view) {
        moreView.setVisibility(View.GONE);
        rightTitleLayout.addView(view);
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void showMessageMenu(View anchorView, DataChatMsgContent message, boolean isSelf) {
        if (anchorView == null) {
            return;
        }
        // The popup is created once and reused; its top offset is the status bar height plus the
        // title bar height, for example 24 + 48 = 72 pixels.
        if (moreMenuPopup == null) {
            View titleBar = findViewById(ResIds.id.rl_chat_list_title);
            int top = DensityUtils.getStatusBarHeight(this) + titleBar.getHeight();
            moreMenuPopup = new MessagePopupWindow(this, top, this);
            moreMenuPopup.setGuideEnabled(chatGuideEnabled && chatGuideShown);
        }
        // Keeps the list from intercepting touches while the menu is open; the dismiss listener
        // gives them back.
        recyclerView.requestDisallowInterceptTouchEvent(true);
        moreMenuPopup.show(anchorView, message, isSelf);
        moreMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                recyclerView.requestDisallowInterceptTouchEvent(false);
            }
        });
    }

    @Override
    public void hideInputPanels() {
        if (moreMenuPopup != null && moreMenuPopup.isShowing()) {
            moreMenuPopup.dismiss();
        }
    }

    /**
     * Sends one "relation" analytics event with event type "3" and the dash-joined user ids and
     * message types as parameters.
     */
    private void trackMessageShow(String user, String messageType){
        HashMap<String,String> param = new HashMap<>(4);
        param.put("user",user);
        param.put("messageType",messageType);
        Analytics.getInstance()
                .createEvent(this, "relation", "tuoke_message_show")
                .setEventType("3")
                .withParams(param)
                .report();
    }

}
