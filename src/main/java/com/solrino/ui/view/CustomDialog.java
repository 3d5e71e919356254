/*
 * Builds a configurable dialog from one inflated layout. The constructor inflates the layout and
 * caches its sub-views, and chainable setters then change visibility, text and backgrounds on
 * those cached views. onCreate only attaches the ready-made view, so setters can run right after
 * construction, before show(). The content modes (added views, list items, loading states,
 * progress) share the same groups, so a later call can hide what an earlier one showed. Buttons
 * and list items carry the dialog as their tag so a shared click listener can reach it, and a
 * window-detach hook reports dismissal.
 */
package com.solrino.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;

import res.AppR;

public class CustomDialog extends Dialog {

    private EditText editText;

    /**
     * Root of the layout inflated once in the constructor and passed to setContentView in
     * onCreate; every cached child view below belongs to it.
     */
    private View contentView = null;

    private LinearLayout dialogLayout;

    private TextView titleView;

    private TextView messageView;

    private TextView cancelButton;

    private TextView okButton;

    private View lineView;

    private TextView loadingView;

    private TextView percentView;

    private LinearLayout contentGroup;

    private LinearLayout buttonGroup;

    private RelativeLayout loadGroup;

    private RelativeLayout percentGroup;

    private LinearLayout verticalLoadGroup;

    private ProgressBar progressBar;

    private TextView verticalLoadingView;

    /**
     * Set only by the one-argument constructor; addListItems, addItems and setIconItem inflate
     * layouts or convert units with it.
     */
    private Context context = null;

    private View fillView;
    private View lineTopView;
    private View lineBottomView;

    public static interface DismissListener {
        void onDismiss();
    }

    /**
     * Optional callback run from onDetachedFromWindow; while null, nothing is notified.
     */
    private DismissListener dismissListener = null;

    /**
     * Applies the default dialog style, then keeps the context for the item builders that inflate
     * rows later.
     */
    public CustomDialog(Context context) {
        this(context, AppR.StyleRes.customDialog);
        this.context = context;
    }

    private LinearLayout bigContentGroup;
    private TextView bigMessageView;

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        // Inflating here rather than in onCreate gives every chainable setter real views to work
        // on before show() is called.
        contentView = LayoutInflater.from(context).inflate(AppR.LayoutRes.common_custom_dialog, null);

        dialogLayout = (LinearLayout) contentView.findViewById(AppR.IdRes.ll_custom_dialog);
        lineView = contentView.findViewById(AppR.IdRes.line_view);
        lineTopView = contentView.findViewById(AppR.IdRes.line_t_view);
        lineBottomView = contentView.findViewById(AppR.IdRes.line_b_view);

