/*
 * Builds a circular avatar widget as a custom ViewGroup. It stacks an optional inflated pendant
 * above the avatar, an optional inflated cover over it, a square decor image, a badge on the
 * avatar rim at a configurable angle, and a small corner tag. Attributes are read in the
 * constructor, and onFinishInflate then adopts the inflated children and creates the rest, so the
 * child views exist only after inflation. onMeasure derives avatarSize and totalWidth; onLayout
 * and onDraw position children and stroke two rings from those same fields. setData loads the
 * avatar, chooses the badge from the user's identity fields, and either loads a decor image or
 * colours the inner ring by gender.
 */
package com.solrino.sharedbox.identify.avatar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.music.DataMusician;
import com.solrino.data.noble.DataNoble;
import com.solrino.data.user.DataBaseMarkLevel;
import com.solrino.data.user.DataEntertainmentMarkLevel;
import com.solrino.data.user.DataPrivilegeResp;
import com.solrino.data.user.UserExtraInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.utils.UserIdentityUtils;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.sharedbox.utils.DensityUtils;
import com.solrino.ui.round.RCImageView;

import app.config2.DeepLinks;
import app.R;
import net.melsatia.RequestInfoProvider;
import listener.ViewClickListener;

import java.util.HashMap;

/**
 * {@link AvatarImageView} 表示头像可以包含挂件，如果使用挂件，挂件的高度必须在布局定义中定义，即 pendant_height 属性不能为0
 */
public class AvatarImageView extends ViewGroup {

    private static final String TAG = "AvatarImageView";

    /**
     * Square frame image centred on the avatar. It is created in onFinishInflate only when
     * decorLength is positive at that moment, otherwise it stays null, which is why callers test
     * it before use.
     */
    protected ImageView decorIv;

    /**
     * {@link AvatarImageView} 的宽度，不算挂件的高度时宽高是相同的
     */
    private int totalWidth;

    /**
     * Created in onFinishInflate, either as a rounded RCImageView or as a ShapeableImageView whose
     * corners are half its size, which makes it a circle.
     */
    private ImageView avatarIv;
    /**
     * Badge view reused for every identity type. It is measured either as a kLength square or as a
     * nobleWidth by nobleHeight box, depending on whether nobleWidth is positive.
     */
    private KVipImageView kVipIv;
    /**
     * 聊室房间的时候，有房主或者嘉宾头像标签
     */
    private ImageView chatLeaderIv;
    /**
     * Set only when has_pendant is true and the inflated child count matches the flags; otherwise
     * it stays null and measure and layout skip it.
     */
    private View pendantView;
    /**
     * Inflated overlay given exactly the avatar's bounds. It is set only under the same
     * child-count match as the pendant.
     */
    private View avatarCoverView;

    public static final int DEFAULT_ANGLE = 45;

    /**
     * Degrees from the positive x axis. Because screen y grows downward, 45 places the badge at
     * the lower right of the avatar and 90 places it straight below.
     */
    private double angle = DEFAULT_ANGLE;

    /**
     * Side of the square badge whenever no noble box is active. getTotalWidth also adds it once to
     * the width, even while a noble box is in use.
     */
    private int kLength;

    private int nobleHeight;
    /**
     * Width of the noble badge box. It becomes -1 through resetNobleWidth, which fails the
     * positive test in measure and layout and returns the badge to the kLength square.
     */
    private int nobleWidth;

    /**
     * Avatar diameter in px. It is rewritten on every measure pass, so values set before the first
     * measure are lost.
     */
    private int avatarSize;

    private int innerBorderColor;
    private int innerBorderWidth;
    /**
     * Outer ring colour. setBorderVisible overwrites this and borderWidth from the saved copies,
     * so the only setters that keep those copies in step are setBorderColor and setBorderWidth.
     */
    private int borderColor;
    private int borderWidth;
    /**
     * A value of 0 means no decor. initAttributes forces it to 0 when has_decor is false, whatever
     * decor_length says.
     */
    protected int decorLength;

    /**
     * Together with hasAvatarCover, this flag decides how onFinishInflate reads the inflated
     * children.
     */
    private boolean hasPendant;

    private boolean hasAvatarCover;

    /**
     * 是否使用{@link RCImageView}来显示头像，默认使用圆形的 {@link ShapeableImageView}
     */
    private boolean useRcAvatar;
    /**
     * {@link RCImageView} 圆角的半径
     */
    private int rcAvatarRadius;

    /**
     * 是否显示身份标识 logo，默认为true
     */
    private boolean showKLogo;

    /**
     * 是否需要显示贵族图标，默认为true
     */
    private boolean showNobleIcon = true;

    /**
     * {@link AvatarImageView} 顶部挂件的高度，整体高度是头像区域的宽高加上此高度
     */
    private int pendantHeight;

    /**
     * Both flags gate their own badge branch in setUserIdentityMark. When a flag is off, the
     * decision falls through to the later branches.
     */
    private boolean showDramaMaster = true;
    private boolean showDramaMusic = true;

    /**
     * 是否显示表示性别的内边框
     */
    private boolean sexBorderVisible = true;

