/*
 * Works alongside a tab bar and pager to scale tab views while paging, tint tab text, and animate
 * a wavy underline under the selected tab. The pager drives it through onPageScrolled,
 * onPageScrollStateChanged and the transformer hook shouldSkipTransform. The tab layout drives it
 * through onTabSelected and onTabUnselected, which record the indices that handleScroll compares.
 * isDragging decides whether the wavy line follows the finger or is started and reset directly on
 * tab changes. Text tinting needs highlight positions: only then are the text views, colors and
 * color evaluator set up.
 */
package com.solrino.collect.search.main;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.config.AppResources;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.ui.tablayout.FragmentTabSyncListener;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.view.WavyLineView;

import java.util.Arrays;
import java.util.List;

import skin.support.SkinResourceHelper;
import skin.support.widget.SkinCompatTextView;

public class TabTextScaleHelper extends FragmentTabSyncListener {

    private ArgbEvaluator colorEvaluator;
    /**
     * Positions from the latest tab selected and unselected callbacks. handleScroll compares them
     * to tell the direction of a page change that did not come from a drag.
     */
    private int selectedIndex = 0;
    private int unselectedIndex = 0;
    private TextView[] textViews;

    /**
     * Holds the pixel offset from the previous drag callback, used to tell scroll direction. 0
     * means no sample yet.
     */
    private int lastScrollPosition = 0;

    private int selectedColor;
    private int normalColor;
    private boolean selectedActive;
    /**
     * Sorted in the constructor so that onPageScrolled can binary-search it.
     */
    private int[] highlightPositions;

    /**
     * Distance in pixels, 3dp, that shouldSkipTransform lifts the scale pivot above the bottom
     * edge.
     */
    private final int pivotOffset;
    private float scrollOffset;
    /**
     * True from SCROLL_STATE_DRAGGING until SCROLL_STATE_IDLE.
     */
    private boolean isDragging = false;
    private boolean boyFriendFlag;
    private boolean radioFlag;

    private ViewPager viewPager2;

    /**
     * Passes a null array, so no text views, colors or evaluator are set up.
     */
    public TabTextScaleHelper(KilaTabLayout tabLayout, ViewPager viewPager, List<BaseFragment> dataList) {
        this(tabLayout, viewPager, dataList, null);
    }

    /**
     * Text views and tint colors come from the tab custom views that exist at this moment, and
     * only when highlight positions are given. If any tab or custom view is missing, the
     * constructor returns early, leaving later text views unset and viewPager2 null.
     */
    public TabTextScaleHelper(KilaTabLayout tabLayout, ViewPager viewPager, List<BaseFragment> dataList,
                              int... highlightPositions) {
        super(tabLayout, viewPager, dataList);

        pivotOffset = DensityUtils.dip2px(tabLayout.getContext(), 3.0F);
        this.highlightPositions = highlightPositions;

        final int tabCount = tabLayout.getTabCount();

        if (highlightPositions != null && highlightPositions.length > 0) {
            Arrays.sort(highlightPositions);
            normalColor = SkinResourceHelper.getColor(AppResources.Color2.color_text);
            selectedColor = Color.WHITE;
            colorEvaluator = new ArgbEvaluator();

            textViews = new TextView[tabCount];

            for (int i = 0; i < tabCount; i++) {
                KilaTabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null && tab.getCustomView() != null) {
                    textViews[i] = tab.getCustomView().findViewById(android.R.id.text1);

                    // Skin support is turned off for these text views so the colors set here are
                    // not replaced when a skin is applied.
                    if (textViews[i] instanceof SkinCompatTextView) {
                        ((SkinCompatTextView) textViews[i]).setApplySkinEnable(false);
                    }

                } else {
                    return;
                }
            }
        }

