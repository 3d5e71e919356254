package com.solrino.router.share;

import java.io.Serializable;

/**
 * Built only through ShareParamsBuilder. There are no setters, so a ShareParams never changes
 * after build().
 */
public final class ShareParams implements Serializable {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_TEXT = 6;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_LINK = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_AUDIO = 4;
    public static final int TYPE_LIVE = 5;

    private int shareType;
    private int sourceType;
    private int contentType;
    private int pageType;
    private int channelType;
    private int styleType;
    private int layoutType;
    private int themeType;
    private int iconType;
    private int buttonType;
    private int posterType;
    private int linkType;
    private int modeType;
    private int primaryType;
    private int secondaryType;
    private int tertiaryType;
    private int quaternaryType;
    private int extraType;
    private int fallbackType;

    private String shareTitle;

    /**
     * Whether the type is outside the range TYPE_NONE (exclusive) to TYPE_LIVE (inclusive).
     */
    private boolean isOutOfRange(int type) {
        // e.g. 0 and 6 are out of range; 1 and 5 are in range.
        return type <= TYPE_NONE || type > TYPE_LIVE;
    }

    /**
     * Obtains the button type.
     *
     * @return buttonType
     */
    public int getButtonType() {
        return buttonType;
    }

    /**
     * Obtain the modeType
     *
     * @return modeType
     */
    public int getModeType() {
        return modeType;
    }

    /**
     * Obtain the layout type
     *
     * @return layoutType
     */
    public int getLayoutType() {
        return layoutType;
    }

    /**
     * Obtain the icon type.
     *
     * @return iconType
     */
    public int getIconType() {
        return iconType;
    }

    /**
     * Obtains the fallback type.
     *
     * @return fallbackType
     */
    public int getFallbackType() {
        return fallbackType;
    }

    /**
     * Obtain the link type
     *
     * @return linkType
     */
    public int getLinkType() {
        return linkType;
    }

    /**
     * Obtain the quaternary type.
     *
     * @return quaternaryType
     */
    public int getQuaternaryType() {
        return quaternaryType;
    }

    /**
     * Obtains the page type.
     *
     * @return pageType
     */
    public int getPageType() {
        return pageType;
    }

    /**
     * Obtains the style type.
     *
     * @return styleType
     */
    public int getStyleType() {
        return styleType;
    }

    /**
     * Obtains the poster type.
     *
     * @return posterType
     */
    public int getPosterType() {
        return posterType;
    }

    /**
     * Obtains the theme type.
     *
     * @return themeType
     */
    public int getThemeType() {
        return themeType;
    }

    /**
     * Get shareTitle
     *
     * @return shareTitle
     */
    public String getShareTitle() {
        return shareTitle;
    }

    /**
     * Get primaryType
     *
     * @return primaryType
     */
    public int getPrimaryType() {
        return primaryType;
    }

    /**
     * Obtain the share type.
     *
     * @return shareType
     */
    public int getShareType() {
        return shareType;
    }

    /**
     * Obtains the secondary type.
     *
     * @return secondaryType
     */
    public int getSecondaryType() {
        return secondaryType;
    }

    /**
     * Obtains the tertiary type.
     *
     * @return tertiaryType
     */
    public int getTertiaryType() {
        return tertiaryType;
    }

    /**
     * Obtains the content type.
     *
     * @return contentType
     */
    public int getContentType() {
        return contentType;
    }

    /**
     * Obtains the source type.
     *
     * @return sourceType
     */
    public int getSourceType() {
        return sourceType;
    }

    /**
     * Obtains the extra type.
     *
     * @return extraType
     */
    public int getExtraType() {
        return extraType;
    }

    /**
     * Obtains the channel type.
     *
     * @return channelType
     */
    public int getChannelType() {
        return channelType;
    }

