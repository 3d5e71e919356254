/*
 * Hosts the recommendation tab: it inflates a layout with a search bar, shows any search keyword
 * it has been given, and embeds a RecommendListFragment in its content container. Clicks on the
 * search bar and on the optional audit publish button go through one NoDoubleClickListener, which
 * picks the action by view id. The publish button depends on the shared ConfigManager data
 * configuration, so it is checked once when the view is built and again whenever
 * onDataConfiguraionUpdated is called. The keyword can arrive before or after the view exists;
 * both initView and setSearchKeyword apply it to the same text view.
 */
package com.belvazo.novels.homepage.recommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.data.config.manager.ConfigManager;

import com.belvazo.novels.R;
import com.belvazo.novels.audit.AuditPublishNoteActivity;
import com.belvazo.novels.search.SearchActivity;
import com.belvazo.novels.homepage.recommend.NoDoubleClickListener;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.config.DataConfiguration;

public final class RecommendFragment extends BaseMVPFragment<RecommendPresenter> implements IRecommendUI {

    private TextView tvSearchContent;
    private String searchKeyword;

    private RecommendListFragment recommendationFragment;

    private final NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(@Nullable View v) {
            // A null view maps to id 0, so neither branch runs and the click is ignored.
            int id = v == null ? 0 : v.getId();
            if (id == R.id.search_bar_container) {
                onSearchBarClicked();
            } else if(id == R.id.audit_publish){
                AuditPublishNoteActivity.Companion.launch();
            }
        }
    };

    // The publish button is only added while audit mode is switched on
    private void addPublishButton(View view) {
        DataConfiguration dataConfiguration = ConfigManager.getInstance().getDataConfiguration();
        // The second condition keeps the button unique: if a view with the audit_publish id is
        // already in the tree, nothing is created, so repeated configuration updates never stack
        // buttons.
        if (Boolean.TRUE.equals(dataConfiguration != null && dataConfiguration.isOpen_audit_mode())
                && (view == null || view.findViewById(R.id.audit_publish) == null)) {
            ImageView publishImageView = new ImageView(getContext());
            publishImageView.setId(R.id.audit_publish);
            publishImageView.setImageResource(R.drawable.icon_audit_publish);

            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

            // 12 is in dp and is converted to pixels for the current screen density.
            params.setMarginEnd(DensityUtils.dpToPx(12));
            params.h = R.id.title_bar;
            params.k = R.id.title_bar;
            params.u = ConstraintLayout.LayoutParams.PARENT_ID;
            publishImageView.setLayoutParams(params);

            // The button is attached only when the root is a ConstraintLayout, since the layout
            // params built above only work in that parent.
            if (view instanceof ConstraintLayout) {
                ((ConstraintLayout) view).addView(publishImageView);
            }

            publishImageView.setOnClickListener(noDoubleClickListener);
        }
    }

    private void initView(View view) {
        view.findViewById(R.id.search_bar_container).setOnClickListener(noDoubleClickListener);
        tvSearchContent = view.findViewById(R.id.search_content);
        // A keyword stored through setSearchKeyword before the view existed is shown here; a null
        // or empty keyword leaves the layout's own text.
        if (Boolean.TRUE.equals(searchKeyword != null && searchKeyword.length() > 0) && tvSearchContent != null) {
            tvSearchContent.setText(searchKeyword);
        }
        // Runs after the search bar is wired, so the publish check uses the fully inflated root.
        addPublishButton(view);
    }

    private void onSearchBarClicked() {
        SearchActivity.Companion.launch$default(SearchActivity.Companion, getActivity(), null, 2, null);
    }

    @NonNull
    @Override
    protected View onCreateViewExecute(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without an inflater a blank View is used, so this method never returns null, as its
        // annotation requires.
        View view = inflater == null ? null : inflater.inflate(R.layout.layout_recommend, container, false);
        if (view == null) {
            view = new View(this.getContext());
        }
        initView(view);
        return view;
    }

    @NonNull
    @Override
    protected RecommendPresenter createPresenter() {
        return new RecommendPresenter();
    }

    /**
     * Lets a configuration that arrives after view creation add the publish button to the existing
     * root; the duplicate check makes repeat calls harmless.
     */
    public final void onDataConfiguraionUpdated() {
        addPublishButton(rootView);
    }

    public final void setSearchKeyword(@Nullable String keyword) {
        // The keyword is always stored, but the view is updated only for a non-empty value, so
        // setSearchKeyword("") keeps whatever text is already shown.
        searchKeyword = keyword;
        if (!(keyword == null || keyword.length() == 0) && tvSearchContent != null) {
            tvSearchContent.setText(keyword);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment already registered under this tag, such as one restored with saved state, is
        // found and passed to the same transaction before a new instance is placed under that tag.
        Fragment recommendationFragment = fragmentManager.findFragmentByTag("RecommendListFragment");

        if (recommendationFragment != null) {
            transaction.w(recommendationFragment);
        }

        this.recommendationFragment = RecommendListFragment.Companion.newInstance();
        if (this.recommendationFragment != null) {
            // The child goes into content_container under the same tag, so the next lookup here
            // finds it.
            transaction.g(R.id.content_container, this.recommendationFragment, "RecommendListFragment");
            transaction.n();
        }
    }

    @Override
    public void autoRefresh() {
        // Before onViewCreated has run there is no list fragment, so a refresh request is dropped.
        if (recommendationFragment != null) {
            recommendationFragment.refreshList();
        }
    }

    @NonNull
    @Override
    protected com.solrino.base.baseclass.IUI getUI() {
        return this;
    }
}
