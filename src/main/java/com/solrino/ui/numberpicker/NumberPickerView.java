/*
 * Builds a minus / number field / plus stepper on a ConstraintLayout that holds a long count
 * between a lower bound and the smaller of a maximum and an inventory ceiling. The constructor
 * reads styled attributes into fields. initView then inflates the layout, looks up the child views
 * and applies those fields through the update and apply helpers. Button clicks and typing both end
 * up as text changes on the number field, and afterTextChanged sends the parsed value through
 * updateNumber. updateNumber clamps the value, rewrites the field and switches each button between
 * its normal and unclickable look. Limit hits go to an optional OnLimitListener, accepted values
 * go to an optional OnNumberChangeListener, and most public setters store a field and reapply the
 * matching helper.
 */
package com.solrino.ui.numberpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.ResourceUtils2;

import res.R;

/**
 * 数字选择器控件，自定义数字加减控件
 *
 * <p>1,单品库存的获取设置 {@link #setCurrentInventory(long)} 、{@link #getCurrentInventory()}</p>
 */
public class NumberPickerView extends ConstraintLayout
        implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {


    /**
     * Child views found in initView after inflation; most update helpers return early while these
     * are still null.
     */
    private TextView addButton, subButton;
    /**
     * Kept protected so subclasses can read or restyle the inner field directly.
     */
    protected EditText editText;

    private View bgView;
    private ImageView subIcon;
    private ImageView addIcon;

    /**
     * 可选数字最大值,默认long最大值
     */
    private long maxValue = Long.MAX_VALUE;
    /**
     * 可选数字最小值,默认1
     */
    private long minValue = 1;


    /**
     * 最大库存,默认long最大值
     */
    private long currentInventory = Long.MAX_VALUE;

    /**
     * center editText 默认字号  15sp
     */
    private int defaultTextSize = 15;

    /**
     * 背景设置,默认 R.drawable.shape_bg_number_picker_view
     *
     */
    private int bgResource;

    /**
     * 编辑框背景
     *
     */
    private int editBgResource;

    /**
     * 设置加号按钮正常的背景图
     * <br/>默认 R.drawable.shape_button_right_number_picker_view
     *
     */
    private Drawable addNormalDrawable;
    /**
     * 设置减号按钮正常的背景图
     * <br/>默认 R.drawable.shape_button_left_number_picker_view
     *
     */
    private Drawable subNormalDrawable;

    /**
     * 设置加号不可用状态的背景图
     * <br/>默认  R.drawable.shape_button_right_unclick_number_picker_view
     *
     */
    private Drawable addUnclickDrawable;
    /**
     * 设置减号不可用状态的背景图
     * <br/>默认  R.drawable.shape_button_left_unclick_number_picker_view
     *
     */
    private Drawable subUnclickDrawable;

    /**
     * 设置加号按钮图标
     *
     */
    private Drawable addIconDrawable;
    /**
     * 设置减号按钮图标
     *
     */
    private Drawable subIconDrawable;
    /**
     * 设置加号不可用状态的图标
     *
     */
    private Drawable addIconUnclickDrawable;
    /**
     * 设置减号不可用状态的图标
     *
     */
    private Drawable subIconUnclickDrawable;

    /**
     * 是否可编辑,默认true
     */
    private boolean editable;

    /**
     * 添加或减少按钮的宽度
     *
     */
    private int buttonWidth;

    /**
     * 编辑框数字字体大小
     *
     */
    private int textSize;

    /**
     * 编辑框数字字体颜色
     *
     */
    private int textColor;

    /**
     * 编辑框数字宽度
     *
     */
    private int editWidth;

    /**
     * 编辑框数字高度
     *
     */
    private int editHeight;

    /**
     * 添加或减少按钮的高度
     *
     */
    private int buttonHeight;

    /**
     * 加号图标的间距 <left,top,right,bottom>
     */
    private int[] addIconMargins;

    /**
     * 减号图标的间距 <left,top,right,bottom>
     */
    private int[] subIconMargins;

    /**
     * 中间数字的间距 <left,top,right,bottom>
     */
    private int[] numberTextPaddings;

    /**
     * 减号按钮的间距 <left,top,right,bottom>
     */
    private int[] subButtonMargins;

    /**
     * 设置加号按钮间距,默认是0 <left,top,right,bottom>
     */
    private int[] addButtonMargins;


    /**
     * 最大数字位数
     */
    private static final int maxDigits = 19;


    /**
     * 初始展示的数字
     */
    private long currentNumber;


    /**
     * Both listeners are optional, and every notify and forward path checks them for null before
     * calling.
     */
    private OnLimitListener limitListener;
    private OnNumberChangeListener changeListener;

    public NumberPickerView(Context context) {
        // This delegates to the attribute constructor, so the layout is inflated with the default
        // attribute values.
        this(context, null);
    }

    /**
     * Copies every styled attribute into fields before inflating, because initView applies those
     * fields as soon as the child views exist.
     */
    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.NumberPicker);

        bgResource = attributes.getResourceId(R.styleable.NumberPicker_background,
                R.drawable.shape_bg_number_picker_view);

        // editText 的背景,默认0表示不设置
        editBgResource = attributes.getResourceId(R.styleable.NumberPicker_editBg, 0);

        // 添加正常状态下的按钮
        addNormalDrawable = attributes.getDrawable(R.styleable.NumberPicker_addBackground);

        // 减号按钮背景
        subNormalDrawable = attributes.getDrawable(R.styleable.NumberPicker_subBackground);

        addUnclickDrawable = attributes.getDrawable(R.styleable.NumberPicker_addBackgroundUnClick);

        // 减号不可点击状态下的背景,与加号共用同一属性
        subUnclickDrawable = attributes.getDrawable(R.styleable.NumberPicker_addBackgroundUnClick);

        //设置加号按钮图标，设置图标
        addIconDrawable = attributes.getDrawable(R.styleable.NumberPicker_addIcon);
        //设置减号号按钮图标
        subIconDrawable = attributes.getDrawable(R.styleable.NumberPicker_subIcon);

        //设置加号不可用状态的图标
        addIconUnclickDrawable = attributes.getDrawable(R.styleable.NumberPicker_addIconUnClick);

        subIconUnclickDrawable = attributes.getDrawable(R.styleable.NumberPicker_subIconUnClick);

        // 默认可编辑
        editable = attributes.getBoolean(R.styleable.NumberPicker_editable, true);
        //dp或dip
        buttonWidth = (int) attributes.getDimension(R.styleable.NumberPicker_buttonWidth, -1f);

        // -1 marks an unset pixel size, and updateTextSize then falls back to the 15sp default.
        textSize = attributes.getDimensionPixelSize(R.styleable.NumberPicker_textSize, -1);

        // Without the attribute the number is drawn in white.
        textColor = attributes.getColor(R.styleable.NumberPicker_textColor, Color.WHITE);
        //dp或dip
        editWidth = (int) attributes.getDimension(R.styleable.NumberPicker_editWidth, -1f);

        //dp或dip
        editHeight = (int) attributes.getDimension(R.styleable.NumberPicker_editHeight, -1f);

        //dp或dip
        buttonHeight = (int) attributes.getDimension(R.styleable.NumberPicker_addOrSubButtonHeight, -1f);


        // Each margin and padding group is read in pixels with 0 as the unset value. An array is
        // built only when at least one side is non-zero, so a null array tells applyMargins or
        // applyPaddings to keep the layout's own values.
        int addIconMarginLeft = (int) attributes.getDimension(R.styleable.NumberPicker_addIconMarginLeft, 0);// 0 px
        int addIconMarginTop = (int) attributes.getDimension(R.styleable.NumberPicker_addIconMarginTop, 0);
        int addIconMarginRight = (int) attributes.getDimension(R.styleable.NumberPicker_addIconMarginRight, 0);
        int addIconMarginButton = (int) attributes.getDimension(R.styleable.NumberPicker_addIconMarginBottom, 0);

        if (addIconMarginLeft != 0 || addIconMarginTop != 0 || addIconMarginRight != 0 || addIconMarginButton != 0) {
            addIconMargins = new int[]{addIconMarginLeft, addIconMarginTop, addIconMarginRight, addIconMarginButton};
        }

        int subIconMarginLeft = (int) attributes.getDimension(R.styleable.NumberPicker_subIconMarginLeft, 0);// 0 px
        int subIconMarginTop = (int) attributes.getDimension(R.styleable.NumberPicker_subIconMarginTop, 0);
        int subIconMarginRight = (int) attributes.getDimension(R.styleable.NumberPicker_subIconMarginRight, 0);
        int subIconMarginButton = (int) attributes.getDimension(R.styleable.NumberPicker_subIconMarginBottom, 0);

        if (subIconMarginLeft != 0 || subIconMarginTop != 0 || subIconMarginRight != 0 || subIconMarginButton != 0) {
            subIconMargins = new int[]{subIconMarginLeft, subIconMarginTop, subIconMarginRight, subIconMarginButton};
        }
        int editPaddingLeft = (int) attributes.getDimension(R.styleable.NumberPicker_numberTextPaddingLeft, 0);// 0 px
        int editPaddingTop = (int) attributes.getDimension(R.styleable.NumberPicker_numberTextPaddingTop, 0);
        int editPaddingRight = (int) attributes.getDimension(R.styleable.NumberPicker_numberTextPaddingRight, 0);
        int editPaddingButton = (int) attributes.getDimension(R.styleable.NumberPicker_numberTextPaddingBottom, 0);

        if (editPaddingLeft != 0 || editPaddingTop != 0 || editPaddingRight != 0 || editPaddingButton != 0) {
            numberTextPaddings = new int[]{editPaddingLeft, editPaddingTop, editPaddingRight, editPaddingButton};
        }

        int subButtonMarginLeft = (int) attributes.getDimension(R.styleable.NumberPicker_subButtonMarginLeft, 0);// 0 px
        int subButtonMarginTop = (int) attributes.getDimension(R.styleable.NumberPicker_subButtonMarginTop, 0);
        int subButtonMarginRight = (int) attributes.getDimension(R.styleable.NumberPicker_subButtonMarginRight, 0);
        int subButtonMarginButton = (int) attributes.getDimension(R.styleable.NumberPicker_subButtonMarginBottom, 0);

        if (subButtonMarginLeft != 0 || subButtonMarginTop != 0 || subButtonMarginRight != 0 || subButtonMarginButton != 0) {
            subButtonMargins = new int[]{subButtonMarginLeft, subButtonMarginTop, subButtonMarginRight, subButtonMarginButton};
        }

        int addButtonMarginLeft = (int) attributes.getDimension(R.styleable.NumberPicker_addButtonMarginLeft, 0);// 0 px
        int addButtonMarginTop = (int) attributes.getDimension(R.styleable.NumberPicker_addButtonMarginTop, 0);
        int addButtonMarginRight = (int) attributes.getDimension(R.styleable.NumberPicker_addButtonMarginRight, 0);
        int addButtonMarginButton = (int) attributes.getDimension(R.styleable.NumberPicker_addButtonMarginBottom, 0);

        if (addButtonMarginLeft != 0 || addButtonMarginTop != 0 || addButtonMarginRight != 0 || addButtonMarginButton != 0) {
            addButtonMargins = new int[]{addButtonMarginLeft, addButtonMarginTop, addButtonMarginRight, addButtonMarginButton};
        }

        // 初始展示的数字
        String current_number = attributes.getString(R.styleable.NumberPicker_currentNumber);
        // The numeric attributes arrive as strings. A missing one gives null, and a non-numeric
        // one fails to parse; both exceptions are caught, so the field keeps its default: 0 for
        // currentNumber, Long.MAX_VALUE for the two limits.
        try {
            currentNumber = Long.parseLong(current_number);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 自定义可用数值的最大值
        String max_number = attributes.getString(R.styleable.NumberPicker_maxValue);
        try {
            maxValue = Long.parseLong(max_number);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //库存设定
        String current_inventory = attributes.getString(R.styleable.NumberPicker_currentInventory);
        try {
            currentInventory = Long.parseLong(current_inventory);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Recycled before initView, since everything needed from the attributes has already been
        // copied into fields.
        attributes.recycle();
        initView(context);

    }


    /**
     * 更新减商品数按钮背景样式
     */
    private void updateSubBackground() {
        if (subButton == null) {//尚未初始化,直接略过
            return;
        }
        //设置减商品数按钮背景
        Drawable subBackground = subNormalDrawable == null ?
                getContext().getDrawable(R.drawable.shape_button_left_number_picker_view) : subNormalDrawable;
        subButton.setBackground(subBackground);
    }

    /**
     * Writes only positive sizes, so 0 or -1 for one side keeps the layout's value for that side.
     * A view without layout params is left unchanged.
     */
    private void setViewSize(View v, int w, int h) {
        if (v == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        if (layoutParams != null) {
            if (w > 0) {
                layoutParams.width = w;
            }
            if (h > 0) {
                layoutParams.height = h;
            }
            v.setLayoutParams(layoutParams);
        }
    }

    /**
     * Order matters here: inflate, look up the children, apply the stored attribute fields, fill
     * the number field, and only then attach the listeners.
     */
    private void initView(Context context) {

        // attachToRoot is true, so the inflated children are added under this ConstraintLayout and
        // the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.layout_number_picker_view, this, true);

        bgView = findViewById(R.id.bg);
        subButton = findViewById(R.id.button_sub);
        addButton = findViewById(R.id.button_add);

        subIcon = findViewById(R.id.icon_button_sub);
        addIcon = findViewById(R.id.icon_button_add);


        //编辑框
        editText = findViewById(R.id.middle_count);

        //是否可点击输入
        updateEditable();
        //数字选择器整体背景
        updateBgResource();

        //editText 的背景
        setEditBgResource(editBgResource);

        //加号按钮背景
        updateAddBackground();
        //减号按钮背景
        updateSubBackground();

        //加号icon图片
        updateAddIcon();
        //减号icon图片
        updateSubIcon();

        //设置中间数据字体颜色、大小
        updateTextColor();
        updateTextSize();
        //按钮的长宽
        updateButtonWidth();
        updateButtonHeight();
        //编辑框的宽高
        updateEditSize();

        //加号icon的间隔、减号的间隔、中间数据的padding
        applyMargins(addIcon, addIconMargins);
        applyMargins(subIcon, subIconMargins);
        applyMargins(subButton, subButtonMargins);
        applyMargins(addButton, addButtonMargins);
        applyPaddings(editText, numberTextPaddings);
        // The text is filled before addTextChangedListener runs. This first fill therefore skips
        // afterTextChanged, updateNumber and the change listener, and both buttons keep the normal
        // look set above.
        refreshEditText();

        // onClick tells the three click sources apart by view id.
        addButton.setOnClickListener(this);
        subButton.setOnClickListener(this);
        editText.setOnClickListener(this);
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);

    }

    /**
     * 修改加图标
     */
    private void updateAddIcon() {
        // Without a custom icon, the image from the layout stays.
        if (addIcon != null && addIconDrawable != null) {
            addIcon.setImageDrawable(addIconDrawable);
        }
    }

    /**
     * 设置减或加的按钮的高度
     */
    private void updateButtonHeight() {
        if (addButton == null || subButton == null) {
            return;
        }
        // A non-positive buttonHeight, such as the -1 unset value, leaves both buttons at their
        // layout height.
        if (buttonHeight > 0) {
            ViewGroup.LayoutParams layoutParams = addButton.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = buttonHeight;
                addButton.setLayoutParams(layoutParams);
            }

            layoutParams = subButton.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = buttonHeight;
                subButton.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 设置减或加的按钮的宽度
     */
    private void updateButtonWidth() {
        if (addButton == null || subButton == null) {
            return;
        }

        // Same rule as the height: only a positive width is written to both buttons.
        if (buttonWidth > 0) {
            ViewGroup.LayoutParams layoutParams = addButton.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = buttonWidth;
                addButton.setLayoutParams(layoutParams);
            }

            layoutParams = subButton.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = buttonWidth;
                subButton.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 设置加号按钮的背景样式
     */
    private void updateAddBackground() {
        if (addButton == null) {
            return;
        }

        // Falls back to the default right-hand button shape when no custom normal background was
        // given.
        Drawable addBackground = addNormalDrawable == null ?
                getContext().getDrawable(R.drawable.shape_button_right_number_picker_view) : addNormalDrawable;
        addButton.setBackground(addBackground);

    }


    /**
     * 整个view的背景
     *
     */
    private void updateBgResource() {
        if (bgView == null) {
            return;
        }
        bgView.setBackgroundResource(bgResource);
    }

    /**
     * Writes the four margins in left, top, right, bottom order; a null array or one of any other
     * length is ignored.
     */
    private void applyMargins(View view, int[] margins) {
        if (view == null || margins == null || margins.length != 4) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // LayoutParams here resolves to ConstraintLayout.LayoutParams, inherited from the
        // superclass, so a view holding any other params type keeps its margins.
        if (lp instanceof LayoutParams) {
            ((LayoutParams) lp).leftMargin = margins[0];
            ((LayoutParams) lp).topMargin = margins[1];
            ((LayoutParams) lp).rightMargin = margins[2];
            ((LayoutParams) lp).bottomMargin = margins[3];
            view.setLayoutParams(lp);
        }
    }

    /**
     * 中间编辑框字体颜色
     *
     */
    private void updateTextColor() {
        if (editText == null) {
            return;
        }
        editText.setTextColor(textColor);
    }

    /**
     * 中间编辑框字号设置
     *
     */
    private void updateTextSize() {
        if (editText == null) {
            return;
        }

        // A configured size is already in pixels, whether from the attribute or from dpToPx, so it
        // is applied as PX; otherwise the 15sp default is used.
        if (textSize > 0) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultTextSize);
        }

    }

    /**
     * 中间编辑框大小设置
     *
     */
    private void updateEditSize() {
        if (editText == null) {
            return;
        }

        // setViewSize skips any non-positive side, so setting only one of width or height keeps
        // the other as laid out.
        if (editWidth > 0 || editHeight > 0) {
            setViewSize(editText, editWidth, editHeight);
        }
    }

    private void applyPaddings(View view, int[] paddings) {
        if (view == null || paddings == null || paddings.length != 4) {
            return;
        }
        view.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
    }

    /**
     * 修改减图标
     *
     */
    private void updateSubIcon() {
        if (subIcon != null && subIconDrawable != null) {
            subIcon.setImageDrawable(subIconDrawable);
        }
    }

    //////////////////////////////////////////////
    /// 回调
    //////////////////////////////////////////////
    protected void notifyInventoryLimit() {
        // Each notify method passes the bound itself to the listener, not the value that went past
        // it.
        if (limitListener != null) {
            limitListener.onInventoryLimit(currentInventory);
        }
    }

    protected void notifyMaxReached() {
        if (limitListener != null) {
            limitListener.onMaxReached(maxValue);
        }
    }

    protected void notifyMinReached() {
        if (limitListener != null) {
            limitListener.onMinReached(minValue);
        }
    }

    ///////////////////////////////////////////////////
    ///// 按钮，输入框 更新状态
    ///////////////////////////////////////////////////

    
    @Override
    public void afterTextChanged(Editable s) {
        // The change listener sees the raw edit here, before any clamping below.
        if (changeListener != null) {
            changeListener.afterTextChanged(s);
        }
        try {
            // The watcher is detached while updateNumber rewrites the text; otherwise each setText
            // would call back into this method again.
            editText.removeTextChangedListener(this);
            String temp = s.toString().trim();
            if(!TextUtils.isEmpty(temp)){
                // Input is cut to 19 characters, the digit count of Long.MAX_VALUE. A 19-digit
                // value above Long.MAX_VALUE still fails parseLong and ends in the catch below.
                if (temp.length() > maxDigits) {
                    temp = temp.substring(0, maxDigits);
                }

                long number = Long.parseLong(temp);
                // Leading zeros are dropped by rebuilding the text from the parsed value, so "007"
                // becomes "7"; a lone "0" is kept as it is.
                if (temp.length() > 1 && temp.startsWith("0")) {
                    temp = String.valueOf(number);
                }
                updateNumber(number, temp);
            }

            // Reattached before notifying so later edits are watched again; the cursor is then
            // moved after the last character of the rewritten text.
            editText.addTextChangedListener(this);
            editText.setSelection(editText.getText().toString().length());
            if(changeListener != null){
                long number;
                // The reported value is clamped the same way as the field. With min 1, max 10 and
                // inventory 5, typing "8" reports 5, and an empty field reports minValue.
                if (!TextUtils.isEmpty(temp)){
                    number = Long.parseLong(temp);
                    //如果数字超过库存和最大值，则用最大值
                    if (number > Math.min(maxValue,currentInventory)) {
                        number = Math.min(maxValue, currentInventory);
                    }else if(number < minValue){
                        //小于最小值则用最小值
                        number = minValue;
                    }
                }else {
                    number = minValue;
                }

                changeListener.onNumberChanged(number,this);
            }

        } catch (NumberFormatException e) {
            // Reached when the text does not parse as a long. The watcher is reattached here as
            // well, or the field would stop reacting to edits.
            e.printStackTrace();
            editText.addTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Forwarded unchanged to the change listener; this view does nothing else with it.
        if (changeListener != null) {
            changeListener.beforeTextChanged(s, start, count, after);
        }
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest value; every dp-based setter below goes
     * through it.
     */
    public int dpToPx(int dp) {
        Context context = getContext();
        if (context == null) {
            return dp;
        }
        // The scale is the logical display density. At a density of 3, 10 dp gives 30 px.
        // Without a context the dp value is returned unchanged.
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * scale);
    }

    /**
     * Clamps inputValue to the range from minValue up to the smaller of maxValue and
     * currentInventory, writes the result to the field and sets which buttons look clickable.
     * Limit callbacks fire only when the input is strictly past a bound, not when it lands exactly
     * on it. valueString is shown as given only while the value is inside the range.
     */
    protected void updateNumber(long inputValue, String valueString) {

        if (inputValue <= minValue) {
            //编辑框显示minValue
            editText.setText(String.valueOf(minValue));
            // 小于最小值时触发回调
            if (inputValue < minValue) {
                notifyMinReached();
            }
            setSubBgClickable(false);
            setAddBgClickable(true);
        } else if (inputValue < Math.min(maxValue, currentInventory)) {
            // 在最小值与上限之间，直接设给edit
            editText.setText(valueString);
            setSubBgClickable(true);
            setAddBgClickable(true);
        } else if (inputValue >= maxValue && maxValue <= currentInventory) {
            editText.setText(String.valueOf(maxValue));
            if (inputValue > maxValue) {
                notifyMaxReached();
            }
            setAddBgClickable(false);
            setSubBgClickable(true);
        } else if (inputValue == Math.min(maxValue, currentInventory)) {
            editText.setText(valueString);
            setSubBgClickable(true);
            setAddBgClickable(false);
        } else {
            editText.setText(String.valueOf(currentInventory));
            if (inputValue > currentInventory) {
                notifyInventoryLimit();
            }
            setSubBgClickable(true);
            setAddBgClickable(false);
        }
    }

    /**
     * 设置单品的库存
     *
     * @param currentInventory 库存
     */
    public NumberPickerView setCurrentInventory(long currentInventory) {
        // Only stores the value; the field is clamped against it on the next click, edit or
        // refreshEditText call.
        this.currentInventory = currentInventory;
        return this;
    }

    /**
     * 获取单品的库存
     */
    public long getCurrentInventory() {
        return currentInventory;
    }


    /**
     * 获取当前编辑数字,解析失败时重置为最小值
     *
     */
    public long getCurrentNum() {
        // An empty or non-numeric field is reset to minValue as a side effect, and that setText
        // also runs afterTextChanged.
        long itemNumber;
        try {
            itemNumber = Long.parseLong(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            editText.setText(String.valueOf(minValue));
            return minValue;
        }
        return itemNumber;
    }

    /**
     * 获取内置编辑框
     *
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * 获取可选数字最大值
     *
     */
    public long getMaxValue() {
        return maxValue;
    }

    /**
     * 获取可选数字最小值
     *
     */
    public long getMinDefaultNum() {
        return minValue;
    }


    /**
     * 设置初始展示的数字
     *
     */
    public NumberPickerView setCurrentNumber(long num) {
        // Unlike the limit setters, this one rewrites the field at once through refreshEditText,
        // which clamps the number first.
        this.currentNumber = num;
        refreshEditText();
        return this;
    }

    /**
     * 设置可选数字最大值
     *
     */
    public NumberPickerView setMaxValue(long maxValue) {
        // Stored without touching the field; call refreshEditText or wait for the next edit to see
        // it applied.
        this.maxValue = maxValue;
        return this;
    }

    /**
     * 设置可选数字最小值,默认1
     *
     */
    public NumberPickerView setMinValue(int num) {
        // Takes an int that widens into the long field; like the other limits, it is not applied
        // to the current text here.
        this.minValue = num;
        return this;
    }

    /**
     * 设置数字受限监听回调
     *
     */
    public NumberPickerView setLimitListener(OnLimitListener limitListener) {
        this.limitListener = limitListener;
        return this;
    }

    /**
     * 设置数字更改监听回调,触发时机
     * <p>1.点击加减按钮</p>
     * <p>2.编辑框内容更改</p>
     *
     */
    public NumberPickerView setChangeListener(OnNumberChangeListener changeListener) {
        this.changeListener = changeListener;
        return this;
    }

    /**
     * Each button first asks the limit listener whether to intercept the click. If it does, the
     * click goes to onInterceptedClick and the value is left alone. Otherwise the new text is set
     * with the watcher attached, so afterTextChanged clamps it again, updates the button looks and
     * notifies the change listener.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Parsed before the id check, so even a tap on the number field resets unparseable text to
        // minValue.
        long number = getCurrentNum();
        if (vId == R.id.button_sub) {

            if (limitListener != null && limitListener.shouldInterceptClick(false)){
                limitListener.onInterceptedClick(false);
                return;
            }

            // At or below the minimum the callback fires, and the text is still rewritten to
            // minValue below.
            if (number <= minValue) {
                notifyMinReached();

            }
            // With minValue 1, a value of 3 becomes 2, while 2 fails the test and is set straight
            // to 1, which is the same result as a decrement.
            if (number > (minValue + 1)) {
                editText.setText(String.valueOf(--number));
            } else {
                editText.setText(String.valueOf(minValue));
            }
        } else if (vId == R.id.button_add) {

            if (limitListener != null && limitListener.shouldInterceptClick(true)){
                limitListener.onInterceptedClick(true);
                return ;
            }

            // Below the ceiling, the value goes up by one. At or above it, the text is pinned to
            // currentInventory with onInventoryLimit when inventory is the lower bound, even if
            // the value already equals it; otherwise it is pinned to maxValue with onMaxReached.
            if (number < Math.min(maxValue, currentInventory)) {
                editText.setText(String.valueOf(++number));
            } else if (currentInventory < maxValue) {
                editText.setText(String.valueOf(currentInventory));
                notifyInventoryLimit();
            } else {
                editText.setText(String.valueOf(maxValue));
                if (number >= maxValue) {
                    notifyMaxReached();
                }

            }
        } else if (vId == R.id.middle_count) {
            // Tapping the field makes it focusable again, which setEdtFocusable may have turned
            // off.
            this.setEdtFocusable(true);
        }
        // Keeps the cursor after the last digit whichever branch ran.
        editText.setSelection(editText.getText().toString().length());

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (changeListener != null) {
            changeListener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On focus loss getCurrentNum runs only for its side effect, so a field left empty or
        // unparseable is reset to minValue.
        if (v instanceof EditText && !hasFocus) {
            getCurrentNum();
        }
    }

    /**
     * 按初始数字刷新编辑框,限制在最小值、库存和最大值之间
     *
     */
    public NumberPickerView refreshEditText() {
        //检查初始化的 编辑框
        long initialNum = currentNumber;
        // Clamps currentNumber without limit callbacks. With min 1, max 10 and inventory 5, a
        // start of 8 shows 5, and the default 0 shows 1. Once the watcher is attached, this
        // setText also runs afterTextChanged.
        if (initialNum > minValue) {
            if (initialNum <= Math.min(maxValue, currentInventory)) {
                editText.setText(String.valueOf(initialNum));
            } else if (maxValue <= currentInventory) {
                editText.setText(String.valueOf(maxValue));
            } else {
                editText.setText(String.valueOf(currentInventory));
            }
        } else {
            editText.setText(String.valueOf(minValue));
        }

        return this;
    }

    //设置加号按钮点击
    protected void setAddBgClickable(boolean clickable) {
        // Chooses the custom background or the default shape for each state, then shows the one
        // that matches clickable.
        Drawable addBg = addNormalDrawable == null ?
                ResourceUtils2.getDrawable(R.drawable.shape_button_right_number_picker_view) : addNormalDrawable;

        Drawable addBgUnClick = addUnclickDrawable == null ?
                ResourceUtils2.getDrawable(R.drawable.shape_button_right_unclick_number_picker_view) : addUnclickDrawable;
        addButton.setBackground(clickable ? addBg : addBgUnClick);

        // Icons are swapped only when both the normal and the unclickable icon are set; otherwise
        // the current image stays.
        if (addIconDrawable != null && addIconUnclickDrawable != null) {
            addIcon.setImageDrawable(clickable ? addIconDrawable : addIconUnclickDrawable);
        }
    }

    //    | 设置加号按钮间距 |
// | addButtonMargins | int[] | <left,top,right,bottom> |
    public void setAddButtonMargins(int[] margins) {
        // Applied at once but not stored, unlike the icon margin setters.
        applyMargins(addButton, margins);
    }

    //    | 设置加号按钮图标setAddIcon | Drawable | addIconDrawable |
    public void setAddIcon(Drawable addIcon) {
        this.addIconDrawable = addIcon;
        updateAddIcon();
    }

    //    | 加号图标的间距 | int[] | <left,top,right,bottom> |
    public void setAddIconMargins(int[] addIconMarginTop) {
        // Stored and applied; a null or wrong-length array leaves the current margins unchanged.
        this.addIconMargins = addIconMarginTop;
        applyMargins(addIcon, addIconMarginTop);
    }

    //    | 设置加号不可用状态的图标 | Drawable | addIconUnclickDrawable |
    public void setAddIconUnClick(Drawable addIconUnclickDrawable) {
        // Only stored; it shows the next time setAddBgClickable greys the plus button.
        this.addIconUnclickDrawable = addIconUnclickDrawable;
    }

    //    | 设置加号图标长宽 | int | addIconWidthAndHeight | 单位 dp |
    public void setAddIconWidthAndHeight(int width, int height) {
        // Both sizes are in dp. A side that converts to 0 or less keeps its layout size.
        width = dpToPx(width);
        height = dpToPx(height);
        setViewSize(addIcon, width, height);
    }

    //    | 设置减或加的按钮的高度 | int | addOrSubButtonHeight | 单位 dp |
    public void setAddOrSubButtonHeight(int height) {
        // Converted to pixels before storing, because updateButtonHeight writes the stored value
        // straight into the layout params.
        buttonHeight = dpToPx(height);
        updateButtonHeight();
    }

// | 设置减或加的按钮的宽度 | int | addOrSubButtonWidth | 单位 dp |
    public void setAddOrSubButtonWidth(int width) {
        buttonWidth = dpToPx(width);
        updateButtonWidth();
    }

    //    | 设置加号按钮正常的背景图 | Drawable | addNormalDrawable | 默认 R.drawable.shape_button_right_number_picker_view |
    public void setAddResourceNormal(Drawable addNormalDrawable) {
        this.addNormalDrawable = addNormalDrawable;
        updateAddBackground();
    }

    //    | 设置加号不可用状态的背景图 | Drawable | addUnclickDrawable | 默认  R.drawable.shape_button_right_unclick_number_picker_view |
    public void setAddResourceUnClick(Drawable addUnclickDrawable) {
        // Only stored; setAddBgClickable uses it the next time the plus button becomes
        // unclickable.
        this.addUnclickDrawable = addUnclickDrawable;
    }

    //    | 数字选择器整体背景 | int | bgResource | 默认 R.drawable.shape_bg_number_picker_view |
    public void setBgResource(int resId) {
        this.bgResource = resId;
        updateBgResource();
    }

    //    | editText 的背景 | int | editBgResource |
    public void setEditBgResource(int resId) {
        if (editText == null) {
            return;
        }

        // Ids of 0 or below are ignored, so this cannot remove a background that is already set.
        if (resId > 0) {
            this.editBgResource = resId;
            editText.setBackgroundResource(resId);
        }
    }

    /**
     * 设置EditText最多输入字数
     * @param length 字数
     */
    public void setEditMaxLength(int length){
        // Replaces every input filter the field had with this single length limit.
        InputFilter maxLenFilter = new InputFilter.LengthFilter(length);
        editText.setFilters(new InputFilter[]{maxLenFilter});
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        updateEditable();
    }

    public void setEdtFocusable(boolean create) {
        if(editText!=null){
            // onClick on the number field calls this with true to make it focusable again.
            editText.setFocusable(create);
            editText.setFocusableInTouchMode(create);
        }
    }

    // 设置中间数字颜色,0 时不修改
    public void setNumberTextColor(int color) {
        // 0 keeps the current colour, so Color.TRANSPARENT, whose value is 0, cannot be set
        // through this method.
        if (color != 0) {
            textColor = color;
        }
        updateTextColor();
    }

    //    | 设置编辑框高度 | int | numberTextHeight | 单位 dp |
    public void setNumberTextHeight(int height) {
        editHeight = dpToPx(height);
        updateEditSize();
    }


    //    | 设置编辑框最大高 | int | numberTextMaxHeight | 单位 dp |
    public void setNumberTextMaxHeight(int height) {
        if (editText == null) {
            return;
        }
        editText.setMaxHeight(dpToPx(height));
    }

    //    | 设置编辑框最大宽 | int | numberTextMaxWidth | 单位 dp |
    public void setNumberTextMaxWidth(int width) {
        if (editText == null) {
            return;
        }
        editText.setMaxWidth(dpToPx(width));
    }

    //    | 设置编辑框最小高度 | int | numberTextMinHeight | 单位 dp |
    public void setNumberTextMinHeight(int height) {
        if (editText == null) {
            return;
        }
        editText.setMinHeight(dpToPx(height));
    }

    //    | 设置编辑框最小宽 | int | numberTextMinWidth | 单位 dp |
    public void setNumberTextMinWidth(int width) {
        if (editText == null) {
            return;
        }
        editText.setMinWidth(dpToPx(width));
    }

    public void setNumberTextPaddings(int[] paddings) {
        this.numberTextPaddings = paddings;
        applyPaddings(editText, paddings);
    }

    //    | 设置中间数字字体大小 | int | numberTextSize | 单位 dp |
    public void setNumberTextSize(int textSize) {
        // Converted to pixels here, so updateTextSize applies it as PX; a result of 0 or less
        // falls back to 15sp.
        this.textSize = dpToPx(textSize);
        updateTextSize();
    }

    //    | 设置数字文本框宽度 | int | numberTextWidth | 单位 dp |
    public void setNumberTextWidth(int width) {
        editWidth = dpToPx(width);
        updateEditSize();
    }

    protected void setSubBgClickable(boolean clickable) {
        Drawable subBg = subNormalDrawable == null ?
                ResourceUtils2.getDrawable(R.drawable.shape_button_left_number_picker_view) : subNormalDrawable;

        Drawable subBgUnClick = subUnclickDrawable == null ?
                ResourceUtils2.getDrawable(R.drawable.shape_button_left_unclick_number_picker_view) : subUnclickDrawable;
        subButton.setBackground(clickable ? subBg : subBgUnClick);

        // Same rule as the plus button: the icon changes only when both sub icons are set.
        if (subIconDrawable != null && subIconUnclickDrawable != null) {
            subIcon.setImageDrawable(clickable ? subIconDrawable : subIconUnclickDrawable);
        }
    }

    //    | 减号按钮的间距 | int[] | <left,top,right,bottom> |
    public void setSubButtonMargins(int[] subButtonMarginBottom) {
        applyMargins(subButton, subButtonMarginBottom);
    }

    //    | 设置减号按钮图标 | Drawable | subIconDrawable |
    public void setSubIcon(Drawable subIconDrawable) {
        this.subIconDrawable = subIconDrawable;
        updateSubIcon();
    }

    //    | 减号图标的间距 | int[] | <left,top,right,bottom> |
    public void setSubIconMargins(int[] subButtonMarginButton) {
        // Stored and applied; a null or wrong-length array leaves the current margins unchanged.
        this.subIconMargins = subButtonMarginButton;
        applyMargins(subIcon, subButtonMarginButton);
    }

    //    | 设置减号不可用状态的图标 | Drawable | subIconUnclickDrawable |
    public void setSubIconUnClick(Drawable subIconUnclickDrawable) {
        // Only stored; it shows the next time setSubBgClickable greys the minus button.
        this.subIconUnclickDrawable = subIconUnclickDrawable;
    }

    //    | 设置减号图标长宽 | int | subIconWidthAndHeight | 单位 dp |
    public void setSubIconWidthAndHeight(int width, int height) {
        width = dpToPx(width);
        height = dpToPx(height);
        setViewSize(subIcon, width, height);
    }

    //    | 设置减号按钮正常的背景图 | Drawable | subNormalDrawable | 默认 R.drawable.shape_button_left_number_picker_view |
    public void setSubResourceNormal(Drawable subNormalDrawable) {
        this.subNormalDrawable = subNormalDrawable;
        updateSubBackground();
    }
    //    | 设置减号不可用状态的背景图 | Drawable | subUnclickDrawable | 默认  R.drawable.shape_button_left_unclick_number_picker_view |
    public void setSubResourceUnClick(Drawable subUnclickDrawable) {
        // Only stored; setSubBgClickable uses it the next time the minus button becomes
        // unclickable.
        this.subUnclickDrawable = subUnclickDrawable;
    }

    public void updateEditable() {
        if (editText == null) {
            return;
        }

        // Only the editable branch sets a numeric input type; turning editing off disables the
        // field instead of changing its input type.
        if (editable) {
            editText.setFocusable(true);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setEnabled(true);
        } else {
            editText.setFocusable(false);
            editText.setEnabled(false);
        }

    }

    /**
     * Receives limit callbacks and can veto plus and minus clicks through shouldInterceptClick
     * before any value changes.
     */
    public interface OnLimitListener {

        /**
         * 超出库存限制
         *
         * @param value 库存的值
         */
        void onInventoryLimit(long value);

        /**
         * 超出最大值限制
         *
         * @param max 最大值限制
         */
        void onMaxReached(long max);

        /**
         * 值小于最小值限制
         *
         * @param min 最小值限制
         */
        void onMinReached(long min);

        /**
         * 是否拦截加减按钮的点击事件
         * @param isPlus 点击的是否是加按钮
         */
        boolean shouldInterceptClick(boolean isPlus);

        /**
         * 执行加减按钮的拦截
         * @param isPlys 点击的是否是加按钮
         */
        void onInterceptedClick(boolean isPlys);
    }

    /**
     * Receives clamped values from afterTextChanged, together with the raw TextWatcher events of
     * the inner field.
     */
    public interface OnNumberChangeListener {
        /**
         * 数字更改接口
         *
         * @param changedNumValue 更改后的数字值
         * @param pickerView      触发更改事件的组件{@link NumberPickerView}
         */
        void onNumberChanged(long changedNumValue, NumberPickerView pickerView);

        /**
         * Forwarded from the inner field's TextWatcher, before this view clamps anything.
         */
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void afterTextChanged(Editable s);

        void onTextChanged(CharSequence s, int start, int before, int count);
    }

}
