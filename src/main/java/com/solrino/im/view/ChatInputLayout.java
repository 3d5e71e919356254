/*
 * Chat input bar that switches between a text editor, a voice record button and an emoji panel,
 * and passes finished text, recordings, picture clicks and editor clicks to a ChatInputListener.
 * The boolean textMode records whether the editor or the record button is the current input. The
 * emoji panel and keyboard icon are shown and hidden on top of that mode. A text draft is stored
 * through SpUtils under one key when sending is blocked or voice mode starts, and is read back
 * when keyboard input returns or input is re-enabled. The listener, the chat view and the send
 * status are set from outside after construction, and the click handlers read them.
 */
package com.solrino.im.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.shared.AppContextHolder;

import listeners.ViewClickListener;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.im.chat.base.ChatInputBar;
import com.solrino.im.chat.base.ChatView;
import com.solrino.im.chat.emoji.widget.EmojiIconPanel;
import com.solrino.im.chat.emoji.widget.EmojiIconPanelBase;
import com.solrino.im.core.ImCore;
import com.solrino.im.emoji.entity.EmojiEntity;
import com.solrino.im.emoji.entity.EmojiItem;
import com.solrino.im.emoji.entity.EmojiTab;
import com.solrino.im.emoji.entity.EmoticonEntity;
import com.solrino.permission.PermissionManager;

import logging.Logger2;

import emojidata.EmojiProvider;

import java.util.ArrayList;
import java.util.List;

import resources.R;
import app.core.ServiceLocator;

/**
 * 文 件 名: ChatInputLayout
 * 功    能: 发送消息输入实现类
 */
