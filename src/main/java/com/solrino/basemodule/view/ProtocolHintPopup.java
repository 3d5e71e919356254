/*
 * Shows an image-only hint popup next to an anchor view and closes it by itself after a delay. The
 * constructor sizes the window to wrap its content, makes the background transparent and loads the
 * given drawable into the inflated layout. Each show method first measures the content, because
 * the popup has no laid-out height yet, and uses that height to place it above the anchor. It then
 * queues a delayed message on the handler, which dismisses the popup if it is still showing.
 * dismissImmediately and resetAutoDismiss cancel the queued message; the first closes at once, the
 * second restarts the delay.
 */
package com.solrino.basemodule.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import res.R;
import com.solrino.base.utils.DensityUtils;

public class ProtocolHintPopup extends PopupWindow {
    /**
     * Id of the delayed dismiss message, used both to queue it and to remove it.
     */
    private final int messageWhat = 4097;
    /**
     * Delay in milliseconds before the popup closes by itself.
     */
    private final int dismissDelay = 3000;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the popup, so the
     * dismiss runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
             if (msg.what ==  messageWhat) {
                dismissIfVisible(isShowing());
            }
        }
    };
    private int offsetPx;

    public ProtocolHintPopup(Context context, @DrawableRes int resId) {
        super(context);
        // 10dp in pixels, used as the leftward shift in showAboveView.
        offsetPx = DensityUtils.dip2px(context, 10.0F);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View popView = LayoutInflater.from(context).inflate(R.layout.layout_protocol_hint, null, false);
        ImageView imgV = popView.findViewById(R.id.fox_pop);
        imgV.setImageResource(resId);
        setContentView(popView);
    }

    private void scheduleAutoDismiss() {
        handler.sendEmptyMessageDelayed(messageWhat, dismissDelay);
    }

    private void dismissIfVisible(boolean isVisable) {
        if (isVisable) {
            dismiss();
        }
    }

    private int toMeasureSpec(int value) {
        // WRAP_CONTENT maps to UNSPECIFIED so the content takes its natural size; any other value
        // is measured EXACTLY at that size.
        int mode = value == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        int size = View.MeasureSpec.getSize(value);
        return View.MeasureSpec.makeMeasureSpec(size, mode);
    }

    public void dismissImmediately() {
        handler.removeMessages(messageWhat);
        dismissIfVisible(isShowing());
    }

    public void resetAutoDismiss(){
        handler.removeMessages(messageWhat);
        // Clears any pending dismiss so the full 3000 ms starts again from now.
        scheduleAutoDismiss();
    }

    public void showAboveView(View anchor) {
        if (anchor == null) {
            return;
        }
        View contentView = getContentView();
        contentView.measure(toMeasureSpec(getWidth()), toMeasureSpec(getHeight()));
        int estimateHeight = contentView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        setAnimationStyle(R.style.protocol_pop_animator);
        // The y of the anchor's top minus the popup height puts the popup's bottom edge on the
        // anchor's top; an anchor at (100, 500), an 80px popup and 20px offset give (80, 420).
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - offsetPx, location[1] - estimateHeight);
        scheduleAutoDismiss();
    }

    public void showBelowView(View anchor){
        if(anchor == null){
            return;
        }
        View contentView = getContentView();
        contentView.measure(toMeasureSpec(getWidth()), toMeasureSpec(getHeight()));
        int estimateHeight = contentView.getMeasuredHeight();
        setAnimationStyle(R.style.protocol_pop_animator);
        // For a 60px anchor and 2dp equal to 4px, dw is -(30 + 4) = -34.
        int dw = -(anchor.getWidth() / 2 + DensityUtils.dp2px(2));
        // With a 40px anchor, an 80px popup and 15dp equal to 30px, dh is -90, so the popup's
        // bottom sits 10px above the anchor's bottom and overlaps it by 30px.
        int dh = -(estimateHeight + anchor.getHeight() - DensityUtils.dp2px(15));
        showAsDropDown(anchor,dw,dh);
        scheduleAutoDismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (anchor == null) {
            return;
        }
        View contentView = getContentView();
        contentView.measure(toMeasureSpec(getWidth()), toMeasureSpec(getHeight()));
        int estimateHeight = contentView.getMeasuredHeight();
        setAnimationStyle(R.style.protocol_pop_animator);
        // Calls the inherited three-argument showAsDropDown, not this override; the offsets put
        // the popup's bottom on the anchor's top, shifted left by half the anchor's width.
        showAsDropDown(anchor, -anchor.getWidth() / 2, -(estimateHeight + anchor.getHeight()));
        scheduleAutoDismiss();
    }
}
