/*
 * Shows a screen for picking a country dialing code from a letter-grouped list, with a side letter
 * index and a search box. The presenter loads the data and calls showAreaContainers, which
 * flattens the containers into the shared areaCodes list; that same list backs the list adapter,
 * the SectionDecoration headers and the search. Tapping a code or the top country row posts an
 * AreaCodeSelectedEvent on the event bus and closes the screen. A search from the keyboard's
 * search action swaps the grouped list for a results list, and clearing the input switches back.
 * The visibility of the grouped list, top row, index bar, empty view and results list is toggled
 * by hand in several places, which have to stay consistent with each other.
 */
package com.solrino.collect.login.area;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bus.EventBus;
import app.config.AppConstants;
import app.config.AppResources;

import com.ethanhua.skeleton.SkeletonConfig;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import ui.display.DisplayUtils;
import com.solrino.collect.login.LoginSettings;
import com.solrino.data.area.DataAreaCode;
import com.solrino.data.area.DataAreaContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择区号
 */
public class SelectAreaCodeActivity extends BaseMVPActivity<AreaCodePresenter>  implements AreaCodeView, OnAreaCodeSelectListener, View.OnClickListener, TextView.OnEditorActionListener,
        SideIndexBar.OnIndexChangedListener {
    /**
     * Any character other than the digits 0 to 9; search uses it to build the code condition.
     */
    public static final String NON_DIGIT_PATTERN = "[^0-9]";
    public static final String CHINESE_CHAR_PATTERN = "[\\\\u4e00-\\\\u9fa5]";
    private static final String NON_CHINESE_DIGIT_PATTERN = "[^\u4e00-\u9fa5^0-9]*";
    /**
     * Enforced on the search field with a LengthFilter, so typing or pasting stops at 10
     * characters.
     */
    private static final int MAX_SEARCH_LENGTH = 10;
    private View rootView;
    private TitleBar titleBar;
    private SideIndexBar indexBar;
    private RecyclerView areaCodeView;
    private LinearLayoutManager layoutManager;
    private AreaCodeIndexAdapter areaCodeAdapter;
    private SectionDecoration sectionDecoration;
    /**
     * Created once and only ever added to. The list adapter and SectionDecoration both hold this
     * same reference, so it must be filled before they are handed it again and refreshed.
     */
    private List<DataAreaCode> areaCodes = new ArrayList<>();
    private List<String> indexLetters;
    private RecyclerView searchResultView;
    private AreaCodeListAdapter searchResultAdapter;
    private EditText searchInput;
    private ImageView clearButton;
    private RelativeLayout topCountryLayout;
    private LinearLayout emptyView;
    private TextView emptyTextView;

    /**
     * Does nothing when the SELECT_AREA_CODE_ENABLED flag is off, so callers get no screen and no
     * error.
     */
    public static void start(Context context) {
        if (AppConstants.SELECT_AREA_CODE_ENABLED) {
            Intent intent = new Intent(context, SelectAreaCodeActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected AreaCodePresenter createPresenter() {
        return new AreaCodePresenter();
    }

    @Override
    protected void onFinishCleanup() {

    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected SkeletonConfig createSkeletonConfig() {
        return new SkeletonConfig.Builder()
                .bind(findViewById(AppResources.IdRes.skeleton_placeholder))
                .load(AppResources.LayoutRes.skeleton_layout_select_area_code)
                .build();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // The order matters: views must exist before initViews looks them up, bindListeners needs
        // the search views from initViews, and data is requested only once the adapter and
        // decoration are ready to receive it.
        setContentView(AppResources.LayoutRes.activity_select_area_code);
        initViews();
        bindListeners();
        getPresenter().loadAreaCodes();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    private void initViews() {
        rootView = findViewById(AppResources.IdRes.rl_area_code_root_view);
        // Runs right after rootView is found, because the animators target that view.
        playEntranceAnimation();
        titleBar = findViewById(AppResources.IdRes.title_bar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        emptyView = findViewById(AppResources.IdRes.empty_view);
        // A resource id above zero in LoginSettings replaces the empty-state icon; zero or below
        // keeps the icon from the layout.
        if (LoginSettings.fallbackColorRes > 0) {
            ImageView emptyIcon = emptyView.findViewById(AppResources.IdRes.empty_icon);
            emptyIcon.setImageResource(LoginSettings.fallbackColorRes);
        }
        emptyTextView = emptyView.findViewById(AppResources.IdRes.empty_tv);
        indexBar = findViewById(AppResources.IdRes.index_bar);
        // The index bar needs the navigation bar height to tell a navigation bar resize apart from
        // other height changes in onSizeChanged.
        indexBar.setNavigationBarHeight(DisplayUtils.getNavigationBarHeight(this));
        indexBar.setOnIndexChangedListener(this);
        areaCodeView = findViewById(AppResources.IdRes.rv_area_code);
        layoutManager = new LinearLayoutManager(this);
        areaCodeView.setLayoutManager(layoutManager);
        areaCodeView.setHasFixedSize(true);
        // The decoration gets the still-empty areaCodes list, which showAreaContainers fills
        // later.
        sectionDecoration = new SectionDecoration(this, areaCodes);
        // A 5dp baseline shift and a 13dp left inset, turned into pixels for this display,
        // position the group header letters.
        sectionDecoration.setTextBaselineOffset(DensityUtils.dip2px(this, 5.0f));
        sectionDecoration.setTextLeftOffset(DensityUtils.dip2px(this, 13.0f));
        areaCodeView.addItemDecoration(sectionDecoration);
        // Added after the section decoration, so each item gets both the header inset and a
        // divider.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        areaCodeView.addItemDecoration(itemDecoration);
        initAdapter();
        areaCodeView.setAdapter(areaCodeAdapter);

        searchResultView = findViewById(AppResources.IdRes.rv_search_result);
        searchResultView.setLayoutManager(new LinearLayoutManager(this));
        // The search results use their own adapter and list, but send taps to the same
        // onAreaCodeSelected as the grouped list.
        searchResultAdapter = new AreaCodeListAdapter();
        searchResultAdapter.setListener(this);
        searchResultView.setAdapter(searchResultAdapter);

        clearButton = findViewById(AppResources.IdRes.iv_search_clear_content);
        searchInput = findViewById(AppResources.IdRes.et_search_input);
        searchInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_SEARCH_LENGTH)});
        topCountryLayout = findViewById(AppResources.IdRes.rl_top_country);
        topCountryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top row always selects LoginSettings.defaultCountryCode and closes the
                // screen, just as a list tap does.
                AreaCodeSelectedEvent event = new AreaCodeSelectedEvent(LoginSettings.defaultCountryCode);
                EventBus.post(event);
                SelectAreaCodeActivity.this.finish();
            }
        });
    }

    private void bindListeners() {
        clearButton.setOnClickListener(this);
        searchInput.addTextChangedListener(searchWatcher);
        searchInput.setOnEditorActionListener(this);
    }

    private void initAdapter() {
        areaCodeAdapter = new AreaCodeIndexAdapter();
        // The adapter gets the layout manager, presumably for scrollToInitial to move the list; it
        // must be set before an index letter is picked.
        areaCodeAdapter.setLayoutManager(layoutManager);
        areaCodeAdapter.setListener(this);
    }

    @Override
    public void showAreaContainers(List<DataAreaContainer> containers) {
        // A null or empty result shows the empty view and leaves the index bar and list data
        // unchanged.
        if (containers == null || containers.size() <= 0) {
            showEmptyState(true);
            return;
        }
        showEmptyState(false);
        // A container's letter goes into the index even when it holds no codes, so the index bar
        // can show letters with no rows in the list.
        indexLetters = new ArrayList<>();
        for (DataAreaContainer container : containers) {
            if (container != null) {
                indexLetters.add(container.getLetter());
                List<DataAreaCode> areaCodeResults = container.getAreaCodeRespList();
                if (areaCodeResults != null && areaCodeResults.size() > 0) {
                    for (DataAreaCode areaCode : areaCodeResults) {
                        // Tags each code with its container's letter, which SectionDecoration
                        // later compares between neighbours to find where groups start; the
                        // container order therefore decides the group order.
                        areaCode.setInitial(container.getLetter());
                        // Appends to areaCodes, which is not cleared here, so each call adds to
                        // the list built by earlier calls.
                        areaCodes.add(areaCode);
                    }
                }
            }
        }
        // The decoration and adapter get the same list reference, so headers and rows line up by
        // position.
        indexBar.setIndexData(indexLetters);
        sectionDecoration.setAreaCodes(areaCodes);
        areaCodeAdapter.setDataList(areaCodes);
    }

    @Override
    public void onAreaCodeSelected(int countryCode) {
        // Both the grouped list and the search results call this through the listener; the chosen
        // code goes out on the event bus and the screen closes.
        AreaCodeSelectedEvent event = new AreaCodeSelectedEvent(countryCode);
        EventBus.post(event);
        SelectAreaCodeActivity.this.finish();
    }

    @Override
    public void onIndexSelected(String indexLetter, int position) {
        // Only the letter is passed on; the index position is not used.
        areaCodeAdapter.scrollToInitial(indexLetter);
    }

    private void search(String searchContent) {
        // An empty query, including one made of spaces only since onEditorAction trims it first,
        // shows a toast and leaves the visible lists as they are.
        if (TextUtils.isEmpty(searchContent)) {
            String inputSearchContent = getString(AppResources.StringRes.area_input_search_content);
            createViewCallback().showToast(inputSearchContent);
            return;
        }
        // Removes the characters matched by the pattern, then takes the code condition and the
        // name condition from what remains.
        String realSearchContent = searchContent.replaceAll(NON_CHINESE_DIGIT_PATTERN, "");
        String numberCondition = realSearchContent.replaceAll(NON_DIGIT_PATTERN, "");
        String chineseCondition = realSearchContent.replaceAll(CHINESE_CHAR_PATTERN, "");
        List<DataAreaCode> searchResult = new ArrayList<>();
        for (DataAreaCode areaCode : areaCodes) {
            if (areaCode != null) {
                // A code matches when its name contains the name condition and its number as text
                // contains the digit condition. An empty condition is contained in any string, so
                // it matches everything; for example, an input of only digits such as 86 matches
                // on the code alone, provided the name condition comes out empty.
                if (areaCode.getName().contains(chineseCondition)
                        && String.valueOf(areaCode.getCode()).contains(numberCondition)) {
                    searchResult.add(areaCode);
                }
            }
        }
        // No match shows the empty view with the no-result text, but the results list below is
        // still shown, with an empty data set.
        if (searchResult.size() <= 0) {
            if (emptyView.getVisibility() == View.GONE) {
                emptyView.setVisibility(View.VISIBLE);
            }
            emptyTextView.setText(getResources().getString(AppResources.StringRes.no_search_result));
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // The grouped list, top row and index bar are hidden while results show; clearing the
        // input brings them back.
        areaCodeView.setVisibility(View.GONE);
        topCountryLayout.setVisibility(View.GONE);
        indexBar.setVisibility(View.GONE);
        searchResultAdapter.setDataList(searchResult);
        searchResultView.setVisibility(View.VISIBLE);
    }

    /**
     * Only clearing matters here: non-empty text just shows the clear button, and a search runs
     * only from the keyboard action.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // When the text becomes empty, the grouped list returns through showEmptyState, the
            // index bar is shown again and the results are hidden.
            if (TextUtils.isEmpty(s.toString())) {
                clearButton.setVisibility(View.GONE);
                showEmptyState(areaCodes.size() <= 0);
                indexBar.setVisibility(View.VISIBLE);
                searchResultView.setVisibility(View.GONE);
            } else {
                if (clearButton.getVisibility() != View.VISIBLE) {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Slides the root view up from the bottom of the screen, overshoots 20dp above its place,
     * settles back to 8dp above and then to 0, over 800 ms at a linear rate, while it fades in
     * over 600 ms.
     */
    private void playEntranceAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        float translateDistance = -DensityUtils.dip2px(this, 20);
        float translateBackDistance = -DensityUtils.dip2px(this, 8);
        ObjectAnimator animatorTrans = ObjectAnimator.ofFloat(rootView, "translationY", DensityUtils.getScreenHeight(this), translateDistance, translateBackDistance, 0f);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f);
        animatorTrans.setDuration(800);
        alphaAnim.setDuration(600);
        animatorSet.playTogether(animatorTrans, alphaAnim);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.IdRes.iv_search_clear_content) {
            // setText("") also fires afterTextChanged, which repeats the same restore steps that
            // follow, so clearing gives the same state either way.
            searchInput.setText("");
            showEmptyState(areaCodes.size() <= 0);
            indexBar.setVisibility(View.VISIBLE);
            searchResultView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyState(boolean isEmpty) {
        // True hides the top row and the grouped list and shows the no-data text; false shows them
        // again and hides the empty view. The index bar and the results list are not touched here.
        if (isEmpty) {
            topCountryLayout.setVisibility(View.GONE);
            areaCodeView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyTextView.setText(getResources().getString(AppResources.StringRes.common_no_data));
        } else {
            topCountryLayout.setVisibility(View.VISIBLE);
            areaCodeView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the input method manager to hide the keyboard for the search field's window, with
     * HIDE_NOT_ALWAYS.
     */
    private Runnable hideKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    };

    private void hideKeyboardDelayed() {
        // Removing any pending run first means that repeated editor actions leave only one hide
        // queued, 100 ms after the last one.
        searchInput.removeCallbacks(hideKeyboardRunnable);
        searchInput.postDelayed(hideKeyboardRunnable, 100);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending keyboard hide, so it does not run after the window is gone.
        if (searchInput != null) {
            searchInput.removeCallbacks(hideKeyboardRunnable);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action runs a search, but any editor action hides the keyboard and is
        // reported as handled by returning true.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search(searchInput.getText().toString().trim());
        }
        hideKeyboardDelayed();
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default close transition with the bottom-out fade, with no enter animation
        // for the screen underneath.
        overridePendingTransition(0, AppResources.Anim.anim_bottom_out_alpha);
    }
}
