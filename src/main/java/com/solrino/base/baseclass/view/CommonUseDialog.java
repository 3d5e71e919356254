/*
 * Builds a confirm dialog from one of two inflated layouts, finds its title, message, centre,
 * button row and close views by id, and wires all click handlers once in the constructor. The
 * setters only change those views or the stored listeners and flags, and the handlers read these
 * at click time, so setters may be called in any order before or after show(). onCreate attaches
 * the inflated root and sizes the window from dialogWidth, which setDialogWidth can reapply later.
 * show() skips a finishing or destroyed activity, and showCommonDialog builds, fills and shows a
 * dialog from string resources in one call.
 */
package com.solrino.base.baseclass.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;

import shared.R;

/**
 * The app's confirm dialog: a title, a message or a custom centre view, a cancel and a confirm
 * button, and an optional close button. Layout type 0 puts the buttons side by side, 1 stacks
 * them. Every setter returns the dialog, so calls chain. Confirm dismisses the dialog unless
 * setClickConfirmDismiss(false) is set; cancel and close always dismiss it.
 */
public class CommonUseDialog extends Dialog {

    /**
     * Values of layoutType; any value other than LAYOUT_VERTICAL gives the horizontal layout.
     */
    public static final int LAYOUT_HORIZONTAL = 0;
    public static final int LAYOUT_VERTICAL = 1;

    public interface OnConfirmClickListener {
        void onConfirmClick(View v);
    }

    public interface OnCancelClickListener {
        void onCancelClickListener(View v);
    }

    public interface OnCloseClickListener {
        void onCloseClick(View v);
    }

    /**
     * OnCloseClickListener under the name some callers use.
     */
    public interface OnCloseBtnClickListener extends OnCloseClickListener {
    }

    /**
     * Found by id in the constructor; a view is null when the chosen layout has no view with that
     * id.
     */
    protected TextView tvTitle;
    protected TextView msgTv;
    protected FrameLayout centerContainer;
    protected LinearLayout buttonContainer;
    protected TextView cancelBtn;
    protected TextView confirmBtn;
    protected ImageView closeBtn;
    /**
     * Kept so onCreate can set it as the window content.
     */
    protected View rootView;

    private OnConfirmClickListener confirmClickListener;
    private OnCancelClickListener cancelClickListener;
    private OnCloseClickListener closeClickListener;
    /**
     * Read by the confirm handler on each click; true by default, so confirm dismisses until this
     * is set false.
     */
    private boolean clickConfirmDismiss = true;
    /**
     * Window width in px; 0 or less means the default width computed in applyWidth.
     */
    private int dialogWidth;

    public CommonUseDialog(Context context) {
        this(context, LAYOUT_HORIZONTAL);
    }

    public CommonUseDialog(Context context, int layoutType) {
        this(context, layoutType, R.style.customDialog);
    }

