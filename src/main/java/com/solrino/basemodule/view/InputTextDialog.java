/*
 * Builds a non-cancelable dialog around one inflated layout holding a title, a text box with a
 * live character counter, confirm and cancel buttons and a close icon. The constructor inflates
 * the layout and looks up the views before the dialog is created, so the chained setters can
 * change texts, sizes, limits and visibility before show(). onCreate then attaches the
 * already-built view. Typing drives a TextWatcher that refreshes the counter and enables confirm
 * only while the box holds text. Each button reports to its optional listener and then dismisses,
 * except that a confirm listener returning true keeps the dialog open.
 */
package com.solrino.basemodule.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import res.R;

public class InputTextDialog extends Dialog {

    /**
     * Kept to read the counter format string in updateCount and setMaxLength.
     */
    private Context context;
    /**
     * Inflated once in the constructor and handed to setContentView in onCreate.
     */
    private View contentView;
    private RelativeLayout rootLayout;
    /**
     * Resized by setEditLogSize, which casts its LayoutParams to RelativeLayout.LayoutParams, so
     * its parent in the layout must be a RelativeLayout.
     */
    private RelativeLayout editLogLayout;

    /**
     * 弹窗的标题
     */
    private TextView titleView;

    /**
     * 确认button
     */
    private TextView confirmView;

    /**
     * 取消按钮
     */
    private TextView cancelView;

    /**
     * 输入框的字数，分子/分母
     */
    private TextView numText;

    /**
     * Hidden as a whole by hideButtons.
     */
    private LinearLayout buttonLayout;

    private ImageView closeView;

    /**
     * 监听确认按钮
     */
    private OnConfirmClickListener confirmClickListener;

    /**
     * 监听取消按钮
     */
    private OnCancelClickListener cancelClickListener;

    /**
     * 监听关闭
     */
    private OnExtraClickListener extraClickListener;

    /**
     * 具有输入框
     */
    private EditText inputEditText;

    /**
     * 输入框的最大长度
     */
    private int maxLength = 60;


    /**
     * 监听更新输入框的字数
     */
    private void updateCount() {
        Editable text = inputEditText.getText();
        // A null Editable leaves both the confirm state and the counter as they were.
        if (text == null) {
            return;
        }
        String editString = text.toString();
        // An empty box disables confirm; because initInputText calls this once at setup, the
        // dialog opens with confirm disabled.
        if (TextUtils.isEmpty(editString)) {
            confirmView.setEnabled(false);
        } else {
            confirmView.setEnabled(true);
        }
        numText.setVisibility(View.VISIBLE);
        // With maxLength 60 and "abc" typed, the numerator_and_denominator string is formatted
        // with 3 and 60.
        numText.setText(String.format(context.getResources().getString(R.string.numerator_and_denominator),
                editString.length(),
                maxLength));
    }