    /**
     * 性别内边框，内边框的颜色内部使用{@link #setInnerBorderColor(int)}来设置，内边框的宽度内部使用
     * {@link #setInnerBorderWidth(int)}来设置，这里使用一个变量保留用于传参 {@link #setInnerBorderWidth(int)}
     * 来保证匹配性别的情况下边框的颜色有效果
     */
    private int sexBorderWidth;
    /**
     * 房间房主或者嘉宾图标高度
     */
    private int chatLeaderOrGuestTab;

    /**
     * vip等级是否可点击
     */
    private boolean vipCanClick = true;

    /**
     * Placeholder for avatar loads and the image shown when setData receives null. It can be
     * replaced by the default_avatar_res attribute or by setAvatarDefaultRes.
     */
    private int defaultAvatarRes = R.drawable.pic_me_avatar;

    /**
     * 头像挂件是否播放动画
     */
    private boolean showDecorAnim = true;

    /**
     * 此属性表示 decor 是否占用实际空间，如果为true，那么本View的宽度至少为 decor 的大小
     */
    private boolean decorOccupiesSpace = false;

    {
        // Instance initialisers run before the constructor body, so these defaults exist before
        // initAttributes reads them. With DensityUtils.oneDp of 3 they become 120, 45 and 75 px.
        int density = DensityUtils.oneDp;
        defaultAvatarSize = 40 * density;
        defaultKLength = 15 * density;
        defaultNobleHeight = 25 * density;
    }

    /**
     * Both paints are created lazily on the first draw that needs them. Their colour and width are
     * reapplied on every draw.
     */
    private Paint borderPaint;
    private Paint innerBorderPaint;
    private Context context;

    /**
     * These final defaults are assigned in the instance initializer above, which runs before the
     * constructor calls initAttributes.
     */
    private final int defaultKLength, defaultNobleHeight;
    private final int defaultAvatarSize;
    private final int vipIconRes = R.drawable.icon_v;
    private final int musicianIconRes = R.drawable.base_icon_musician;
    private final int dramaMasterIconRes = R.drawable.base_icon_drama_master;
    private final int dramaMusicIconRes = R.drawable.base_icon_drama_music_identity;
    private final int funnymanIconRes = R.drawable.base_icon_funnyman;
    /**
     * Distance pulled in from the avatar radius when placing a noble box, so its centre sits
     * slightly inside the rim.
     */
    private final int decorOffset = 2 * DensityUtils.oneDp;
    /**
     * Pushed into the badge view by setData and into decor image loads through loadDecorImage.
     */
    private boolean lowRamPhone;
    /**
     * Copies of the last explicitly set outer-ring colour and width. setBorderVisible restores the
     * ring from these.
     */
    private int savedBorderColor;
    private int savedBorderWidth;
    private OnClickPartListener onClickPartListener;
    /**
     * Raw android:layout_width, read via getLayoutDimension, which returns the negative
     * MATCH_PARENT or WRAP_CONTENT constants for those values. It is passed as the target width of
     * every avatar image load.
     */
    private int avatarLayoutWidth;