    public CommonUseDialog(Context context, int layoutType, int themeResId) {
        super(context, themeResId);
        // The layout getters are overridable and run inside the constructor, before any subclass
        // field is initialised, so an override must not rely on its own fields.
        int layoutRes = layoutType == LAYOUT_VERTICAL ? getVerticalLayoutRes() : getHorizontalLayoutRes();
        // Inflated with no parent, so the root's XML layout_* attributes are dropped; the window
        // size comes from applyWidth instead.
        rootView = LayoutInflater.from(context).inflate(layoutRes, null);
        tvTitle = rootView.findViewById(R.id.tv_dialog_title);
        msgTv = rootView.findViewById(R.id.tv_dialog_message);
        centerContainer = rootView.findViewById(R.id.fl_dialog_center);
        buttonContainer = rootView.findViewById(R.id.ll_dialog_buttons);
        cancelBtn = rootView.findViewById(R.id.tv_dialog_cancel);
        confirmBtn = rootView.findViewById(R.id.tv_dialog_confirm);
        closeBtn = rootView.findViewById(R.id.iv_dialog_close);
        // Each view is null-checked, so a layout may leave any of them out; LinkMovementMethod
        // makes link spans in the message respond to taps.
        if (msgTv != null) {
            msgTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (cancelBtn != null) {
            // dismiss() is called before the listener, so the listener runs with this dialog
            // already dismissed.
            cancelBtn.setOnClickListener(v -> {
                dismiss();
                if (cancelClickListener != null) {
                    cancelClickListener.onCancelClickListener(v);
                }
            });
        }
        if (confirmBtn != null) {
            confirmBtn.setOnClickListener(v -> {
                // With clickConfirmDismiss false the dialog stays open and the listener must
                // dismiss it itself.
                if (clickConfirmDismiss) {
                    dismiss();
                }
                if (confirmClickListener != null) {
                    confirmClickListener.onConfirmClick(v);
                }
            });
        }
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> {
                dismiss();
                if (closeClickListener != null) {
                    closeClickListener.onCloseClick(v);
                }
            });
        }
    }

    protected int getHorizontalLayoutRes() {
        return R.layout.layout_common_use_dialog_horizontal;
    }

    protected int getVerticalLayoutRes() {
        return R.layout.layout_common_use_dialog_vertical;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);
        // Runs after the content is set; setDialogWidth can change the width again later.
        applyWidth();
    }

    private void applyWidth() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: if getScreenWidth returns 1080 and dp2px(80) returns 240, an unset dialogWidth
        // gives a width of 840 px.
        lp.width = dialogWidth > 0 ? dialogWidth
                : DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 80);
        // Height always wraps the content, whatever width is chosen.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Shows only while the owning activity is alive.
     */
    @Override
    public void show() {
        Context c = getContext();
        // Unwraps ContextWrapper layers, such as the theme wrapper a Dialog holds, until an
        // Activity or a non-wrapper context is reached.
        while (c instanceof android.content.ContextWrapper && !(c instanceof android.app.Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        // When no Activity is found the dialog still shows; only a finishing or destroyed activity
        // makes show() return early.
        if (c instanceof android.app.Activity
                && (((android.app.Activity) c).isFinishing() || ((android.app.Activity) c).isDestroyed())) {
            return;
        }
        super.show();
    }

    public static CommonUseDialog showCommonDialog(Context context, int titleRes, int messageRes, int confirmRes,
                                                   int cancelRes, OnConfirmClickListener confirmClickListener) {
        // Same as the full overload with no cancel listener.
        return showCommonDialog(context, titleRes, messageRes, confirmRes, cancelRes, confirmClickListener, null);
    }

    /**
     * A resource of 0 keeps the layout's text; a title of 0 hides the title.
     */
    public static CommonUseDialog showCommonDialog(Context context, int titleRes, int messageRes, int confirmRes,
                                                   int cancelRes, OnConfirmClickListener confirmClickListener,
                                                   OnCancelClickListener cancelClickListener) {
        // Always uses the horizontal layout and the default theme.
        CommonUseDialog dialog = new CommonUseDialog(context);
        if (titleRes != 0) {
            dialog.setTitleIntRes(titleRes);
        } else {
            dialog.hideTitleView();
        }
        if (messageRes != 0) {
            dialog.setMessge(messageRes);
        }
        if (confirmRes != 0) {
            dialog.setConfirmBtnText(confirmRes);
        }
        if (cancelRes != 0) {
            dialog.setCancelBtnText(cancelRes);
        }
        // Listeners are set before show(); the returned dialog may not be showing if show()
        // returned early.
        dialog.setConfirmClickListener(confirmClickListener).setCancelClickListener(cancelClickListener).show();
        return dialog;
    }

    // ---- views

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getMsgTv() {
        return msgTv;
    }

    public TextView getConfirmBtn() {
        return confirmBtn;
    }

    public TextView getCancelBtn() {
        return cancelBtn;
    }

    // ---- title

    public CommonUseDialog setTitle(String title) {
        // A String argument resolves to this overload rather than Dialog.setTitle(CharSequence),
        // which would set the window title.
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonUseDialog setTitleText(String title) {
        return setTitle(title);
    }

    public CommonUseDialog setTitleIntRes(int titleRes) {
        // getString drops styling spans, unlike the message setter that uses getText.
        return setTitle(getContext().getString(titleRes));
    }

    /** Dialog's own setTitle(int) would set the window's title, which this dialog does not show. */
    @Override
    public void setTitle(int titleRes) {
        // Must return void to match Dialog's signature, so it cannot be chained.
        setTitleIntRes(titleRes);
    }

    public CommonUseDialog setTitleStyle(int typefaceStyle) {
        // Typeface.defaultFromStyle uses the default font family, so any custom font on the title
        // is replaced.
        tvTitle.setTypeface(Typeface.defaultFromStyle(typefaceStyle));
        return this;
    }

    public CommonUseDialog setTitleTextBold(boolean bold) {
        return setTitleStyle(bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public CommonUseDialog hideTitleView() {
        tvTitle.setVisibility(View.GONE);
        return this;
    }

    public CommonUseDialog setHeaderVisibility(int visibility) {
        tvTitle.setVisibility(visibility);
        return this;
    }

    // ---- message and centre

    public CommonUseDialog setMessge(CharSequence message) {
        // Showing the message does not hide a custom centre view set earlier, so both can end up
        // visible.
        msgTv.setText(message);
        msgTv.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonUseDialog setMessge(int messageRes) {
        // getText keeps styled spans, so link spans from the resource stay tappable.
        return setMessge(getContext().getText(messageRes));
    }

    public CommonUseDialog setContentText(int messageRes) {
        return setMessge(messageRes);
    }

    public CommonUseDialog setMessageSize(float sizeSp) {
        msgTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    public CommonUseDialog setMessageGravity(int gravity) {
        msgTv.setGravity(gravity);
        return this;
    }

    public CommonUseDialog setTextColor(int color) {
        msgTv.setTextColor(color);
        return this;
    }

    public CommonUseDialog setMsgContentMargin(int left, int top, int right, int bottom) {
        // Margins are in px and apply only when the view's params support margins; otherwise
        // nothing changes.
        setMargins(msgTv, left, top, right, bottom);
        return this;
    }

    /**
     * Puts the view in place of the message.
     */
    public CommonUseDialog setCustomCenterView(View view) {
        // Any previous custom view is removed first; a null view only clears the container and
        // leaves the message and container visibility as they were.
        centerContainer.removeAllViews();
        if (view != null) {
            // addView throws if the view already has a parent, so it is detached from any old one
            // first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            centerContainer.addView(view);
            centerContainer.setVisibility(View.VISIBLE);
            msgTv.setVisibility(View.GONE);
        }
        return this;
    }

    public CommonUseDialog setCenterViewMarginTop(int top) {
        ViewGroup.LayoutParams lp = centerContainer.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin = top;
            // Setting the params back asks for a new layout so the margin takes effect.
            centerContainer.setLayoutParams(lp);
        }
        return this;
    }

    // ---- buttons

    public CommonUseDialog setConfirmBtnText(CharSequence text) {
        confirmBtn.setText(text);
        return this;
    }

    public CommonUseDialog setConfirmBtnText(int textRes) {
        return setConfirmBtnText(getContext().getText(textRes));
    }

    public CommonUseDialog setCancelBtnText(CharSequence text) {
        cancelBtn.setText(text);
        // Makes cancel visible again, so calling this after justShowConfirmBtn brings the cancel
        // button back.
        cancelBtn.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonUseDialog setCancelBtnText(int textRes) {
        return setCancelBtnText(getContext().getText(textRes));
    }

    public CommonUseDialog setConfirmBtnColor(int color) {
        confirmBtn.setTextColor(color);
        return this;
    }

    public CommonUseDialog setCancelBtnColor(int color) {
        cancelBtn.setTextColor(color);
        return this;
    }

    public CommonUseDialog setConfirmTextSize(float sizeSp) {
        confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    public CommonUseDialog setCancelTextSize(float sizeSp) {
        cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    /**
     * 0 removes the background.
     */
    public CommonUseDialog setConfirmBtnBg(int drawableRes) {
        confirmBtn.setBackgroundResource(drawableRes);
        return this;
    }

    public CommonUseDialog setConfirmBtnBgDrawable(int drawableRes) {
        return setConfirmBtnBg(drawableRes);
    }

    public CommonUseDialog setCancelBtnBg(int drawableRes) {
        cancelBtn.setBackgroundResource(drawableRes);
        return this;
    }

    public CommonUseDialog setBtnContentMargin(int left, int top, int right, int bottom) {
        setMargins(buttonContainer, left, top, right, bottom);
        return this;
    }

    /**
     * Hides cancel, leaving only the confirm button.
     */
    public CommonUseDialog justShowConfirmBtn() {
        // Only the cancel view is hidden; the button row and confirm stay.
        cancelBtn.setVisibility(View.GONE);
        return this;
    }

    public CommonUseDialog hideButtonView() {
        // Hides the whole row, so neither confirm nor cancel can be tapped; the close button is
        // separate.
        buttonContainer.setVisibility(View.GONE);
        return this;
    }

    public CommonUseDialog setCloseBtnVisibility(int visibility) {
        closeBtn.setVisibility(visibility);
        return this;
    }

    public CommonUseDialog setConfirmClickListener(OnConfirmClickListener listener) {
        // A null listener means the click only does its dismiss step.
        this.confirmClickListener = listener;
        return this;
    }

    public CommonUseDialog setCancelClickListener(OnCancelClickListener listener) {
        this.cancelClickListener = listener;
        return this;
    }

    public CommonUseDialog setCloseBtnClickListener(OnCloseClickListener listener) {
        this.closeClickListener = listener;
        return this;
    }

    public CommonUseDialog setClickConfirmDismiss(boolean dismiss) {
        this.clickConfirmDismiss = dismiss;
        return this;
    }

    /**
     * The window width in px; applied now if the dialog is already built.
     */
    public CommonUseDialog setDialogWidth(int widthPx) {
        // Values of 0 or less fall back to the default width at the next applyWidth.
        this.dialogWidth = widthPx;
        // Dialog creates its window in its constructor, so the width is normally applied here at
        // once and applied again in onCreate.
        if (getWindow() != null) {
            applyWidth();
        }
        return this;
    }

    /**
     * Shared by the margin setters; values are px and views without margin params are left
     * unchanged.
     */
    private static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(left, top, right, bottom);
            view.setLayoutParams(lp);
        }
    }
}
