/*
 * Edits a remark name for another user and returns it to the caller as a result. start and
 * startFromFragment build an InputConfig (limit 15, right button always enabled) plus a bundle
 * with target uid, request page and nickname, then launch with request code 999. initBeforeCreate
 * rejects any launch that lacks that config. initPage feeds the bundle to the presenter before
 * building the title bar and input field, because the field's nickname label reads from the
 * presenter. The Done button sends the trimmed text to the presenter, and onRequestSuccess returns
 * it under "result_data" with RESULT_OK, then finishes.
 */
package com.solrino.im.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.collect.input.InputConfig;

import org.jetbrains.annotations.NotNull;
import logging.Logger;
import app.resources.ResIds;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 编辑用户备注名页面。
 * 继承 BaseMVPActivity 实现 ChatRequestView 接口，使用 ChatRequestPresenter 管理备注保存逻辑，
 * 提供可编辑的文本输入框、字符计数器、完成按钮和原昵称显示。
 */
public class EditUserRemarkNameActivity extends BaseMVPActivity<ChatRequestPresenter>
        implements ChatRequestView {

    /**
     * 备注名最大长度限制
     */
    private static final int MAX_REMARK_LENGTH = 15;

    /**
     * 页面配置 Intent 传递键
     */
    private static final String EXTRA_PAGE_CONFIG = "key_page_config";
    /**
     * 请求页面标识 Intent 传递键
     */
    public static final String EXTRA_REQUEST_PAGE = "key_request_page";
    /**
     * 目标用户 ID Intent 传递键
     */
    public static final String EXTRA_TO_UID = "key_to_uid";
    /**
     * 用户昵称 Intent 传递键
     */
    public static final String EXTRA_NICK_NAME = "key_nick_name";
    /**
     * 通用参数 Bundle Intent 传递键
     */
    private static final String EXTRA_ARGUMENTS = "arguments";

    /**
     * Used both as the fallback title and as the log tag in removePattern.
     */
    private static final String DEFAULT_TITLE = "TITLE";
    private static final String EMPTY = "";
    /**
     * 默认最大长度
     */
    private static final int DEFAULT_MAX_LENGTH = 15;

    /**
     * 页面输入配置对象
     */
    private InputConfig pageConfig;
    /**
     * 顶部标题栏
     */
    private TitleBar titleBar;
    /**
     * 备注编辑输入框
     */
    private EditText contentEditText;
    /**
     * 字符计数文本视图
     */
    private TextView countTextView;

    // ==================== 生命周期 ====================

    @Override
    protected void initBeforeCreate() {
        Intent intent = getIntent();
        if (intent == null) {
            // A missing intent or a missing config both fail fast, so only the launch helpers can
            // open this page correctly.
            throw new NullPointerException(
                    "You must jump to this page by launch method!");
        } else {
            pageConfig = (InputConfig) intent.getSerializableExtra(EXTRA_PAGE_CONFIG);
            if (pageConfig == null) {
                throw new NullPointerException(
                        "You must jump to this page by launch method!");
            }
        }
    }

    /**
     * 启动编辑用户备注名页面。
     */
    public static void start(Activity activity, String requestPage, long targetUid, String nickname, String initialText) {
        String hint = activity.getString(ResIds.string.im_remark);
        Intent intent = buildIntent(requestPage, targetUid, nickname, initialText, hint, activity);
        // The caller must handle request code 999 in its own onActivityResult to receive the
        // remark.
        activity.startActivityForResult(intent, 999);

    }

    /**
     * 构建页面跳转 Intent。
     *
     * @param requestPage 请求页面标识
     * @param targetUid   目标用户 ID
     * @param nickname    用户昵称
     * @param initialText 初始备注文本
     * @param hint        输入框提示文本
     * @param context     上下文对象
     * @return 构建好的 Intent
     */
    @NotNull
    private static Intent buildIntent(String requestPage, long targetUid, String nickname, String initialText, String hint, Activity context) {
        if (TextUtils.isEmpty(initialText)) {
            // Null and empty initial text both become "", so the config never holds null.
            initialText = "";
        }
        // The arguments are the presenter class name, request code 999, the hint, an empty string,
        // the initial text and MAX_REMARK_LENGTH.
        InputConfig config = new InputConfig(
                ChatRequestPresenter.class.getName(),
                999,
                hint, "", initialText,
                MAX_REMARK_LENGTH, null, null);
        // With this set, afterTextChanged never disables Done, so an empty remark can be
        // submitted, which the chat dialog treats as clearing the remark.
        config.setRightAlwaysEnabled(true);
        Intent intent = new Intent(context, EditUserRemarkNameActivity.class);
        intent.putExtra(EXTRA_PAGE_CONFIG, config);
        Bundle args = new Bundle();
        args.putLong(EXTRA_TO_UID, targetUid);
        args.putString(EXTRA_REQUEST_PAGE, requestPage);
        args.putString(EXTRA_NICK_NAME, nickname);
        intent.putExtra(EXTRA_ARGUMENTS, args);
        return intent;
    }

    /**
     * 从 Fragment 启动编辑用户备注名页面。
     *
     * @param fragment    发起页面的 Fragment
     * @param requestPage 请求页面标识
     * @param targetUid   目标用户 ID
     * @param nickname    用户昵称
     * @param initialText 初始备注文本
     */
    public static void startFromFragment(
            Fragment fragment, String requestPage, long targetUid,
            String nickname, String initialText) {
        String hint = fragment.getString(ResIds.string.im_remark);
        Intent intent = buildIntent(requestPage, targetUid, nickname, initialText, hint, fragment.getActivity());
        fragment.startActivityForResult(intent, 999);
    }

    /**
     * 移除字符串中的指定模式。
     *
     * @param src     源字符串
     * @param pattern 要移除的正则表达式模式
     * @return 移除模式后的字符串
     */
    private String removePattern(String src, String pattern) {
        String str = EMPTY;
        try {
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(src);
            // Trimming means even a pattern with no match returns a different string when the text
            // has leading or trailing spaces, and an invalid pattern yields "".
            str = m.replaceAll(EMPTY).trim();
        } catch (PatternSyntaxException ex) {
            Logger.error(DEFAULT_TITLE, src, ex);
        }
        return str;
    }

    /**
     * 更新字符计数显示文本。
     */
    private void updateCountText() {
        Editable editable = contentEditText.getText();
        int len = 0;
        if (editable != null && !TextUtils.isEmpty(editable.toString())) {
            // Counts UTF-16 chars, the same unit the LengthFilter in initView uses.
            len = editable.toString().length();
        }
        int maxLength = pageConfig.getMaxLength();
        // A non-positive configured limit falls back to 15, so typing "abc" shows "3/15".
        maxLength = maxLength > 0 ? maxLength
                : DEFAULT_MAX_LENGTH;
        // Locale.CHINA fixes the digit format regardless of the device locale.
        String formatText = String.format(Locale.CHINA, "%d/%d", len, maxLength);
        SpannableString spannableString = new SpannableString(formatText);
        int textColorResId = skin.support.a_2.b(ResIds.color.color_text);
        ForegroundColorSpan span = new ForegroundColorSpan(textColorResId);
        // Colors all but the last three chars, which cover "/15" for a two-digit limit, e.g.
        // "12/15" colors only "12".
        spannableString.setSpan(span, 0, spannableString.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        countTextView.setText(spannableString);
    }

    // ==================== UI 初始化 ====================

    /**
     * 初始化标题栏，设置标题和完成按钮。
     */
    private void initTitleBar() {
        titleBar = findViewById(ResIds.id.tb_title);
        String title = pageConfig.getTitle();
        title = TextUtils.isEmpty(title) ? DEFAULT_TITLE : title;
        titleBar.setTiteTextView(title);
        titleBar.setRightTextView(getString(ResIds.string.im_complete));
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentEditText != null) {
                    // The text is trimmed before sending, so surrounding spaces never reach the
                    // presenter.
                    getPresenter().sendRequest(contentEditText.getText().toString().trim());
                }
            }
        });
    }

    /**
     * 初始化输入框和原昵称显示区域。
     */
    private void initView() {
        contentEditText = findViewById(ResIds.id.et_content);
        String hint = pageConfig.getHint();
        hint = TextUtils.isEmpty(hint) ? EMPTY : hint;
        contentEditText.setHint(hint);
        countTextView = findViewById(ResIds.id.tv_count);
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(pageConfig.getFilterRegex())) {
                    String input = contentEditText.getText().toString();
                    String results = removePattern(input, pageConfig.getFilterRegex());
                    // The equality check stops recursion, since setText re-enters this watcher and
                    // the second pass finds nothing more to remove.
                    if (!input.equals(results)) {
                        contentEditText.setText(results);
                        // Moves the cursor to the end because setText would otherwise reset it.
                        contentEditText.setSelection(results.length());
                    }
                }
                updateCountText();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!pageConfig.isRightAlwaysEnabled()) {
                    titleBar.setRightEnabled(!TextUtils.isEmpty(s.toString().trim()));
                }
            }
        });
        int maxLength = pageConfig.getMaxLength();
        maxLength = maxLength > 0 ? maxLength : DEFAULT_MAX_LENGTH;
        // The filter is set before setInitialText runs, so an over-long initial text is also cut
        // to the limit.
        contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // Zero or a negative value keeps the layout's own input type.
        if (pageConfig.getInputType() > 0) {
            contentEditText.setInputType(pageConfig.getInputType());
        }
        TextView requestPageTextView = findViewById(ResIds.id.tv_nick_name);
        requestPageTextView.setText(getPresenter().getNickName());
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    // ==================== ChatRequestView 回调 ====================

    @Override
    public void onRequestSuccess() {
        // Re-reads and trims the field, so the result matches what was sent unless the text
        // changed while the request was pending.
        String remarkName = contentEditText.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("result_data", remarkName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected ChatRequestPresenter createPresenter() {
        return new ChatRequestPresenter();
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setContentView(ResIds.layout.im_activity_edit_user_remark_name);
        Bundle args = getIntent().getBundleExtra(EXTRA_ARGUMENTS);
        // The presenter is initialized before initView, which reads getNickName from it.
        getPresenter().initFromBundle(args);
        initTitleBar();
        initView();
        // An empty initial text skips setText and so never fires the watcher, which is why the
        // counter is refreshed explicitly after this line to show "0/15".
        setInitialText(pageConfig.getInitialText());
        updateCountText();

        // 打开时直接弹出键盘
        KeyboardUtils.showKeyboardDelayed(EditUserRemarkNameActivity.this, contentEditText, 200);
    }

    /**
     * 设置初始文本内容。
     *
     * @param initialText 初始文本内容
     */
    public void setInitialText(String initialText) {
        if (!TextUtils.isEmpty(initialText)) {
            contentEditText.setText(initialText);
            contentEditText.setSelection(contentEditText.getText().length());
        }
    }

    @Override
    public void refreshCounter() {
        super.refreshCounter();
        // 重新刷新字数统计
        if (contentEditText != null) {
            // Skips the update until initView has created the field.
            updateCountText();
        }
    }

    @Override
    protected void onDestroy() {
        // 关闭软键盘
        KeyboardUtils.hideKeyboard(EditUserRemarkNameActivity.this, contentEditText);
        super.onDestroy();
    }
}
