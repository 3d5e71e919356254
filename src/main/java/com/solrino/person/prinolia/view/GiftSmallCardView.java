/*
 * Renders one compact gift card. initViews inflates a fixed layout, caches its child views,
 * applies fonts and a gradient to the collect count, and derives image request sizes from half the
 * screen width. setData fills the texts and calls setLightUpStatus, which toggles overlays by
 * light status and then runs bindAwake and bindGoodsLevel. bindAwake stores awake state in fields
 * that setData reads afterwards to choose the background, frame and title image URLs, so the
 * status step has to come before the image loads. showFixedBackground and showContentLayer switch
 * between a placeholder image and the real content without discarding either.
 */
package com.solrino.person.prinolia.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.app.AppStringUtils;
import com.solrino.collect.prinolia.level.GiftGradeStarView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.gift.awake.DataGoodsAwakeResp;
import com.solrino.data.gift.awake.DataGoodsLevelResp;
import com.solrino.data.gift.wall.DataPrinoLiaCard;
import com.solrino.data.gift.wall.DataPrinoLiaFrame;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R2;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.route.font.IFontService;
import com.solrino.ui.view.TextViewVertical;

import app.router.UxRouter;

public class GiftSmallCardView extends FrameLayout {

    private ImageView bgFixedImage, frameImage, backgroundImage, grayImage;
    private FrameLayout typeLayout;
    private ImageView typeImage;
    private TextView typeNameText;
    private TextView lightUpNumberText;
    private ImageView unlightedImage;
    private TextView unlightedText;
    private ImageView limitImage;
    private ImageView medalImage;
    private TextViewVertical labelNameText, cardNameText;
    private GiftGradeStarView gradeStarView;
    private RelativeLayout lightUpLayout;
    private AvatarImageView avatarImage;
    private TextView awakeStateText;
    private View contentLayout;

    /**
     * Request sizes computed once in initViews: imageWidth and imageHeight size the frame image,
     * and bgWidth and bgHeight size the background, which is smaller by fixed margins.
     */
    int imageWidth, imageHeight, bgWidth, bgHeight;

    /**
     * Per-card awake state, rewritten by bindAwake on each setData call and read later in the same
     * call to pick image URLs.
     */
    private boolean awakened = false;
    private boolean enableAwakeStyle = false;

    private String awakePicUrl;
    private DataPrinoLiaFrame frame;

    public GiftSmallCardView(@NonNull Context context) {
        this(context, null);
    }

    public GiftSmallCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftSmallCardView(@NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    /**
     * When the card has no awake info, all four awake fields are reset so a reused view does not
     * keep the previous card's awake images or flags.
     */
    private void bindAwake(DataPrinoLiaCard data) {
        DataGoodsAwakeResp awakeInfo = data.getGoodsAwakeResp();
        if (awakeInfo != null) {
            awakened = awakeInfo.isAwakened();
            enableAwakeStyle = awakeInfo.isEnableAwakeStyle();

            awakeStateText.setText(getContext().getString(awakened ? R2.string.person_gift_has_awake : R2.string.person_gift_not_awake));
            awakeStateText.setBackground(ContextCompat.getDrawable(getContext(), awakened ? R2.drawable.person_gift_wall_card_awake : R2.drawable.person_gift_wall_card_not_awake));
            awakeStateText.setVisibility(VISIBLE);

            awakePicUrl = awakeInfo.getPicUrl();
            frame = awakeInfo.getFrame();
        } else {
            awakeStateText.setVisibility(GONE);

            awakened = false;
            enableAwakeStyle = false;
            awakePicUrl = null;
            frame = null;
        }
    }

    /**
     * A null response or level 0 hides the stars. awakened is passed through, so this must run
     * after bindAwake has updated it for the current card.
     */
    private void bindGoodsLevel(DataGoodsLevelResp data) {
        if (data == null || data.getLevel() == 0) {
            gradeStarView.setVisibility(GONE);
        } else {
            gradeStarView.setVisibility(VISIBLE);
            gradeStarView.updateLevel(data.getLevel(), awakened, data.getMaxLevel());
        }
    }

    /**
     * Status 0 shows the unlit text and image and hides the info group, gray mask and avatar.
     * Status 1 shows the info group, gray mask and champion avatar. Status 2 does the same and
     * also shows the limit image. Any other value leaves visibility as it was, but awake and level
     * data are still bound.
     */
    private void setLightUpStatus(DataPrinoLiaCard data) {
        if (unlightedText == null || unlightedImage == null || limitImage == null
                || lightUpLayout == null) {
            return;
        }
        if (data.getLightStatus() == 0) {
            unlightedText.setVisibility(View.VISIBLE);
            unlightedImage.setVisibility(View.VISIBLE);
            limitImage.setVisibility(View.GONE);
            lightUpLayout.setVisibility(View.GONE);
            setUserAvatar(null);
            grayImage.setVisibility(GONE);
        } else if (data.getLightStatus() == 1) {
            unlightedText.setVisibility(View.GONE);
            unlightedImage.setVisibility(View.GONE);
            limitImage.setVisibility(View.GONE);
            lightUpLayout.setVisibility(View.VISIBLE);
            grayImage.setVisibility(VISIBLE);
            setUserAvatar(data.getChampionUserResp());
        } else if (data.getLightStatus() == 2) {
            unlightedText.setVisibility(View.GONE);
            unlightedImage.setVisibility(View.GONE);
            limitImage.setVisibility(View.VISIBLE);
            lightUpLayout.setVisibility(View.VISIBLE);
            grayImage.setVisibility(VISIBLE);
            setUserAvatar(data.getChampionUserResp());
        }

        // Order matters: bindGoodsLevel reads the awakened flag that bindAwake sets, and setData
        // reads the awake fields after this method returns.
        bindAwake(data);
        bindGoodsLevel(data.getGoodsLevelResp());
    }

    /**
     * A null user hides the avatar instead of clearing it, so old avatar data may remain in the
     * hidden view.
     */
    private void setUserAvatar(@Nullable DataLogin userResp) {
        if (userResp == null) {
            avatarImage.setVisibility(View.GONE);
        } else {
            avatarImage.setVisibility(View.VISIBLE);
            avatarImage.setData(userResp);
        }
    }

    /**
     * 屏蔽下面的层级，显示占位图
     */
    public void showFixedBackground() {
        // Does nothing until the layout views exist; the placeholder is shown while content is
        // only made invisible, so it keeps its space and state.
        if (bgFixedImage == null || contentLayout == null || typeLayout == null) {
            return;
        }

        bgFixedImage.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);
        typeLayout.setVisibility(View.INVISIBLE);
    }