    /**
     *初始化控件监听
     */
    private void bindClickListeners(){
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener, or one returning false, dismisses; only a listener returning
                // true keeps the dialog open, for example to reject the input.
                if (confirmClickListener == null || !confirmClickListener.onConfirmClick(v)) {
                    dismiss();
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel always dismisses, whether or not a listener is set, and the listener runs
                // first.
                if (cancelClickListener != null) {
                    cancelClickListener.onCancelClickListener(v);
                }
                dismiss();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon behaves like cancel but reports to extraClickListener.
                if (extraClickListener != null) {
                    extraClickListener.onExtraClick(v);
                }
                dismiss();
            }
        });
    }

    private void initInputText(View contentView){
        numText = contentView.findViewById(R.id.tv_text_num);
        inputEditText = contentView.findViewById(R.id.et_input_text);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including text set in code, so the counter and confirm state
                // always follow the box.
                updateCount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // LengthFilter cuts any edit beyond maxLength characters; pasting 70 characters into an
        // empty box with the default of 60 keeps the first 60.
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        updateCount();
    }

    private void initViews(View contentView) {

        rootLayout = contentView.findViewById(R.id.rl_root);
        editLogLayout = contentView.findViewById(R.id.ll_edit_log_layout);
        titleView = contentView.findViewById(R.id.tv_dialog_title);

        confirmView = contentView.findViewById(R.id.tv_confirm);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        closeView = contentView.findViewById(R.id.iv_close);

        buttonLayout = contentView.findViewById(R.id.ll_dialog_button);

        // Runs after confirmView is found, because its closing updateCount call enables or
        // disables that view.
        initInputText(contentView);

    }


    /**
     * 构造方法
     *
     * @param context
     */
    public InputTextDialog(Context context) {
        // Uses the customDialog style as the default theme.
        this(context, R.style.customDialog);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param themeResId
     */
    public InputTextDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Stored before initViews, since updateCount reads resources through this context during
        // setup.
        this.context = context;
        //获取布局文件
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_input_text_layout, null);
        //设置点击dialog外面事件不消失
        setCancelable(false);

        initViews(contentView);

        // Listeners are bound after initViews so every clicked view is already assigned.
        bindClickListeners();
    }

    /**
     * 输入框的标题内容
     *
     * @param value
     * @return
     */
    public InputTextDialog setTitleText(int value){
        // Also undoes hideTitle, since setting a title makes the view visible again.
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(value);
        return this;
    }

    /**
     * 设置输入框的标题内容
     *
     * @param value
     * @return
     */
    public InputTextDialog setTitleText(String value){
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(value);
        return this;
    }

    /**
     * Width and height are pixels or LayoutParams constants such as MATCH_PARENT; a missing root
     * view leaves the size unchanged.
     */
    public InputTextDialog setRootSize(int width, int height){
        if (rootLayout != null) {
            ViewGroup.LayoutParams rootParams = rootLayout.getLayoutParams();
            rootParams.width = width;
            rootParams.height = height;

            rootLayout.setLayoutParams(rootParams);
        }

        return this;
    }


    /**
     * 设置提示内容
     * @param hint
     * @return
     */
    public InputTextDialog setHint(String hint){
        inputEditText.setHint(hint);

        return this;
    }

    /**
     * 设置输入框的最大值
     * <p>
     * 默认为[60]
     *
     * @param maxNum
     * @return
     */
    public InputTextDialog setMaxLength(int maxNum){
        // Replaces the previous filter array with one sized to maxNum and redraws the counter at
        // once with the new denominator; the confirm state is left as it was.
        maxLength = maxNum;
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        numText.setText(String.format(context.getResources().getString(R.string.numerator_and_denominator),
                inputEditText.getText().length(),
                maxLength));
        return this;
    }

    /**
     * 获取输入框的内容
     *
     * @return
     */
    public String getInputText() {
        // Returns an empty string when nothing is typed.
        return inputEditText.getText().toString();
    }

    /**
     * 设置输入编辑框的大小
     */
    public InputTextDialog setEditLogSize(int width, int height){
        RelativeLayout.LayoutParams editLayoutPs = (RelativeLayout.LayoutParams)editLogLayout.getLayoutParams();
        editLayoutPs.width = width;
        editLayoutPs.height = height;
        // Setting the params again triggers a new layout pass with the new size.
        editLogLayout.setLayoutParams(editLayoutPs);
        return this;
    }


    /**
     * 设置确认内容
     *
     * @param value
     * @return
     */
    public InputTextDialog setConfirmText(int value) {
        confirmView.setText(value);
        return this;
    }

    public InputTextDialog setConfirmText(String value) {
        confirmView.setText(value);
        return this;
    }

    /**
     * 设置确认按钮颜色
     *
     * @param value
     * @return
     */
    public InputTextDialog setConfirmTextColor(int value) {
        confirmView.setTextColor(value);
        return this;
    }

    /**
     * 设置"X"关闭符号的可见性
     *
     * @param visibility
     * @return
     */
    public InputTextDialog setCloseVisibility(int visibility) {
        // Expects View.VISIBLE, View.INVISIBLE or View.GONE.
        closeView.setVisibility(visibility);
        return this;
    }

    /**
     * 设置取消内容
     *
     * @param value
     * @return
     */
    public InputTextDialog setCancelText(int value) {
        cancelView.setText(value);
        return this;
    }

    /**
     * 设置取消内容
     *
     * @param value
     * @return
     */
    public InputTextDialog setCancelText(String value) {
        cancelView.setText(value);
        return this;
    }

    /**
     * 设置取消按钮颜色
     *
     * @param value
     * @return
     */
    public InputTextDialog setCancelTextColor(int value) {
        cancelView.setTextColor(value);
        return this;
    }

    /**
     * 只显示取消按钮
     *
     * @return
     */
    public InputTextDialog showCancelOnly() {
        cancelView.setVisibility(View.VISIBLE);
        // Only one of the two button views stays shown; calling showConfirmOnly afterwards swaps
        // them.
        confirmView.setVisibility(View.GONE);
        return this;
    }

    /**
     * 只显示确定按钮
     *
     * @return
     */
    public InputTextDialog showConfirmOnly() {
        confirmView.setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.GONE);
        return this;
    }

    /**
     * 隐藏标题
     *
     * @return
     */
    public InputTextDialog hideTitle() {
        titleView.setVisibility(View.GONE);
        return this;
    }

    /**
     * 隐藏按钮
     *
     * @return
     */
    public InputTextDialog hideButtons() {
        buttonLayout.setVisibility(View.GONE);
        return this;
    }


    /**
     * Helper method for providing callback for extra action
     *
     * @param clickListener
     * @return
     */
    public InputTextDialog setExtraClickListener(OnExtraClickListener clickListener) {
        this.extraClickListener = clickListener;
        return this;
    }

    /**
     * Helper method for providing callback for cancel action
     *
     * @param clickListener
     * @return
     */
    public InputTextDialog setCancelClickListener(OnCancelClickListener clickListener) {
        this.cancelClickListener = clickListener;
        return this;
    }

    /**
     * Helper method for providing callback for confirm action
     *
     * @param clickListener
     * @return
     */
    public InputTextDialog setConfirmClickListener(OnConfirmClickListener clickListener) {
        // Passing null removes the listener; the click handler then just dismisses.
        this.confirmClickListener = clickListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the view built in the constructor, so settings applied before show() are kept.
        setContentView(contentView);
    }

    public interface OnCancelClickListener {
        void onCancelClickListener(View view);
    }

    public interface OnExtraClickListener {
        void onExtraClick(View view);
    }

    public interface OnConfirmClickListener {
        /**
         * 返回true时不关闭弹窗
         *
         * @param sDialog
         */
        boolean onConfirmClick(View sDialog);
    }
}
