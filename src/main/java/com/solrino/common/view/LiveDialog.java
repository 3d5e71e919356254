/*
 * Full-window dialog built from one inflated layout. Its parts (title, message, custom view area,
 * large-message area, cancel button) are looked up once in the constructor and then shown, hidden
 * or filled through setters, most of which return this for chaining. onCreate installs the root
 * view and stretches the window to MATCH_PARENT, so taps outside the visible card are detected by
 * hand in dispatchTouchEvent against contentLayout. addSimpleItems and addItemsWithDesc build one
 * row per usable entry, give it an id, tag it with the dialog and pass the row container to
 * addCustomView, which hides the plain message. setSelectedItem and setSelectedItems only affect
 * addSimpleItems rows built after they are called.
 */
package com.solrino.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;

import java.util.Arrays;
import java.util.List;

public class LiveDialog extends Dialog {
    /**
     * Value in dp, converted in setCornerRadius; every constructor applies it, so changing it
     * affects only dialogs created afterwards.
     */
    public static int defaultCornerRadius = 9;
    private View rootView;
    private View dialogContainer;
    private LinearLayout contentLayout;
    private View topLine;
    private View bottomLine;
    private View bottomView;
    private TextView titleView;
    private TextView messageView;
    private TextView confirmButton;
    private TextView cancelButton;
    private LinearLayout customViewGroup;
    private LinearLayout buttonGroup;
    private LinearLayout bigMessageGroup;
    private TextView bigMessageView;
    private View dialogDivider;
    private EditText inputEdit;
    private Context context = null;
    /**
     * The item shown as currently selected in addSimpleItems; compared against each entry with
     * equals.
     */
    private String selectedItem;
    /**
     * Entries listed here are shown greyed out and get no click listener in addSimpleItems.
     */
    private String[] selectedItems;
    private boolean canceledOnTouchOutside;
    /**
     * Invoked from onDetachedFromWindow, so it fires however the dialog was closed.
     */
    private DismissListener dismissListener = null;

    public LiveDialog(Context context) {
        this(context, app.network.config.R.style.liveDialog);
        this.context = context;
    }

