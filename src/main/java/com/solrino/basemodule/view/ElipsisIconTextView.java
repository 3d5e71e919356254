/*
 * Shows text shortened to a set number of lines, ending it with a hint and an optional clickable
 * icon drawn by an image span after the last character. Every public text change stores the
 * caller's text in sourceText; getNewTextByConfig then lays it out with a DynamicLayout at the
 * view's text width and, when it reaches the line limit, trims the last allowed line so the hint
 * and icon fit. The result goes straight to the superclass setText. When no width is known yet the
 * text passes through unchanged, and a one-shot global layout listener rebuilds it once the view
 * has been measured. Icons come from an attribute resource, a Drawable or a URL loaded through
 * ImageLoader2, and a tap on the icon reaches OnFolderClickListener.
 */
package com.solrino.basemodule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.config.AppResources;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;

/**
 * 超出行数时末尾显示省略提示和图标的文本控件
 */
public class ElipsisIconTextView extends AppCompatTextView {

    /**
     * Fallback when the hint attribute is empty, and the hint forced on text that exactly fills
     * the limit but has no room left on its last line.
     */
    private static final String ELLIPSIS_TEXT = "...";

    private static final int DEFAULT_MAX_LINES = 3;

    /**
     * Text laid out to this many lines or more is rebuilt with hint and icon; text with fewer
     * lines passes through, getting only the icon when iconAlwaysShow is set.
     */
    private int maxLinesOnShrink = DEFAULT_MAX_LINES;

    /**
     * Read from attributes and replaced with ELLIPSIS_TEXT when empty, during construction before
     * any rebuild uses it.
     */
    private String ellipsisHint;

    /**
     * Refreshed from the view by each getNewTextByConfig run and then reused by trimToMaxLines, so
     * trimToMaxLines must only run after it.
     */
    private TextPaint textPaint;

    /**
     * Buffer type of the last public setText, reused whenever the text is rebuilt internally.
     */
    private BufferType bufferType = BufferType.NORMAL;

    /**
     * Unshortened text as last given by the caller; every rebuild starts from it, never from the
     * displayed text.
     */
    private CharSequence sourceText;

    // 文字层数
    private int lineCount = -1;
    /**
     * Zero means no icon came from attributes.
     */
    private int iconResId;
    /**
     * Non-null means an icon is set: it decides whether the placeholder and icon span are appended
     * and whether icon width is reserved.
     */
    private Bitmap iconBitmap;
    /**
     * Draws the icon over a one-character placeholder; set together with iconBitmap.
     */
    private IconSpan iconSpan;

    /**
     * Pixel width for the measuring layouts; kept between rebuilds, so a width found once still
     * applies when getLayout later returns null.
     */
    private int layoutWidth = 0;

    /**
     * Layout built by the latest rebuild; getValidLayout prefers it over the view's own layout.
     */
    private Layout cachedLayout;
    /**
     * When set, text under the line limit still gets the icon appended, though without the click
     * span.
     */
    private boolean iconAlwaysShow = false;

    /**
     * Pixel offsets and height used only by drawableToBitmap to set the bounds of a Drawable icon;
     * icons from the attribute resource keep their own bounds.
     */
    private int iconOffsetY = DensityUtils.dp2px(getContext(), 6f);
    private int iconOffsetX = DensityUtils.dp2px(getContext(), 2f);
    private int iconMaxHeight = DensityUtils.dp2px(getContext(), 16f);
    /**
     * One of the IconLocation values; read in IconSpan.draw to place the icon vertically.
     */
    private int iconLocation;
    /**
     * URL of the latest setEndingIcon(String) call; load results for any other URL are dropped,
     * and IconSpan reloads from it when its bitmap is found recycled.
     */
    private String iconUrl;

    private OnFolderClickListener folderClickListener;

    public ElipsisIconTextView(Context context) {
        this(context, null);
    }

