/*
 * Renders a system-message row in the chat list. bind first resets the row to its own text view,
 * then writes the text that buildSysMsgText builds from the message type and talker. It then runs
 * four type-specific methods, each acting only for its own type code (1003, 1004, 1005, 1007). The
 * acting method clears the fl_container frame, inflates a fresh system-message layout into it and
 * repoints contentView at the inflated text view, so its output replaces the generic text. Because
 * contentView stays repointed across binds, restoreDefaultContent must run at the start of each
 * bind before any text is written. Click spans open user profiles or fire the follow or re-edit
 * callbacks, and they need LinkMovementMethod on the view to receive taps.
 */
package com.solrino.im.chat.holder;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.google.gson.Gson;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.JsonUtils;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatSystemMsgContent;
import com.solrino.data.im.DataWithdrawMsg;
import com.solrino.im.bean.ChatFraudAlertBean;
import com.solrino.im.chat.base.ChatAdapter.ChatItemListener;
import com.solrino.im.chat.base.ChatAdapter.FollowListener;
import com.solrino.im.chat.base.ChatAdapter.LivingStatusProvider;
import com.solrino.im.manager.ChatManager;
import com.solrino.im.utils.ServerTimeHelper;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.span.ClickListenerSpan;
import com.solrino.ui.span.NoUnderlineSpan;
import novel.config.FeatureFlags;
import app.shared.AppContextHolder;
import logging.Logger2;
import res.R;
import app.config2.DeepLinks;
import app.core.ServiceLocator;

public class ChatSystemMsgHolder extends ChatBaseHolder {

    /**
     * Starts as the text view in itemView and is repointed to the inflated view by the
     * type-specific methods. Each bind restores it to the text view in itemView first.
     */
    private TextView contentView;
    /**
     * The text view found in itemView at construction. restoreDefaultContent compares contentView
     * with it by reference to tell whether a type-specific method repointed contentView on an
     * earlier bind, and walks up from it to find the container child to reattach.
     */
    private final TextView defaultContentView;
    /**
     * Receives the re-edit tap from the span built in buildWithdrawText; when it is null the tap
     * does nothing.
     */
    private final ChatItemListener withdrawListener;
    private final LivingStatusProvider userListener;
    /**
     * Receives the follow tap from the type 1003 span; when it is null the tap does nothing.
     */
    private final FollowListener followListener;
    private final String sessionType = "private_conversation";

    public ChatSystemMsgHolder(View itemView,
                               LayoutInflater inflater,
                               ChatItemListener withdrawListener,
                               LivingStatusProvider listener,
                               FollowListener followListener) {
        super(itemView, inflater);
        contentView = itemView.findViewById(R.id.tv_sys_msg_content);
        defaultContentView = contentView;
        this.withdrawListener = withdrawListener;
        userListener = listener;
        this.followListener = followListener;
    }