        this.viewPager2 = viewPager;
    }

    private View getTabView(int position) {
        if (tabLayout == null) {
            return null;
        }
        KilaTabLayout.Tab t = tabLayout.getTabAt(position);
        if (t == null) {
            return null;
        }

        return t.getCustomView();
    }

    private WavyLineView getWavyLine(int position) {
        View tabView = getTabView(position);
        if (tabView == null) {
            return null;
        }
        return tabView.findViewById(AppResources.IdRes.wavy_line_view);
    }

    private void setWavyAnimating(boolean animating, int position) {
        WavyLineView wavyLine = getWavyLine(position);
        if (wavyLine == null) {
            return;
        }

        if (animating) {
            wavyLine.startAnimation();
        } else {
            wavyLine.reset();
        }
    }

    /**
     * Moves the wavy line from hiddenPosition to activePosition: the active line takes animValue
     * as its progress and the hidden one is reset, but only while dragging. An animValue of 0
     * counts as 1, so landing exactly on a page shows a full line. If the active tab has no wavy
     * line, the hidden one is left as it is.
     */
    private void animateWavyPair(int hiddenPosition, int activePosition, float animValue) {
        if (animValue == 0) {
            animValue = 1;
        }
        WavyLineView wavyLine = getWavyLine(activePosition);
        if (wavyLine == null) {
            return;
        }
        if (isDragging) {
            wavyLine.setProgress(animValue);
        }

        wavyLine = getWavyLine(hiddenPosition);
        if (wavyLine == null) {
            return;
        }
        if (isDragging) {
            wavyLine.reset();
        }
    }

    /**
     * While dragging, the first sample or a zero offset only records offsetPixels. After that,
     * falling pixels mean a swipe toward the left page and rising pixels toward the right. For
     * example, at position 2, going from 300 to 200 pixels with offset 0.3 gives tab 2 progress
     * 0.7 and resets tab 3. When not dragging, the selected and unselected indices pick the pair
     * instead, but those animateWavyPair calls change no line because it acts only while dragging.
     * The last branch starts the line on tab 0 when nothing has moved.
     */
    private void handleScroll(int position, float positionOffset, int offsetPixels) {
        if (isDragging) {
            if (lastScrollPosition == 0 || positionOffset == 0f) {
                lastScrollPosition = offsetPixels;
                return;
            }

            if (lastScrollPosition > offsetPixels) {
                // scroll to left
                animateWavyPair(position + 1, position, 1 - positionOffset);
            } else if (lastScrollPosition < offsetPixels) {
                // scroll to right
                animateWavyPair(position, position + 1, positionOffset);
            }

            lastScrollPosition = offsetPixels;
        } else {
            // Not dragging: the selection was changed by a tab click or from code
            if (selectedIndex > unselectedIndex) {
                if (position == selectedIndex && positionOffset == 0) {
                    animateWavyPair(unselectedIndex, selectedIndex, positionOffset);
                } else if (position == (selectedIndex - 1)) {
                    animateWavyPair(unselectedIndex, selectedIndex, positionOffset);
                }
            } else if (selectedIndex < unselectedIndex) {
                if (position == selectedIndex && positionOffset == 0) {
                    animateWavyPair(unselectedIndex, selectedIndex, 1 - positionOffset);
                } else if (position == selectedIndex) {
                    animateWavyPair(unselectedIndex, selectedIndex, 1 - positionOffset);
                }
            } else if (selectedIndex == 0 && positionOffset == 0) {
                animateWavyPair(-1, selectedIndex, 1);
                setWavyAnimating(true, selectedIndex);
            }
        }
    }

    @Override
    public void onTabSelected(KilaTabLayout.Tab tab) {
        super.onTabSelected(tab);
        // handleScroll compares this with unselectedIndex to find the direction of a click-driven
        // page change.
        selectedIndex = tab.getPosition();
        // We are scrolling by clicking, adjust wavy line directly.
        if (!isDragging) {
            setWavyAnimating(true, selectedIndex);
        }
    }

    @Override
    protected boolean shouldSkipTransform(View page, int position, float positionOffset) {
        int offset = pivotOffset;
        if (ClientStatusChecker.getInstance().is801()) {
            page = page.findViewById(android.R.id.text1);
            offset = 0;
        }
        page.setPivotX(page.getMeasuredWidth() / 2f);
        page.setPivotY(page.getMeasuredHeight() - offset);
        if (positionOffset <= -1.0F) {
            page.setScaleY(1.0F);
            page.setScaleX(1.0F);
        } else if (positionOffset <= 0.0F) {
            float scaleFactor =
                    ((positionOffset + 1.0F) * getTabScale()) + 1.0F;
            page.setScaleY(scaleFactor);
            page.setScaleX(scaleFactor);
        } else if (positionOffset < 1.0F) {
            float scaleFactor =
                    ((-positionOffset + 1.0F) * getTabScale()) + 1.0F;
            page.setScaleY(scaleFactor);
            page.setScaleX(scaleFactor);
        } else {
            page.setScaleY(1.0F);
            page.setScaleX(1.0F);
        }
        return true;
    }

    /**
     * Re-reads the normal color from the current skin and repaints. On page 0 with the boy-friend
     * or radio flag, every text uses selectedColor; otherwise every text uses normalColor. Does
     * nothing without highlight positions, because textViews is then null.
     */
    public void refreshTextColors() {
        normalColor = SkinResourceHelper.getColor(AppResources.Color2.color_text);
        if (textViews != null) {
            for (int i = 0; i < textViews.length; i++) {
                if (textViews[i] == null) {
                    continue;
                }
                if (viewPager2 != null && viewPager2.getCurrentItem() == 0 && (boyFriendFlag || radioFlag)) {
                    textViews[i].setTextColor(selectedColor);
                } else {
                    textViews[i].setTextColor(normalColor);
                }
            }
        }
    }

    /**
     * Maps a fraction to a color between selectedColor (at 0) and normalColor (at 1) and repaints
     * all tabs, skipping a fraction equal to the last one. Needs highlight positions, since
     * colorEvaluator exists only then.
     */
    public void updateColorFraction(float currentFraction) {
        if (this.scrollOffset != currentFraction) {
            this.scrollOffset = currentFraction;
            int currColor = (Integer) colorEvaluator.evaluate(currentFraction, selectedColor, normalColor);
            setAllTextColor(currColor);
        }
    }

    /**
     * Needs textViews, which exists only when highlight positions were given. Null slots are
     * skipped.
     */
    public void setAllTextColor(int currColor) {
        final int tvLength = textViews.length;
        for (int i = 0; i < tvLength; i++) {
            TextView tv = textViews[i];
            if (tv != null) {
                tv.setTextColor(currColor);
            }
        }
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setRadioFlag(boolean radioFlag) {
        this.radioFlag = radioFlag;
    }

    /**
     * Turning it on paints every tab in selectedColor at once. Turning it off leaves colors as
     * they are, so callers repaint with getNormalColor.
     */
    public void setSelectedActive(boolean active) {
        this.selectedActive = active;
        if (this.selectedActive) {
            setAllTextColor(selectedColor);
        }
    }

    public void setBoyFriendFlag(boolean boyFriendFlag) {
        this.boyFriendFlag = boyFriendFlag;
    }

    @Override
    public void onTabUnselected(KilaTabLayout.Tab tab) {
        super.onTabUnselected(tab);
        // handleScroll pairs this with selectedIndex.
        unselectedIndex = tab.getPosition();
        // We are scrolling by clicking, adjust wavy line directly.
        if (!isDragging) {
            setWavyAnimating(false, unselectedIndex);
        }
    }

    /**
     * SCROLL_STATE_SETTLING changes nothing here, so a drag released into a settle still counts as
     * dragging until the pager goes idle.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);

        if (state == ViewPager.SCROLL_STATE_IDLE) {
            isDragging = false;
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isDragging = true;
        }
    }

    /**
     * While results are highlighted, tab text fades from selectedColor toward normalColor as the
     * pager moves off a highlight position. For example, with highlight {0} at position 0 and
     * offset 0.25, the color is a quarter of the way to normalColor. On any other position, all
     * tabs take normalColor.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (selectedActive) {
            if (highlightPositions != null && highlightPositions.length > 0) {
                float factor = Arrays.binarySearch(highlightPositions, position) >= 0 ? positionOffset : 1;
                setAllTextColor((Integer) colorEvaluator.evaluate(factor, selectedColor, normalColor));
            }
        }

        handleScroll(position, positionOffset, positionOffsetPixels);
    }
}