    public ElipsisIconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 默认构造方法完成初始化,生成图标
     */
    public ElipsisIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    /**
     * 读取属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Each attribute falls back when absent: three lines, no hint, no icon, icon at START and
        // not always shown.
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.Styleable.ElipsisIconTextView);
        maxLinesOnShrink = ta.getInteger(AppResources.Styleable.ElipsisIconTextView_elipsis_MaxLinesOnShrink,
                DEFAULT_MAX_LINES);
        ellipsisHint = ta.getString(AppResources.Styleable.ElipsisIconTextView_elipsis_EllipsisHint);
        iconResId = ta.getResourceId(AppResources.Styleable.ElipsisIconTextView_elipsis_IconDrawable, 0);
        iconLocation = ta.getInteger(AppResources.Styleable.ElipsisIconTextView_elipsis_IconLocation,
                IconLocation.LOCATION_START);
        iconAlwaysShow = ta.getBoolean(AppResources.Styleable.ElipsisIconTextView_elipsis_IconAlwaysShow, false);
        ta.recycle();

        setupIconAndLayoutListener();
    }

    /**
     * 检查文字层数,根据当前行的尾端是\r或\n结尾的，删除掉，只要最大的maxLines
     */
    private String trimToMaxLines(CharSequence text) {
        // Converting to a String drops the spans of the cut text before the hint and icon are
        // appended.
        String result = text.toString();
        // Strips every trailing carriage return and line feed, so a cut just after a break leaves
        // no empty line before the hint.
        while (result.endsWith("\r") || result.endsWith("\n")) {
            result = result.substring(0, result.length() - 1);
        }

        DynamicLayout layout = new DynamicLayout(result, textPaint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f,
                0.0f, false);
        final int lineCount = layout.getLineCount();
        // Only when the text still exceeds the limit is it cut before the last carriage return and
        // then before the last line feed, removing at most one break of each kind; e.g. four
        // one-word lines joined by line feeds, with a limit of 3, lose the fourth line.
        if (lineCount > maxLinesOnShrink) {
            if (result.contains("\r")) {
                result = result.substring(0, result.lastIndexOf("\r"));
            }
            if (result.contains("\n")) {
                result = result.substring(0, result.lastIndexOf("\n"));
            }
        }
        return result;
    }

