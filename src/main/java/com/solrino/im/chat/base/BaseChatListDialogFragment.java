/*
 * Hosts a chat session inside a dialog fragment: it inflates the session layout, binds the title
 * bar, message list, pull-to-refresh container and input widget, and routes list, refresh and send
 * events to the presenter. createContentView runs bindViews before handleArguments, so subclass
 * overrides of handleArguments find every view field and the adapter already set. Subclasses
 * customise behaviour through the empty click hooks, handleArguments and the custom title views.
 * The chatAdapter and recyclerView are shared by the exposure tracker, which reports the message
 * types and sender ids of visible items to analytics. Image picks come back through
 * onActivityResult to the presenter, and dismissal is announced on the event bus.
 */
package com.solrino.im.chat.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bus.EventBus;
import events.ChatDialogDismissEvent;
import resources.R;
import decoration.SpaceItemDecoration;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPLandDialogFragment;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.base.utils.ScreenSizeUtils;
import com.solrino.basemodule.storage.ImageSelectHelper;
import com.solrino.collect.login.bind.BindPhoneHelper;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.data.chat.DataChatShopContent;
import com.solrino.im.view.ChatInputLayout;
import com.solrino.im.view.MessagePopupWindow;
import com.solrino.sharedbox.analytics.ExposureTracker;

import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.utils.AppResources;

