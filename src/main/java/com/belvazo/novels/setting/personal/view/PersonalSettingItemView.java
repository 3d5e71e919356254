/*
 * Builds one row of the personal settings screen from XML attributes: a title, optional right-hand
 * text, a divider line, an arrow and a switch icon. The constructor reads the attributes into
 * fields. initViews then inflates the row layout into this view and applies those fields to the
 * children, so the fields must be set first. Clicks anywhere on the row reach the listener given
 * to setOnClickPersonalSettingItemListener. Background changes are also passed to a skin helper so
 * applySkin can reapply them.
 */
package com.belvazo.novels.setting.personal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvazo.novels.R;
import listener.BaseClickListener;
import helper.SkinSupportable;

import skin.support.widget.SkinCompatBackgroundHelper;

/**
 * 个人中心设置item布局类
 */
public class PersonalSettingItemView extends ConstraintLayout implements SkinSupportable {
    private Context context;

    /**
     * Raw attribute codes, not View constants; toVisibility converts them when the children are
     * set up.
     */
    private int lineVisibility;
    private int arrowVisibility;
    private int switchVisibility;

    private String rightText;
    private int rightTextVisibility;

    private String title;
    private int titleVisibility;

    private View arrowView;
    private ImageView switchImageView;
    private TextView rightTextView;
    private TextView titleView;
    private View lineView;
    private SkinCompatBackgroundHelper skinHelper;

    private OnClickPersonalSettingItemListener clickListener;

    public PersonalSettingItemView(Context context) {
        this(context, null);
    }

    public PersonalSettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.PersonalSettingItemView);

        // Attribute indices within the PersonalSettingItemView styleable
        title = typedArray.getString(5);
        // With no explicit visibility attribute, the title is hidden when its text is null or
        // empty; the default View.GONE (8) later falls to toVisibility's default branch and stays
        // GONE.
        titleVisibility = typedArray.getInteger(6,
                TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        rightText = typedArray.getString(2);
        rightTextVisibility = typedArray.getInteger(3,
                TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);

        // The divider line is hidden and the arrow shown unless the layout says otherwise.
        lineVisibility = typedArray.getInteger(0, View.GONE);

        arrowVisibility = typedArray.getInteger(1, View.VISIBLE);

        switchVisibility = typedArray.getInteger(4, View.GONE);

        // Created after super(), so any background call made during the super constructor sees a
        // null helper; hence the null checks in the skin methods.
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);

        // Recycling before initViews is fine because every value it needs was already copied into
        // fields.
        typedArray.recycle();
        initViews();
        bindClickListener();
    }

    /**
     * As a field initializer this runs before the constructor body, so it is ready when
     * bindClickListener installs it.
     */
    BaseClickListener rootClickListener = new BaseClickListener() {
        @Override
        public void onViewClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClick();
            }
        }
    };

    private void bindClickListener() {
        setOnClickListener(rootClickListener);
    }

    private void initViews() {
        // attachToRoot is true, so the returned view is this layout itself and the lookups below
        // search the inflated children.
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.layout_personal_setting_item_view, this, true);

        lineView = rootView.findViewById(R.id.v_line);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        rightTextView = (TextView) rootView.findViewById(R.id.tv_right);
        arrowView = rootView.findViewById(R.id.iv_right);
        switchImageView = (ImageView) rootView.findViewById(R.id.iv_switch);
        lineView.setVisibility(toVisibility(lineVisibility));
        titleView.setText(title);
        titleView.setVisibility(toVisibility(titleVisibility));
        rightTextView.setText(rightText);
        rightTextView.setVisibility(toVisibility(rightTextVisibility));
        arrowView.setVisibility(toVisibility(arrowVisibility));
        switchImageView.setVisibility(toVisibility(switchVisibility));
    }

    /**
     * Maps the attribute codes 0, 1 and 2 to VISIBLE, INVISIBLE and GONE; anything else, including
     * the View.GONE value 8 used as a default, becomes GONE.
     */
    private int toVisibility(int visibility) {
        switch (visibility) {
            case 0:
                return View.VISIBLE;
            case 1:
                return View.INVISIBLE;
            case 2:
            default:
                return View.GONE;
        }
    }

    public interface OnClickPersonalSettingItemListener {
        void onItemClick();
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    /**
     * Only hands the color id to the skin helper; unlike setBackgroundResource it does not call
     * the superclass.
     */
    public void setBackgroundColorId(int id) {
        if (skinHelper != null) {
            skinHelper.onSetBackgroundColorId(id);
        }
    }

    @Override
    public void setBackgroundResource(int id) {
        // The superclass applies the resource now, and the helper is given the same id for a later
        // applySkin.
        super.setBackgroundResource(id);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(id);
        }
    }

    public void setOnClickPersonalSettingItemListener(
            OnClickPersonalSettingItemListener listener) {
        this.clickListener = listener;
    }

    public void setSwitchImageResource(int resId) {
        switchImageView.setImageResource(resId);
        // A resource id of 0 or below hides the switch instead of showing an empty image.
        switchImageView.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
        // Null or empty text hides the view rather than leaving a blank gap; setTitle follows the
        // same rule.
        rightTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }
}
