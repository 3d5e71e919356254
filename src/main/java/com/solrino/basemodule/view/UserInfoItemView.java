/*
 * Builds a settings-style row with a title on the left and optional right-side text, image,
 * avatar, red dot, switch, question icon and arrow, all inflated from one layout. XML attributes
 * decide at construction which of the switch, arrow and question icon are shown, and set the right
 * text colour. The public setters then fill in content, and most of them return this so calls can
 * be chained. The right-icon setters share one ImageOptions object, so each call overwrites the
 * placeholder stored there.
 */
package com.solrino.basemodule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import app.config.R;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;

/**
 * 用户信息条目：左侧标题，右侧文字、图片、开关、箭头等
 */
public class UserInfoItemView extends LinearLayout {
    private TextView titleView;
    private TextView rightTextView;
    private ImageView rightIconView;
    private ImageView avatarView;
    private ImageView redPointView;
    private ImageView switchView;
    private ImageOptions imageOptions;
    private ImageView arrowView;
    private ImageView questionView;

    public UserInfoItemView(Context context) {
        this(context, null);
    }

    public UserInfoItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UserInfoItemView);
        // If the attributes are absent, the arrow is shown, the switch and question icon are
        // hidden, the arrow is not made invisible, and the right text uses color_989A9B.
        boolean isShowArrow = array.getBoolean(R.styleable.UserInfoItemView_isShowArrow, true);
        boolean isShowSwitch = array.getBoolean(R.styleable.UserInfoItemView_isShowSwitch, false);
        boolean isShowQuestion = array.getBoolean(R.styleable.UserInfoItemView_isShowQuestion, false);
        boolean isInvisibleArrow = array.getBoolean(R.styleable.UserInfoItemView_isArrowInvisible, false);
        int rightTextColor = array.getColor(R.styleable.UserInfoItemView_rightTextColor, getResources().getColor(R.color.color_989A9B));
        array.recycle();

        inflateLayout(context);
        titleView = findViewById(R.id.left_tv);
        rightTextView = findViewById(R.id.right_tv);
        rightIconView = findViewById(R.id.right_iv);
        avatarView = findViewById(R.id.avatar_iv);
        redPointView = findViewById(R.id.red_point);

        switchView = findViewById(R.id.switch_iv);
        switchView.setVisibility(isShowSwitch ? VISIBLE : GONE);

        arrowView = findViewById(R.id.arrow_iv);
        arrowView.setVisibility(isShowArrow ? VISIBLE : GONE);
        rightTextView.setTextColor(rightTextColor);

        // This runs after the isShowArrow choice, so isArrowInvisible wins in both cases. It even
        // turns a GONE arrow into an invisible one that still takes up space.
        if (isInvisibleArrow) {
            arrowView.setVisibility(INVISIBLE);
        }

        questionView = findViewById(R.id.question_iv);
        questionView.setVisibility(isShowQuestion ? VISIBLE : GONE);

        // Gravity and orientation are set in code, so the row lays out horizontally and centred
        // whatever the XML root declares.
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        // Shared by setRightIconBackground, setRightIcon and setRightIconWithSize. Only its
        // placeholder changes after this point, and its size stays 40 by 40.
        imageOptions = ImageOptions.builder().setSize(40, 40).build();
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_edit_user_info, this, true);
    }


    /**
     * Each call builds fresh options with radius 40 and the avatar placeholder, so the shared
     * right-icon options are not touched. The avatar view is made visible before loading starts.
     */
    public UserInfoItemView setAvatar(String url) {
        avatarView.setVisibility(View.VISIBLE);
        ImageLoader2.getInstance().display(avatarView, url, ImageOptions.builder()
                .setRadius(40)
                .setPlaceholder(R.drawable.pic_me_avatar));
        return this;
    }

    public UserInfoItemView setRightIconBackground(String url) {
        rightIconView.setVisibility(VISIBLE);
        // The placeholder is written into the shared imageOptions, so the next right-icon call
        // starts from this value until it sets its own.
        imageOptions.setPlaceholder(R.drawable.user_info_back);
        ImageLoader2.getInstance().display(rightIconView, url, imageOptions);
        return this;
    }

    public UserInfoItemView setRightIcon(String url, int defaultBackground) {
        rightIconView.setVisibility(VISIBLE);
        imageOptions.setPlaceholder(defaultBackground);
        ImageLoader2.getInstance().display(rightIconView, url, imageOptions);
        return this;
    }

    /**
     * Width and height go straight into the view's existing layout params, which inflation
     * provides. The values are pixels, and the image options still request size 40 by 40.
     */
    public UserInfoItemView setRightIconWithSize(String url, int defaultBackground, int width, int height) {
        rightIconView.getLayoutParams().width = width;
        rightIconView.getLayoutParams().height = height;
        rightIconView.setVisibility(VISIBLE);
        imageOptions.setPlaceholder(defaultBackground);
        ImageLoader2.getInstance().display(rightIconView, url, imageOptions);
        return this;
    }

    public UserInfoItemView setTitleIcon(@DrawableRes int resId) {
        // The icon is loaded through the skin helper and sized to 19dp square with 4dp padding.
        // The bounds must be set first, because setCompoundDrawables uses the drawable's bounds as
        // given.
        int dp4 = DensityUtils.dpToPx(getContext(), 4);
        titleView.setCompoundDrawablePadding(dp4);
        Drawable titleIcon = skin.support.SkinResourceHelper.getDrawable(resId);
        int dp19 = DensityUtils.dpToPx(getContext(), 19);
        titleIcon.setBounds(0, 0, dp19, dp19);
        titleView.setCompoundDrawables(titleIcon, null, null, null);
        return this;
    }

    public UserInfoItemView setTitleRes(int titleRes) {
        titleView.setText(titleRes);
        return this;
    }

    public UserInfoItemView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public UserInfoItemView setArrowIcon(@DrawableRes int arrowRes) {
        arrowView.setImageResource(arrowRes);
        return this;
    }

    public UserInfoItemView setRightText(String text) {
        // Null is ignored and keeps the current text, while an empty string clears it.
        if (null != text) {
            rightTextView.setText(text);
        }
        return this;
    }

    /**
     * 单位sp
     *
     * @param size
     */
    public UserInfoItemView setRightTextSize(float size) {
        // Zero or negative sizes are ignored, which keeps the current size.
        if (size > 0) {
            rightTextView.setTextSize(size);
        }
        return this;
    }

    public void setSwitchState(boolean isSwitchOpen) {
        // Only the image changes. The row stores no on/off state, so the caller tracks it and
        // passes it back in here.
        switchView.setImageResource(isSwitchOpen ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
    }

    public void setQuestionBtnClickListener(OnClickListener onClickListener) {
        questionView.setOnClickListener(onClickListener);
    }

    public void setRedPointStatus(boolean isShow) {
        if (isShow) {
            redPointView.setVisibility(VISIBLE);
        } else {
            redPointView.setVisibility(GONE);
        }
    }

    public void setRightTextColor(int colorRes) {
        // Takes a colour resource id and resolves it here, whereas the rightTextColor attribute
        // supplies an already resolved colour.
        rightTextView.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * 设置switchView点击事件
     *
     * @param clickListener
     */
    public void setSwitchClickListener(OnClickListener clickListener) {
        // The listener does not flip the switch image. The caller has to call setSwitchState to
        // show the new state.
        switchView.setOnClickListener(clickListener);
    }
}
