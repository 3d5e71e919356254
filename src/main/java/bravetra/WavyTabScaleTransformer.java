/*
 * Scales and fades tab titles and drives each tab's WavyLineView from ViewPager scroll events;
 * transformPage does nothing. While the user drags, onPageScrolled infers the direction from the
 * change in pixel offset and interpolates the two neighbouring tabs. Otherwise it uses the
 * positions recorded by onTabSelected and onTabUnselected to animate from the old tab to the new
 * one. Outside a drag, the tab callbacks also start or reset the wave directly.
 * onPageScrollStateChanged keeps isDragging, which selects between these two modes.
 */
package bravetra;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.view.WavyLineView;

import res.AppR;

public class WavyTabScaleTransformer implements ViewPager.PageTransformer, KilaTabLayout.OnTabChangeListener, ViewPager.OnPageChangeListener {
    /**
     * This is the extra scale for the fully selected title, giving 1 + 0.7 = 1.7 by default; the
     * constructor and setTabScale also pass it to the tab layout.
     */
    private float tabScale = 0.7F;
    private final KilaTabLayout tabLayout;
    /**
     * Holds positionOffsetPixels from the previous drag event and is used only to tell the scroll
     * direction; 0 means there is no usable previous value.
     */
    private int lastScrollPosition = 0;
    private boolean isDragging = false;
    private int selectedPosition = 0;
    private int unselectedPosition = 0;

    public WavyTabScaleTransformer(KilaTabLayout tabLayout, ViewPager viewPager) {
        this.tabLayout = tabLayout;
        this.tabLayout.addOnTabChangeListener(this);
        this.tabLayout.setTabScale(this.tabScale);
        viewPager.addOnPageChangeListener(this);
    }


    private View getTabView(int position) {
        if (null == this.tabLayout) {
            return null;
        } else {
            KilaTabLayout.Tab t = this.tabLayout.getTabAt(position);
            return null == t ? null : t.getCustomView();
        }
    }

    private TextView getTitleView(int position) {
        View view = getTabView(position);
        return null == view ? null : (TextView) view.findViewById(android.R.id.text1);
    }

    private WavyLineView getWavyLineView(int position) {
        View view = getTabView(position);
        return null == view ? null : (WavyLineView) view.findViewById(AppR.id.wavy_line_view);
    }


    private void animateWavy(boolean start, int position) {
        WavyLineView wavyLineView = getWavyLineView(position);
        if (null == wavyLineView) return;
        if (start) {
            wavyLineView.startAnimation();
        } else {
            wavyLineView.reset();
        }
    }

    /**
     * scalePosition is the tab that grows and tabPosition the tab that shrinks. positionOffset is
     * the extra scale already multiplied by tabScale, not the raw pager offset. Example with
     * tabScale 0.7, positionOffset 0.63 and alphaFactor 0.9: the growing title gets scale 1.63 and
     * alpha 0.9, and the shrinking one gets 1.7 - 0.63 = 1.07 and alpha max(0.1, 0.6) = 0.6.
     */
    private void updateTabScale(int tabPosition, int scalePosition, float positionOffset, float alphaFactor) {
        // A factor of 0 is treated as 1, so the settled end state shows the growing title fully
        // opaque and the other at 0.6. If the growing tab's views are missing, the shrinking tab
        // is not updated either.
        if (alphaFactor == 0) {
            alphaFactor = 1;
        }
        View txt = getTitleView(scalePosition);
        WavyLineView wavyLineView = getWavyLineView(scalePosition);
        if (null == txt || null == wavyLineView) {
            return;
        }
        float scale = positionOffset + 1.0F;
        txt.setPivotX(txt.getMeasuredWidth() / 2.0F);
        txt.setPivotY((float) (txt.getMeasuredHeight()));
        txt.setScaleX(scale);
        txt.setScaleY(scale);
        float alpha = Math.max(alphaFactor, 0.6f);
        txt.setAlpha(alpha);
        // The wave follows the finger only during a drag; otherwise the tab callbacks start or
        // reset it.
        if (isDragging) {
            wavyLineView.setProgress(alphaFactor);
        }

        View lastTxt = getTitleView(tabPosition);
        WavyLineView lastWavyLineView = getWavyLineView(tabPosition);
        if (null == lastTxt || null == lastWavyLineView) {
            return;
        }
        float lastScale = tabScale + 1.0F - positionOffset;
        lastTxt.setPivotX(lastTxt.getMeasuredWidth() / 2.0F);
        lastTxt.setPivotY((float) (lastTxt.getMeasuredHeight()));
        lastTxt.setScaleX(lastScale);
        lastTxt.setScaleY(lastScale);
        alpha = Math.max(1 - alphaFactor, 0.6f);
        lastTxt.setAlpha(alpha);
        if (isDragging) {
            lastWavyLineView.reset();
        }
    }