    @Override
    public void bind(DataChatMsgContent chatMsgBean, int position, long redPointTime) {
        super.bind(chatMsgBean, position, redPointTime);
        DataChatSystemMsgContent sysMsgBean = chatMsgBean.getSysContentResp();
        DataLogin userInfo = chatMsgBean.getUserInfo();
        // Must precede the setText below. If an earlier bind left contentView pointing at an
        // inflated view in fl_container, the text would otherwise land in that stale view, and the
        // container would still show the old type-specific layout.
        restoreDefaultContent();

        if (sysMsgBean != null) {
            // Types 1003, 1004, 1005 and 1007 fall to the default branch, which writes the
            // unsupported-message string; the matching show method below then replaces it in its
            // own inflated view. A null userInfo yields an empty string for every type.
            CharSequence message = buildSysMsgText(sysMsgBean, userInfo);
            contentView.setText(message);
            // Without LinkMovementMethod the click spans built by buildSysMsgText would be drawn
            // but would not receive taps.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Each of the four calls checks its own type code and returns otherwise, so at most one of
        // them changes the row, and their order does not matter for a given message.
        showUnfollowTip(chatMsgBean);
        showSystemText(chatMsgBean);
        showFraudAlert(chatMsgBean);
        showWithdrawMsg(chatMsgBean);
    }

    /**
     * For type 1005, parses the JSON in extContent with Gson into ChatFraudAlertBean and shows its
     * content field in a freshly inflated text view, with 11sp text, 10dp horizontal and 4dp
     * vertical padding, and the rounded background.
     */
    private void showFraudAlert(final DataChatMsgContent chatMsgBean) {
        if (chatMsgBean == null) {
            return;
        }
        DataChatSystemMsgContent sysMsgBean = chatMsgBean.getSysContentResp();
        if (sysMsgBean != null && sysMsgBean.getType() == 1005) {
            FrameLayout getFrameLayoutContainer = itemView.findViewById(R.id.fl_container);
            if (null == getFrameLayoutContainer) {
                return;
            }
            // Clearing the container first keeps binds from stacking one inflated layout per bind.
            // It also detaches whatever the container held before, which restoreDefaultContent
            // later puts back.
            getFrameLayoutContainer.removeAllViews();

            // attachToRoot is false, so the inflated view gets the container's layout params but
            // is added explicitly on the next line.
            View contentViewDefault = inflater.inflate(R.layout.im_recyclerview_item_chat_session_sysmsg, getFrameLayoutContainer, false);
            getFrameLayoutContainer.addView(contentViewDefault);
            // From here on, contentView is the inflated text view until the next bind's
            // restoreDefaultContent.
            contentView = contentViewDefault.findViewById(R.id.tv_sys_msg_content);

            final String extContent = sysMsgBean.getExtContent();
            // An empty extContent leaves the inflated view with whatever text the layout itself
            // sets, and without the padding and background applied below.
            if (TextUtils.isEmpty(extContent)) {
                return;
            }
            try {
                // A parse error or a null result is caught below; the view then keeps its layout
                // text and skips the styling that follows.
                ChatFraudAlertBean data = new Gson().fromJson(extContent, ChatFraudAlertBean.class);
                String content = data.getContent();
                // An empty content keeps the layout's text, but the size, padding and background
                // are still applied.
                if (!TextUtils.isEmpty(content)) {
                    contentView.setText(content);
                }
                contentView.setTextSize(11);

                int leftPadding = DensityUtils.dip2px(context, 10f);
                int topPadding = DensityUtils.dip2px(context, 4f);
                contentView.setPadding(leftPadding, topPadding, leftPadding, topPadding);
                contentView.setBackgroundResource(R.drawable.im_rect_0d000000_c100);
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.error(ChatSystemMsgHolder.class.getSimpleName(), e.getMessage());
            }
        }
    }

    /**
     * 个人聊天，type=1003 未关注提示及去关注入口
     */
    private void showUnfollowTip(DataChatMsgContent chatMsgBean) {
        if (chatMsgBean == null) {
            return;
        }
        DataChatSystemMsgContent sysMsgBean = chatMsgBean.getSysContentResp();
        if (sysMsgBean != null && sysMsgBean.getType() == 1003) {
            FrameLayout getFrameLayoutContainer = itemView.findViewById(R.id.fl_container);
            if (null == getFrameLayoutContainer) {
                return;
            }
            getFrameLayoutContainer.removeAllViews();

            View contentViewDefault = inflater.inflate(R.layout.im_recyclerview_item_chat_session_sysmsg,
                    getFrameLayoutContainer, false);
            getFrameLayoutContainer.addView(contentViewDefault);
            contentView = contentViewDefault.findViewById(R.id.tv_sys_msg_content);
            // Strings and the tip color come from the application context held by
            // AppContextHolder, while the link color inside the span reads the holder's own
            // context field each time it is drawn.
            final Context context = AppContextHolder.getInstance().getContext();
            Resources resources = context.getResources();
            SpannableStringBuilder builder = new SpannableStringBuilder();

            String unFollowText = context.getString(R.string.im_chat_talker_unfollow_tips);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourcesCompat.getColor(resources,
                    R.color.color_27292B, null));
            // SpannableStringBuilder.append returns the builder, so the color span covers exactly
            // the tip text, 0 to the tip length.
            builder.append(unFollowText).setSpan(foregroundColorSpan, 0, unFollowText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String toFollowText = context.getString(R.string.im_chat_to_follow);
            builder.append(toFollowText);
            // The builder holds the tip text then the link text, so the link range runs from the
            // tip length to the summed length; a 20-char tip and a 4-char link give 20..24.
            int followEnd = unFollowText.length() + toFollowText.length();
            builder.setSpan(new ClickableSpan() {

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(
                            ResourcesCompat.getColor(ChatSystemMsgHolder.this.context.getResources(), R.color.color_7FA6FA, null));
                }

                @Override
                public void onClick(@NonNull View v) {
                    if (getFollowListener() != null) {
                        getFollowListener().onFollowClick(chatMsgBean);
                    }
                }
            }, unFollowText.length(), followEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            contentView.setTextSize(11);
            contentView.setText(builder);
            int leftPadding = DensityUtils.dip2px(context, 10f);
            int topPadding = DensityUtils.dip2px(context, 4f);
            contentView.setPadding(leftPadding, topPadding, leftPadding, topPadding);
            contentView.setBackgroundResource(R.drawable.im_rect_0d000000_c100);
            // Required for the follow span to react to taps.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * For type 1004, shows the raw extContent string as plain text in a freshly inflated, styled
     * view. Unlike the fraud alert, the padding and background are applied even when extContent is
     * empty.
     */
    private void showSystemText(DataChatMsgContent chatMsgBean) {
        if (chatMsgBean == null) {
            return;
        }

        DataChatSystemMsgContent sysMsgBean = chatMsgBean.getSysContentResp();
        if (sysMsgBean != null && sysMsgBean.getType() == 1004) {
            FrameLayout getFrameLayoutContainer = itemView.findViewById(R.id.fl_container);
            if (null == getFrameLayoutContainer) {
                return;
            }
            getFrameLayoutContainer.removeAllViews();
            View contentViewDefault = inflater.inflate(R.layout.im_recyclerview_item_chat_session_sysmsg,
                    getFrameLayoutContainer, false);
            getFrameLayoutContainer.addView(contentViewDefault);
            contentView = contentViewDefault.findViewById(R.id.tv_sys_msg_content);
            final Context context = AppContextHolder.getInstance().getContext();
            contentView.setTextSize(11);
            String extContent = sysMsgBean.getExtContent();
            if (!TextUtils.isEmpty(extContent)) {
                contentView.setText(extContent);
            }
            int leftPadding = DensityUtils.dip2px(context, 10f);
            int topPadding = DensityUtils.dip2px(context, 4f);
            contentView.setPadding(leftPadding, topPadding, leftPadding, topPadding);
            contentView.setBackgroundResource(R.drawable.im_rect_0d000000_c100);
        }
    }

    /**
     * For type 1007, shows the withdrawn-message notice from the extContent JSON. The JSON is
     * parsed once into DataWithdrawMsg and cached on the system-message bean, and
     * buildWithdrawText decides whether a re-edit link is appended.
     */
    private void showWithdrawMsg(DataChatMsgContent chatMsgBean) {
        if (chatMsgBean == null) {
            return;
        }
        DataChatSystemMsgContent sysMsgBean = chatMsgBean.getSysContentResp();
        if (sysMsgBean != null && sysMsgBean.getType() == 1007) {
            FrameLayout getFrameLayoutContainer = itemView.findViewById(R.id.fl_container);
            if (null == getFrameLayoutContainer) {
                return;
            }
            getFrameLayoutContainer.removeAllViews();

            View contentViewDefault = inflater.inflate(R.layout.im_recyclerview_item_chat_session_sysmsg,
                    getFrameLayoutContainer, false);
            getFrameLayoutContainer.addView(contentViewDefault);
            contentView = contentViewDefault.findViewById(R.id.tv_sys_msg_content);

            String extContent = sysMsgBean.getExtContent();
            // An empty extContent returns before the cache is checked, so even a cached
            // DataWithdrawMsg is not shown and the inflated view keeps its layout text.
            if (TextUtils.isEmpty(extContent)) {
                return;
            }

            // 优先使用已缓存的撤回消息，没有则解析并缓存
            DataWithdrawMsg withdrawMsgBean = sysMsgBean.getWithdrawMsg();
            if (withdrawMsgBean == null) {
                try {
                    withdrawMsgBean = JsonUtils.fromJson(extContent, DataWithdrawMsg.class);
                    // Caching on the bean lets later binds of the same message object skip the
                    // JSON parse. A failed parse caches nothing, so it is retried on every bind.
                    sysMsgBean.setWithdrawMsg(withdrawMsgBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.error(ChatSystemMsgHolder.class.getSimpleName(), "DataWithdrawMsg gson format error:" + e.getMessage());
                }
            }

            // After a failed parse withdrawMsgBean is null, which gives empty text here.
            contentView.setText(buildWithdrawText(withdrawMsgBean, chatMsgBean));
        }
    }

    /**
     * Maps the system-message type to display text. Where a user is named, the name is wrapped in
     * a profile-opening click span plus no-underline and color spans. Their offsets are fixed
     * against where each formatted string resource places the name, so changed resource text
     * shifts the highlight, and an offset past the string's end makes setSpan throw.
     */
    private CharSequence buildSysMsgText(DataChatSystemMsgContent respBean, DataLogin talkerBean) {
        if (respBean == null) {
            return "";
        }

        // Checked before the switch, so even the types that read only respBean (3, 5, 8 to 11 and
        // default) return empty text when no talker info is attached.
        if (talkerBean == null) {
            return "";
        }
        final DataLogin userInfo;
        userInfo = talkerBean;
        switch (respBean.getType()) {
            case 1:
                //房间长创建房间
                String name = userInfo.getNickname();
                if (!TextUtils.isEmpty(name)) {
                    // The name highlight starts 2 chars in and covers the name length plus 2; the
                    // name 'Ann' gives 2..7.
                    int startName = 2;
                    int nameLength = name.length();
                    int tagLength = startName + 2;
                    int totalLength = nameLength + tagLength;
                    String finalString = String.format(AppContextHolder.getInstance().getContext().getString(R.string.chat_room_ower_create_room), name, respBean.getChatRoomName());
                    final SpannableString spanString = new SpannableString(finalString);
                    ClickListenerSpan listenerSpan = new ClickListenerSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.openUrl(context, DeepLinks.userInfoNotSlidableUrl(userInfo.getUid()));
                        }
                    });
                    spanString.setSpan(listenerSpan, startName, nameLength + tagLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new NoUnderlineSpan(), startName, nameLength + tagLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int colorida = AppContextHolder.getInstance().getContext().getResources().getColor(R.color.color_4D77D0);
                    ForegroundColorSpan fcsBlue = new ForegroundColorSpan(colorida);
                    int colorira = AppContextHolder.getInstance().getContext().getResources().getColor(R.color.color_4D77D0);
                    ForegroundColorSpan fcsRed = new ForegroundColorSpan(colorira);

                    spanString.setSpan(fcsBlue, startName, totalLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The second color span starts at the name length plus 10 and covers the room
                    // name plus 2 chars; with 'Ann' and the room 'Club' that is 13..19.
                    spanString.setSpan(fcsRed, nameLength + 8 + startName, nameLength + 8 + startName + 2 + respBean.getChatRoomName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return spanString;
                }
                break;
            case 2:
                //加入房间
                String name2 = userInfo.getNickname();
                if (!TextUtils.isEmpty(name2)) {
                    // The offsets depend on FeatureFlags.sEnableNightMode. With the flag off,
                    // nameStart is 1 and the end is the name length plus 1; with it on, they are 2
                    // and the name length plus 4. The name 'Bo' gives 1..3 or 2..6.
                    int nameStart = !FeatureFlags.sEnableNightMode ? 1 : 2;
                    int nameLength = name2.length();
                    int totalLength = !FeatureFlags.sEnableNightMode ? nameLength + 1 : nameLength + 4;

                    String finalString = String.format(AppContextHolder.getInstance().getContext().getString(R.string.sys_group_chat_newmember_msg), name2);
                    final SpannableString spanString = new SpannableString(finalString);
                    ClickListenerSpan listenerSpan = new ClickListenerSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.openUrl(context, DeepLinks.userInfoNotSlidableUrl(userInfo.getUid()));
                        }
                    });
                    spanString.setSpan(listenerSpan, nameStart, totalLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new NoUnderlineSpan(), nameStart, totalLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int colorida = AppContextHolder.getInstance().getContext().getResources().getColor(R.color.color_4D77D0);
                    ForegroundColorSpan fcsBlue = new ForegroundColorSpan(colorida);
                    spanString.setSpan(fcsBlue, nameStart, totalLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return spanString;
                }
                break;
            case 3:
                //被踢出房间
                String toManageName = respBean.getNickName();
                if (!TextUtils.isEmpty(toManageName)) {
                    String beRemoveMsg = AppContextHolder.getInstance().getContext().getString(R.string.member_be_romoved_chat_room);

                    String message = String.format(beRemoveMsg, toManageName);
                    SpannableString spanString = new SpannableString(message);
                    // With the flag off the range is 1 to length+1, and with it on 0 to length+2,
                    // so 'Max' gives 1..4 or 0..5.
                    int start = !FeatureFlags.sEnableNightMode ? 1 : 0;

                    int end = !FeatureFlags.sEnableNightMode ? toManageName.length() + 1 : toManageName.length() + 2;
                    ClickListenerSpan listenerSpan = new ClickListenerSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.openUrl(context, DeepLinks.userInfoNotSlidableUrl(respBean.getUid()));
                        }
                    });
                    spanString.setSpan(listenerSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new NoUnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int colorida = AppContextHolder.getInstance().getContext().getResources().getColor(R.color.color_4D77D0);
                    ForegroundColorSpan fcsBlue = new ForegroundColorSpan(colorida);
                    spanString.setSpan(fcsBlue, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return spanString;
                }
                break;
            case 4:
                // 离开房间
                String memberName = userInfo.getNickname();
                if (!TextUtils.isEmpty(memberName)) {
                    String leaveRoomMsg = AppContextHolder.getInstance().getContext().getString(R.string.member_leave_chat_room);
                    String message = String.format(leaveRoomMsg, memberName);
                    SpannableString spanString = new SpannableString(message);
                    int start = !FeatureFlags.sEnableNightMode ? 1 : 0;
                    // The click range always ends at the name length plus 2, while the
                    // no-underline and color ranges end there only with the flag on. With the flag
                    // off, 'Eve' is clickable over 1..5 but colored over 1..4.
                    int clickEnd = 2 + memberName.length();
                    int end = !FeatureFlags.sEnableNightMode ? memberName.length() + 1 : clickEnd;
                    ClickListenerSpan listenerSpan = new ClickListenerSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.openUrl(context, DeepLinks.userInfoNotSlidableUrl(userInfo.getUid()));
                        }
                    });
                    spanString.setSpan(listenerSpan, start, clickEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new NoUnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int colorida = AppContextHolder.getInstance().getContext().getResources().getColor(R.color.color_4D77D0);
                    ForegroundColorSpan fcsBlue = new ForegroundColorSpan(colorida);
                    spanString.setSpan(fcsBlue, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return spanString;
                }
                break;
            case 5:
                //房间长退出
                String ownerName = respBean.getNickName();
                if (!TextUtils.isEmpty(ownerName)) {
                    String ownerExitMsg = AppContextHolder.getInstance().getContext().getString(R.string.room_ower_exit_room);
                    final SpannableString spanString = new SpannableString(String.format(ownerExitMsg, ownerName));
                    int messageLength = String.format(ownerExitMsg, ownerName).length();
                    // The name is taken to close the formatted message. A 20-char message with a
                    // 4-char name is clickable over 16..20, while the color and no-underline spans
                    // start 2 chars earlier, at 14.
                    int start = messageLength - ownerName.length();
                    int end = messageLength;
                    ClickListenerSpan listenerSpan = new ClickListenerSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.openUrl(context, DeepLinks.userInfoNotSlidableUrl(respBean.getUid()));
                        }
                    });
                    spanString.setSpan(listenerSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new NoUnderlineSpan(), start - 2, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int colorida = AppContextHolder.getInstance().getContext().getResources().getColor(R.color.color_4D77D0);
                    ForegroundColorSpan fcsBlue = new ForegroundColorSpan(colorida);
                    spanString.setSpan(fcsBlue, start - 2, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return spanString;
                }
                break;
            case 6:
                //修改群聊名称
                String newName = respBean.getChatRoomName();
                String modifierName = userInfo.getNickname();
                if (!TextUtils.isEmpty(newName)) {
                    String finalMsg = "";
                    boolean isRightName = true;
                    // When the current account made the change, the self string is used and no
                    // name span is added, so only the new-name color span is set.
                    if (ServiceLocator.getInstance().getAccountService().getUid() == userInfo.getUid()) {
                        isRightName = false;
                        finalMsg = String.format(AppContextHolder.getInstance().getContext().getString(R.string.modify_chat_room_name_self), newName);
                    } else {
                        finalMsg = String.format(AppContextHolder.getInstance().getContext().getString(R.string.modify_chat_room_name_other), modifierName, newName);
                    }
                    final SpannableString spanString = new SpannableString(finalMsg);
                    if (isRightName) {
                        int nameStart = 0;
                        int nameLength = modifierName.length();
                        // The modifier's name is taken to open the string, and its span covers the
                        // name plus 2 chars.
                        int totalLength = nameStart + nameLength + 2;
                        ClickListenerSpan listenerSpan = new ClickListenerSpan(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.openUrl(context, DeepLinks.userInfoNotSlidableUrl(userInfo.getUid()));
                            }
                        });
                        spanString.setSpan(listenerSpan, nameStart, totalLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanString.setSpan(new NoUnderlineSpan(), nameStart, totalLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int colorida = AppContextHolder.getInstance().getContext().getResources().getColor(R.color.color_4D77D0);
                        ForegroundColorSpan fcsBlue = new ForegroundColorSpan(colorida);
                        spanString.setSpan(fcsBlue, nameStart, totalLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    int colorida = AppContextHolder.getInstance().getContext().getResources().getColor(R.color.color_4D77D0);
                    ForegroundColorSpan fcsRed = new ForegroundColorSpan(colorida);
                    // The new name is taken to end the message, so its color covers the last
                    // newName length + 2 chars; a 30-char message with the new name 'Club' is
                    // colored over 24..30.
                    spanString.setSpan(fcsRed, finalMsg.length() - newName.length() - 2, finalMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return spanString;
                }
                break;
            case 7:
                //修改群背景图片
                String modifierName2 = userInfo.getNickname();
                // The self check comes before the nickname check, so the current account gets the
                // plain self string even when its nickname is empty.
                if (ServiceLocator.getInstance().getAccountService().getUid() == userInfo.getUid()) {
                    return AppContextHolder.getInstance().getContext().getString(R.string.modify_chat_room_background_self);
                } else if (!TextUtils.isEmpty(modifierName2)) {
                    String backgroundStr = AppContextHolder.getInstance().getContext().getString(R.string.modify_chat_room_background_other);
                    String finalMsg = String.format(backgroundStr, modifierName2);
                    final SpannableString spanString = new SpannableString(finalMsg);
                    // With the flag off the range is 7 to length+7, and with it on 0 to length+2,
                    // so 'Kim' gives 7..10 or 0..5.
                    int nameStart = !FeatureFlags.sEnableNightMode ? 7 : 0;
                    int nameLength = modifierName2.length();
                    int totalLength = !FeatureFlags.sEnableNightMode ? nameLength + 7 : nameLength + 2;
                    ClickListenerSpan listenerSpan = new ClickListenerSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.openUrl(context, DeepLinks.userInfoNotSlidableUrl(userInfo.getUid()));
                        }
                    });
                    spanString.setSpan(listenerSpan, nameStart, totalLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new NoUnderlineSpan(), nameStart, totalLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int colorida = AppContextHolder.getInstance().getContext().getResources().getColor(R.color.color_4D77D0);
                    ForegroundColorSpan fcsBlue = new ForegroundColorSpan(colorida);
                    spanString.setSpan(fcsBlue, nameStart, totalLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return spanString;
                }
                break;
            // Types 8 and 9 share one string.
            case 8:
            case 9:
                return AppContextHolder.getInstance().getContext().getString(R.string.chat_room_be_disslutioned);
            case 10:
                return context.getString(R.string.chat_manager_open_banned);
            case 11:
                return context.getString(R.string.chat_manager_close_ban);
            case 1001:
                return context.getString(R.string.im_chat_message_talker);
            // Default catches every unlisted type, including the four codes handled by the show
            // methods in bind. Its position before case 12 has no effect on matching.
            default:
                return context.getString(R.string.unspprot_chat_msg);
            case 12:
                break;
        }
        // Reached by type 12, and by cases 1 to 7 when the name they need is empty.
        return "";
    }

    /**
     * Undoes a previous type-specific bind by repointing contentView at the default view and
     * rebuilding fl_container so it holds the default view's branch again.
     */
    private void restoreDefaultContent() {
        // Nothing to undo when no type-specific method ran since the last reset, so the container
        // is left as it is.
        if (contentView == defaultContentView) {
            return;
        }
        contentView = defaultContentView;
        FrameLayout container = itemView.findViewById(R.id.fl_container);
        if (container == null) {
            return;
        }
        View root = defaultContentView;
        // Walks up from the default text view to its ancestor that is a direct child of the
        // container, stopping early at itemView or at a parent that is not a View. That ancestor
        // is what an earlier removeAllViews detached.
        while (root != itemView && root.getParent() instanceof View && root.getParent() != container) {
            root = (View) root.getParent();
        }
        container.removeAllViews();
        // After removeAllViews, the branch is re-added only if it is now detached. If the default
        // view never sat inside the container, root is itemView or still has another parent, and
        // nothing is added.
        if (root != itemView && root.getParent() == null) {
            container.addView(root);
        }
    }

    private ChatItemListener getWithdrawListener() {
        return withdrawListener;
    }

    private FollowListener getFollowListener() {
        return followListener;
    }

    /**
     * Returns the withdraw notice text. It appends a tappable re-edit prompt only for a message
     * the current user sent, with ot equal to 1, while the message's age by the server clock is
     * under the re-edit window.
     */
    private CharSequence buildWithdrawText(DataWithdrawMsg data, final DataChatMsgContent chatMsgBean) {
        // Null data or empty text yields an empty row.
        if (data == null || TextUtils.isEmpty(data.getC())) {
            return "";
        }

        String content = data.getC();
        // Messages from others get the notice as plain text with no re-edit option.
        if (!ChatManager.getInstance().isSelfSent(chatMsgBean)) {
            return content;
        }

        final String operator = data.getOc();
        long time = data.getUt();
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        boolean needAddClicked = false;
        if (data.getOt() == 1) {
            needAddClicked = true;
        }

        // The window in milliseconds comes from the account's seconds setting, so 120 s gives
        // 120000 ms. With ut at server time T and the server clock at T + 90000, the age of 90000
        // is inside the window and the link is added.
        int shortTime = ServiceLocator.getInstance().getAccountService().getWithdrawReeditSeconds() * 1000;
        long curDiffTime = ServerTimeHelper.getInstance().getServerTimeMillis() - time;
        // 在可重新编辑的时间内，追加“重新编辑”入口
        if (curDiffTime < shortTime && needAddClicked) {
            // clickText is appended after content; with a 10-char notice and a 6-char prompt, the
            // clickable range set below is 11..16.
            String clickText = context.getString(R.string.im_reedit_withdraw_msg);
            ssb.append(clickText);
            // 点击区域去掉追加文本的首尾各一个字符
            ssb.setSpan(new ClickableSpan() {

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);

                }

                @Override
                public void onClick(@NonNull View widget) {
                    // An empty operator makes the tap do nothing.
                    if (getWithdrawListener() != null && !TextUtils.isEmpty(operator)) {
                        getWithdrawListener().onReeditWithdrawMsg(operator);
                    }
                }
            }, content.length() + 1, (content.length() + 1)
                    + clickText.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // Set on whatever view contentView points to at build time, which in bind is the
            // inflated view.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Returned as a builder even when nothing was appended.
        return ssb;
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_recyclerview_item_chat_session_sysmsg;
    }
}