    /**
     * create ShareParams Class; out-of-range types fall back to the builder's default value
     * @param builder
     */
    private ShareParams(ShareParamsBuilder builder) {
        // These thirteen fields and the title are copied unchecked, so any int, including 0 or a
        // negative value, passes through.
        shareType = builder.shareType;
        sourceType = builder.sourceType;
        contentType = builder.contentType;
        pageType = builder.pageType;
        channelType = builder.channelType;
        styleType = builder.styleType;
        layoutType = builder.layoutType;
        themeType = builder.themeType;
        iconType = builder.iconType;
        buttonType = builder.buttonType;
        posterType = builder.posterType;
        linkType = builder.linkType;
        modeType = builder.modeType;
        shareTitle = builder.shareTitle;
        // Only these six fields are range-checked. For example, primaryType 0 or 6 becomes
        // defaultValue (1 unless setDefaultValue was called), while 3 is kept. defaultValue itself
        // is never checked, so setDefaultValue(9) yields 9.
        primaryType = isOutOfRange(builder.primaryType) ? builder.defaultValue : builder.primaryType;
        secondaryType = isOutOfRange(builder.secondaryType) ? builder.defaultValue : builder.secondaryType;
        tertiaryType = isOutOfRange(builder.tertiaryType) ? builder.defaultValue : builder.tertiaryType;
        quaternaryType = isOutOfRange(builder.quaternaryType) ? builder.defaultValue : builder.quaternaryType;
        extraType = isOutOfRange(builder.extraType) ? builder.defaultValue : builder.extraType;
        fallbackType = isOutOfRange(builder.fallbackType) ? builder.defaultValue : builder.fallbackType;
    }

    /**
     * Fields are package-private and every setter returns this for chaining. build() can be called
     * more than once; each ShareParams copies the values held at that moment.
     */
    public static final class ShareParamsBuilder {
        /**
         * sets the button type.
         *
         * @param buttonType The button type.
         * @return ShareParamsBuilder
         */
        public ShareParamsBuilder setButtonType(int buttonType) {
            this.buttonType = buttonType;
            return this;
        }
        /**
         * sets the mode type.
         *
         * @param modeType The mode type.
         * @return ShareParamsBuilder
         */
        public ShareParamsBuilder setModeType(int modeType) {
            this.modeType = modeType;
            return this;
        }

        /**
         * sets the layout type.
         *
         * @param layoutType The layout type.
         * @return ShareParamsBuilder
         */
        public ShareParamsBuilder setLayoutType(int layoutType) {
            this.layoutType = layoutType;
            return this;
        }

        /**
         * sets the icon type.
         *
         * @param iconType The icon type.
         * @return ShareParamsBuilder
         */
        public ShareParamsBuilder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        /**
         * sets the link type.
         *
         * @param linkType The link type.
         * @return ShareParamsBuilder
         */
        public ShareParamsBuilder setLinkType(int linkType) {
            this.linkType = linkType;
            return this;
        }

        /**
         * sets the extra type.
         *
         * @param extraType The extra type to set.
         * @return the current object
         */
        public ShareParamsBuilder setExtraType(int extraType) {
            // Accepted range is 1 to 5; other values are replaced by defaultValue in build().
            this.extraType = extraType;
            return this;
        }

        /**
         * sets the channel type.
         *
         * @param channelType The channel type to set.
         * @return the current object
         */
        public ShareParamsBuilder setChannelType(int channelType) {
            this.channelType = channelType;
            return this;
        }

        /**
         * sets the quaternary type.
         *
         * @param quaternaryType The quaternary type to set.
         * @return the current object
         */
        public ShareParamsBuilder setQuaternaryType(int quaternaryType) {
            // Same 1 to 5 rule as the other ordinal types.
            this.quaternaryType = quaternaryType;
            return this;
        }

        /**
         * sets the page type.
         *
         * @param pageType The page type to set.
         * @return the current object
         */
        public ShareParamsBuilder setPageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        /**
         * sets the style type.
         *
         * @param styleType The style type to set.
         * @return the current object
         */
        public ShareParamsBuilder setStyleType(int styleType) {
            this.styleType = styleType;
            return this;
        }

