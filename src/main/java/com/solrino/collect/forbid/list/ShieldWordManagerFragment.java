/*
 * Lets the user view, add and delete shield words on one pager page, with loading and changes
 * delegated to ShieldWordPresenter and results coming back through the ShieldWordView callbacks.
 * When the lazy-loading base calls loadData, the fragment passes its arguments to the presenter,
 * builds the views and then requests the list. The input field is filtered by WordInputFilter and
 * a six-character length filter, the submit button is toggled by whether the field has text, and
 * single-character entries are refused. The adapter, the counter text and the empty view are kept
 * in step as words are loaded, added or deleted.
 */
package com.solrino.collect.forbid.list;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import click.ViewClickListener;
import com.solrino.base.utils.app.AppUtils;
import app.config.AppResources;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.basemodule.view.lazy.LazyLoadFragment;
import com.solrino.collect.forbid.adapter.ForbidWordAdapter;
import com.solrino.collect.network.data.DataForbidWord;
import com.solrino.collect.network.data.DataForbidWordList;

import java.util.List;

/**
 * 屏蔽词列表。
 */
public class ShieldWordManagerFragment extends LazyLoadFragment<ShieldWordPresenter>
        implements ShieldWordView {
    /**
     * Cap on input length, used both by the length filter and by the callback that reports to it.
     */
    private final static int MAX_INPUT_LENGTH = 6;

    private AppCompatTextView countView;
    private EditText inputEditText;
    /**
     * Server-provided maximum number of words, shown in the counter; it stays 0 until
     * onWordListLoaded runs.
     */
    private int wordLimit;
    private TextView submitView;
    private ForbidWordAdapter wordAdapter;
    private ViewStub emptyStub;
    private View emptyView;
    private View rootView;

    private final ViewClickListener submitClickListener = new ViewClickListener() {
        @Override
        public void onSingleClick(View view) {
            if (view.getId() == AppResources.IdRes.tv_submit) {
                submitWord();
            }
        }
    };

    private final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Dims the submit button to 0.4 alpha and disables it when the field is empty; if
        // inputEditText is null, the button stays enabled.
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            boolean isEmpty = inputEditText != null && inputEditText.getText().toString().length() == 0;
            submitView.setAlpha(isEmpty ? 0.4f : 1f);
            submitView.setEnabled(!isEmpty);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Reports the current text length and the six-character cap to the length filter, and shows
     * the over-limit toast except when AppUtils.APP_TYPE is 2.
     */
    private final LengthInputFilter.Callback inputLimitCallback = new LengthInputFilter.Callback() {
        @Override
        public int getCurrentLength() {
            return inputEditText == null ? 0 : inputEditText.getText().toString().length();
        }

        @Override
        public int getMaxLength() {
            return MAX_INPUT_LENGTH;
        }

        @Override
        public void onOverLimit() {
            if (AppUtils.APP_TYPE == 2) {
                return;
            }
            showToastRes(AppResources.StringRes.collect_shield_word_max_input_tips);
        }
    };

    /**
     * fromType is stored in the arguments under BUNDLE_FROM_TYPE, and loadData hands those
     * arguments to the presenter.
     */
    public static ShieldWordManagerFragment newInstance(int fromType) {
        ShieldWordManagerFragment fragment = new ShieldWordManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_FROM_TYPE", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ShieldWordPresenter createPresenter() {
        return new ShieldWordPresenter();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected View onCreateContentView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.LayoutRes.fragment_shield_word_manager, container, false);
        return rootView;
    }

    /**
     * Order matters: the presenter gets its arguments before initViews asks it for isDarkTheme,
     * and loadWords comes after the adapter and counter exist, because onWordListLoaded and
     * updateCount write to them.
     */
    @Override
    protected void loadData() {
        getPresenter().handleArguments(getArguments());
        initViews();
        getPresenter().loadWords();
    }

    /**
     * Closes the keyboard whenever the page stops being visible.
     */
    @Override
    protected void markInvisible() {
        super.markInvisible();
        hideKeyboard();
    }

    private void hideKeyboard() {
        // Returns early when there is no context or the field hasn't been built yet.
        if (getContext() == null || inputEditText == null) {
            return;
        }
        inputEditText.clearFocus();
        KeyboardUtils.hideSoftInput(getContext(), inputEditText);
    }

    private FlexboxLayoutManager createFlexLayoutManager() {
        // Lays words out in rows from the start edge, each aligned to the top of its row, so short
        // words sit side by side.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        return layoutManager;
    }

    private void initViews() {
        TextView tipView = rootView.findViewById(AppResources.IdRes.tv_shield_word_tips);
        inputEditText = rootView.findViewById(AppResources.IdRes.et_shield_word);
        submitView = rootView.findViewById(AppResources.IdRes.tv_submit);

        final LengthInputFilter lengthInputFilter = new LengthInputFilter(MAX_INPUT_LENGTH);
        lengthInputFilter.setCallback(inputLimitCallback);
        // Android applies filters in array order, so the length filter sees text that has already
        // passed through WordInputFilter.
        inputEditText.setFilters(new InputFilter[]{new WordInputFilter(), lengthInputFilter});
        inputEditText.addTextChangedListener(inputWatcher);

        TextView title = rootView.findViewById(AppResources.IdRes.tv_title_shield_word);
        countView = rootView.findViewById(AppResources.IdRes.tv_num_shield_word);
        emptyStub = rootView.findViewById(AppResources.IdRes.view_stub);

        RecyclerView wordList = rootView.findViewById(AppResources.IdRes.rv_shield_word);
        wordList.setLayoutManager(createFlexLayoutManager());
        wordAdapter = new ForbidWordAdapter(getPresenter().isDarkTheme());
        // Deletion is only requested from the presenter here; the row is removed later, in
        // onWordDeleted.
        wordAdapter.setDeleteListener(new ForbidWordAdapter.OnWordDeleteListener() {
            @Override
            public void onWordDelete(DataForbidWord word) {
                if (getPresenter() != null) {
                    getPresenter().deleteWord(word);
                }
            }
        });
        wordList.setAdapter(wordAdapter);

        if (getPresenter().isDarkTheme()) {
            inputEditText.setBackgroundResource(AppResources.DrawableRes.rect_363639_c5);
            inputEditText.setHintTextColor(ResourceUtils2.getColor(AppResources.Color2.color_848486));
            inputEditText.setTextColor(ResourceUtils2.getColor(AppResources.Color2.white));
            tipView.setTextColor(ResourceUtils2.getColor(AppResources.Color2.white_40alpha));
            title.setTextColor(ResourceUtils2.getColor(AppResources.Color2.white));
            countView.setTextColor(ResourceUtils2.getColor(AppResources.Color2.color_99FFFFFF));
        } else {
            inputEditText.setBackgroundResource(AppResources.DrawableRes.rect_skin_f2f2f3_c5);
            skin.support.SkinResourceHelper.setHintTextColor(inputEditText, AppResources.Color2.color_skin_BBBEC0);
            skin.support.SkinResourceHelper.setTextColor(inputEditText, AppResources.Color2.color_skin_000000);
            skin.support.SkinResourceHelper.setTextColor(tipView, AppResources.Color2.collect_color_skin_6627292B);
            skin.support.SkinResourceHelper.setTextColor(title, AppResources.Color2.color_text);
            skin.support.SkinResourceHelper.setTextColor(countView, AppResources.Color2.collect_color_skin_9B9898);
        }

        submitView.setOnClickListener(submitClickListener);
    }

    private void submitWord() {
        String inputWord = inputEditText.getText().toString();
        if (inputWord == null) {
            return;
        }
        // A single character is rejected with a toast; any other length, including empty, is
        // passed to addWord.
        if (inputWord.length() == 1) {
            showToastRes(AppResources.StringRes.collect_shield_word_not_support_single_text);
            return;
        }
        getPresenter().addWord(inputWord);
    }

    @Override
    public void showEmpty(boolean shouldShow) {
        // The stub is inflated the first time the empty view is shown, and that view is kept for
        // later calls; visibility changes only when it differs from the current state, and hiding
        // before anything was inflated does nothing.
        if (shouldShow) {
            if (emptyStub != null && emptyView == null) {
                emptyView = emptyStub.inflate();
                TextView title = emptyView.findViewById(AppResources.IdRes.empty_tv);
                title.setText(ResourceUtils2.getString(AppResources.StringRes.collect_shield_word_empty));
            }
            if (emptyView.getVisibility() != View.VISIBLE) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        if (!shouldShow && emptyView != null && emptyView.getVisibility() != View.GONE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void updateCount(int currentCount) {
        // Negative counts are clamped to 0. The format gets the count and then wordLimit, so with
        // 3 words and a limit of 20 it is called with 3 and 20.
        int count = currentCount < 0 ? 0 : currentCount;
        String totalTipsFormat = ResourceUtils2.getString(AppResources.StringRes.collect_shield_word_total);
        countView.setText(String.format(totalTipsFormat, count, wordLimit));
    }

    @Override
    public void onWordListLoaded(DataForbidWordList list) {
        if (list == null) {
            return;
        }
        // The limit is stored before updateCount so the counter uses the new value; a null or
        // empty data list only updates the counter and leaves the adapter and the empty view as
        // they were.
        wordLimit = list.getLimit();
        List<DataForbidWord> datalist = list.getData();
        int count = datalist == null ? 0 : datalist.size();
        updateCount(count);
        if (datalist != null && datalist.size() > 0 && wordAdapter != null) {
            wordAdapter.setItems(datalist);
        }
    }

    @Override
    public void onWordAdded(DataForbidWord word) {
        if (word == null) {
            return;
        }

        String wordContent = word.getContent();
        // The field is cleared only if it still holds the added word, so text typed after
        // submitting is kept.
        if (wordContent != null && inputEditText != null
                && wordContent.equals(inputEditText.getText().toString())) {
            inputEditText.setText("");
            hideKeyboard();
        }

        String tipsText = getString(AppResources.StringRes.collect_shield_word_added, wordContent);
        showToast(tipsText);

        // The count comes from the adapter after the insert, so it includes the new word; the list
        // then has at least one entry, which hides the empty view.
        if (wordAdapter != null) {
            wordAdapter.addWordToTop(word);
            List<DataForbidWord> datalist = wordAdapter.getItems();
            if (datalist != null) {
                showEmpty(datalist.size() <= 0);
                updateCount(datalist.size());
            }
        }
    }

    @Override
    public void onWordDeleted(DataForbidWord word) {
        if (word == null) {
            return;
        }

        // The local list is updated first so the row and counter change at once, and the presenter
        // is then asked to refresh the word count.
        if (wordAdapter != null) {
            wordAdapter.removeWord(word);
            List<DataForbidWord> datalist = wordAdapter.getItems();
            if (datalist == null || datalist.size() <= 0) {
                showEmpty(true);
            }
            updateCount(datalist == null ? 0 : datalist.size());
        }
        if (getPresenter() != null) {
            getPresenter().refreshWordCount();
        }
        // The toast is skipped when the deleted word has no content.
        if (!TextUtils.isEmpty(word.getContent())) {
            String tipsText = getString(AppResources.StringRes.collect_shield_word_delete, word.getContent());
            showToast(tipsText);
        }
    }
}