public abstract class BaseChatListDialogFragment extends BaseMVPLandDialogFragment<BaseChatListPresenter>
        implements ChatView, View.OnClickListener, MessagePopupWindow.MessageActionListener {

    /**
     * Argument key whose value is read back in bindViews as a serializable DataChatRoomInfo; if
     * there are no arguments, the adapter gets a null room info.
     */
    public static final String GROUP_CHAT_INFO_KEY = "group_chat_info";
    /**
     * Passed to the image selector in openPublishPage and matched in onActivityResult; other
     * request codes are ignored.
     */
    public static final int REQUEST_CODE_SELECT_IMAGE = 1;

    /**
     * Ratio handed to ScreenSizeUtils.scaleDimension together with a 493dp base in
     * getWindowHeight.
     */
    private static final float SCREEN_WIDTH_RATIO = 0.80f;

    private View titleLayout;

    public ImageView backView;

    private TextView titleView;

    public ImageView followView;

    public ImageView remarkIcon;

    protected RecyclerView recyclerView;

    protected SwipeToLoadLayout swipeLayout;

    protected ImageView shopIcon;

    protected ImageView backgroundImage;

    protected ChatAdapter chatAdapter;

    private RelativeLayout centerTitleLayout;

    private RelativeLayout rightTitleLayout;

    public ImageView moreView;

    public DataChatRoomInfo chatRoomInfo;

    protected ChatInputLayout inputLayout;

    /**
     * Created lazily on the first showMessageMenu call, positioned just below the title bar, and
     * reused for later menus.
     */
    private MessagePopupWindow messagePopup;

    /**
     * Copied into the popup only when the popup is first created, so changing it after the first
     * menu has no effect on the existing popup.
     */
    protected boolean isPopupEnabled;
    private ExposureTracker exposureTracker;

    @Override
    public void onInputReady() {
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_dialog_fragment_chat_session, container, false);
        bindViews(view);
        handleArguments(getArguments());
        return view;
    }

    protected void onFollowClick() {

    }

    protected void onShopClick() {

    }

    protected void onMoreClick() {

    }

    /**
     * Posted so the measurement runs after layout, when getLeft and getWidth return real values;
     * the title gets the smaller of its text width and twice the gap between the screen centre and
     * the first visible right icon, less the remark icon width. Example: screen width 1080, icon
     * left 900, remark width 40 gives (900 - 540 - 40) * 2 = 640, so an 800px title is narrowed to
     * 640.
     */
    public void adjustTitleWidth() {
        titleView.post(new Runnable() {
            @Override
            public void run() {
                // The runnable can run after the fragment has gone, and getActivity would then be
                // null for the screen size lookup.
                if (getActivity() == null || isDetached()) {
                    return;
                }

                double w1 = titleView.getPaint().measureText(titleView.getText().toString());
                int w2;
                Point screenSize = AppResources.getScreenSize(getActivity());
                // The icons are checked in priority order shop, follow, more; the first visible
                // one bounds the title.
                if (shopIcon.getVisibility() == View.VISIBLE) {
                    w2 = shopIcon.getLeft();
                } else if (followView.getVisibility() == View.VISIBLE) {
                    w2 = followView.getLeft();
                } else {
                    w2 = moreView.getLeft();
                }
                // The centered title may extend symmetrically up to the first visible right-side icon
                double va = (w2 - screenSize.x / 2.0F - remarkIcon.getWidth()) * 2.0F;
                // The cast truncates the fractional pixel width.
                int maxWidth = (int) Math.min(w1, va);
                titleView.setWidth(maxWidth);
            }
        });
    }

    protected void setFollowVisibility(int visibility) {
        followView.setVisibility(visibility);
    }

    protected void setShopVisibility(int visibility) {
        shopIcon.setVisibility(visibility);
    }

    protected void handleArguments(Bundle bundle) {
    }

    protected void bindViews(View parent) {
        titleLayout = parent.findViewById(R.id.rl_dialog_chat_list_title);
        remarkIcon =  parent.findViewById(R.id.iv_remark_name);
        titleView = parent.findViewById(R.id.tv_title_dialog_chat_list);
        backView = parent.findViewById(R.id.iv_back_dialog_chat_list);
        followView = parent.findViewById(R.id.iv_follow_dialog_chat_list);
        shopIcon = parent.findViewById(R.id.iv_shop);
        moreView = parent.findViewById(R.id.iv_show_more_dialog_chat_list);
        backgroundImage = parent.findViewById(R.id.iv_chat_room_background_pic);
        centerTitleLayout = parent.findViewById(R.id.rl_center_title_dialog_chat_list);
        rightTitleLayout = parent.findViewById(R.id.rl_right_title_dialog_chat_list);
        swipeLayout = parent.findViewById(R.id.swipe_to_load_layout);
        // The presenter receives refresh callbacks, but refreshing is disabled and load-more is
        // cleared at start.
        swipeLayout.setOnRefreshListener(getPresenter());
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setLoadingMore(false);
        recyclerView = parent.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 20dp is converted to pixels and used as the spacing in two slots of the item decoration.
        int padding = DensityUtils.dp2px(getContext(), 20f);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, padding, 0, 0, padding));

        // Without arguments the adapter is built with no room info; otherwise the room info is
        // first stored in chatRoomInfo and shared with the adapter.
        if (getArguments() == null) {
            chatAdapter = new ChatAdapter(getContext(), getPresenter(), false, null, true);
            chatAdapter.setChatItemListener(getPresenter());
            chatAdapter.setFollowListener(getPresenter());
        } else {
            // The Bundle is wrapped in an Intent only to read the serializable extra through
            // getSerializableExtra.
            Intent intent = new Intent();
            intent.putExtras(getArguments());
            chatRoomInfo = (DataChatRoomInfo) intent.getSerializableExtra(GROUP_CHAT_INFO_KEY);
            chatAdapter = new ChatAdapter(getContext(), getPresenter(), false, chatRoomInfo, true);
            chatAdapter.setChatItemListener(getPresenter());
            chatAdapter.setFollowListener(getPresenter());
        }
        recyclerView.setAdapter(chatAdapter);

        inputLayout = parent.findViewById(R.id.chat_input_widget);
        // Send actions go to the presenter, while UI requests from the input widget come back to
        // this fragment.
        inputLayout.setSendListener(getPresenter());
        inputLayout.setIChatUI(this);

        backView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        followView.setOnClickListener(this);
        shopIcon.setOnClickListener(this);

        // Every visible-range change reported by the tracker is turned into an analytics event by
        // notifyExposure.
        exposureTracker = new ExposureTracker();
        exposureTracker.setExposureListener(new ExposureTracker.ExposureListener() {
            @Override
            public void onExposure(int first, int last) {
                notifyExposure(first, last);
            }
        });
        exposureTracker.attachTo(recyclerView);
    }

    /**
     * Hides the text title and appends the view; each call adds another child to the centre
     * layout.
     */
    public void setCenterTitleView(View view) {
        titleView.setVisibility(View.GONE);
        centerTitleLayout.addView(view);
    }

    /**
     * Hides the more button and appends the given view to the right side of the title bar.
     */
    public void setRightTitleView(View view) {
        moreView.setVisibility(View.GONE);
        rightTitleLayout.addView(view);
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    public void setFollowSelected(boolean selected) {
        followView.setSelected(selected);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public View getInputView() {
        return inputLayout.getEditText();
    }

    @Override
    public void onShopContentReceived(DataChatShopContent content) {
    }

    @Override
    public int getWindowHeight() {
        // Window height scaled from a 493dp base with SCREEN_WIDTH_RATIO.
        return ScreenSizeUtils.scaleDimension(getContext(), SCREEN_WIDTH_RATIO, DensityUtils.dp2px(getContext(), 493));
    }

    @Override
    public ChatAdapter getChatAdapter() {
        return chatAdapter;
    }

    @Override
    public void setChatTitle(String title) {
        titleView.setText(title);
        // Re-measures after the text changes, because the title width depends on the text length.
        adjustTitleWidth();
    }

    @Override
    public void setLoading(boolean refreshing) {
        swipeLayout.setRefreshing(refreshing);
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != getActivity().RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_SELECT_IMAGE:
                // If the phone-binding helper returns true, the selected images are dropped and
                // not passed to the presenter.
                if (BindPhoneHelper.tryBindPhone(getContext())) {
                    return;
                }
                getPresenter().handleImageSelect(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back_dialog_chat_list) {
            // The keyboard is hidden before dismissing, while the input view still exists.
            KeyboardUtils.hideKeyboard(getContext(), inputLayout.getEditText());
            dismiss();
        } else if (id == R.id.iv_follow_dialog_chat_list) {
            // A follow icon that is already selected ignores clicks; setFollowSelected controls
            // this state.
            if (!followView.isSelected()) {
                onFollowClick();
            }
        } else if (id == R.id.iv_show_more_dialog_chat_list) {
            onMoreClick();
        } else if (id == R.id.iv_shop) {
            onShopClick();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posted after the base dismissal, so listeners see the dialog already closed.
        EventBus.post(new ChatDialogDismissEvent());
    }


    @Override
    public void openPublishPage() {
        String title = getString(R.string.im_select_img_title);
        // The picker shows the camera in 4 columns, images only, multiple selection up to 9 with
        // an original-size option; the result returns with REQUEST_CODE_SELECT_IMAGE.
        ImageSelectHelper.startSelect(me.nereo.multi_image_selector.MultiImageSelector.create().showCamera(true).columns(4).onlyImage().multi().showSelectStatus(true).title(title).showOriginal(true).count(9), getActivity(), REQUEST_CODE_SELECT_IMAGE);
    }

    @Override
    public void onTimeRangeChanged(long begin, long end) {
        // The visible time range is passed straight to the presenter for reporting.
        getPresenter().reportChatAction(begin, end);
    }

    @Override
    public void showMessageMenu(View view, DataChatMsgContent content, boolean isSelf) {
        // A null anchor or a detached fragment shows no menu.
        if (view == null || getContext() == null) {
            return;
        }

        if (messagePopup == null) {
            // The popup's y offset is the bottom edge of the title bar in window coordinates,
            // measured once at creation.
            int[] location = new int[2];
            titleLayout.getLocationInWindow(location);
            int y = location[1] + titleLayout.getHeight();
            messagePopup = new MessagePopupWindow(getContext(), y, this);
            messagePopup.setPopupEnabled(isPopupEnabled);
        }
        // Asks the list's parents not to intercept touches while the menu is open; the dismiss
        // listener below releases this again.
        recyclerView.requestDisallowInterceptTouchEvent(true);
        messagePopup.show(view, content, isSelf);
        messagePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                recyclerView.requestDisallowInterceptTouchEvent(false);
            }
        });
    }

    @Override
    public void hideInputPanels() {
        // Only the message popup is closed here, and only if it is currently showing.
        if (messagePopup != null && messagePopup.isShowing()) {
            messagePopup.dismiss();
        }
    }

    /**
     * Always true here; subclasses may override it.
     */
    public boolean isDraggable() {
        return true;
    }

    @Override
    public void appendHistory(List<DataChatMsgContent> list) {
        // After appending, the tracker is refreshed one second later so the exposure report covers
        // the newly laid-out items.
        chatAdapter.appendMessages(list);
        if (recyclerView != null) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (exposureTracker != null) {
                        exposureTracker.refresh();
                    }
                }
            }, 1000);
        }
    }

    // Collects the sender ids and message types of the visible items and reports them
    private void notifyExposure(int first, int last) {
        // Local copy of the adapter field, checked for null before use.
        ChatAdapter adapter = chatAdapter;

        if (adapter == null) {
            return;
        }

        List<DataChatMsgContent> beans = adapter.getMessages();
        if (beans == null) {
            return;
        }
        int size = beans.size();
        StringBuilder userBuilder = new StringBuilder();
        StringBuilder messageBUilder = new StringBuilder();
        // The range is inclusive, and indices at or beyond the list size are skipped.
        for (int i = first; i <= last; i++) {
            if (size > i) {
                DataChatMsgContent bean = beans.get(i);
                if (null != bean) {
                    messageBUilder.append(bean.getMsgType());
                    messageBUilder.append("-");
                    if (null != bean.getUserInfo()) {
                        userBuilder.append(bean.getUserInfo().getId());
                        userBuilder.append("-");
                    }
                }
            }
        }
        // Removes the trailing dash; for example, types 1 and 3 from users 7 and 9 give "1-3" and
        // "7-9".
        if (messageBUilder.length() > 1) {
            messageBUilder.deleteCharAt(messageBUilder.length() - 1);
        }

        if (userBuilder.length() > 1) {
            userBuilder.deleteCharAt(userBuilder.length() - 1);
        }
        // An event is reported only when at least one sender id was collected, so message types
        // without users are never sent.
        if (!TextUtils.isEmpty(userBuilder.toString())) {
            trackMessageShow(userBuilder.toString(), messageBUilder.toString());
        }

    }

    /**
     * Sends the joined id and type strings as a "relation" event with type "3".
     */
    private void trackMessageShow(String user, String messageUser) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("user", user);
        params.put("messageType", messageUser);
        Analytics.getInstance()
                .newEvent(getContext(), "relation", "tuoke_message_show")
                .setType("3")
                .setParams(params)
                .report();
    }
}
