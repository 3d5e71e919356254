/*
 * A single-field text entry screen, configured entirely by the InputConfig carried in the
 * launching Intent. The static launch helpers pack that config and an optional argument Bundle.
 * initBeforeCreate reads the config back, createPresenter builds the presenter the config names by
 * reflection, and initContentView wires up the title bar, edit field, length filter and counter
 * before passing the arguments to the presenter. Tapping the title bar's right button sends the
 * current text to the presenter's submitInput. The presenter decides when to call
 * finishWithResult, which returns the trimmed text under RESULT_DATA_KEY with RESULT_OK.
 */
package com.solrino.collect.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.config.AppResources;
import log.Logger2;
import app.shared.AppContextHolder;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class CommonInputActivity extends BaseMVPActivity<CommonInputPresenter> implements CommonInputView {

    /**
     * Extra key under which finishWithResult stores the trimmed input for the launching activity
     * to read.
     */
    public static final String RESULT_DATA_KEY = "result_data";
    public static final String CONFIG_KEY = "CONFIG";
    /**
     * Extra key for the caller's Bundle, which is forwarded as-is to the presenter's
     * onArgumentsReceived and may be null.
     */
    private static final String ARGUMENTS_KEY = "ARGUMENTS";

    /**
     * Fallback limit for both the length filter and the counter when the config's max length is
     * zero or negative.
     */
    private static final int DEFAULT_MAX_LENGTH = 15;
    /**
     * Shown as the title when the config has none, and also used as the log tag in removeMatches.
     */
    private static final String TITLE_KEY = "TITLE";
    private static final String EMPTY_TEXT = "";

    private EditText contentEditText;
    private TextView countTextView;

    /**
     * Read once in initBeforeCreate; createPresenter and every init method dereference it without
     * a null check, so they rely on that method having run first.
     */
    private InputConfig config;

    private TitleBar titleBar;

    /**
     * Starts the screen without presenter arguments; the config's request code still decides
     * whether a result comes back.
     */
    public static void launch(final Activity originActivity, final InputConfig config) {
        launchWithArguments(originActivity, config, null);
    }

    public static void launchWithArguments(final Activity originActivity, final InputConfig config, final Bundle arguments) {
        Intent intent = new Intent(originActivity, CommonInputActivity.class);
        intent.putExtra(CONFIG_KEY, config);
        intent.putExtra(ARGUMENTS_KEY, arguments);

        // Only a positive request code uses startActivityForResult; otherwise the result set by
        // finishWithResult has no receiver.
        if (config != null && config.getRequestCode() > 0) {
            originActivity.startActivityForResult(intent, config.getRequestCode());
        }else {
            originActivity.startActivity(intent);
        }
    }

    @Override
    protected void initBeforeCreate() {
        Intent intent = getIntent();
        // Fails fast when the screen was not opened through the launch helpers, because nothing
        // here works without the config.
        if (intent == null) {
            throw new NullPointerException("You must jump to this page by launch method!");
        }
        config = (InputConfig) intent.getSerializableExtra(CONFIG_KEY);
        if (config == null) {
            throw new NullPointerException("You must jump to this page by launch method!");
        }
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Views must be looked up by initTitleBar and initView before setInputText and
        // updateCharCount touch contentEditText and countTextView.
        setContentView(AppResources.layout.activity_common_input);
        initTitleBar();
        initView();
        // Setting the initial text fires the TextWatcher, so the filter regex, counter and
        // right-button state apply to it too; updateCharCount also runs here because setInputText
        // does nothing for empty text.
        setInputText(config.getInitialText());
        updateCharCount();

        // Posted on the field with a 200 ms delay, so the keyboard request runs after this method
        // has returned and the layout is attached.
        contentEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(contentEditText);
            }
        }, 200);
        // The arguments reach the presenter only after all views exist, so the presenter can
        // already call back into the view.
        getPresenter().onArgumentsReceived(getIntent().getBundleExtra(ARGUMENTS_KEY));
    }

    @Override
    protected CommonInputPresenter createPresenter() {
        // The named class is created through its no-arg constructor. DefaultInputPresenter is used
        // instead when the name is empty, when loading or instantiation throws one of the caught
        // exceptions, or when the object is not a CommonInputPresenter. For example, naming a
        // plain Object subclass fails the instanceof check, presenter stays null, and the default
        // takes over.
        CommonInputPresenter presenter = null;
        String presenterClassName = config.getPresenterClassName();
        if (!TextUtils.isEmpty(presenterClassName)) {
            try {
                Class<?> presenterClazz = Class.forName(presenterClassName);
                Object obj = presenterClazz.newInstance();
                if (obj instanceof CommonInputPresenter) {
                    presenter = (CommonInputPresenter) obj;
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        } else {
            presenter = new DefaultInputPresenter();
        }
        if (presenter == null) {
            presenter = new DefaultInputPresenter();
        }
        return presenter;
    }

    /**
     * Focuses the field, then asks the input method service from the application context holder to
     * show the keyboard; it does nothing if the field or the service is missing.
     */
    private void showSoftInput(EditText editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) AppContextHolder.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                editText.requestFocus();
                imm.showSoftInput(contentEditText, 0);
            }
        }
    }

    /**
     * Uses the field's window token to hide the keyboard; onDestroy calls it so the keyboard does
     * not outlive the screen.
     */
    public void hideSoftInput(EditText editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) AppContextHolder.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    /**
     * Deletes every match of filterRegex from s, then trims the result. With regex "\\d", the text
     * " a1b2 " becomes "ab". A pattern that does not compile is logged and the result is the empty
     * string.
     */
    public static String removeMatches(String s, String filterRegex) {
        String ret = "";
        try {
            Pattern pattern = Pattern.compile(filterRegex);
            Matcher matcher = pattern.matcher(s);
            ret = matcher.replaceAll("").trim();
        } catch (PatternSyntaxException e) {
            Logger2.log(TITLE_KEY, s, e);
        }
        return ret;
    }

    /**
     * Shows the current length over the effective limit, for example "3/15" for three characters
     * when the config's max length is 0. The defaulting must stay the same as in initView so the
     * counter agrees with the filter.
     */
    private void updateCharCount() {
        int len = 0;
        Editable editable = contentEditText.getText();
        if (editable != null && !TextUtils.isEmpty(editable.toString())) {
            len = editable.toString().length();
        }

        int maxLength = config.getMaxLength();
        if (maxLength <= 0) {
            maxLength = DEFAULT_MAX_LENGTH;
        }
        countTextView.setText(String.format(Locale.CHINA, "%d/%d", len, maxLength));
    }

    private void initTitleBar() {
        titleBar = findViewById(AppResources.id.title);
        String title = config.getTitle();
        String rightText = config.getRightText();
        // An empty title falls back to TITLE_KEY's text, and empty right text falls back to the
        // completion string resource.
        titleBar.setTiteTextView(TextUtils.isEmpty(title) ? TITLE_KEY : title);
        titleBar.setRightTextView(TextUtils.isEmpty(rightText) ? getString(AppResources.string.ci_edit_text_complete) : rightText);
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submission is left entirely to the presenter, which decides whether and when
                // finishWithResult is called.
                if (contentEditText != null) {
                    getPresenter().submitInput(contentEditText.getText().toString());
                }
            }
        });
    }

    private void initView() {
        contentEditText = findViewById(AppResources.id.content_et);
        String hint = config.getHint();
        contentEditText.setHint(TextUtils.isEmpty(hint) ? EMPTY_TEXT : hint);
        countTextView = findViewById(AppResources.id.count_tv);
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // filter
                if (!TextUtils.isEmpty(config.getFilterRegex())) {
                    // Filters the whole field rather than the changed slice, and only rewrites it
                    // when something was removed. The equality check ends the re-entry caused by
                    // setText, since the second pass finds nothing to strip. Because of the trim,
                    // a trailing space typed while a regex is set disappears at once.
                    String originalText = contentEditText.getText().toString();
                    String filteredText = removeMatches(originalText, config.getFilterRegex());
                    if (!originalText.equals(filteredText)) {
                        contentEditText.setText(filteredText);
                        // Puts the cursor back at the end, because setText does not keep its
                        // earlier position.
                        contentEditText.setSelection(filteredText.length());
                    }
                }


                updateCharCount();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Unless the config keeps it always enabled, the right button is disabled while
                // the text is empty or whitespace-only, which is the same check as the trimmed
                // value finishWithResult returns.
                if (!config.isRightAlwaysEnabled()){
                    if (TextUtils.isEmpty(editable.toString().trim())) {
                        titleBar.setRightEnabled(false);
                    } else {
                        titleBar.setRightEnabled(true);
                    }
                }
            }
        });
        int maxLength = config.getMaxLength();
        if (maxLength <= 0) {
            maxLength = DEFAULT_MAX_LENGTH;
        }
        // LengthFilter counts chars the same way String.length does in updateCharCount, so input
        // stops exactly when the counter reaches its maximum.
        contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // An input type of 0 means unset, and the layout's own input type is kept.
        if (config.getInputType() > 0) {
            contentEditText.setInputType(config.getInputType());
        }
        String noticeText = config.getNoticeText();
        // The notice view is made visible only when there is notice text; otherwise its layout
        // visibility stays.
        if (!TextUtils.isEmpty(noticeText)) {
            TextView notice = findViewById(AppResources.id.notice_tv);
            notice.setVisibility(View.VISIBLE);
            notice.setText(noticeText);
        }
    }

    /**
     * Null or empty text is ignored, so this method never clears the field; the cursor is moved to
     * the end of any text it sets.
     */
    public void setInputText(String text) {
        if (!TextUtils.isEmpty(text)) {
            contentEditText.setText(text);
            contentEditText.setSelection(contentEditText.getText().length());
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before the base class tears the screen down.
        hideSoftInput(contentEditText);
        super.onDestroy();
    }

    @Override
    public void finishWithResult() {
        // Trimmed, so leading and trailing spaces typed by the user are not returned.
        String inputString = contentEditText.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra(RESULT_DATA_KEY, inputString);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int getOrientation() {
        return AppResources.id.ll_container;
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }
}