    public LiveDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Inflated without a parent; setContentView in onCreate attaches it to the window later.
        this.rootView = LayoutInflater.from(context).inflate(app.network.config.R.layout.live_dialog, null);
        this.dialogContainer = this.rootView.findViewById(app.network.config.R.id.ll_custom_dialog);
        this.contentLayout = (LinearLayout) this.rootView.findViewById(app.network.config.R.id.ll_custom_dialog_content);
        this.topLine = this.rootView.findViewById(app.network.config.R.id.line_t_view);
        this.bottomLine = this.rootView.findViewById(app.network.config.R.id.line_b_view);
        this.titleView = (TextView) this.rootView.findViewById(app.network.config.R.id.title);
        this.messageView = (TextView) this.rootView.findViewById(app.network.config.R.id.message);
        this.cancelButton = (TextView) this.rootView.findViewById(app.network.config.R.id.tv_cancel);
        this.customViewGroup = (LinearLayout) this.rootView.findViewById(app.network.config.R.id.viewGroup);
        this.buttonGroup = (LinearLayout) this.rootView.findViewById(app.network.config.R.id.btnGroup);
        this.bigMessageGroup = (LinearLayout) this.rootView.findViewById(app.network.config.R.id.bigViewGroup);
        this.bigMessageView = (TextView) this.rootView.findViewById(app.network.config.R.id.bigMessage);
        this.bottomView = this.rootView.findViewById(app.network.config.R.id.view_bottom);
        // The bottom spacer is shown only when the device reports a navigation bar.
        this.bottomView.setVisibility(DeviceUtils.hasNavigationBar(this.context) ? View.VISIBLE : View.GONE);
        this.setCornerRadius(defaultCornerRadius);
    }

    /**
     * onCreate, which runs on the first show, resets the window layout to MATCH_PARENT, so a width
     * set here before then is replaced; it also changes the animation and anchors the window at
     * bottom-end, and does nothing without a window.
     */
    public void setDialogWidth(int widthInDex) {
        Window window = this.getWindow();
        if (window != null) {
            window.setWindowAnimations(app.network.config.R.style.main_menu_animstyle);
            // The width is in pixels.
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.BOTTOM | Gravity.END;
            wl.width = widthInDex;
            window.setAttributes(wl);
        }
    }

    public void clearPadding() {
        // Removes the padding of both the outer container and the custom view area, so custom
        // content can reach the card's edges.
        dialogContainer.setPadding(0, 0, 0, 0);
        customViewGroup.setPadding(0, 0, 0, 0);
    }

    public LiveDialog hideTitle() {
        // The divider under the title is hidden along with it.
        this.titleView.setVisibility(View.GONE);
        this.topLine.setVisibility(View.GONE);
        return this;
    }

    /**
     * Lets the anonymous default cancel listener reach the button through the dialog passed in.
     */
    static TextView getCancelButton(LiveDialog dialog) {
        return dialog.cancelButton;
    }

    /**
     * Because the window is MATCH_PARENT, no touch is ever outside it, so Dialog's own
     * outside-cancel never triggers. Instead, this dismisses on release (ACTION_UP)
     * outside contentLayout, using raw screen coordinates. super runs first so the touch is still
     * delivered.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean flag = super.dispatchTouchEvent(ev);
        if (this.canceledOnTouchOutside && ev.getAction() == MotionEvent.ACTION_UP && !DensityUtils.isTouchInView(this.contentLayout, (int) ev.getRawX(), (int) ev.getRawY())) {
            this.dismiss();
        }
        return flag;
    }

    public LiveDialog clearCustomViews() {
        this.customViewGroup.removeAllViews();
        return this;
    }

    public LiveDialog setSelectedItems(String[] selectedItems) {
        this.selectedItems = selectedItems;
        return this;
    }

    public void setCornerRadius(int px) {
        // 0 removes both clipping and the outline; any other value is converted from dp with
        // DensityUtils.dpToPx.
        if (px == 0) {
            this.contentLayout.setClipToOutline(false);
            this.contentLayout.setOutlineProvider(null);
        } else {
            final int radius = DensityUtils.dpToPx(px);
            this.contentLayout.setClipToOutline(true);
            this.contentLayout.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Built from the view's size at the moment the outline is requested, so the
                    // rounded clip covers the whole card.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
        }

    }

    public LiveDialog setBigMessage(CharSequence bigMessage) {
        // The large-message area replaces the custom view area; both cannot be shown at once
        // through this method.
        this.customViewGroup.setVisibility(View.GONE);
        this.bigMessageGroup.setVisibility(View.VISIBLE);
        this.bigMessageView.setText(bigMessage);
        return this;
    }

    public LiveDialog setCancelTextColor(int color) {
        this.cancelButton.setTextColor(color);
        return this;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public LiveDialog setButtonsEnabled(boolean enabled) {
        this.confirmButton.setEnabled(enabled);
        this.cancelButton.setEnabled(enabled);
        return this;
    }

    public LiveDialog addItemsWithDesc(SelectItem[] items, View.OnClickListener onClickListener) {
        View view = LayoutInflater.from(context).inflate(app.network.config.R.layout.select_call_view, null);
        ViewGroup layout = view.findViewById(app.network.config.R.id.select_call_layout);
        // Entries whose title and description are both empty are skipped, yet the last-row check
        // below still compares against items.length - 1, so if the final entry is skipped, the
        // previous row keeps its divider.
        for (int i = 0; i < items.length; i++) {
            CharSequence t = SelectItem.getTitle(items[i]);
            CharSequence d = SelectItem.getDescription(items[i]);
            if (!TextUtils.isEmpty(t) || !TextUtils.isEmpty(d)) {
                View v = LayoutInflater.from(context).inflate(app.network.config.R.layout.live_dialog_single_view, null);
                TextView titleView = v.findViewById(app.network.config.R.id.tv_item);
                TextView descriptionView = v.findViewById(app.network.config.R.id.tv_item_desc);
                // With no title, the description takes the full row width and is centred, so a
                // description-only row still reads as a centred label.
                if (TextUtils.isEmpty(t)) {
                    titleView.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(d)) {
                        descriptionView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

                        descriptionView.setLayoutParams(descriptionView.getLayoutParams());
                        descriptionView.setGravity(Gravity.CENTER);
                    }
                } else {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(t);
                }
                if (!TextUtils.isEmpty(d)) {
                    descriptionView.setVisibility(View.VISIBLE);
                    descriptionView.setText(d);
                } else {
                    descriptionView.setVisibility(View.GONE);
                }
                // The row id comes from the item, so the shared click listener tells rows apart by
                // v.getId().
                v.setId(SelectItem.getId(items[i]));
                if (i == (items.length - 1)) {
                    v.findViewById(app.network.config.R.id.line_t_view).setVisibility(View.GONE);
                }
                layout.addView(v);
                // The tag lets the click listener reach this dialog, for example to dismiss it.
                v.setTag(this);
                v.setOnClickListener(onClickListener);
            }
        }
        addCustomView(view);
        return this;
    }

    public LiveDialog addSimpleItems(CharSequence[] items, View.OnClickListener onClickListener) {
        View view = LayoutInflater.from(context).inflate(app.network.config.R.layout.select_call_view, null);
        ViewGroup layout = view.findViewById(app.network.config.R.id.select_call_layout);
        // Empty entries are skipped but ids stay tied to the index: for items {"A", "", "B"} the
        // rows get ids 0 and 2.
        for (int i = 0; i < items.length; i++) {
            CharSequence t = items[i];
            if (!TextUtils.isEmpty(t)) {
                View v = LayoutInflater.from(context).inflate(app.network.config.R.layout.live_dialog_single_view, null);
                TextView titleView = v.findViewById(app.network.config.R.id.tv_item);
                boolean selected = false;
                // The match uses t.equals on each entry, so a CharSequence that is not a String,
                // such as a spanned one, never equals a String entry.
                if (selectedItems != null && selectedItems.length > 0) {
                    List<String> selectedItemsList = Arrays.asList(selectedItems);
                    selected = selectedItemsList.contains(t);
                }
                // An entry that is also in selectedItems stays greyed instead of being marked
                // current; otherwise the current entry gets the "currently selected" formatted
                // text and the accent colour.
                if (selectedItem != null && selectedItem.equals(t) && !selected) {
                    t = context.getString(app.network.config.R.string.common_currently_selected, t);
                    titleView.setTextColor(context.getResources().getColor(app.network.config.R.color.colorAccent));
                }
                titleView.setText(t);
                v.setId(i);
                if (i == (items.length - 1)) {
                    v.findViewById(app.network.config.R.id.line_t_view).setVisibility(View.GONE);
                }
                layout.addView(v);
                v.setTag(this);
                // Greyed entries get no listener, so tapping them does nothing.
                if (selected) {
                    titleView.setTextColor(context.getResources().getColor(app.network.config.R.color.gray_hint));
                } else {
                    v.setOnClickListener(onClickListener);
                }
            }
        }
        addCustomView(view);
        return this;
    }

    public LiveDialog setMessage(CharSequence message) {
        this.messageView.setVisibility(View.VISIBLE);
        this.messageView.setText(message);
        return this;
    }

    public LiveDialog setMessageVisibility(int visibility) {
        this.messageView.setVisibility(visibility);
        return this;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.rootView);
        // Runs after setContentView so that the full-window layout applies to the installed
        // content; the visible card is contentLayout inside it.
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDetachedFromWindow() {
        // The window detaches whenever the dialog is closed, whether by dismiss, an outside tap or
        // the cancel button, so the listener fires in every one of those cases.
        super.onDetachedFromWindow();
        if (this.dismissListener != null) {
            this.dismissListener.onDismissed();
        }

    }

    public LiveDialog setCancelButton(CharSequence btnTitle, View.OnClickListener onClickListener) {
        this.buttonGroup.setVisibility(View.VISIBLE);
        this.cancelButton.setVisibility(View.VISIBLE);
        this.cancelButton.setText(btnTitle);
        this.cancelButton.setTag(this);
        // With no listener, a tap dismisses the dialog; a custom listener replaces this, so it
        // must dismiss the dialog itself if needed, and can reach it through v.getTag().
        if (onClickListener == null) {
            this.cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ((LiveDialog) LiveDialog.getCancelButton(LiveDialog.this).getTag()).dismiss();
                }
            });
        } else {
            this.cancelButton.setOnClickListener(onClickListener);
        }

        return this;
    }

    public LiveDialog setSelectedItem(String currentselecteditem) {
        this.selectedItem = currentselecteditem;
        return this;
    }

    public LiveDialog setTitleVisibility(int visibility) {
        this.titleView.setVisibility(visibility);
        this.topLine.setVisibility(visibility);
        return this;
    }

    public LiveDialog setTitleText(CharSequence title) {
        // Also makes the title visible, which setTitleWithGravity does not do.
        this.titleView.setText(title);
        this.titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        // The flag is kept both in Dialog and in the field that dispatchTouchEvent checks.
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public LiveDialog setTitleWithGravity(CharSequence title, int gravity) {
        this.titleView.setText(title);
        this.titleView.setGravity(gravity);
        return this;
    }

    public LiveDialog setConfirmTextColor(int color) {
        this.confirmButton.setTextColor(color);
        return this;
    }

    public LiveDialog addCustomView(View view) {
        // Views are appended, not replaced; clearCustomViews empties the area first if needed.
        this.messageView.setVisibility(View.GONE);
        this.customViewGroup.addView(view);
        return this;
    }

    public void showDialog(boolean canceledOnTouchOutside) {
        // Sets outside-tap dismissal and shows in one step.
        this.setCanceledOnTouchOutside(canceledOnTouchOutside);
        super.show();
    }

    public interface DismissListener {
        void onDismissed();
    }

    /**
     * Row data for addItemsWithDesc; the two-argument constructor leaves description null, which
     * that method treats as empty.
     */
    public static class SelectItem {
        private CharSequence title;
        private CharSequence description;
        private int id;

        public SelectItem(CharSequence title, int id) {
            this.title = title;
            this.id = id;
        }

        public SelectItem(CharSequence title, CharSequence description, int id) {
            this.title = title;
            this.description = description;
            this.id = id;
        }

        static CharSequence getTitle(SelectItem item) {
            return item.title;
        }

        static CharSequence getDescription(SelectItem item) {
            return item.description;
        }

        static int getId(SelectItem item) {
            return item.id;
        }
    }
}