        /**
         * sets the poster type.
         *
         * @param posterType The poster type to set.
         * @return the current object
         */
        public ShareParamsBuilder setPosterType(int posterType) {
            this.posterType = posterType;
            return this;
        }

        /**
         * sets the function type, kept as the fallback type.
         *
         * @param functionType The function type to set.
         * @return the current object
         */
        public ShareParamsBuilder setFunctionType(int functionType) {
            this.fallbackType = functionType;
            return this;
        }

        /**
         * sets the theme type.
         *
         * @param themeType The theme type to set.
         * @return the current object
         */
        public ShareParamsBuilder setThemeType(int themeType) {
            this.themeType = themeType;
            return this;
        }

        /**
         * sets the default value.
         *
         * @param defaultValue The default value to set.
         * @return the current object
         */
        public ShareParamsBuilder setDefaultValue(int defaultValue) {
            // Used only as the replacement for out-of-range primary, secondary, tertiary,
            // quaternary, extra and fallback types.
            this.defaultValue = defaultValue;
            return this;
        }

        /**
         * sets the share title.
         *
         * @param shareTitle The share title to set.
         * @return the current object
         */
        public ShareParamsBuilder setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
            return this;
        }

        /**
         * sets the primary type.
         *
         * @param primaryType The primary type to set.
         * @return the current object
         */
        public ShareParamsBuilder setPrimaryType(int primaryType) {
            // Values outside 1 to 5, including the default 0, become defaultValue in build().
            this.primaryType = primaryType;
            return this;
        }

        /**
         * sets the share type.
         *
         * @param shareType The share type to set.
         * @return ShareParamsBuilder
         */
        public ShareParamsBuilder setShareType(int shareType) {
            this.shareType = shareType;
            return this;
        }

        /**
         * sets the secondary type.
         *
         * @param secondaryType The secondary type to set.
         * @return the current object
         */
        public ShareParamsBuilder setSecondaryType(int secondaryType) {
            this.secondaryType = secondaryType;
            return this;
        }

        /**
         * sets the tertiary type.
         *
         * @param tertiaryType The tertiary type to set.
         * @return the current object
         */
        public ShareParamsBuilder setTertiaryType(int tertiaryType) {
            this.tertiaryType = tertiaryType;
            return this;
        }

        /**
         * sets the content type
         *
         * @param contentType The content type to set.
         * @return the current object
         */
        public ShareParamsBuilder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * sets the source type.
         *
         * @param sourceType The source type to set.
         * @return the current object
         */
        public ShareParamsBuilder setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        /**
         * Creates a new builder.
         */
        public static final ShareParamsBuilder create() {
            return new ShareParamsBuilder();
        }

        public ShareParams build() {
            return new ShareParams(this);
        }

        /**
         * Defaults: shareType, sourceType, contentType, pageType, channelType and the six
         * range-checked fields start at 0. Style, layout, theme, icon, button, poster, link, mode
         * and defaultValue start at 1. An unset primaryType therefore ends up as 1.
         */
        int
            shareType = ShareParams.TYPE_NONE, sourceType = ShareParams.TYPE_NONE, contentType = ShareParams.TYPE_NONE, pageType = ShareParams.TYPE_NONE, channelType = ShareParams.TYPE_NONE, styleType = ShareParams.TYPE_IMAGE, layoutType = ShareParams.TYPE_IMAGE, themeType = ShareParams.TYPE_IMAGE, iconType = ShareParams.TYPE_IMAGE, buttonType = ShareParams.TYPE_IMAGE, posterType = ShareParams.TYPE_IMAGE, linkType = ShareParams.TYPE_IMAGE, modeType = ShareParams.TYPE_IMAGE, defaultValue = ShareParams.TYPE_IMAGE, primaryType = ShareParams.TYPE_NONE, secondaryType = ShareParams.TYPE_NONE, tertiaryType = ShareParams.TYPE_NONE, quaternaryType = ShareParams.TYPE_NONE, extraType = ShareParams.TYPE_NONE, fallbackType = ShareParams.TYPE_NONE;
        String shareTitle;
    }
}
