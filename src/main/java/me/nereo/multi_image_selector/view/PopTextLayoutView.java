/*
 * Shows a text label with an arrow and toggles a drop-down ListPopupWindow when the inflated
 * content is clicked. The popup is built on the first click from the adapter, anchor view and size
 * held at that moment, so setPopAdapter and setAnchorView must run before then. Later calls to
 * those two setters don't reach an existing popup. Opening rotates the arrow to -180 and asks the
 * listener which row to select. Closing, whether by a second click, a touch outside or an item
 * click, rotates it back and calls getSelectedPosition(false).
 */
package me.nereo.multi_image_selector.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import me.nereo.multi_image_selector.R;
import me.nereo.multi_image_selector.utils.AppResources;

public class PopTextLayoutView extends FrameLayout {
    private Drawable arrowDrawable;
    private ImageView arrowView;
    private TextView contentText;

    /**
     * Created lazily by the click handler and null until the first click.
     */
    private ListPopupWindow popupWindow;
    private View anchorView;
    private OnPopItemClickListener itemClickListener;
    private ListAdapter popupAdapter;
    private int popupWidth, popupHeight ;

    private void initPopupWindow() {
        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.multi_select_pop_bg));
        popupWindow.setAdapter(popupAdapter);
        popupWindow.setContentWidth(popupWidth);
        popupWindow.setWidth(popupWidth);
        popupWindow.setHeight(popupHeight);
        popupWindow.setAnchorView(anchorView);
        // Because the popup is modal, a touch outside it dismisses it and runs the dismiss
        // listener below.
        popupWindow.setModal(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (itemClickListener != null) {
                    // The return value is ignored here; the false argument tells the listener that
                    // the popup closed.
                    itemClickListener.getSelectedPosition(false);
                }
                // Rotates the arrow back from -180 to 0, the reverse of the opening animation.
                rotateArrow(-180, 0);
            }
        });
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    // Dismissing first also fires the dismiss listener, which resets the arrow
                    // before onPopItemClick runs.
                    popupWindow.dismiss();
                    itemClickListener.onPopItemClick(parent, view, position, id);
                }
            }
        });
    }
    private int arrowDrawableId;
    /**
     * This constructor has no XML attributes, so arrowDrawableId, popupWidth and popupHeight take
     * the defaults from readAttributes.
     */
    public PopTextLayoutView(@NonNull Context context) {
        super(context);
        readAttributes(context.obtainStyledAttributes(null, R.styleable.PopTextLayout));
        initView(context);
    }

    public PopTextLayoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context.obtainStyledAttributes(attrs, R.styleable.PopTextLayout));
        initView(context);
    }

    public PopTextLayoutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context.obtainStyledAttributes(attrs, R.styleable.PopTextLayout, defStyleAttr, 0));
        initView(context);
    }

    /**
     * Must run after readAttributes, because it sets the arrow image from arrowDrawableId.
     */
    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_btn_with_pop, this, true);
        contentText = contentView.findViewById(R.id.tv_poptxt_layout);
        arrowView = contentView.findViewById(R.id.iv_dire_sign);
        arrowView.setImageResource(arrowDrawableId);
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow == null) {
                    initPopupWindow();
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    rotateArrow(0, -180);
                    popupWindow.show();
                    if (itemClickListener != null) {
                        //获取选中的位置
                        int selectedPos = itemClickListener.getSelectedPosition(true);
                        // This runs after show() because ListPopupWindow creates its list view
                        // only when shown; the listener's return value is the position the list is
                        // set to.
                        popupWindow.getListView().setSelection(selectedPos);
                    }
                }
            }
        });
    }

    private void readAttributes(TypedArray attrs) {
        popupHeight = attrs.getDimensionPixelOffset(R.styleable.PopTextLayout_popheight, -1);
        popupWidth = attrs.getDimensionPixelOffset(R.styleable.PopTextLayout_popwidth, -1);
        // -1 means unset: fall back to the screen width and a part of the screen height
        if (popupWidth == -1
                || popupHeight == -1) {
            Point screenSize = AppResources.getScreenSize(getContext());
            popupWidth = (popupWidth == -1)? screenSize.x: popupWidth;
            // With a 1080 x 1920 screen and neither attribute set, the width is 1080 and the
            // height is (int)(1920 * 0.8125) = 1560.
            popupHeight = (popupHeight == -1)? (int)(screenSize.y * 0.8125f): popupHeight;
        }
        arrowDrawableId = attrs.getResourceId(R.styleable.PopTextLayout_txtDrawableId, R.drawable.kl_icon_issue_dynamic_select_category_down);
        // The TypedArray is recycled here, so callers must not use it after this call.
        attrs.recycle();
    }

    //切换箭头的方向
    private void rotateArrow(int start, int end) {
        //定义箭头的属性动画
        ValueAnimator rotationAnimator = ValueAnimator.ofFloat(start, end);
        // Rotation is about the X axis, so the arrow flips vertically over 600 ms and slows toward
        // the end.
        rotationAnimator.setDuration(600L);
        rotationAnimator.setInterpolator(new DecelerateInterpolator());
        rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                arrowView.setRotationX(value);
            }
        });
        rotationAnimator.start();
    }


    /**
     * Read only when the popup is first built, so calling this after the first click has no
     * effect.
     */
    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setContent(@StringRes int strId) {
        if (contentText != null) {
            contentText.setText(strId);
        }
    }
    public void setContent(String value) {
        if (contentText != null) {
            contentText.setText(value);
        }
    }
    public void setOnPopItemClickListenter(OnPopItemClickListener listenter) {
        this.itemClickListener = listenter;
    }

    /**
     * Like the anchor, the adapter is read only when the popup is first built.
     */
    public void setPopAdapter(ListAdapter popupAdapter) {
        this.popupAdapter = popupAdapter;
    }

    public interface OnPopItemClickListener {
        /**
         * Called with true when the popup opens, where the return value is the list position to
         * select. Called with false on dismiss, where the return value is ignored.
         */
        int getSelectedPosition(boolean isShow);

        void onPopItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