    public void initViews(Context context) {
        // Attaching to this view makes the findViewById calls below resolve children of the
        // inflated layout.
        LayoutInflater.from(getContext()).inflate(R2.layout.prinolia_small_card, this, true);

        //占位背景
        bgFixedImage = findViewById(R2.id.iv_bg_fixed);

        //需要屏蔽但不需要销毁的内容
        contentLayout = findViewById(R2.id.layout_content);

        backgroundImage = findViewById(R2.id.iv_bg);  //背景图
        frameImage = findViewById(R2.id.iv_bg_frame); //Frame图

        typeLayout = findViewById(R2.id.fl_bg_type);
        typeImage = findViewById(R2.id.iv_bg_type);
        typeNameText = findViewById(R2.id.tv_type_name);
        unlightedText = findViewById(R2.id.tv_unlighted);
        unlightedImage = findViewById(R2.id.iv_bg_unlighted);
        limitImage = findViewById(R2.id.iv_limit);
        lightUpNumberText = findViewById(R2.id.tv_light_up_number);

        medalImage = findViewById(R2.id.iv_icon_medal); //礼 icon
        labelNameText = findViewById(R2.id.tv_label_name); //标签名
        cardNameText = findViewById(R2.id.tv_card_name); //礼物名

        lightUpLayout = findViewById(R2.id.rl_light_up);  /* 信息成组，一起显示 */
        avatarImage = findViewById(R2.id.iv_avatar); //点亮头像
        awakeStateText = findViewById(R2.id.tv_awake_state);

        grayImage = findViewById(R2.id.iv_bg_gray); //灰色蒙层

        //----- 星级
        gradeStarView = findViewById(R2.id.view_gift_grade);
        // The small style is applied once here, before any level is set through updateLevel.
        gradeStarView.getConfig().applySmallStyle();

        // 设置字体
        IFontService iFontService = (IFontService) UxRouter.getInstance()
                .getProviderByPath("/collect/font");
        if (iFontService != null) {
            // The font comes from the router service. If the service or the font is unavailable,
            // these four texts keep the font from the layout.
            Typeface typeface = iFontService.loadTypefaceSafe(labelNameText.getContext(), "jiuzhouzhenshu");
            if (typeface != null) {
                typeNameText.setTypeface(typeface);
                labelNameText.setTypeface(typeface);
                cardNameText.setTypeface(typeface);
                unlightedText.setTypeface(typeface);
            }
        }

        //设置点亮人数字体
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "keyin.otf");
        lightUpNumberText.setTypeface(typeface);
        // Vertical gradient over the first 30 px of the text: pink at the top, light pink at about
        // 10 px (0.33 of 30), white at 30 px. CLAMP keeps any pixels below 30 white.
        int[] colors = new int[]{0xFFFF9AC6, 0XFFFFB5B5, 0XFFFFFFFF};
        float[] positions = new float[]{0, 0.33f, 1};
        LinearGradient linearGradient = new LinearGradient(
                0, 0, 0, 30,
                colors, positions,
                Shader.TileMode.CLAMP);