    /**
     * Bypasses the override so the built text reaches TextView without replacing sourceText.
     */
    private void setTextInternal(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    /**
     * 根据配置生成新文本
     */
    private CharSequence getNewTextByConfig() {
        // Null or empty text is returned as is, with no icon even when iconAlwaysShow is set.
        if (TextUtils.isEmpty(sourceText)) {
            return sourceText;
        }
        // Width comes from the current layout when there is one, else from the view width minus
        // horizontal padding; before the first measure both are zero and the text is shown
        // unshortened until the layout listener or a later call rebuilds it.
        cachedLayout = getLayout();
        if (null != cachedLayout) {
            layoutWidth = cachedLayout.getWidth();
        }
        if (layoutWidth <= 0) {
            if (getWidth() == 0) {
                return sourceText;
            } else {
                layoutWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
        }
        textPaint = getPaint();
        lineCount = -1;
        // 使用DynamicLayout检查层数
        cachedLayout = null;
        // Laid out at the view's text width so its line breaks match what TextView draws; the
        // offsets below are read from this layout.
        cachedLayout = new DynamicLayout(sourceText, textPaint, layoutWidth, Layout.Alignment.ALIGN_NORMAL,
                1.0f, 0.0f, false);
        lineCount = cachedLayout.getLineCount();

        // 是否需要显示折叠
        if (lineCount < maxLinesOnShrink) {
            // The appended "+" is only a placeholder character that iconSpan draws over.
            if (iconAlwaysShow) {
                if (null != iconBitmap) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder(sourceText);
                    ssb.append("+");
                    ssb.setSpan(iconSpan, ssb.length() - 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return ssb;
                }
            }
            return sourceText;
        } else {
            // 截断末尾
            final int safeEndIndex = getValidLayout().getLineEnd(maxLinesOnShrink - 1);
            // 第maxLinesOnShrink行开始索引
            final int safeStartIndex = getValidLayout().getLineStart(maxLinesOnShrink - 1);
            // icon宽度
            int iconWidth = 0;
            // The reserved width is the right edge of the span drawable's bounds, which for a
            // Drawable icon includes iconOffsetX.
            if (iconBitmap != null) {
                iconWidth = iconSpan.getDrawable().getBounds().right;
            }
            // 安全截断的剩余宽度,注意无法容纳到末尾宽度不足时并不像控件自动换行那样整个单词放下一行
            final int remainingWidth = getValidLayout().getWidth()
                    - iconWidth
                    - (int) (textPaint.measureText(sourceText.subSequence(safeStartIndex, safeEndIndex)
                            .toString()) + 0.5);

            // 如果刚好满层数,且有剩余空间加入空提示,不然显示提示
            String hint = ellipsisHint;
            // Only when the line count equals the limit is the hint chosen by the room left; with
            // more lines the configured ellipsisHint is used.
            if (lineCount == maxLinesOnShrink) {
                // When the text has exactly the line limit and the last line still has room, no
                // hint is added and only the icon follows. Only this call's hint changes; the
                // field keeps the attribute value.
                if (remainingWidth > 0) {
                    hint = "";
                } else {
                    hint = ELLIPSIS_TEXT;
                }
            }

            // 根据文字提示的空间去掉指定数量的文字
            int ellipsisIndex = safeEndIndex - safeLength(hint);

            // 避免下标小于起始位置
            if (ellipsisIndex <= safeStartIndex) {
                // E.g. a last line of 2 characters and a 3-character hint would put the cut before
                // the line starts, so the search starts from the line end instead.
                ellipsisIndex = safeEndIndex;
            }
            // 根据EllipsisIndex计算剩余空间
            int reCalRemainingWidth = getValidLayout().getWidth()
                    - iconWidth
                    - (int) (textPaint.measureText(sourceText.subSequence(safeStartIndex, ellipsisIndex)
                            .toString()) + 0.5);

            // The search moves the cut from ellipsisIndex one character at a time; step ends as
            // that offset, positive to keep more characters, negative to drop some.
            final float hintWidth = textPaint.measureText(nonNullString(hint));
            int step;
            if (reCalRemainingWidth > hintWidth) {
                // 剩余空间足够放下提示,逐个加入文字直到放不下提示为止
                step = 0;
                int addedWidth = 0;
                // E.g. 30 px free, a 12 px hint and 8 px characters: one character needs 20, two
                // need 28, three need 36 and end the loop with step 3, which the decrement brings
                // back to 2, the last count that fit.
                while (reCalRemainingWidth > addedWidth + hintWidth) {
                    step += 1;
                    // Reaching the end of the text also ends the loop; the decrement then leaves
                    // step at the number of characters remaining.
                    if (ellipsisIndex + step > sourceText.length()) {
                        break;
                    }
                    final CharSequence newText = sourceText.subSequence(ellipsisIndex, ellipsisIndex + step);
                    addedWidth = (int) (textPaint.measureText(newText.toString()) + 0.5);
                }
                step -= 1;
            } else {
                // 剩余空间放不下提示,逐个去掉文字直到能放下提示为止
                step = 0;
                int removedWidth = 0;
                // E.g. 5 px free and a 12 px hint: dropping one 8 px character frees 13, which
                // fits, so step ends at -1; no decrement follows because the last step tried is
                // the one that fits.
                while (removedWidth + reCalRemainingWidth < hintWidth) {
                    step -= 1;
                    // Stops at the start of the last allowed line, so the cut never reaches an
                    // earlier line; step then stays at that offset and the line keeps no
                    // characters.
                    if (ellipsisIndex + step <= safeStartIndex) {
                        break;
                    }
                    final CharSequence newText = sourceText.subSequence(ellipsisIndex + step, ellipsisIndex);
                    removedWidth = (int) (textPaint.measureText(newText.toString()) + 0.5);
                }
            }
            // Text up to the cut, then cleared of trailing and surplus line breaks by
            // trimToMaxLines.
            final CharSequence result = sourceText.subSequence(0, ellipsisIndex + step);
            final String newText = trimToMaxLines(result);
            SpannableStringBuilder ssb = new SpannableStringBuilder(newText);
            // Appended after trimming, so the hint is never removed together with the breaks.
            ssb.append(hint);
            if (null != iconBitmap) {
                ssb.append("+");
                ssb.setSpan(iconSpan, ssb.length() - 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The click span covers only the icon placeholder, so taps on the text do not
                // reach the listener.
                ssb.setSpan(iconClickSpan, ssb.length() - 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is what routes touches on the text to the ClickableSpan.
                setMovementMethod(LinkMovementMethod.getInstance());
            }
            return ssb;
        }
    }

    /**
     * Returns the layout from the latest rebuild when present, otherwise the view's own, which can
     * be null before the first layout.
     */
    private Layout getValidLayout() {
        return null == cachedLayout ? getLayout() : cachedLayout;
    }

    /**
     * Null is ignored. The drawable gets its bounds in drawableToBitmap before the span wraps it,
     * and IconSpan.draw casts it to BitmapDrawable, so it must be one.
     */
    public void setEndingIcon(Drawable drawable) {
        if (null != drawable) {
            iconBitmap = drawableToBitmap(drawable);
            iconSpan = new IconSpan(drawable);
            // Rebuilds from sourceText, now reserving the icon's width.
            setTextInternal(getNewTextByConfig(), bufferType);
        }
    }

    public void setEndingIcon(String iconUrl) {
        // Stored before loading so results for earlier URLs can be told apart from the current
        // one.
        this.iconUrl = iconUrl;
        if (TextUtils.isEmpty(iconUrl)) {
            // An empty URL shows sourceText without shortening; an icon set earlier stays in
            // iconBitmap and is used again by the next rebuild.
            setTextInternal(sourceText, bufferType);
            return;
        }
        ImageOptions imageOptions = new ImageOptions();
        imageOptions.setListener(new ImageLoadListener() {
            @Override
            public boolean onResourceReady(Object o) {
                Drawable drawable = (Drawable) o;
                // Applies only while the URL is still the current one, so a slower load for an
                // older URL cannot replace a newer icon.
                if (null != drawable && TextUtils.equals(iconUrl, getIconUrl(ElipsisIconTextView.this))) {
                    ElipsisIconTextView.this.setEndingIcon(drawable);
                }
                return super.onResourceReady(o);
            }
        });
        ImageLoader2.getInstance()
                .load(getContext(), this.iconUrl, imageOptions);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        // The bitmap keeps the drawable's intrinsic size, which must be positive for createBitmap.
        // Elsewhere it only marks that an icon is set. Non-opaque icons
        // keep alpha with ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        float iconHeight = drawable.getIntrinsicHeight();
        float iconWidth = drawable.getIntrinsicWidth();
        // Scales to iconMaxHeight keeping the aspect ratio, then to 90 percent, offset by
        // iconOffsetX and iconOffsetY; e.g. a 40 by 20 drawable with iconMaxHeight 48 and offsets
        // 6 and 18 gets width 96 and bounds from (6, 18) to (92, 61).
        if (iconHeight > 0 && iconWidth > 0) {
            iconWidth = (iconMaxHeight * iconWidth) / iconHeight;
            iconHeight = iconMaxHeight;
        }
        // These bounds stay on the drawable; IconSpan draws with them and the icon width
        // reservation reads their right edge.
        drawable.setBounds(iconOffsetX, iconOffsetY, (int) (iconWidth * 0.9) + iconOffsetX,
                (int) (iconHeight * 0.9) + iconOffsetY);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The raw text and type are kept for later rebuilds; only the shortened result is handed
        // to TextView.
        sourceText = text;
        bufferType = type;
        setTextInternal(getNewTextByConfig(), type);
    }

    /**
     * Static accessors through which the inner span, click span and layout listener reach this
     * view's state.
     */
    private static BufferType getBufferType(ElipsisIconTextView target) {
        return target.bufferType;
    }

    private static String getIconUrl(ElipsisIconTextView target) {
        return target.iconUrl;
    }

    private static int getIconLocation(ElipsisIconTextView target) {
        return target.iconLocation;
    }

    private static OnFolderClickListener getFolderClickListener(ElipsisIconTextView target) {
        return target.folderClickListener;
    }

    private static CharSequence buildDisplayText(ElipsisIconTextView target) {
        return target.getNewTextByConfig();
    }

    private static void applyText(ElipsisIconTextView target, CharSequence text, BufferType type) {
        target.setTextInternal(text, type);
    }

    public void setMaxLinesOnShrink(CharSequence sourceText, int maxLines) {
        // Changes the limit and the text together and rebuilds once, keeping the buffer type of
        // the last setText.
        this.maxLinesOnShrink = maxLines;
        this.sourceText = sourceText;
        setTextInternal(getNewTextByConfig(), bufferType);
    }

    private String nonNullString(String value) {
        return null == value ? "" : value;
    }

    private int safeLength(String value) {
        return null == value ? 0 : value.length();
    }

    /**
     * 生成图标,并在控件布局完成能够获取真实大小时进行文字截取
     */
    private void setupIconAndLayoutListener() {
        if (0 != iconResId) {
            // The decoded bitmap only marks that an icon is set. The span loads its own drawable
            // from the same resource.
            iconBitmap = BitmapFactory.decodeResource(getResources(), iconResId);
            iconSpan = new IconSpan(getContext(), iconResId);
        }

        if (TextUtils.isEmpty(ellipsisHint)) {
            ellipsisHint = ELLIPSIS_TEXT;
        }

        // The listener removes itself on the first global layout and rebuilds once, when getLayout
        // first gives a real width; later width changes do not trigger it again.
        final ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                applyText(ElipsisIconTextView.this, buildDisplayText(ElipsisIconTextView.this),
                        getBufferType(ElipsisIconTextView.this));
            }
        });

    }

    public void setOnFolderClickListener(OnFolderClickListener linstener) {
        this.folderClickListener = linstener;
    }

    /**
     * Places the icon itself according to iconLocation instead of using ImageSpan's own alignment.
     */
    class IconSpan extends ImageSpan {

        public IconSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        public IconSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                int bottom, @NonNull Paint paint) {
            BitmapDrawable drawable = (BitmapDrawable) getDrawable();
            Bitmap iBitmap = drawable.getBitmap();
            // A recycled bitmap is not drawn; if a URL icon is set it is requested again, which
            // replaces the span once loaded.
            if (iBitmap.isRecycled()) {
                if (!TextUtils.isEmpty(getIconUrl(ElipsisIconTextView.this))) {
                    setEndingIcon(getIconUrl(ElipsisIconTextView.this));
                }
                return;
            }
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // Centres the drawable on the midpoint between ascent and descent around baseline y;
            // e.g. y 100, ascent -40, descent 10 and bounds bottom 60 give (200 - 30) / 2 - 30 =
            // 55.
            int transY = (y + y + fmPaint.descent + fmPaint.ascent) / 2 - drawable.getBounds().bottom / 2;
            // CENTER keeps the top passed in and END aligns with the line bottom. START and any
            // other value use the centred position.
            if (getIconLocation(ElipsisIconTextView.this) != IconLocation.LOCATION_CENTER) {
                if (getIconLocation(ElipsisIconTextView.this) == IconLocation.LOCATION_END) {
                    top = bottom - drawable.getBounds().bottom;
                } else {
                    top = transY;
                }
            }
            canvas.save();
            // The drawable's own bounds offsets are added on top of this translation.
            canvas.translate(x, top);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /* 点击节点事件 */
    private ClickableSpan iconClickSpan = new ClickableSpan() {
        /**
         * Performs the click action associated with this span.
         */
        @Override
        public void onClick(View view) {
            // Does nothing when no listener is set.
            if (null != getFolderClickListener(ElipsisIconTextView.this)) {
                getFolderClickListener(ElipsisIconTextView.this).onFolderClick();
            }
        }

        // Left empty so the icon placeholder does not get the link colour and underline
        // ClickableSpan applies by default.
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    };

    /**
     * Called on taps on the icon, which is clickable only when the text has been shortened.
     */
    public interface OnFolderClickListener {

        void onFolderClick();
    }

    /**
     * Values of the integer icon-location attribute read in initAttributes, where START is the
     * default.
     */
    public static final class IconLocation {
        public static final int LOCATION_START = 0;
        public static final int LOCATION_CENTER = 1;
        public static final int LOCATION_END = 2;
    }
}