    public void setOnClickPartListener(OnClickPartListener clickPartListener) {
        onClickPartListener = clickPartListener;
    }

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read first so that the size fields exist before the first measure.
     * setWillNotDraw(false) is required because a ViewGroup skips onDraw by default, and both
     * rings are drawn there.
     */
    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
        setWillNotDraw(false);
    }

    /**
     * Copies each styled attribute into a field and recycles the TypedArray. The saved border
     * copies are taken here so that setBorderVisible(VISIBLE) restores the XML values.
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AvatarImageView);
        angle = typedArray.getInteger(R.styleable.AvatarImageView_k_angle, DEFAULT_ANGLE);
        kLength =
                typedArray.getDimensionPixelOffset(
                        R.styleable.AvatarImageView_k_length, defaultKLength);
        nobleHeight =
                typedArray.getDimensionPixelOffset(
                        R.styleable.AvatarImageView_noble_height, defaultNobleHeight);

        borderColor = typedArray.getColor(R.styleable.AvatarImageView_border_color, Color.WHITE);
        // 保存边框颜色
        savedBorderColor = borderColor;
        borderWidth =
                typedArray.getDimensionPixelOffset(
                        R.styleable.AvatarImageView_border_width, 0);
        // 保存边框宽度
        savedBorderWidth = borderWidth;

        innerBorderWidth =
                typedArray.getDimensionPixelOffset(R.styleable.AvatarImageView_inner_border_width, 0);
        innerBorderColor =
                typedArray.getColor(R.styleable.AvatarImageView_inner_border_color, Color.WHITE);
        hasAvatarCover =
                typedArray.getBoolean(R.styleable.AvatarImageView_has_avatar_cover, false);
        hasPendant = typedArray.getBoolean(R.styleable.AvatarImageView_has_pendant, false);
        pendantHeight =
                typedArray.getDimensionPixelOffset(R.styleable.AvatarImageView_pendant_height, 0);
        this.defaultAvatarRes =
                typedArray.getResourceId(
                        R.styleable.AvatarImageView_default_avatar_res, defaultAvatarRes);
        this.useRcAvatar =
                typedArray.getBoolean(R.styleable.AvatarImageView_use_rc_avatar, false);
        this.rcAvatarRadius =
                typedArray.getInteger(R.styleable.AvatarImageView_use_rc_avatar_radius, 360);

        showKLogo = typedArray.getBoolean(R.styleable.AvatarImageView_show_k_logo, true);
        // 用于根据性别显示内边框颜色的参数，内边框的宽度，这里不再直接使用 {@link #setInnerBorderWidth}
        sexBorderWidth =
                typedArray.getDimensionPixelOffset(R.styleable.AvatarImageView_sex_border_width, 0);
        chatLeaderOrGuestTab =
                typedArray.getDimensionPixelOffset(
                        R.styleable.AvatarImageView_chat_leader_or_guest_tab, defaultKLength);
        vipCanClick =
                typedArray.getBoolean(R.styleable.AvatarImageView_vip_can_click, true);
        decorLength =
                typedArray.getDimensionPixelOffset(
                        R.styleable.AvatarImageView_decor_length, 0);
        // When has_decor is false it overrides decor_length, so hasDecor() returns false and no
        // decor view is created.
        boolean hasDecor =
                typedArray.getBoolean(R.styleable.AvatarImageView_has_decor, true);
        if (!hasDecor) {
            decorLength = 0;
        }
        decorOccupiesSpace =
                typedArray.getBoolean(R.styleable.AvatarImageView_decor_occupy_view_space, false);
        showDramaMaster =
                typedArray.getBoolean(R.styleable.AvatarImageView_show_drama_m, true);
        showDramaMusic =
                typedArray.getBoolean(R.styleable.AvatarImageView_show_drama_music, true);
        avatarLayoutWidth =
                typedArray.getLayoutDimension(R.styleable.AvatarImageView_android_layout_width,
                        144);
        typedArray.recycle();
    }

    /**
     * Calls requestLayout rather than only invalidating, because the angle changes both the total
     * width from getTotalWidth and the badge position.
     */
    public void setAngle(int angle) {
        this.angle = angle;
        requestLayout();
    }

    /**
     * Set the width for the border (px). <br>
     * <b>Note:</b> 改变颜色和宽度使用{@link #setBorderVisible(int)}方法
     *
     * @param borderWidth 边框宽度
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        // 保存宽度，用于 setBorderVisible 时恢复
        this.savedBorderWidth = borderWidth;
        invalidate();
    }

    public void setInnerBorderWidth(int innerBorderWidth) {
        this.innerBorderWidth = innerBorderWidth;
        invalidate();
    }

    /**
     * Set the color for the border <br>
     * <b>Note:</b> 改变颜色和宽度使用{@link #setBorderVisible(int)}方法
     */
    public void setBorderColor(@ColorInt int borderColor) {
        this.borderColor = borderColor;
        // 保存颜色，用于 setBorderVisible 时恢复
        this.savedBorderColor = borderColor;
        invalidate();
    }

    /**
     * 设置 border 的显示和影藏，此方法使用 {@link #savedBorderWidth}和 {@link #savedBorderColor},
     * 所以本方法以外的方法需保存宽度和颜色
     */
    public void setBorderVisible(int visibleStatus) {
        // VISIBLE restores the saved colour and width. INVISIBLE keeps the width but paints
        // transparent, so the ring still counts in getTotalWidth. Any other value, such as GONE,
        // zeroes the width, which makes onDraw skip the ring.
        if (visibleStatus == VISIBLE) {
            this.borderWidth = savedBorderWidth;
            this.borderColor = savedBorderColor;
        } else if (visibleStatus == INVISIBLE) {
            this.borderWidth = savedBorderWidth;
            this.borderColor = Color.TRANSPARENT;
        } else {
            this.borderWidth = 0;
            this.borderColor = Color.TRANSPARENT;
        }
        invalidate();
    }

    public void setInnerBorderColor(@ColorInt int innerBorderColor) {
        this.innerBorderColor = innerBorderColor;
        invalidate();
    }

    /**
     * A positive decorLength is the only test for decor, both at inflation time and in measure and
     * layout.
     */
    private boolean hasDecor() {
        return decorLength > 0;
    }


    /**
     * 布局顺序：
     *
     * <p>1: 挂件在顶上，如果有挂件，那么后面的布局整体向下移动 2: K 标 3: 头像 4: 房主标签 5: 头像遮罩 6: 装饰物
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // center is the horizontal middle and also the vertical middle of the totalWidth square
        // that sits below the pendant.
        int center = totalWidth / 2, startLeft, startTop;

        if (hasPendant && pendantView != null) {
            int pendantWidth = pendantView.getMeasuredWidth();
            // This local shadows the field only inside this block. Every offset below uses the
            // pendant_height attribute field, not the pendant's measured height.
            int pendantHeight = pendantView.getMeasuredHeight();

            startLeft = center - pendantWidth / 2;
            startTop = 0;
            pendantView.layout(
                    startLeft, startTop, startLeft + pendantWidth, startTop + pendantHeight);
        }

        double cos = Math.cos(angle * Math.PI / 180);
        double sin = Math.sin(angle * Math.PI / 180);

        /* k 标的位置 */
        if (nobleWidth > 0 && nobleHeight > 0) {
            // Noble box centred on a circle of radius avatarSize/2 minus decorOffset. Example:
            // avatarSize 120, decorOffset 6, nobleWidth 60, nobleHeight 75, center 65, angle 45.
            // Then radius is 54 and kLeft = 38.18 - 30 + 65 = 73.18, so the box reaches about 133,
            // past a width of 130. This overflow is why parent clipping is turned off.
            int radius = avatarSize / 2 - decorOffset;
            double kLeft = cos * radius - nobleWidth / 2 + center;
            double kTop = center + (radius * sin - nobleHeight / 2) + pendantHeight;

            kVipIv.layout(
                    (int) kLeft, (int) kTop, (int) (nobleWidth + kLeft), (int) (nobleHeight + kTop));
        } else {
            // Square badge centred on the outer edge of both rings. Example: avatarSize 120, no
            // rings, kLength 45, angle 45, center 65. Then kLeft = 42.43 - 22 + 65 = 85.43, which
            // truncates to 85, and the right edge is exactly 130, matching getTotalWidth.
            int radius = avatarSize / 2 + innerBorderWidth + borderWidth;
            double kLeft = cos * radius - kLength / 2 + center;
            double kTop = center + (radius * sin - kLength / 2) + pendantHeight;
            kVipIv.layout(
                    (int) kLeft, (int) kTop, (int) (kLength + kLeft), (int) (kLength + kTop));
        }

        /* 中间的头像位置 */
        startLeft = (totalWidth - avatarSize) / 2;
        // The avatar is centred in the square area and shifted down by pendantHeight, so the
        // pendant occupies the top strip.
        startTop = (totalWidth - avatarSize) / 2 + pendantHeight;
        avatarIv.layout(
                startLeft, startTop, startLeft + avatarSize, startTop + avatarSize);

        // 房间群聊房主标签
        chatLeaderIv.layout(
                -2, startTop + 2, chatLeaderOrGuestTab, startTop + 2 + chatLeaderOrGuestTab);

        // The cover takes the avatar's exact rectangle, so it overlays it completely.
        if (hasAvatarCover && avatarCoverView != null) {
            avatarCoverView.layout(
                    startLeft, startTop, startLeft + avatarSize, startTop + avatarSize);
        }

        /* 装饰物的位置 */
        if (hasDecor()) {
            // Centred the same way as the avatar. A decor wider than totalWidth gets a negative
            // left, e.g. 150 in 130 gives -10, and draws outside the view unless
            // decorOccupiesSpace widened it.
            startLeft = (totalWidth - decorLength) / 2;
            startTop = startLeft + pendantHeight;
            decorIv.layout(
                    startLeft, startTop, startLeft + decorLength, startTop + decorLength);
        }
    }

    /**
     * 头像的直径取外部给定的宽和高的最小值，宽度不是 EXACTLY 时使用默认大小。
     *
     * <p>整体宽度由 {@link #getTotalWidth()} 计算，高度与宽度相同，有挂件时再加上挂件高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Any non-EXACTLY width falls back to the default diameter. An exact width takes the
        // smaller of the two given sizes.
        if (widthMode != MeasureSpec.EXACTLY) {
            avatarSize = defaultAvatarSize;
        } else {
            avatarSize = Math.min(widthSize, heightSize);
        }

        // Must run after avatarSize is set, because getTotalWidth reads it.
        totalWidth = getTotalWidth();
        int measuredHeight = totalWidth;

        int measureAvatarSpec = MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY);
        // Children are measured with exact sizes from the fields, so their own layout params have
        // no effect on their size.
        avatarIv.measure(measureAvatarSpec, measureAvatarSpec);

        if (hasAvatarCover && avatarCoverView != null) {
            avatarCoverView.measure(measureAvatarSpec, measureAvatarSpec);
        }

        if (hasDecor()) {
            int measureDecorSpec = MeasureSpec.makeMeasureSpec(decorLength, MeasureSpec.EXACTLY);
            decorIv.measure(measureDecorSpec, measureDecorSpec);
        }

        if (nobleWidth > 0 && nobleHeight > 0) {
            int measureKVipIvSpecWidth =
                    MeasureSpec.makeMeasureSpec(nobleWidth, MeasureSpec.EXACTLY);
            int measureKVipIvSpecHeight =
                    MeasureSpec.makeMeasureSpec(nobleHeight, MeasureSpec.EXACTLY);
            kVipIv.measure(measureKVipIvSpecWidth, measureKVipIvSpecHeight);
        } else {
            int measureKVipIvSpec = MeasureSpec.makeMeasureSpec(kLength, MeasureSpec.EXACTLY);
            kVipIv.measure(measureKVipIvSpec, measureKVipIvSpec);
        }

        int measureChatleaderSpec =
                MeasureSpec.makeMeasureSpec(chatLeaderOrGuestTab, MeasureSpec.EXACTLY);
        chatLeaderIv.measure(measureChatleaderSpec, measureChatleaderSpec);

        if (hasPendant && pendantView != null) {
            // Height grows by the pendant_height attribute, not the pendant's measured height, so
            // with pendant_height 0 the pendant gets no vertical room.
            measureChild(pendantView, widthMeasureSpec, heightMeasureSpec);
            measuredHeight += pendantHeight;
        }

        setMeasuredDimension(this.totalWidth, measuredHeight);
    }

    /**
     * Returns the ring-inclusive diameter, or its projection on the dominant axis plus one kLength
     * if that is larger, rounded up. Example: avatar 120, no rings, kLength 45. At angle 45 this
     * gives 120 × 0.7071 + 45 = 129.85, so 130; at angle 0 it gives 165.
     */
    private int getTotalWidth() {
        double cos = Math.abs(Math.cos(angle * Math.PI / 180));
        double sin = Math.abs(Math.sin(angle * Math.PI / 180));

        double avatarTotalSize = avatarSize + (borderWidth * 2) + (innerBorderWidth * 2);
        double size;
        if (cos > sin) {
            size = avatarTotalSize * cos + kLength;
        } else {
            size = avatarTotalSize * sin + kLength;
        }

        // Keeps the width from dropping below the ringed avatar when the projection is small. For
        // example, 120 × 0.707 + 10 = 80.7 still yields 120.
        size = Math.max(size, avatarTotalSize);
        // Only when this flag is set does the decor widen the view. Otherwise a larger decor
        // overflows the bounds.
        if (decorOccupiesSpace) {
            size = Math.max(size, decorLength);
        }
        return (int) Math.ceil(size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred half a width outside the avatar, so it covers exactly the band
        // between the avatar edge and the inner ring width. Example: avatar 120 and inner width 6
        // give radius 63, covering 60 to 66.
        if (innerBorderWidth > 0) {
            if (innerBorderPaint == null) {
                innerBorderPaint = new Paint();
                innerBorderPaint.setStyle(Paint.Style.STROKE);
                innerBorderPaint.setAntiAlias(true);
            }
            innerBorderPaint.setColor(innerBorderColor);
            innerBorderPaint.setStrokeWidth(innerBorderWidth);
            int center = totalWidth / 2;
            canvas.drawCircle(
                    center,
                    center + pendantHeight,
                    avatarSize / 2f + innerBorderWidth / 2f,
                    innerBorderPaint);
        }

        // The outer ring starts where the inner ring ends. Example: avatar 120, inner 6, border 4
        // gives radius 60 + 6 + 2 = 68, covering 66 to 70.
        if (borderWidth > 0) {
            if (borderPaint == null) {
                borderPaint = new Paint();
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setAntiAlias(true);
            }
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            int center = totalWidth / 2;
            canvas.drawCircle(
                    center,
                    center + pendantHeight,
                    avatarSize / 2f + innerBorderWidth + borderWidth / 2f,
                    borderPaint);
        }
    }

    /** 此方法添加子 view 的顺序为 Pendant-Avatar-AvatarCover-Decor-KVipIv-ChatLeader */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        // Only these exact child-count and flag combinations are recognised. Any other combination
        // leaves pendantView and avatarCoverView null.
        if (hasPendant && hasAvatarCover && childCount == 2) {
            pendantView = getChildAt(0);
            avatarCoverView = getChildAt(1);

            // 头像插入到挂件之后、遮罩之前
            avatarCoverView.setTag(1);
        } else if (hasPendant && !hasAvatarCover && childCount == 1) {
            pendantView = getChildAt(0);
        } else if (hasAvatarCover && !hasPendant && childCount == 1) {
            avatarCoverView = getChildAt(0);

            // 头像插入到遮罩之前
            avatarCoverView.setTag(0);
        }

        // Chooses between a rounded view using rcAvatarRadius and a ShapeableImageView with 0.5
        // relative corners, which is always a circle.
        if (useRcAvatar) {
            avatarIv = new RCImageView(context);
            ((RCImageView) avatarIv).setRadius(rcAvatarRadius);
        } else {
            avatarIv = new ShapeableImageView(context);
            ((ShapeableImageView) avatarIv)
                    .setShapeAppearanceModel(
                            ((ShapeableImageView) avatarIv)
                                    .getShapeAppearanceModel()
                                    .toBuilder()
                                    .setAllCornerSizes(new com.google.android.material.shape.RelativeCornerSize(0.5f))
                                    .build());
        }

        // The default drawable shows until setData or setUserInfo loads a URL.
        avatarIv.setImageResource(this.defaultAvatarRes);
        avatarIv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Uses the index stored in the cover's tag, so the avatar is inserted before the cover in
        // child order and is drawn beneath it.
        if (hasAvatarCover) {
            addView(avatarIv, (int) avatarCoverView.getTag());
        } else {
            addView(avatarIv);
        }

        // This is the only place the decor view is created, so whether it exists depends on
        // decorLength at inflation time.
        if (hasDecor()) {
            decorIv = new ImageView(context);
            decorIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(decorIv);
        }

        // Added after the avatar and decor so it draws above them.
        kVipIv = new KVipImageView(context);
        kVipIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(kVipIv);

        chatLeaderIv = new ImageView(context);
        chatLeaderIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(chatLeaderIv);

        /* K 标放在最上层 */
        kVipIv.bringToFront();
    }

    /** 重置贵族图标宽度，K 标恢复使用默认尺寸 */
    private void resetNobleWidth() {
        // Any non-positive value sends measure and layout to the kLength square branch.
        nobleWidth = -1;
    }

    /**
     * 设置用户的 V 信息
     *
     * @param dataLogin 用户信息，为 null 时不处理
     */
    public void setVipInfo(DataLogin dataLogin) {
        if (dataLogin != null) {
            setUserIdentityMark(dataLogin);
        }
    }

    /**
     * 设置用户信息
     *
     * @param url 头像地址
     * @param vIp 是否是 vip
     * @param count 用户类型
     */
    public void setUserInfo(String url, byte vIp, int count, int memberType) {
        // Wraps the three values in a new DataLogin, so the same badge selection as the DataLogin
        // overload decides the icon.
        ImageLoader2.getInstance().loadImage(avatarIv, url,
                ImageOptions.create()
                        .placeholder(defaultAvatarRes)
                        .targetWidth(avatarLayoutWidth));

        DataLogin dataLogin = new DataLogin();
        dataLogin.setIsVip(vIp);
        dataLogin.setNewUserType(count);
        DataPrivilegeResp dataPrivilegeResp = new DataPrivilegeResp();
        dataPrivilegeResp.setMemberType(memberType);
        dataLogin.setPrivilegeResp(dataPrivilegeResp);
        setUserIdentityMark(dataLogin);
    }

    public void setUserInfo(String url, DataLogin dataLogin) {
        ImageLoader2.getInstance().loadImage(avatarIv, url,
                ImageOptions.create()
                        .placeholder(defaultAvatarRes)
                        .targetWidth(avatarLayoutWidth));
        setUserIdentityMark(dataLogin);
    }

    /**
     * Returns 0 for null or for any other subclass. DataMusician is tested before
     * DataEntertainmentMarkLevel.
     */
    private int getMarkIconRes(DataBaseMarkLevel markOrMusician) {
        if (markOrMusician == null) {
            return 0;
        }

        int res = 0;
        if (markOrMusician instanceof DataMusician) {
            res = musicianIconRes;
        } else if (markOrMusician instanceof DataEntertainmentMarkLevel) {
            res = funnymanIconRes;
        }

        return res;
    }

    /**
     * The badge choice follows a fixed priority: K vip, then a mark or musician, then an identify
     * level, then drama master, then a positive user type; otherwise the badge is hidden. Only the
     * user-type branch can size a noble box; the others reset it to the square.
     */
    public void setUserIdentityMark(DataLogin userInfo) {
        if (showKLogo && null != userInfo) {
            boolean vIp = userInfo.isAuthKVip();
            int count = userInfo.getNewUserType();
            int memberType = userInfo.getMemberType();
            DataNoble userNobleResp = userInfo.getUserNobleResp();

            if (vIp) {
                resetNobleWidth();

                kVipIv.setVisibility(VISIBLE);
                // The same badge view is reused across calls, so each branch clears any background
                // and icon left by an earlier user before setting its own.
                kVipIv.setBackgroundResource(0);
                kVipIv.resetIcon();
                kVipIv.setImageResource(vipIconRes);
            } else if (userInfo.getUserMarkOrMusician() != null) {
                resetNobleWidth();

                kVipIv.setVisibility(VISIBLE);
                kVipIv.setBackgroundResource(0);
                kVipIv.resetIcon();
                kVipIv.setImageResource(getMarkIconRes(userInfo.getUserMarkOrMusician()));
            } else if (userInfo.getIdentifyLevelResp() != null && showDramaMusic) {
                resetNobleWidth();

                kVipIv.setVisibility(VISIBLE);
                kVipIv.setBackgroundResource(0);
                kVipIv.resetIcon();
                kVipIv.setImageResource(dramaMusicIconRes);
            } else if (userInfo.isDramaMaster() && showDramaMaster) {
                resetNobleWidth();

                kVipIv.setVisibility(VISIBLE);
                kVipIv.setBackgroundResource(0);
                kVipIv.resetIcon();
                kVipIv.setImageResource(dramaMasterIconRes);
            } else if (count > 0) {
                kVipIv.setVisibility(VISIBLE);
                kVipIv.setBackgroundResource(0);
                // The image is cleared first, so only the noble or member icon set below shows.
                kVipIv.setImageResource(0);
                if (showNobleIcon) {
                    UserExtraInfo userExtraInfo =
                            UserIdentityUtils.getUserExtraInfo(
                                    count, false, memberType, userNobleResp, nobleHeight);
                    // The width follows the server icon's aspect ratio with the ratio capped.
                    // Example: a 96×48 icon gives 2.0, capped to 1.6, so nobleHeight 75 yields
                    // nobleWidth 120. A 60×60 icon yields 75.
                    if (userExtraInfo.isNobleUser()) {
                        int userNobleWidth = userNobleResp.getIconWidth();
                        int userNobleHeight = userNobleResp.getIconHeight();
                        if (userNobleWidth > 0 && userNobleHeight > 0) {
                            float widthHeightRatio = userNobleWidth / (float) userNobleHeight;
                            widthHeightRatio = Math.min(widthHeightRatio, 1.6f);
                            nobleWidth = (int) (widthHeightRatio * nobleHeight);
                        } else {
                            // Without usable icon dimensions the noble box becomes a square of
                            // nobleHeight.
                            nobleWidth = nobleHeight;
                        }
                        // A noble box can extend past this view's bounds, as the layout example
                        // shows, so clipping is turned off on the parent and grandparent.
                        setClipToPadding(getParent());
                    } else {
                        resetNobleWidth();
                    }
                    kVipIv.setNobleOrKMemberIcon(userExtraInfo);
                } else {
                    kVipIv.setKMemberIcon(memberType);
                }
            } else {
                resetNobleWidth();
                kVipIv.setVisibility(GONE);
            }

        } else {
            // Reached when showKLogo is false or the user is null. Only the badge's visibility
            // changes; nobleWidth keeps its value.
            setKVisiable(GONE);
        }

    }

    public void setKVisiable(int viSiable) {
        if (kVipIv != null) {
            kVipIv.setVisibility(viSiable);
        }
    }

    public void setKLength(int kLength) {
        this.kLength = kLength;
        invalidate();
    }

    /**
     * Overloads ViewGroup.setClipToPadding by parameter type and leaves this view's own clipping
     * unchanged. It turns off child and padding clipping on up to two ancestor levels so the badge
     * and decor can draw outside this view.
     */
    private void setClipToPadding(ViewParent viewParent) {
        if (viewParent instanceof ViewGroup) {
            ViewGroup parentLayout = (ViewGroup) viewParent;
            parentLayout.setClipChildren(false);
            parentLayout.setClipToPadding(false);

            if (viewParent.getParent() != null
                    && viewParent.getParent() instanceof ViewGroup) {
                ViewGroup grandParentLayout = (ViewGroup) viewParent.getParent();
                grandParentLayout.setClipChildren(false);
                grandParentLayout.setClipToPadding(false);
            }
        }
    }

    public void setLowRAMPhoneFlag(boolean isLowRAMPhone) {
        this.lowRamPhone = isLowRAMPhone;
    }

    /**
     * 设置聊天室房主小标签图片
     *
     * @param resId 图片资源id
     */
    public void setChatLeaderOrGuestImagRes(int resId) {
        chatLeaderIv.setImageResource(resId);
    }

    /**
     * 设置聊天室房主小标签visible
     *
     * @param isVisibility 是否显示
     */
    public void setLeaderOrGuestVisible(boolean isVisibility) {
        if (isVisibility) {
            chatLeaderIv.setVisibility(VISIBLE);
        } else {
            chatLeaderIv.setVisibility(GONE);
        }
    }

    public void setIsShowDecorAnim(boolean isShowDecorAnim) {
        this.showDecorAnim = isShowDecorAnim;
    }

    public void setLaneData(DataLogin dataLogin) {
        // Fixes the gender ring at 2dp before setData, which passes that width to
        // setGenderInnerBorder through setGenderOrDecor.
        sexBorderWidth = DensityUtils.dip2px(getContext(), 2.0f);
        setData(dataLogin);
    }

    /**
     * Both of these take effect only on the next setGenderOrDecor call. They neither redraw nor
     * clear the current ring.
     */
    public void setSexBorderVisible(boolean sexBorderVisible) {
        this.sexBorderVisible = sexBorderVisible;
    }

    public void setSexBorderWidth(int sexBorderWidth) {
        this.sexBorderWidth = sexBorderWidth;
    }

    /**
     * 是否显示导演身份图标标识
     */
    public void setShowDramaMaster(boolean showDramaMaster) {
        this.showDramaMaster = showDramaMaster;
    }

    /**
     * 是否显示剧音身份图标标识
     */
    public void setShowDramaMusic(boolean showDramaMusic) {
        this.showDramaMusic = showDramaMusic;
    }


    public void setData(DataLogin dataLogin) {
        setData(dataLogin, false, null);
    }

    public void setData(DataLogin dataLogin, boolean canNavigate) {
        setData(dataLogin, canNavigate, null);
    }

    /**
     * 统一初始化必要的数据
     *
     * @param canNavigate 是否可以跳转 userinfo
     * @param params 上报参数
     */
    public void setData(
            final DataLogin dataLogin, boolean canNavigate, final HashMap<String, String> params) {
        // With null data the avatar resets and the badge and decor hide. The inner ring and any
        // earlier click listener stay as they were.
        if (dataLogin == null) {
            avatarIv.setImageResource(defaultAvatarRes);
            kVipIv.setVisibility(GONE);
            if (decorIv != null) {
                decorIv.setVisibility(GONE);
            }
            return;
        }
        // The listener is attached only when canNavigate is true. Passing false does not remove
        // one set by an earlier call.
        if (canNavigate) {
            this.setOnClickListener(
                    new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            JumpUtils.jump(
                                    AvatarImageView.this.getContext(),
                                    DeepLinks.userInfoNotSlidableUrl(dataLogin.getUid()));
                            // Reporting happens only when params is non-null; see reportEvent.
                            trackClick(AvatarImageView.this, "default", "content_user_click", params);
                        }
                    });
        }

        // The flag is pushed before setUserInfo runs, so the badge setters below see the current
        // value.
        if (kVipIv != null) {
            kVipIv.setLowRAMPhoneFlag(lowRamPhone);
        }

        String avatar;
        // Unregistered users keep the raw portrait URL. All others have the URL built by
        // AvatarUrlUtils from uid and portrait.
        if (dataLogin.isUserUnregister()) {
            avatar = dataLogin.getHeadPortraitUrl();
        } else {
            avatar = AvatarUrlUtils.getAvatarUrl(dataLogin.getUid(), dataLogin.getHeadPortraitUrl());
        }

        // The avatar and badge are set first, then setGenderOrDecor settles the decor and the
        // inner ring.
        setUserInfo(avatar, dataLogin);
        setGenderOrDecor(dataLogin.getRandomAvatarDecor(), dataLogin.getGender());
    }

    static void trackClick(
            AvatarImageView avatarImageView, String page, String event, HashMap params) {
        avatarImageView.reportEvent(page, event, params);
    }

    /**
     * Null params suppress the event entirely. The channel stays empty unless the context
     * implements RequestInfoProvider.
     */
    private void reportEvent(String page, String event, HashMap<String, String> params) {
        if (null != params) {
            String channel = "";
            if (context instanceof RequestInfoProvider) {
                channel = ((RequestInfoProvider) context).getChannel();
            }
            Analytics.getInstance()
                    .newEvent(context, page, event)
                    .params(params)
                    .type("1")
                    .channel(channel)
                    .report();
        }
    }

    /**
     * 加载头像装饰物图片
     */
    protected void loadDecorImage(String avatarDecor) {
        // The decor is decoded at the decorLength square. Animation is turned off only when
        // showDecorAnim is false at load time.
        ImageOptions imageOptions = ImageOptions.create()
                .resize(decorLength, decorLength)
                .lowRamPhone(lowRamPhone);
        if (!showDecorAnim) {
            imageOptions.noAnimation();
        }
        ImageLoader2.getInstance().loadImage(decorIv, avatarDecor, imageOptions);
    }

    /**
     * Changes only the inner avatar image, not the badge or decor.
     */
    public void setImageResource(@DrawableRes int bgRes) {
        avatarIv.setImageResource(bgRes);
    }

    public ImageView getAvatarIv() {
        return avatarIv;
    }

    /**
     * Affects later loads and the null-data case; the image currently shown is not changed.
     */
    public void setAvatarDefaultRes(@DrawableRes int avatarDefaultRes) {
        this.defaultAvatarRes = avatarDefaultRes;
    }

    /**
     * Clearing the URL tag makes the next setGenderOrDecor reload the decor even when the key is
     * unchanged.
     */
    public void clearAvatar() {
        if (decorIv != null) {
            decorIv.setImageDrawable(null);
            decorIv.setTag(R.id.avatar_url_tag, null);
        }
    }

    public void setDataWithDecorAnim(final DataLogin dataLogin, boolean decorAnimOn) {
        // The flag is set before setData because loadDecorImage reads it while setData runs.
        setIsShowDecorAnim(decorAnimOn);
        setData(dataLogin, false);
    }

    /**
     * 设置头像装饰物
     *
     * @param key 装饰物图片地址
     * @param sex 没有装饰物时，通过性别设置内边框的颜色
     */
    public void setGenderOrDecor(String key, int sex) {
        // The decor image is reloaded only when the key differs from the URL stored in the view's
        // tag. Passing the same key twice leaves the second call only refreshing visibility and
        // the ring.
        if (hasDecor()) {
            if (!TextUtils.isEmpty(key)) {
                Object tag = decorIv.getTag(R.id.avatar_url_tag);
                if (tag == null || TextUtils.isEmpty((String) tag)) {
                    decorIv.setTag(R.id.avatar_url_tag, key);
                    loadDecorImage(key);
                } else {
                    if (!TextUtils.equals((String) tag, key)) {
                        decorIv.setTag(R.id.avatar_url_tag, key);
                        loadDecorImage(key);
                    }
                }
                setClipToPadding(this.getParent());
                decorIv.setVisibility(VISIBLE);
                // The value -1 matches no gender case, so while a decor shows, the ring is painted
                // transparent but keeps its width.
                setGenderInnerBorder(-1, sexBorderWidth);
            } else {
                decorIv.setVisibility(GONE);
                setGenderInnerBorder(sex, sexBorderWidth);
            }
        } else {
            // decorIv can exist while hasDecor() is false, if setDecorLength lowered decorLength
            // to 0 after inflation.
            if (decorIv != null) {
                decorIv.setVisibility(GONE);
            }
            setGenderInnerBorder(sex, sexBorderWidth);
        }
    }

    /** 设置是否显示 KLogo */
    public void setShowKLogo(boolean canClick) {
        // Stored only. The badge follows it on the next setUserIdentityMark call.
        this.showKLogo = canClick;
    }

    /**
     * 是否显示贵族图标信息
     */
    public void setShowNobleIcon(boolean showNobleIcon) {
        this.showNobleIcon = showNobleIcon;
    }

    public void setDecorLength(int decorLength) {
        // Changes no view and requests no layout; the new value applies to later measure, layout
        // and decor loads.
        this.decorLength = decorLength;
    }

    /**
     * When any condition fails, the width and colour stay as they were. Otherwise the width is
     * applied first, and any gender outside 0, 1 and 2, such as -1, gets a transparent colour.
     */
    public void setGenderInnerBorder(int gender, int borderWidth) {
        // 801，802不使用性别边框
        if (!ClientStatusChecker.getInstance().is801()
                && !ClientStatusChecker.getInstance().is802()
                && borderWidth > 0
                && sexBorderVisible) {
            setInnerBorderWidth(borderWidth);
            switch (gender) {
                case 0:
                    setInnerBorderColor(context.getResources().getColor(R.color.color_E9E8E8));
                    break;
                case 1:
                    // 性别男
                    setInnerBorderColor(context.getResources().getColor(R.color.color_7EA6FD));
                    break;
                case 2:
                    // 性别女
                    setInnerBorderColor(context.getResources().getColor(R.color.color_FF85A4));
                    break;
                default:
                    setInnerBorderColor(Color.TRANSPARENT);
                    break;
            }
        }
    }

    public interface OnClickPartListener {
        /** 点击此 View的回调 */
        void onClickPart();
    }


}