        lightUpNumberText.setLetterSpacing(-0.18f);
        Paint paint = lightUpNumberText.getPaint();
        // The gradient is installed only if the paint has no shader yet. The opaque white text
        // color keeps the gradient at full opacity, because the paint color's alpha still applies
        // when a shader is set.
        if (paint.getShader() == null) {
            paint.setShader(linearGradient);
            lightUpNumberText.setTextColor(0xFFFFFFFF);
        }

        //--- 图片尺寸定义
        final int screenWidth = DensityUtils.getScreenWidth(context);
        int screenHalfWidth = screenWidth / 2;

        // Height-to-width ratio of the card. Example: a screen 1080 px wide gives imageWidth 540
        // and imageHeight (int)(540 × 1.3945946) = 753.
        float rate = 1.3945946f;
        imageWidth = screenHalfWidth;
        imageHeight = (int) (imageWidth * rate);

        //需要空出来的宽度
        bgWidth = imageWidth - DensityUtils.dip2px(context, 10f);
        // At density 3, 10 dp and 16 dp are 30 px and 48 px, so a 540 × 753 card requests a 510 ×
        // 705 background.
        bgHeight = imageHeight - DensityUtils.dip2px(context, 16f);
    }

    /**
     * 从占位背景切换为真实内容展示
     */
    public void showContentLayer() {
        // Same guard as showFixedBackground. Content is made visible again and the placeholder
        // only invisible.
        if (bgFixedImage == null || contentLayout == null || typeLayout == null) {
            return;
        }

        bgFixedImage.setVisibility(View.INVISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        typeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Null data returns early, so the view keeps whatever it showed before.
     */
    public void setData(DataPrinoLiaCard data) {
        if (data == null) {
            return;
        }

        if (labelNameText != null) {
            // AppStringUtils.truncate caps the race name with a limit of 4 and the card name with
            // a limit of 8, because both text views are vertical.
            labelNameText.setText(AppStringUtils.truncate(data.getRaceName(), 4));
        }

        if (cardNameText != null) {
            cardNameText.setText(AppStringUtils.truncate(data.getName(), 8));
        }

        if (typeNameText != null) {
            typeNameText.setText(data.getRarityName());
        }

        if (lightUpNumberText != null) {
            lightUpNumberText.setText(String.valueOf(data.getCollectCount()));
        }

        // Must run before the URL choice below, because it refreshes awakened, enableAwakeStyle,
        // awakePicUrl and frame for this card.
        setLightUpStatus(data);
        ImageOptions requestOptions = ImageOptions.create()
                .placeholder(R2.drawable.base_icon_gift_tab_medal)
                .resizeDp(22, 25);
        ImageLoader2.getInstance().displayImage(medalImage, data.getRaceIconUrl(), requestOptions);

        //----------- 下层背景
        String bgUrl = null;
        String titleUrl = null;
        String frameUrl = null;

        // Awakened with the style enabled uses the awake picture and the awake frame. Awakened
        // with the style disabled uses the card's own background with the awake frame. Not
        // awakened uses the card's own background and frame. A missing frame leaves frameUrl and
        // titleUrl null when they are passed to the loader.
        if (awakened) {
            //已觉醒
            if (enableAwakeStyle) {
                //启用觉醒资源
                bgUrl = awakePicUrl;
                if (frame != null) {
                    frameUrl = frame.getMinFrameUrl();
                    titleUrl = frame.getTitleFrameUrl();
                }
            } else {
                //不启用觉醒资源，背景图用原图，框体仍用觉醒框体
                bgUrl = data.getBackgroundPicUrl();
                if (frame != null) {
                    frameUrl = frame.getMinFrameUrl();
                    titleUrl = frame.getTitleFrameUrl();
                }
            }
        } else {
            //未觉醒
            bgUrl = data.getBackgroundPicUrl();
            DataPrinoLiaFrame dataFrame = data.getFrame();
            if (dataFrame != null) {
                frameUrl = dataFrame.getMinFrameUrl();
                titleUrl = dataFrame.getTitleFrameUrl();
            }
        }

        //背景图
        ImageOptions bgOptions = ImageOptions.create()
                .placeholder(R2.drawable.base_bg_gift_card)
                .resize(bgWidth, bgHeight);
        // The background is requested at bgWidth × bgHeight, which is smaller than the frame so
        // that it sits inside it.
        ImageLoader2.getInstance().displayImage(backgroundImage, bgUrl, bgOptions);

        //丰富内容框体
        ImageOptions frameOptions = ImageOptions.create()
                .placeholder(R2.drawable.base_bg_gift_card_frame_small)
                .resize(imageWidth, imageHeight);
        // The frame covers the full card size, imageWidth × imageHeight.
        ImageLoader2.getInstance().displayImage(frameImage, frameUrl, frameOptions);

        //type图
        ImageOptions titleOptions = ImageOptions.create()
                .resizeDp(82, 25)
                .placeholder(R2.drawable.base_bg_gift_card_type);

        ImageLoader2.getInstance().displayImage(typeImage, titleUrl, titleOptions);
    }
}
