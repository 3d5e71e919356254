/*
 * Builds one settings row from XML attributes: a title, an optional description, right text, an
 * arrow, a switch icon, a divider and a skinnable background. The constructor reads every
 * attribute, lets the skin helper read its background attributes and recycles the TypedArray. It
 * then inflates the row, applies the values and only after that wires click handling. The later
 * setters for title, right text and switch image set visibility from the content they receive,
 * overriding the attribute-based visibility. Clicks on the row go to the item listener. Clicks on
 * the switch go to the switch listener if one is set, and otherwise to the item listener.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;

import listener.ViewClickListener;
import helper.SkinSupportable;

/**
 * 个人 设置页的item view
 */
public class PersonalSettingItemView extends ConstraintLayout implements SkinSupportable {

    private Context context;
    private String title;
    private int titleVisibility;
    private float titleSize;
    private String rightText;
    private String descText;
    private int rightVisibility;
    private int lineVisibility;
    private int arrowVisibility;
    private int switchVisibility;

    private View lineView;
    private TextView titleView;
    private TextView descView;
    private TextView rightTextView;
    private View arrowView;
    private ImageView switchView;

    private skin.support.widget.SkinBackgroundHelper skinHelper;

    public PersonalSettingItemView(Context context) {
        this(context, null);
    }

    private PersonalSettingItemView.OnItemClickListener onItemClickListener;
    private PersonalSettingItemView.OnSwitchClickListener onSwitchClickListener;

    public PersonalSettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PersonalSettingItemView);
        title = typedArray.getString(R.styleable.PersonalSettingItemView_title_text);
        // When title_visibility is not set, the default depends on the title. A non-empty title
        // defaults to View.VISIBLE (0) and an empty one to View.GONE (8). toViewVisibility later
        // maps 8 to GONE through its default branch.
        titleVisibility = typedArray.getInteger(R.styleable.PersonalSettingItemView_title_visibility,
                !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        rightText = typedArray.getString(R.styleable.PersonalSettingItemView_right_text);
        descText = typedArray.getString(R.styleable.PersonalSettingItemView_desc_text);
        rightVisibility = typedArray.getInteger(R.styleable.PersonalSettingItemView_right_visibility,
                !TextUtils.isEmpty(rightText) ? View.VISIBLE : View.GONE);
        lineVisibility = typedArray.getInteger(R.styleable.PersonalSettingItemView_line_visibility,
                View.GONE);
        // The arrow is the only element shown by default. The divider and the switch start hidden
        // unless their attributes say otherwise.
        arrowVisibility = typedArray.getInteger(R.styleable.PersonalSettingItemView_right_arrow_visibility,
                View.VISIBLE);
        switchVisibility = typedArray.getInteger(R.styleable.PersonalSettingItemView_switch_visibility,
                View.GONE);
        titleSize = typedArray.getDimension(R.styleable.PersonalSettingItemView_title_size, 0f);

        skinHelper = new skin.support.widget.SkinBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);

        // Recycled only after every value has been copied into fields. The array must not be read
        // after this.
        typedArray.recycle();

        // initView must run before bindListeners, because bindListeners attaches a listener to
        // switchView, which is assigned only during inflation.
        initView();
        bindListeners();
    }

    // 属性值 0/1/其他 分别对应 VISIBLE/INVISIBLE/GONE
    private int toViewVisibility(int value) {
        switch (value) {
            case 0:
                return View.VISIBLE;
            case 1:
                return View.INVISIBLE;
            default:
                return View.GONE;
        }
    }

    private void bindListeners() {
        setOnClickListener(clickListener);

        // If a switch listener is set, it takes the tap. Otherwise the tap is passed to the item
        // listener, so a row without a switch listener treats switch taps as row taps.
        switchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSwitchClickListener!=null){
                    onSwitchClickListener.onClick();
                }else {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick();
                    }
                }
            }
        });
    }

    private void initView() {
        View sel = LayoutInflater.from(context).inflate(R.layout.person_layout_personal_setting_item_view, this, true);
        lineView = sel.findViewById(R.id.v_line);
        titleView = (TextView) sel.findViewById(R.id.tv_title);
        rightTextView = (TextView) sel.findViewById(R.id.tv_right);
        arrowView = sel.findViewById(R.id.iv_right);
        switchView = (ImageView) sel.findViewById(R.id.iv_switch);
        descView = (TextView) sel.findViewById(R.id.tv_describe);

        lineView.setVisibility(toViewVisibility(lineVisibility));
        titleView.setText(title);
        titleView.setVisibility(toViewVisibility(titleVisibility));
        rightTextView.setText(rightText);
        rightTextView.setVisibility(toViewVisibility(rightVisibility));
        arrowView.setVisibility(toViewVisibility(arrowVisibility));
        switchView.setVisibility(toViewVisibility(switchVisibility));
        // The description has no visibility attribute. It shows only when desc_text is non-empty.
        descView.setVisibility(TextUtils.isEmpty(descText) ? GONE : VISIBLE);
        descView.setText(descText);
    }

    /**
     * Field initializers run before the rest of the constructor body, so this listener already
     * exists when bindListeners attaches it.
     */
    ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onClick();
            }
        }
    };

    //设置点击事件
    public void setOnClickPersonalSettingItemListener(PersonalSettingItemView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }
    //设置点击事件
    public void setOnSwitchClickListener(PersonalSettingItemView.OnSwitchClickListener listener) {
        onSwitchClickListener = listener;
    }
    /** 设置右侧文本 */
    public void setRightText(String text) {
        rightTextView.setText(text);
        // Empty or null text hides the right text, whatever the right_visibility attribute said.
        rightTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** 设置切换按钮图片 */
    public void setSwitchImageResource(int resId) {
        switchView.setImageResource(resId);
        // A resource id of 0 or below hides the switch.
        switchView.setVisibility(resId > 0 ? VISIBLE : GONE);
    }

    /** 设置标题文本 */
    public void setTitle(String text) {
        titleView.setText(text);
        // An empty or null title hides the title view, whatever the title_visibility attribute
        // said.
        titleView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    @Override
    public void applySkin() {
        if (skinHelper!=null){
            skinHelper.applySkin();
        }
    }

    public void setBackgroundColorId(int colorId){
        if (skinHelper!=null){
            skinHelper.onSetBackgroundColorId(colorId);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // The platform background is set first, and then the helper is given the same resource id.
        // Until the helper is created, the call only sets the background.
        super.setBackgroundResource(resId);
        if (skinHelper!=null){
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    public interface OnItemClickListener {
        void onClick();
    }

    public interface OnSwitchClickListener{
        void onClick();
    }
}