    @Override
    public void transformPage(@NonNull View view, float v) {

    }

    @Override
    public void onTabSelected(KilaTabLayout.Tab tab) {
        selectedPosition = tab.getPosition();
        if (!isDragging) {
            animateWavy(true, selectedPosition);
        }
    }

    @Override
    public void onTabUnselected(KilaTabLayout.Tab tab) {
        unselectedPosition = tab.getPosition();
        if (!isDragging) {
            animateWavy(false, unselectedPosition);
        }
    }

    public float getTabScale() {
        return this.tabScale;
    }

    public void setTabScale(float tabScale) {
        this.tabScale = tabScale;
        if (null != this.tabLayout) {
            this.tabLayout.setTabScale(tabScale);
        }
    }

    @Override
    public void onTabReselected(KilaTabLayout.Tab tab) {

    }


    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            isDragging = false;
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isDragging = true;
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //跟手效果
        if (isDragging) {
            // This step is skipped when the stored previous pixel offset is 0 or the pager sits
            // exactly on a page, since no direction can be told then. lastScrollPosition is stored
            // only while dragging and keeps its value after a drag ends.
            if(lastScrollPosition != 0 && positionOffset != 0) {
                // Fewer pixels than before means a move back toward position, so that tab grows by
                // the inverse offset and position + 1 shrinks.
                if (lastScrollPosition > positionOffsetPixels) {
                    float inversePositionOffset = 1 - positionOffset;
                    updateTabScale(position + 1, position, tabScale * inversePositionOffset, inversePositionOffset);
                } else if (lastScrollPosition < positionOffsetPixels) {
                    updateTabScale(position, position + 1, tabScale * positionOffset, positionOffset);
                }
            }

            lastScrollPosition = positionOffsetPixels;

        } else {
            // When moving forward, the pager reports selectedPosition - 1 with a rising offset,
            // then selectedPosition with offset 0, which applies the full scale. In a jump over
            // several tabs, positions that match neither branch are ignored.
            if(selectedPosition > unselectedPosition) {
                if(position == selectedPosition && positionOffset == 0) {
                    updateTabScale(unselectedPosition,selectedPosition, tabScale, positionOffset);
                } else if(position == selectedPosition -1) {
                    updateTabScale(unselectedPosition,selectedPosition, tabScale * positionOffset, positionOffset);
                }
            } else if(selectedPosition < unselectedPosition) {
                if(position == selectedPosition && positionOffset == 0) {
                    updateTabScale(unselectedPosition ,selectedPosition, tabScale, 1 - positionOffset);
                } else if(position == selectedPosition) {
                    float inversePositionOffset = 1 - positionOffset;
                    updateTabScale(unselectedPosition ,selectedPosition,tabScale * inversePositionOffset, inversePositionOffset);
                }
            } else {
                // Both positions start at 0, so this branch covers the first tab before any
                // switch: it gets scale 1 + tabScale, alpha 1 and a started wave.
                if(selectedPosition == 0 && positionOffset == 0) {
                    updateTabScale(-1,selectedPosition,tabScale, 1);
                    animateWavy(true, selectedPosition);
                }
            }
        }
    }
}