public class ChatInputLayout extends FrameLayout
        implements TextWatcher, ChatInputBar {
    private static final String TAG = "ChatInputWidget";
    /**
     * Single key under which the unsent draft is kept, so one draft is shared across every
     * instance of this view.
     */
    private static final String SAVE_CONTENT_KEY = "chat_room_save_content";
    private int maxLen = 1000;
    /**
     * When false, the send button shows a blocking dialog and disables input instead of sending;
     * changed through setmSendStatus.
     */
    private boolean sendEnabled = true;
    private ImageView picButton;
    private TextView sendButton;
    private TextView noSendMsgView;
    private EditText editText;
    private ImageView emojiIcon;
    private RecordingButton recordButton;
    private FrameLayout inputTypeLayout;
    private EmojiIconPanel emojiPanel;
    /**
     * True while the text editor is the active input, false while the record button replaces it.
     * disableInput leaves it unchanged, so enableInput can restore the matching view.
     */
    private boolean textMode = true;

    private ChatInputListener sendListener;

    private ImageView keyboardOrVoiceIcon;
    private ImageView keyboardIcon;
    /**
     * Must be set through setIChatUI before the voice button is used, because startVoiceInput
     * reads it with no null check.
     */
    private ChatView chatUI;

    /**
     * Runs after initViews, because emojiPanel is only found there; the tab order is emoji first,
     * then emoticons.
     */
    private void initEmojiTabs() {
        List<EmojiTab> tabs = new ArrayList<>();
        tabs.add(createEmojiTab());
        tabs.add(createEmoticonTab());
        emojiPanel.setTabs(tabs);
    }

    private EmojiTab createEmojiTab() {
        EmojiTab tab1 = new EmojiTab();
        tab1.setLabelResId(R.drawable.im_icon_tab_label_emoji);
        tab1.setType(EmojiItem.EmojiType.EMOJI);
        tab1.setItems(EmojiProvider.getEmojiList());
        return tab1;
    }

    private EmojiTab createEmoticonTab() {
        EmojiTab tab2 = new EmojiTab();
        tab2.setTitle(getResources().getString(R.string.im_emoticons_title_txt));
        tab2.setType(EmojiItem.EmojiType.EMOTICONS);
        tab2.setItems(EmojiProvider.getEmoticonList());
        return tab2;
    }


    /**
     * Inflates the layout into this FrameLayout, finds each child view and wires all the click,
     * focus, text and panel listeners. At the end it sets the starting state: emoji icon shown,
     * keyboard icon and panel hidden, and the editor without focus.
     */
    private void initViews(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_layout_chat_input_widget, this);
        picButton = view.findViewById(R.id.iv_chat_pic);
        picButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click with no listener set does nothing, not even hiding the keyboard.
                if (sendListener != null) {
                    sendListener.onPicClicked();
                    hideSoftKeyboard();
                }
            }
        });

        sendButton = view.findViewById(R.id.tv_send);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocked sending shows a confirm-only dialog whose button disables the whole
                // input bar. The trimmed text is stored as a draft right away, before the user
                // confirms, so enableInput can put it back later.
                if (!isSendEnabled()) {
                    CommonUseDialog commonUseDialog = new CommonUseDialog(context);
                    commonUseDialog.setMessge(getResources().getString(R.string.im_group_chat_dialog_no_voice))
                            .hideTitleView()
                            .justShowConfirmBtn()
                            .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick(View view) {
                                    disableInput();
                                }
                            });
                    commonUseDialog.show();
                    SpUtils.put(AppContextHolder.getInstance().getContext(), SAVE_CONTENT_KEY, editText.getText().toString().trim());
                    return;
                }
                sendText();
            }
        });

        editText = view.findViewById(R.id.et_input);
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the editor closes the emoji panel and brings back the keyboard, also
                // leaving voice mode if the record button is showing.
                hideEmojiPanelState();
                if (sendListener != null) {
                    sendListener.onClick(v);
                }

            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus is handled; when the emoji panel is open, it is closed but
                // the keyboard is not requested here.
                if (hasFocus) {
                    if (sendListener != null) {
                        sendListener.onClick(editText);
                    }
                    if (isEmojiPanelVisible()) {
                        showEmojiIconOnly();
                    }
                }
            }
        });
        // The view itself is also a TextWatcher, and afterTextChanged toggles the send and picture
        // buttons on every edit.
        editText.addTextChangedListener(this);
        editText.clearFocus();
        emojiIcon = view.findViewById(R.id.iv_emoji_icon);
        emojiIcon.setVisibility(VISIBLE);
        keyboardIcon = view.findViewById(R.id.iv_keyboard_icon);
        keyboardIcon.setVisibility(GONE);
        emojiPanel = view.findViewById(R.id.chat_emoji_layout);
        emojiPanel.setVisibility(GONE);
        inputTypeLayout = view.findViewById(R.id.fl_input_type);
        // The input-type row is shown only when the ImCore config enables it, and this is read
        // once, at construction.
        inputTypeLayout.setVisibility(ImCore.getInstance().getConfig().isInputTypeEnabled() ? VISIBLE : GONE);
        emojiIcon.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (ServiceLocator.getInstance().getAccountService().isReady()) {
                    ToastUtils.showToast(getContext().getString(R.string.system_defend_can_not_publish));
                } else {
                    showEmojiPanel();
                }
            }
        });
        keyboardIcon.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                hideEmojiPanelState();
            }
        });

        emojiPanel.setEmojiIconMenuListener(new EmojiIconPanelBase.MenuListener() {
            @Override
            public void onExpressionClicked(EmojiItem expression) {
                EmojiItem.EmojiType type = expression.getType();
                Logger2.debug(TAG,"onExpressionClicked type = "+type);
                switch (type) {
                    case EMOJI:
                        EmojiEntity emojiEntity = (EmojiEntity) expression;
                        // Replaces the current selection with the emoji text; when the selection
                        // is collapsed, start equals end and this becomes an insert at the caret.
                        editText.getText().replace(editText.getSelectionStart(), editText.getSelectionEnd(), emojiEntity.getEmojiText());
                        break;
                    case EMOTICONS:
                        EmoticonEntity emoticonEntity = (EmoticonEntity) expression;
                        editText.getText().replace(editText.getSelectionStart(), editText.getSelectionEnd(), emoticonEntity.getEmojiText());
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onDeleteClicked() {
                Logger2.debug(TAG,"onDeleteImageClicked");
                int selectionStart = editText.getSelectionStart();
                int selectionEnd = editText.getSelectionEnd();
                // A collapsed caret removes the one char before it. Example: caret at 5 deletes
                // index 4 and nothing happens at 0. A range selection is removed whole.
                if (selectionStart == selectionEnd) {
                    if (selectionStart > 0) {
                        editText.getEditableText().replace(selectionStart - 1, selectionStart, "");
                    }
                } else {
                    editText.getEditableText().replace(selectionStart, selectionEnd, "");
                }

            }
        });


        keyboardOrVoiceIcon = view.findViewById(R.id.iv_keyboard_or_voice);
        keyboardOrVoiceIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ServiceLocator.getInstance().getAccountService().isReady()) {
                    ToastUtils.showToast(getContext().getString(R.string.system_defend_can_not_publish));
                } else {
                    Logger2.debug(TAG,"mIvkeyboardOrVoice onclick");
                    // The same icon toggles both ways: in text mode it requests voice input,
                    // otherwise it returns to the keyboard.
                    if (textMode) {
                        startVoiceInput();
                        Logger2.debug(TAG,"mIvkeyboardOrVoice handleVoiceClick()");
                    } else {
                        Logger2.debug(TAG,"mIvkeyboardOrVoice handleKeyboardClick()");
                        showKeyboardInput();
                    }
                }
            }
        });
        recordButton = view.findViewById(R.id.bt_input_voice);
        recordButton.setOnRecordFinishListener(new RecordingButton.OnRecordFinishListener() {
            @Override
            public void onRecordFinish(long duration, String file) {
                // A finished recording is passed on as its duration and file path; with no
                // listener set it is dropped.
                if (sendListener != null) {
                    sendListener.onVoiceRecorded(duration, file);
                }
            }
        });
        noSendMsgView = (TextView) view.findViewById(R.id.tv_no_send_msg);
        // Applies the empty-text state once at startup, so the picture button shows and the send
        // button is hidden before any edit happens.
        onTextChanged(editText.getText());
    }

    /**
     * Whitespace-only input sends nothing and leaves the editor as it is. Otherwise the listener
     * gets the trimmed text and the editor is cleared, which in turn fires afterTextChanged and
     * brings the picture button back.
     */
    private void sendText() {
        String content = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            if (sendListener != null) {
                sendListener.onSendText(content);
            }
            editText.setText(null);
        }
    }

    private void showSoftKeyboard() {
        KeyboardUtils.showKeyboard(getContext(), editText);
    }

    /**
     * Empty text shows a disabled, hidden send button and the picture button; any text, even just
     * spaces, swaps them, so the two buttons are never both visible from this method.
     */
    private void onTextChanged(Editable editable) {
        if (editable.toString().length() == 0) {
            sendButton.setEnabled(false);
            picButton.setVisibility(VISIBLE);
            sendButton.setVisibility(GONE);
        } else {
            sendButton.setEnabled(true);
            picButton.setVisibility(GONE);
            sendButton.setVisibility(VISIBLE);
        }
    }

    /**
     * The keyboard hide is requested first and the panel swap is posted 50 ms later on this view's
     * queue, while onInputReset is called at once, before the panel appears. The posted step also
     * forces text mode, swapping the record button back to the editor.
     */
    private void showEmojiPanel() {
        hideSoftKeyboard();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                emojiPanel.setVisibility(VISIBLE);
                keyboardIcon.setVisibility(VISIBLE);
                emojiIcon.setVisibility(GONE);
                textMode = true;
                keyboardOrVoiceIcon.setImageResource(R.drawable.im_group_icon_chat_room_voice);
                editText.setVisibility(VISIBLE);
                recordButton.setVisibility(GONE);
            }
        }, 50);
        if(sendListener != null) {
            sendListener.onInputReset();
        }
    }



    private void showKeyboardInput() {
        Logger2.debug(TAG,"mIvkeyboardOrVoice handleKeyboardClick() in");
        textMode = true;
        keyboardOrVoiceIcon.setImageResource(R.drawable.im_group_icon_chat_room_voice);
        Context context = AppContextHolder.getInstance().getContext();
        // The stored draft replaces the editor text when non-empty but is not cleared here, unlike
        // in enableInput.
        String content = (String) SpUtils.get(context, SAVE_CONTENT_KEY, "");
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
        }
        editText.setVisibility(VISIBLE);
        recordButton.setVisibility(GONE);
        editText.setFocusable(true);
        editText.requestFocus();
        recordButton.setFocusable(false);
        sendListener.onClick(editText);
        showSoftKeyboard();
    }

    /**
     * Closes the emoji panel, leaves voice mode if the record button is showing, then focuses the
     * editor and asks for the keyboard.
     */
    private void hideEmojiPanelState() {
        emojiPanel.setVisibility(GONE);
        keyboardIcon.setVisibility(GONE);
        emojiIcon.setVisibility(VISIBLE);
        if (recordButton.getVisibility() == VISIBLE) {
            //语音转文字
            recordButton.setVisibility(GONE);
            editText.setVisibility(VISIBLE);
            textMode = true;
            keyboardOrVoiceIcon.setImageResource(R.drawable.im_group_icon_chat_room_voice);
        }
        editText.requestFocus();
        showSoftKeyboard();
    }



    private void startVoiceInput() {
        // A voice block reported by chatUI stops the switch with a toast, before any permission
        // request is made.
        if (chatUI.isVoiceBlocked()) {
            ToastUtils.showShortToast(getResources().getString(R.string.chat_dialog_no_voice));
            return;
        }
        PermissionManager.getInstance().requestPermission(2, new PermissionManager.CallBack() {
            @Override
            public void onGranted(boolean granted) {
                // Nothing changes unless the permission is granted. On grant, the trimmed text is
                // stored as the draft before the editor is cleared and hidden, so
                // showKeyboardInput can restore it.
                if (granted) {
                    Logger2.debug(TAG,"mIvkeyboardOrVoice handleVoiceClick() in");
                    textMode = false;
                    keyboardOrVoiceIcon.setImageResource(R.drawable.im_group_icon_chat_room_keyboard);
                    SpUtils.put(AppContextHolder.getInstance().getContext(), SAVE_CONTENT_KEY,
                            editText.getText().toString().trim());
                    editText.setText("");
                    editText.setVisibility(GONE);
                    recordButton.setVisibility(VISIBLE);
                    hideSoftKeyboard();

                    // The visible keyboard icon means the emoji panel is open, so the panel is
                    // closed along with the mode switch.
                    if (keyboardIcon.getVisibility() == VISIBLE) {
                        keyboardIcon.setVisibility(GONE);
                        emojiIcon.setVisibility(VISIBLE);
                        emojiPanel.setVisibility(GONE);
                    }
                }

            }
        });

    }

    private void hideSoftKeyboard() {
        KeyboardUtils.hideKeyboard(getContext(), editText);
    }

    @Override
    public boolean isSendEnabled() {
        return sendEnabled;
    }

    /**
     * Dims the controls to 0.4 alpha and disables them, hides both editor and record button, and
     * shows the no-send message; the picture button stays visible but disabled.
     */
    @Override
    public void disableInput() {
        keyboardOrVoiceIcon.setAlpha(0.4f);
        keyboardOrVoiceIcon.setEnabled(false);
        emojiIcon.setAlpha(0.4f);
        emojiIcon.setEnabled(false);
        keyboardIcon.setAlpha(0.4f);
        keyboardIcon.setEnabled(false);
        sendButton.setVisibility(GONE);
        picButton.setVisibility(VISIBLE);
        picButton.setAlpha(0.4f);
        picButton.setEnabled(false);
        editText.setVisibility(GONE);
        recordButton.setVisibility(GONE);
        noSendMsgView.setVisibility(VISIBLE);
        emojiPanel.setVisibility(GONE);
    }

    @Override
    public void enableInput() {
        keyboardOrVoiceIcon.setAlpha(1.0f);
        keyboardOrVoiceIcon.setEnabled(true);
        emojiIcon.setAlpha(1.0f);
        emojiIcon.setEnabled(true);
        keyboardIcon.setAlpha(1.0f);
        keyboardIcon.setEnabled(true);
        picButton.setAlpha(1.0f);
        picButton.setEnabled(true);
        // Restores the view that matches textMode. In text mode a non-empty draft is put back, the
        // send button is shown for it, and the stored value is set to empty so it is restored only
        // once.
        if (textMode) {
            editText.setVisibility(VISIBLE);
            recordButton.setVisibility(GONE);
            Context context = AppContextHolder.getInstance().getContext();
            String content = (String) SpUtils.get(context, SAVE_CONTENT_KEY, "");
            if (!TextUtils.isEmpty(content)) {
                editText.setText(content);
                sendButton.setVisibility(VISIBLE);
                picButton.setVisibility(GONE);
                SpUtils.put(context, SAVE_CONTENT_KEY, "");
            }
        } else {
            editText.setVisibility(GONE);
            recordButton.setVisibility(VISIBLE);
        }
        noSendMsgView.setVisibility(View.GONE);
    }

    public void showEmojiIconOnly() {
        emojiPanel.setVisibility(GONE);
        keyboardIcon.setVisibility(GONE);
        emojiIcon.setVisibility(VISIBLE);
    }

    public boolean isEmojiPanelVisible() {
        return emojiPanel.getVisibility() == VISIBLE;
    }

    @Override
    public String getContent() {
        return editText.getText().toString();
    }


    /**
     * Appends to the current text instead of replacing it, then moves the caret to the end. In
     * voice mode, hideEmojiPanelState first swaps the record button back to the editor and raises
     * the keyboard.
     */
    @Override
    public void setContent(String content) {
        if (!textMode) {
            hideEmojiPanelState();
        }
        content = editText.getText().toString() + content;
        editText.setText(content);
        editText.setSelection(content.length());
    }

    public View getEditText() {
        return editText;
    }

    public View getIVKeyOrBoard() {
        return keyboardOrVoiceIcon;
    }


    /**
     * True while the editor holds any text or the record button reports it is recording.
     */
    public boolean getIsInputing() {
        return !TextUtils.isEmpty(editText.getText()) || recordButton.isRecording;
    }

    public void setmSendStatus(boolean status) {
        sendEnabled = status;
    }

    public void setIChatUI(ChatView chatUI) {
        this.chatUI = chatUI;
    }

    public void setSendListener(ChatInputListener listener) {
        sendListener = listener;
    }

    public ChatInputListener getSendListener() {
        return sendListener;
    }

    /**
     * 输入栏事件回调
     */
    public interface ChatInputListener {
        /**
         * 点击发送文字
         */
        void onSendText(CharSequence text);

        /**
         * 发送语音消息
         */
        void onVoiceRecorded(long time, String filePath);


        /**
         * 输入框点击事件
         */
        void onClick(View v);

        /**
         * 输入处于重置
         */
        void onInputReset();
        /**
         * 点击发送图片消息
         */
        void onPicClicked();
    }

    /**
     * The value is also passed to setMaxLines, so it limits displayed lines, not characters.
     */
    public void setMaxLen(int maxLen) {
        this.maxLen = maxLen;
        editText.setMaxLines(maxLen);
    }

    public int getMaxLen() {
        return maxLen;
    }


    public ChatInputLayout(@NonNull Context context) {
        this(context, null);
    }

    public ChatInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * initViews must run before initEmojiTabs, since the tabs are set on the panel that initViews
     * finds.
     */
    public ChatInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        initEmojiTabs();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Delegates to the private overload so the send and picture buttons follow each edit.
     */
    @Override
    public void afterTextChanged(Editable s) {
        onTextChanged(s);
    }


}
