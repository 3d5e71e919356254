/*
 * Supplies a base activity that pairs a row of radio-button tabs with a pager of fragments that
 * cannot be swiped, under a title bar and above an optional bottom view. initContentView sets the
 * layout, finds the views and then builds the tabs from the titles and fragments that subclasses
 * return. Each tab button's id equals its index, so a checked id is used directly as the pager
 * position and as selectedIndex. Subclasses react through onTabChanged, onInvisibleModeToggled and
 * createBottomView, and onSkinChanged reapplies the tab text colors.
 */
package com.solrino.basemodule.view.container;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentStatePagerAdapter;

import app.config.AppResources;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.Presenter;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.ui.viewpager.NoScrollViewPager;

import java.util.ArrayList;

import pager.TabFragmentPagerAdapter;
import skin.support.res.SkinCompatResources;
import skin.support.widget.SkinCompatRadioButton;

public abstract class TabContainerActivity extends BasePhotoMVPActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {

    protected TitleBar titleBar;
    protected NoScrollViewPager viewPager;
    /**
     * Filled in code by setupTabs, one button per title, with ids 0 to n-1.
     */
    protected  RadioGroup tabRadioGroup;
    protected RelativeLayout contentLayout;

    protected View rootView;
    
    protected ImageView invisibleModeIcon;
    protected View invisibleModeContainer;
    
    protected View maskView;

    protected ArrayList<BaseFragment> fragments;
    protected String[] tabTitles;

    /**
     * Holds the index of the last checked tab, which is also its pager position; it stays 0 when
     * setupTabs returns early.
     */
    protected int selectedIndex = 0;
    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Used through getTabTextSize, so subclasses can change the size by overriding that method;
     * setTextSize(float) reads it as sp.
     */
    private float tabTextSize = 13;

    /**
     * Called before setupTabs because setupTabs uses bottomContainer, viewPager and tabRadioGroup;
     * initTitleBar runs here once titleBar has been found.
     */
    private void initView() {
        rootView = findViewById(AppResources.IdRes.tab_root);
        maskView = findViewById(AppResources.IdRes.tab_mask);
        titleBar = (TitleBar) findViewById(AppResources.IdRes.tb_bar);
        initTitleBar();
        viewPager = (NoScrollViewPager) findViewById(AppResources.IdRes.tb_viewPager);
        tabRadioGroup = (RadioGroup) findViewById(AppResources.IdRes.tb_rg);
        tabRadioGroup.setOnCheckedChangeListener(this);
        contentLayout = (RelativeLayout) findViewById(AppResources.IdRes.tab_rl_content);
        bottomContainer = (FrameLayout) findViewById(AppResources.IdRes.fl_bottom_container);
        
        invisibleModeContainer = findViewById(AppResources.IdRes.container_invisible_mode);
        invisibleModeIcon = (ImageView) findViewById(AppResources.IdRes.iv_invisible_mode);
        invisibleModeIcon.setOnClickListener(this);
    }

    private FrameLayout bottomContainer;

    @Override
    protected BaseView createViewCallback() {
        return null;
    }

    @Override
    protected Presenter createPresenter() {
        // An anonymous BaseMvpLifecycle with no overrides serves as the presenter, since the base
        // class has no logic of its own.
        return new BaseMvpLifecycle() {
        };
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(AppResources.LayoutRes.activity_tab_container);
        initView();
        setupTabs();
    }
    
    protected abstract String[] getTabTitles();
    
    protected abstract void initTitleBar();
    
    protected abstract int getDefaultTabIndex();

    protected abstract ArrayList<BaseFragment> createFragments();

    /**
     * Returns without adding buttons or a pager adapter when titles or fragments are null or
     * empty, so the screen then shows no tabs.
     */
    private void setupTabs(){
        tabTitles = getTabTitles();
        fragments = createFragments();
        if(tabTitles == null ||tabTitles.length == 0 || fragments == null ||fragments.size() == 0)return;
        if(createBottomView() != null){
            // Places the view from createBottomView into the bottom container when that hook
            // returns non-null.
            bottomContainer.addView(createBottomView());
        }

        selectedIndex = getDefaultTabIndex();
        // Pages come from the fragments list while buttons come from tabTitles, so the two lists
        // must match in length and order for each button to reach its page.
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(),fragments);
        
        
        for (int i = 0; i < tabTitles.length; i++) {
            // A skin-aware button, so onSkinChanged can restyle it; the skin helper is applied
            // before any of the styling below.
            SkinCompatRadioButton rb = new SkinCompatRadioButton(this);
            skin.support.SkinResourceHelper.applySkin(this,rb);
            
            RadioGroup.LayoutParams ll = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            // Each button gets a 12dp left margin and 14dp by 5dp padding, converted to pixels for
            // the device density.
            ll.setMargins(DensityUtils.dp2px(this, 12f), 0, 0, 0);
            rb.setLayoutParams(ll);

            rb.setPadding(DensityUtils.dp2px(this, 14f), DensityUtils.dp2px(this, 5f), DensityUtils.dp2px(this, 14f), DensityUtils.dp2px(this, 5f));
            // Using the loop index as the id is what lets onCheckedChanged pass checkedId straight
            // to the pager: checking the third button gives id 2 and page 2.
            rb.setId(i);
            rb.setText(tabTitles[i]);
            rb.setTextSize(getTabTextSize());
            rb.setGravity(Gravity.CENTER);
            rb.setButtonDrawable(android.R.color.transparent);
            rb.setGravity(Gravity.CENTER);
            rb.setTextColor(SkinCompatResources.getColorStateList(this,AppResources.Color2.new_tag_list_text_select));
            rb.setBackgroundResource(AppResources.DrawableRes.radiobtn_bg_gray);
            // Checking a button before it is added lets the group record it as the checked one;
            // the pager is then moved to the same index after its adapter is set.
            if (i == selectedIndex) {
                rb.setChecked(true);
            }
            tabRadioGroup.addView(rb);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedIndex);
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }
    @Override
    public int getUploadType() {
        return 0;
    }

    
    protected void onTabChanged(int position) {
        
    }

    @Override
    public void onImageReady(Uri uri) {

    }

    @Override
    public void onUploadResult(int type, String extra, String resultPath, String code) {

    }

    @Override
    public void onSkinChanged() {
        // Buttons built in code have their text colors set here again from the current skin, so
        // they match the new skin.
        super.onSkinChanged();
        if(tabRadioGroup != null){
            for (int i = 0; i < tabRadioGroup.getChildCount(); i++) {
                View view = tabRadioGroup.getChildAt(i);
                if (view instanceof RadioButton) {
                    ((RadioButton)view).setTextColor(SkinCompatResources.getColorStateList(this,AppResources.Color2.new_tag_list_text_select));
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Moves the pager first, then records the index, and calls the subclass hook last, so the
        // hook sees the updated selectedIndex.
        viewPager.setCurrentItem(checkedId);
        selectedIndex = checkedId;

        onTabChanged(checkedId);
    }

    protected View createBottomView(){
        return null;
    }
    
    protected float getTabTextSize() {
        return tabTextSize;
    }
    
    /**
     * Default does nothing; subclasses decide what turning the mode on or off means.
     */
    protected void onInvisibleModeToggled(boolean isOn) {
        
    }
    

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.IdRes.iv_invisible_mode) {
            // The requested state is the inverse of the icon's selected flag, and this method does
            // not flip that flag, so a subclass must update the icon or every tap asks for the
            // same state.
            boolean currentSelected = invisibleModeIcon.isSelected();
            onInvisibleModeToggled(!currentSelected);
        }
    }

}
