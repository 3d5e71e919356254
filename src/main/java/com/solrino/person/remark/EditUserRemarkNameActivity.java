/*
 * Edits a remark name for the user identified by a uid and returns the trimmed text to the caller
 * as an activity result. The startForResult helpers pack an InputConfig and a Bundle holding the
 * uid, requesting page and nickname into the intent. initBeforeCreate reads the config back, and
 * initContentView hands the bundle to the presenter before building the title bar and edit box
 * from the config. While the user types, a text watcher strips characters that match the config's
 * filter regex, refreshes the character counter and, unless the config forbids it, toggles the
 * complete button. Tapping complete passes the trimmed text to the presenter, and finishWithResult
 * ends the page with it.
 */
package com.solrino.person.remark;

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

import org.jetbrains.annotations.NotNull;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.collect.input.InputConfig;
import com.solrino.person.R2;
import logging.Logger2;

import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 备注页面
 */
public class EditUserRemarkNameActivity extends BaseMVPActivity<EditUserRemarkNamePresenter>
        implements RemarkView {

    /**
     * Fallback title when the config has none; also used as the tag when a bad filter pattern is
     * logged.
     */
    private static final String DEFAULT_TITLE = "TITLE";
    public static final String REQUEST_PAGE_KEY = "key_request_page";
    private static final String PAGE_CONFIG_KEY = "key_page_config";
    public static final String TO_UID_KEY = "key_to_uid";
    public static final String NICK_NAME_KEY = "key_nick_name";
    private static final String ARGUMENTS_KEY = "arguments";

    private static final int DEFAULT_MAX_COUNT = 15;
    private static final String EMPTY_STRING = "";
    /**
     * Length limit used by both the input filter and the counter whenever the config's max length
     * is zero or negative.
     */
    private static final int DEFAULT_MAX_LENGTH = 15;

    private TitleBar titleBar;
    private EditText editText;
    private TextView countText;
    /**
     * Set once in initBeforeCreate and read again by the text watcher on every change.
     */
    private InputConfig pageConfig;

    /**
     * Builds the launch intent shared by both startForResult overloads: the config travels as a
     * Serializable extra, and the uid, requesting page and nickname travel in a separate Bundle.
     */
    @NotNull
    private static Intent createIntent(String requestPage, long toUid, String nickName, String remarkName, String title,
                                       Activity activity) {
        // A null remark becomes an empty string, so the config's initial text is never null;
        // setContent later skips it when it is empty.
        remarkName = TextUtils.isEmpty(remarkName) ? "" : remarkName;
        InputConfig config = new InputConfig(EditUserRemarkNamePresenter.class.getName(),
                999, title, EMPTY_STRING, remarkName, DEFAULT_MAX_COUNT, null,
                null);
        // With this set, afterTextChanged never toggles the complete button, so the button keeps
        // its state even when the text is empty.
        config.setRightAlwaysEnabled(true);
        Intent intent = new Intent(activity, EditUserRemarkNameActivity.class);
        intent.putExtra(PAGE_CONFIG_KEY, config);
        Bundle arguments = new Bundle();
        arguments.putLong(TO_UID_KEY, toUid);
        arguments.putString(REQUEST_PAGE_KEY, requestPage);
        arguments.putString(NICK_NAME_KEY, nickName);
        // Parsed by the presenter in initContentView, before initView reads the nickname from it.
        intent.putExtra(ARGUMENTS_KEY, arguments);
        return intent;
    }

    /**
     * activity 启动备注页面
     *
     * @param activity   调用页面
     * @param requestPage 请求页面
     * @param toUid 用户uid
     * @param nickName 用户昵称
     * @param remarkName 备注昵称
     */
    public static void startForResult(Activity activity, String requestPage,
                                      long toUid, String nickName, String remarkName) {
        String title = activity.getString(R2.StringRes.person_remark);
        Intent intent = createIntent(requestPage, toUid, nickName, remarkName, title, activity);
        // The result comes back under request code 999, with the text in the result_data extra
        // that finishWithResult sets.
        activity.startActivityForResult(intent, 999);
    }

    /**
     * fragment 启动备注页面
     *
     * @param fragment   调用页面
     * @param requestPage 请求页面
     * @param toUid 用户uid
     * @param nickName 用户昵称
     * @param remarkName 备注昵称
     */
    public static void startForResult(Fragment fragment, String requestPage,
                                      long toUid, String nickName, String remarkName) {
        String title = fragment.getString(R2.StringRes.person_remark);
        // The fragment must be attached, because both getString and getActivity need a host;
        // calling startActivityForResult on the fragment delivers the result to the fragment
        // itself.
        Intent intent = createIntent(requestPage, toUid, nickName, remarkName, title, fragment.getActivity());
        fragment.startActivityForResult(intent, 999);
    }

    /**
     * 去除命名中的非法字符
     *
     * @param text    输入框文本
     * @param matches 正则表达式
     * @return 去除非法字符后的文本
     */
    private String stripMatches(String text, String matches) {
        // Compiles the pattern on every call, removes every match and then trims. With the pattern
        // "[0-9]", "ab1 " becomes "ab " and then "ab". An invalid pattern is logged and the empty
        // string is returned.
        String result = EMPTY_STRING;
        try {
            result = Pattern.compile(matches).matcher(text).replaceAll(EMPTY_STRING).trim();
        } catch (PatternSyntaxException ex) {
            Logger2.logError(DEFAULT_TITLE, text, ex);
        }
        return result;
    }

    /**
     * 更新字数
     */
    private void updateCount() {
        String string;
        int fontLength = 0;
        Editable editable = editText.getText();
        if (editable != null && !TextUtils.isEmpty(editable.toString())) {
            // String.length counts UTF-16 chars, the same unit the LengthFilter limits, so the
            // counter and the limit agree.
            fontLength = editable.toString().length();
        }

        int maxLength = pageConfig.getMaxLength();
        // Same fallback as the LengthFilter in initView, so the denominator matches the real
        // limit.
        if (maxLength <= 0) {
            maxLength = DEFAULT_MAX_LENGTH;
        }
        string = String.format(Locale.CHINA, "%d/%d", fontLength, maxLength);
        SpannableString spannableString = new SpannableString(string);
        int color = skin.support.SkinResourceHelper.getColor(R2.ColorRes.color_text);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // Colours all but the last three characters. With a limit of 15, "7/15" has length 4, so
        // the span covers only index 0 to 1, the typed count, and "/15" keeps the view's own
        // colour.
        spannableString.setSpan(span, 0, spannableString.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        countText.setText(spannableString);
    }

    /**
     * 设置TitleBar
     */
    private void initTitleBar() {
        titleBar = findViewById(R2.Id.tb_title);
        String title = pageConfig.getTitle();
        // An empty config title falls back to DEFAULT_TITLE.
        titleBar.setTiteTextView(TextUtils.isEmpty(title) ? DEFAULT_TITLE : title);
        titleBar.setRightTextView(getString(R2.StringRes.complete));
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText != null) {
                    // Only hands the trimmed text to the presenter; the page finishes through
                    // finishWithResult, not here.
                    getPresenter().saveContent(editText.getText().toString().trim());
                }
            }
        });
    }

    /**
     * 设置编辑区域
     */
    private void initView() {
        editText = findViewById(R2.Id.et_content);
        String hint = pageConfig.getHint();
        editText.setHint(TextUtils.isEmpty(hint) ? EMPTY_STRING : hint);
        countText = findViewById(R2.Id.tv_count);

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String invalidAlias = pageConfig.getFilterRegex();
                // Filtering runs only when the config supplies a regex; otherwise only the length
                // filter limits the text.
                if (!TextUtils.isEmpty(invalidAlias)) {
                    String inputString = editText.getText().toString();
                    String string = stripMatches(inputString, pageConfig.getFilterRegex());
                    // setText re-enters this listener with the stripped text, and the recursion
                    // ends once stripping leaves the text unchanged; setSelection then puts the
                    // cursor back at the end. Because stripMatches trims, trailing spaces are
                    // removed too whenever a regex is set.
                    if (!inputString.equals(string)) {
                        editText.setText(string);
                        editText.setSelection(string.length());
                    }
                }
                updateCount();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!pageConfig.isRightAlwaysEnabled()) {
                    // The button is enabled only while the trimmed text is non-empty, so typing
                    // only spaces disables it.
                    titleBar.setRightEnabled(!TextUtils.isEmpty(s.toString().trim()));
                }
            }
        });

        int maxLength = pageConfig.getMaxLength();
        // A zero or negative maximum falls back to 15 characters; setFilters replaces any filters
        // set by the layout.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxLength > 0 ? maxLength : DEFAULT_MAX_LENGTH);
        editText.setFilters(new InputFilter[]{lengthFilter});

        int inputType = pageConfig.getInputType();
        // Only a positive input type is applied, so zero keeps the type from the layout.
        if (inputType > 0) {
            editText.setInputType(inputType);
        }
        TextView tvNickName = findViewById(R2.Id.tv_nick_name);
        tvNickName.setText(getPresenter().getNickName());
    }


    @Override
    public void finishWithResult() {
        // Trims again, so leading and trailing spaces never reach the caller; the text is returned
        // under result_data with RESULT_OK.
        String content = editText.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("result_data", content);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    @Override
    protected void initBeforeCreate() {
        Intent intent = this.getIntent();
        // Both checks fail fast when the page was not started through the helpers' intent.
        if (intent == null) {
            throw new NullPointerException("You must jump to this page by launch method!");
        }

        // pageConfig must be set before initContentView, because every init step reads it.
        pageConfig = (InputConfig) intent.getSerializableExtra(PAGE_CONFIG_KEY);
        if (null == pageConfig) {
            throw new NullPointerException("You must jump to this page by launch method!");
        }
    }

    @Override
    protected BaseView createViewCallback() {
        return EditUserRemarkNameActivity.this;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // The layout must be set before any findViewById. setContent must follow initView, which
        // assigns editText and attaches the watcher, so the initial text is filtered and counted.
        setContentView(R2.Layout2.person_activity_edit_user_remark_name);
        getPresenter().parseArguments(getIntent().getBundleExtra(ARGUMENTS_KEY));
        initTitleBar();
        initView();
        setContent(pageConfig.getInitialText());
        // Explicit count for the empty case, where setContent sets nothing and the watcher never
        // fires; with the default limit it shows 0/15.
        updateCount();
        KeyboardUtils.showKeyboardDelayed(this, editText, 200L);
    }

    @Override
    protected EditUserRemarkNamePresenter createPresenter() {
        return new EditUserRemarkNamePresenter();
    }

    public void setContent(String content) {
        // Empty content is ignored and leaves the hint visible; otherwise the cursor moves to the
        // end of the text.
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // updateCount reads editText and countText, so a skin change that comes before initView
        // skips the recount.
        if (editText != null) {
            updateCount();
        }
    }

    @Override
    protected void onDestroy() {
        KeyboardUtils.hideKeyboard(this, editText);
        super.onDestroy();
    }
}
