/*
 * Hosts the second-level ad interaction layer. setData reads the plan's screen interaction code
 * and lazily inflates one of several ViewStub containers, each holding an AdBaseUnlockView
 * subclass. The chosen unlock view becomes currentUnlockView and receives the view type, the plan
 * and the clickCallback held here, so setClickCallback must run before setData for that view to
 * get a callback. resetAdView stops the animations of whichever unlock view was configured last.
 * Detaching from the window drops the stored callback.
 */
package com.solrino.collect.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.data.adv.DataAdvertPlan;
import app.config.R;
import g8.Logger2;
import app.callback.PlaybackControl;

public class AdContainerLevelTwo extends ConstraintLayout {

    /**
     * Looked up once in initView from the inflated layout; showShade only changes its visibility.
     */
    private View shadeView;
    /**
     * Each container field caches the root that its ViewStub inflated into, and stays null until
     * the matching show method runs for the first time.
     */
    private View buttonContainer;
    private View handContainer;
    private View goContainer;
    private View shakeContainer;
    private View upScrollContainer;
    private View attentionContainer;
    private View swipeContainer;
    private View transparentContainer;

    @Nullable
    private PlaybackControl clickCallback;

    /**
     * 当前的unlockView
     */

    private AdBaseUnlockView currentUnlockView;

    public AdContainerLevelTwo(@NonNull Context context) {
        this(context, null);
    }

    public AdContainerLevelTwo(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AdContainerLevelTwo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Attaches the layout to this view, so the ViewStubs that the show methods look up are
        // children of this container.
        LayoutInflater.from(context).inflate(R.layout.ad_layout_container_level_two, this, true);
        shadeView = findViewById(R.id.view_shade);
    }

    private void showButtonView(int viewType, DataAdvertPlan adAdvInfo) {
        // A ViewStub replaces itself when inflated and cannot be inflated twice, so the inflated
        // root is cached; later calls skip the stub lookup, which would no longer find it.
        if (buttonContainer == null) {
            ViewStub viewStub = findViewById(R.id.ad_container_button);
            buttonContainer = viewStub.inflate();
        }
        AdBaseUnlockView adGoButtonView = buttonContainer.findViewById(R.id.ad_button_view);
        currentUnlockView = adGoButtonView;
        // The callback is handed over at show time, so a later setClickCallback does not reach
        // this view until a show method runs again.
        adGoButtonView.setAdClickCallback(viewType, adAdvInfo, clickCallback);
    }

    private void showHandView(int viewType, DataAdvertPlan adInfo) {
        if (handContainer == null) {
            ViewStub viewStub = findViewById(R.id.ad_container_button_hand);
            handContainer = viewStub.inflate();
        }
        AdBaseUnlockView adFingerView = handContainer.findViewById(R.id.ad_button_finger_view);
        currentUnlockView = adFingerView;
        adFingerView.setAdClickCallback(viewType, adInfo, clickCallback);
    }

    private void showGoView(int viewType, DataAdvertPlan adInfo) {
        if (goContainer == null) {
            ViewStub viewStub = findViewById(R.id.ad_container_button_go);
            goContainer = viewStub.inflate();
        }
        AdBaseUnlockView adTitleDescGoView = goContainer.findViewById(R.id.ad_title_desc_go_view);
        currentUnlockView = adTitleDescGoView;
        adTitleDescGoView.setAdClickCallback(viewType, adInfo, clickCallback);
    }

    private void showShakeView(int viewType, DataAdvertPlan adInfo) {
        if (shakeContainer == null) {
            ViewStub viewStub = findViewById(R.id.ad_container_shake);
            shakeContainer = viewStub.inflate();
        }
        AdBaseUnlockView adShakeView = shakeContainer.findViewById(R.id.ad_shake_view);
        currentUnlockView = adShakeView;
        adShakeView.setAdClickCallback(viewType, adInfo, clickCallback);
    }

    private void showSwipeClickView(int viewType, DataAdvertPlan adInfo) {
        if (swipeContainer == null) {
            ViewStub viewStub = findViewById(R.id.ad_container_swipe_click_view);
            swipeContainer = viewStub.inflate();
        }
        AdBaseUnlockView adSwipeClickView = swipeContainer.findViewById(R.id.ad_swipe_click_view);
        currentUnlockView = adSwipeClickView;
        adSwipeClickView.setAdClickCallback(viewType, adInfo, clickCallback);
    }

    private void showTransparentView(int viewType, DataAdvertPlan adInfo) {
        if (transparentContainer == null) {
            ViewStub viewStub = findViewById(R.id.ad_container_transparent);
            transparentContainer = viewStub.inflate();
        }
        AdBaseUnlockView adTransParentView = transparentContainer.findViewById(R.id.ad_transparent_view);
        currentUnlockView = adTransParentView;
        adTransParentView.setAdClickCallback(viewType, adInfo, clickCallback);
    }

    private void showUpScrollView(int viewType, DataAdvertPlan adInfo) {
        if (upScrollContainer == null) {
            ViewStub viewStub = findViewById(R.id.ad_container_up_scroll);
            upScrollContainer = viewStub.inflate();
        }
        AdBaseUnlockView adUpScrollView = upScrollContainer.findViewById(R.id.ad_up_scroll_view);
        currentUnlockView = adUpScrollView;
        adUpScrollView.setAdClickCallback(viewType, adInfo, clickCallback);
    }

    public void showShade() {
        if (shadeView != null) {
            shadeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No setData case selects this container, so callers show it directly; it follows the same
     * lazy-inflate and callback steps as the private show methods.
     */
    public void showAttentionView(int viewType, DataAdvertPlan adInfo) {
        if (attentionContainer == null) {
            ViewStub viewStub = findViewById(R.id.ad_container_attention);
            attentionContainer = viewStub.inflate();
        }
        AdBaseUnlockView adAttentionView = attentionContainer.findViewById(R.id.ad_attention_view);
        currentUnlockView = adAttentionView;
        adAttentionView.setAdClickCallback(viewType, adInfo, clickCallback);
    }

    /**
     * Only the most recently configured unlock view is stopped; views shown before it are not
     * touched.
     */
    public void resetAdView() {
        if (currentUnlockView != null) {
            currentUnlockView.stopAnimations();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only this container's reference is cleared; unlock views already configured keep the
        // callback they were given, and later show calls pass null until setClickCallback is
        // called again.
        clickCallback = null;
    }

    public void setClickCallback(PlaybackControl clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setData(DataAdvertPlan adInfo) {
        // A null plan leaves whatever is currently shown unchanged.
        if (adInfo == null) {
            return;
        }
        int screenInteraction = adInfo.getScreenInteraction();
        Logger2.info("AdFragment", "current view type is:" + screenInteraction);
        // Codes 1 and 9 both select the transparent view, but the raw code is passed on as the
        // view type, so a plan with 9 makes that view report 9, not 1.
        switch (screenInteraction) {
            case 1:
                showTransparentView(screenInteraction, adInfo);
                break;
            case 2:
                showButtonView(screenInteraction, adInfo);
                break;
            case 3:
                showHandView(screenInteraction, adInfo);
                break;
            case 4:
                showGoView(screenInteraction, adInfo);
                break;
            case 5:
                showUpScrollView(screenInteraction, adInfo);
                break;
            case 6:
                showSwipeClickView(screenInteraction, adInfo);
                break;
            case 7:
                showShakeView(screenInteraction, adInfo);
                break;
            case 9:
                showTransparentView(screenInteraction, adInfo);
                break;
            // Any other code, 8 included, shows nothing and leaves currentUnlockView as it was.
            default:
                break;
        }
    }
}