        titleView = (TextView) contentView.findViewById(AppR.IdRes.title);
        messageView = (TextView) contentView.findViewById(AppR.IdRes.message);
        cancelButton = (TextView) contentView.findViewById(AppR.IdRes.tv_cancel);
        okButton = (TextView) contentView.findViewById(AppR.IdRes.tv_ok);
        loadingView = (TextView) contentView.findViewById(AppR.IdRes.loading);
        percentView = (TextView) contentView.findViewById(AppR.IdRes.percent);
        contentGroup = (LinearLayout) contentView.findViewById(AppR.IdRes.viewGroup);
        loadGroup = (RelativeLayout) contentView.findViewById(AppR.IdRes.loadGroup);
        buttonGroup = (LinearLayout) contentView.findViewById(AppR.IdRes.btnGroup);
        percentGroup = (RelativeLayout) contentView.findViewById(AppR.IdRes.percentGroup);
        progressBar = (ProgressBar) contentView.findViewById(AppR.IdRes.progressBar);
        verticalLoadGroup = (LinearLayout) contentView.findViewById(AppR.IdRes.loadGroupVertical);
        verticalLoadingView = (TextView) contentView.findViewById(AppR.IdRes.Verticalloading);
        fillView = contentView.findViewById(AppR.IdRes.fill_view);
        bigContentGroup = contentView.findViewById(AppR.IdRes.bigViewGroup);
        bigMessageView = contentView.findViewById(AppR.IdRes.bigMessage);
    }

    /**
     * Called after either button is configured. With both buttons visible it shows the divider and
     * gives each button a background rounded on one side only. With a single button it just hides
     * the divider and leaves that button's background as the layout set it.
     */
    private void updateButtonCorners(){
        if (cancelButton.getVisibility() == View.VISIBLE && okButton.getVisibility() == View.VISIBLE) {
            lineView.setVisibility(View.VISIBLE);
            cancelButton.setBackgroundResource(AppR.DrawableRes.corner_double_left_bg);
            okButton.setBackgroundResource(AppR.DrawableRes.corner_double_right_bg);
        } else {
            lineView.setVisibility(View.GONE);
        }
    }

    private void setIconItem(int iconRes, String text, TextView textView, RelativeLayout layout, ImageView iconView) {
        layout.setBackgroundColor(0);
        int padding = DensityUtils.dpToPx(context, 0.0F);
        layout.setPadding(padding, padding, padding, padding);
        // -1 means no icon: clear the text and show the default icon
        if (iconRes != -1) {
            textView.setText(text);
            iconView.setImageResource(iconRes);
        } else {
            textView.setText("");
            iconView.setImageResource(AppR.DrawableRes.library_icon_call_record_select);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(contentView);
    }

    /**
     * Dismissal is reported from window detach rather than through Dialog's own dismiss listener,
     * so the callback runs whenever the dialog's window is removed.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public CustomDialog setTitleText(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public CustomDialog setTitleTextWithGravity(CharSequence title, int gravity) {
        titleView.setText(title);
        titleView.setGravity(gravity);
        return this;
    }

    public CustomDialog setMessageVisibility(int visibility) {
        this.messageView.setVisibility(visibility);
        return this;
    }

    /**
     * Forces the message visible again, even if setMessageVisibility hid it earlier.
     */
    public CustomDialog setMessage(CharSequence msg) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(msg);
        return this;
    }

    /**
     * Switches to the large-text group by hiding the normal content group, which also hides any
     * views added to that group.
     */
    public CustomDialog showBigMessage(CharSequence msg) {
        contentGroup.setVisibility(View.GONE);
        bigContentGroup.setVisibility(View.VISIBLE);
        bigMessageView.setText(msg);
        return this;
    }

    public CustomDialog setButtonsEnabled(boolean enabled) {
        okButton.setEnabled(enabled);
        cancelButton.setEnabled(enabled);
        return this;
    }

    /**
     * The bottom divider follows the buttons, so no stray line is left under the content.
     */
    public CustomDialog setButtonGroupVisibility(int visibility) {
        buttonGroup.setVisibility(visibility);
        lineBottomView.setVisibility(visibility);
        return this;
    }

    /**
     * fillView is made visible whatever the argument, so the spacer also shows when the title is
     * turned back on.
     */
    public CustomDialog setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
        lineTopView.setVisibility(visibility);
        fillView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Unlike setOkButton, this returns the button itself and sets no tag or listener. It also
     * skips updateButtonCorners, so the caller wires the click and the divider stays as it was.
     */
    public TextView showOkButton(String okTitle) {
        buttonGroup.setVisibility(View.VISIBLE);
        okButton.setText(okTitle);
        okButton.setVisibility(View.VISIBLE);
        return okButton;
    }

    /**
     * The dialog is stored as the tag so a listener shared between dialogs can fetch it with
     * v.getTag() and dismiss it.
     */
    public CustomDialog setOkButton(CharSequence okText, View.OnClickListener listener) {
        okButton.setVisibility(View.VISIBLE);
        okButton.setText(okText);
        okButton.setOnClickListener(listener);
        okButton.setTag(this);
        updateButtonCorners();
        return this;
    }

    public CustomDialog setCancelButton(CharSequence cancelTitle, View.OnClickListener listener) {
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(cancelTitle);
        cancelButton.setTag(this);
        // A null listener installs a default that reads the dialog back from the tag and dismisses
        // it.
        if (listener == null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog dlg = (CustomDialog) cancelButton.getTag();
                    dlg.dismiss();
                }
            });
        } else {
            cancelButton.setOnClickListener(listener);
        }
        updateButtonCorners();
        return this;
    }

    /**
     * Views pile up in contentGroup because nothing is removed first, so two calls stack two
     * views. The outer background is dropped and the content group takes a drawable background
     * instead.
     */
    public CustomDialog addTopView(View view) {
        messageView.setVisibility(View.GONE);
        percentGroup.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.TOP;
        dialogLayout.setBackgroundDrawable(null);
        contentGroup.setBackgroundResource(AppR.DrawableRes.library_icon_cancel_live_cpm_second);
        contentGroup.addView(view, params);
        return this;
    }

    public CustomDialog addCenteredView(View view) {
        messageView.setVisibility(View.GONE);
        percentGroup.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        contentGroup.addView(view, params);
        return this;
    }

    /**
     * Strips both backgrounds and hides the title and buttons so only the given view shows.
     * Through setTitleVisibility the filler view is made visible.
     */
    public CustomDialog addCenteredTransparentView(View view) {
        messageView.setVisibility(View.GONE);
        percentGroup.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        dialogLayout.setBackgroundDrawable(null);
        contentGroup.setBackgroundResource(AppR.ColorRes.transparent);
        setButtonGroupVisibility(View.GONE);
        setTitleVisibility(View.GONE);
        contentGroup.addView(view, params);
        return this;
    }

    /**
     * Each row's id is its index and its tag is the dialog, so one listener can tell which row was
     * tapped from v.getId() and close the dialog via getTag(). isFill picks the divider. With
     * three items and isFill true, rows 0 and 1 show the fill line and row 2 does not, and the top
     * line is hidden on every row. With isFill false, rows 0 and 1 show the top line instead. An
     * empty array adds an empty list.
     */
    public CustomDialog addListItems(boolean isFill, CharSequence[] items, View.OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(AppR.LayoutRes.select_call_view, null);
        LinearLayout geoup = (LinearLayout) view.findViewById(AppR.IdRes.select_call_layout);
        for (int i = 0; i < items.length; i++) {
            View item = LayoutInflater.from(context).inflate(AppR.LayoutRes.custom_dialog_single_view, null);
            TextView textView = (TextView) item.findViewById(AppR.IdRes.tv_item);
            textView.setText(items[i]);
            item.setId(i);
            if (isFill) {
                if (i == items.length - 1) { //去除最后一行的底部线条
                    item.findViewById(AppR.IdRes.line_fill_view).setVisibility(View.GONE);
                } else {
                    item.findViewById(AppR.IdRes.line_fill_view).setVisibility(View.VISIBLE);
                }
                item.findViewById(AppR.IdRes.line_t_view).setVisibility(View.GONE);
            } else {
                if (i == items.length - 1) { //去除最后一行的顶部线条
                    item.findViewById(AppR.IdRes.line_t_view).setVisibility(View.GONE);
                } else {
                    item.findViewById(AppR.IdRes.line_t_view).setVisibility(View.VISIBLE);
                }

                item.findViewById(AppR.IdRes.line_fill_view).setVisibility(View.GONE);
            }

            geoup.addView(item);
            item.setTag(this);
            item.setOnClickListener(listener);
        }

        addCenteredView(view);
        return this;
    }

    /**
     * Like addListItems, but only the last row's top line is touched. Other rows keep the
     * visibility set by the item layout, and the fill line is left as inflated.
     */
    public CustomDialog addItems(CharSequence[] items, View.OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(AppR.LayoutRes.select_call_view, null);
        LinearLayout geoup = (LinearLayout) view.findViewById(AppR.IdRes.select_call_layout);
        for (int i = 0; i < items.length; i++) {
            View item = LayoutInflater.from(context).inflate(AppR.LayoutRes.custom_dialog_single_view, null);
            TextView textView = (TextView) item.findViewById(AppR.IdRes.tv_item);
            textView.setText(items[i]);
            item.setId(i);
            if (i == items.length - 1) { //去除最后一行的顶部线条
                item.findViewById(AppR.IdRes.line_t_view).setVisibility(View.GONE);
            }
            geoup.addView(item);
            item.setTag(this);
            item.setOnClickListener(listener);
        }

        addCenteredView(view);
        return this;
    }

    /**
     * Only sets the text view; unlike showLoading, it does not change the visibility of
     * verticalLoadGroup.
     */
    public CustomDialog showVerticalLoading(CharSequence text) {
        verticalLoadingView.setVisibility(View.VISIBLE);
        verticalLoadingView.setText(text);
        return this;
    }

    /**
     * Hides every other section, including the horizontal loading group and the buttons, and
     * leaves only the vertical loading group with its text.
     */
    public CustomDialog showLoading(CharSequence text) {
        loadGroup.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        lineTopView.setVisibility(View.GONE);
        buttonGroup.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        percentGroup.setVisibility(View.GONE);
        lineBottomView.setVisibility(View.GONE);
        verticalLoadGroup.setVisibility(View.VISIBLE);
        verticalLoadingView.setText(text);
        return this;
    }

    /**
     * Horizontal counterpart of showLoading: it shows loadGroup and hides the same sections, but
     * leaves verticalLoadGroup untouched.
     */
    public CustomDialog showLoadingWithText(CharSequence text) {
        loadingView.setText(text);
        loadGroup.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        lineTopView.setVisibility(View.GONE);
        buttonGroup.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        percentGroup.setVisibility(View.GONE);
        lineBottomView.setVisibility(View.GONE);
        return this;
    }


    /**
     * The value goes to the ProgressBar unchanged, so it is read against the bar's maximum from
     * the layout. The percent label is set separately by setPercent.
     */
    public CustomDialog setProgress(int progress) {
        percentGroup.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
        return this;
    }

    /**
     * Only the label changes: 42 becomes "42%", with no clamping. The bar itself is left to
     * setProgress.
     */
    public CustomDialog setPercent(int percent) {
        percentView.setText(percent + "%");
        percentGroup.setVisibility(View.VISIBLE);

        return this;
    }

    /**
     * Gives callers the inflated root so they can reach views no setter exposes.
     */
    public View getContentView() {
        return contentView;
    }

    public void hidePercent() {
        percentGroup.setVisibility(View.GONE);
    }

    /**
     * Zeroes the padding of both the outer layout and the content group, letting added views reach
     * the edges.
     */
    public void clearPadding() {
        this.dialogLayout.setPadding(0, 0, 0, 0);
        this.contentGroup.setPadding(0, 0, 0, 0);
    }

    public CustomDialog hideTitle() {
        titleView.setVisibility(View.GONE);
        lineTopView.setVisibility(View.GONE);
        return this;
    }

    public CustomDialog setOkTextColor(int color) {
        okButton.setTextColor(color);
        return this;
    }

    public CustomDialog setCancelTextColor(int color) {
        cancelButton.setTextColor(color);
        return this;
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
