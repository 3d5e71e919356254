/*
 * Holds everything one share needs, with separate title, description, URL and thumbnail values per
 * platform, and is created through the nested Builder. Per-platform descriptions and URLs live in
 * two holder objects, SocialShareDesc and SocialShareUrl, and the scene's matching getters and
 * setters only forward to them. SceneShareConverter reads these getters, chosen by type code, to
 * build a ShareData. The Builder fills in the app name from the configured resource when it is
 * created, so every scene starts with that name until setAppName replaces it.
 */
package com.solrino.share;

import com.solrino.base.network.BaseData;
import com.solrino.base.utils.ResourceUtils;

public class SocialShareScene implements BaseData {


    /**
     * Type codes: the negative values equal the SharePlatform codes, while 0 and the positive
     * values 6, 7, 8 and 11 have no case in SceneShareConverter, which returns null for them.
     */
    public static final int SHARE_TYPE_DEFAULT = 0;

    public static final int SHARE_TYPE_WEIBO = -100000;

    public static final int SHARE_TYPE_WECHAT = -200000;
    public static final int SHARE_TYPE_WECHAT_TIMELINE = -200001;

    public static final int SHARE_TYPE_QQ = -300000;
    public static final int SHARE_TYPE_QZONE = -300001;

    public static final int SHARE_TYPE_FACEBOOK = -500000;
    public static final int SHARE_TYPE_TWITTER = -600000;

    public static final int SHARE_TYPE_QRCODE = 6;
    public static final int SHARE_TYPE_SAVEINTO_PHONE = 7;
    public static final int SHARE_TYPE_LONG_PIC = 8;

    public static final int SHARE_TYPE_FOX_DORM = 11;
    /**
     * Set through the Builder; SceneShareConverter never reads it and selects only on type.
     */
    private int id;
    private int type;

    private String appName;
    private String title;

    /**
     * Holder for per-platform descriptions. The desc getters and setters below dereference it, so
     * setting it to null through setShareDesc makes those calls throw NullPointerException.
     */
    private SocialShareDesc shareDesc;
    private String imagePath;
    private String thumbnail;
    /**
     * Holder for the generic and per-platform URLs, with the same non-null rule as shareDesc for
     * the url getters and setters.
     */
    private SocialShareUrl shareUrl;
    private String miniProgramId;
    private String miniProgramPath;
    private String miniProgramUrl;
    private String mCardUrl;
    private String mLinkUrl;

    /**
     * Package-private and without setters on the scene, so these values are set through the
     * Builder or by same-package code. SceneShareConverter reads them only for type -100000.
     */
    String weiBoTitle;
    String weiBoThumbnail;

    /**
     * Copies each builder field. shareDesc and shareUrl are copied as references, so every scene
     * built from one Builder shares those holders, and later Builder calls such as urlWx also
     * change scenes that were already built.
     */
    private SocialShareScene(Builder builder) {
        id = builder.id;
        type = builder.type;
        appName = builder.appName;
        title = builder.title;
        shareDesc = builder.shareDesc;
        shareUrl = builder.shareUrl;
        thumbnail = builder.thumbnail;
        imagePath = builder.imagePath;
        miniProgramId = builder.miniProgramId;
        miniProgramPath = builder.miniProgramPath;
        miniProgramUrl = builder.miniProgramUrl;
        weiBoTitle = builder.weiBoTitle;
        weiBoThumbnail = builder.weiBoThumbnail;
        mCardUrl = builder.cardUrl;
        mLinkUrl = builder.linkUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getCardUrl() {
        return mCardUrl;
    }

    public void setCardUrl(String cardUrl) {
        mCardUrl = cardUrl;
    }

    /**
     * These getters forward to shareDesc. The Weibo description is set through Builder.descWB or
     * directly on the holder returned by getShareDesc.
     */
    public String getDescQQ() {
        return shareDesc.getDescQQ();
    }

    public String getDescQZone() {
        return shareDesc.getDescQZone();
    }

    public String getDescWB() {
        return shareDesc.getDescWB();
    }

    public String getDescWx() {
        return shareDesc.getDescWx();
    }

    public String getDescWxTime() {
        return shareDesc.getDescWxTime();
    }

    public int getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public String getMiniProgramUrl() {
        return miniProgramUrl;
    }

    public SocialShareDesc getShareDesc() {
        return shareDesc;
    }

    public SocialShareUrl getShareUrl() {
        return shareUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the generic URL stored by titleAndShareInfo; the other url getters return
     * per-platform values. The WeChat case in the converter passes both.
     */
    public String getUrl() {
        return shareUrl.getUrl();
    }

    public String getUrlQQ() {
        return shareUrl.getUrlQQ();
    }

    public String getUrlQZone() {
        return shareUrl.getUrlQZone();
    }

    public String getUrlWB() {
        return shareUrl.getUrlWB();
    }

    public String getUrlWX() {
        return shareUrl.getUrlWx();
    }

    public String getUrlWxTime() {
        return shareUrl.getUrlWxTime();
    }

    public String getWeiBoThumbnail() {
        return weiBoThumbnail;
    }

    public String getWeiBoTitle() {
        return weiBoTitle;
    }

    public void setDescQQ(String descQQ) {
        shareDesc.setDescQQ(descQQ);
    }

    public void setDescQZone(String descQZone) {
        shareDesc.setDescQZone(descQZone);
    }

    public void setDescWx(String descWx) {
        shareDesc.setDescWx(descWx);
    }

    public void setDescWxTime(String descWxTime) {
        shareDesc.setDescWxTime(descWxTime);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setLinkUrl(String linkUrl) {
        mLinkUrl = linkUrl;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public void setMiniProgramUrl(String miniProgramUrl) {
        this.miniProgramUrl = miniProgramUrl;
    }

    /**
     * Replaces the holder outright, so per-platform descriptions set on the old holder are no
     * longer visible, and this scene stops sharing a holder with its Builder.
     */
    public void setShareDesc(SocialShareDesc shareDesc) {
        this.shareDesc = shareDesc;
    }

    /**
     * Replaces the URL holder in the same way, dropping every URL set on the previous one.
     */
    public void setShareUrl(SocialShareUrl shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        shareUrl.setUrl(url);
    }

    public void setUrlQQ(String urlQQ) {
        shareUrl.setUrlQQ(urlQQ);
    }

    public void setUrlQZone(String urlQZone) {
        shareUrl.setUrlQZone(urlQZone);
    }

    public void setUrlWB(String urlWB) {
        shareUrl.setUrlWB(urlWB);
    }

    public void setUrlWX(String urlWX) {
        shareUrl.setUrlWx(urlWX);
    }

    public void setUrlWxTime(String urlWxTime) {
        shareUrl.setUrlWxTime(urlWxTime);
    }

    /**
     * Shows only part of the state: the mini-program URL, the Weibo title and thumbnail, and the
     * card and link URLs are left out. The holders print through their own toString.
     */
    @Override
    public String toString() {
        return "SocialShareScene{" +
                "id=" + id +
                ", type=" + type +
                ", appName='" + appName + '\'' +
                ", title='" + title + '\'' +
                ", shareDesc=" + shareDesc +
                ", imagePath='" + imagePath + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", shareUrl=" + shareUrl +
                ", miniProgramId='" + miniProgramId + '\'' +
                ", miniProgramPath='" + miniProgramPath + '\'' +
                '}';
    }

    /**
     * 构造者模式，便于构造对象
     */
    public static final class Builder {
        /**
         * Package-private so the scene constructor can read them directly. The two holders below
         * are created once per Builder and handed to each scene it builds.
         */
        int id;
        int type;
        String appName;
        String title;
        String thumbnail;
        String imagePath;
        String miniProgramId;
        String miniProgramPath;
        String miniProgramUrl;
        String weiBoTitle;
        String weiBoThumbnail;
        String cardUrl;
        String linkUrl;

        SocialShareUrl shareUrl = new SocialShareUrl();
        SocialShareDesc shareDesc = new SocialShareDesc();

        /**
         * Sets id and type, then resolves the app name through ResourceUtils from the resource id
         * in ShareConfig.obtain(), so every new Builder performs that lookup. No Builder method
         * changes appName afterwards.
         */
        public Builder(int id, int type) {
            this.id = id;
            this.type = type;
            this.appName = ResourceUtils.getStringById(ShareConfig.obtain().getAppNameResId());
        }

        /**
         * Equivalent to the constructor, for chains that start from a static call.
         */
        public static Builder create(int id, int type) {
            return new Builder(id, type);
        }

        /**
         * Builds any type value. Whether the type is usable is decided only when
         * SceneShareConverter returns null for types it has no case for.
         */
        public SocialShareScene build() {
            return new SocialShareScene(this);
        }

        public Builder cardUrl(String cardUrl) {
            this.cardUrl = cardUrl;
            return this;
        }

        /**
         * Sets the title and thumbnail, which the converter uses for every type except Weibo. It
         * passes desc and url to the holders' setDesc and setUrl; getUrl on the built scene then
         * returns this url.
         */
        public Builder titleAndShareInfo(String title, String desc, String url, String thumbnail) {
            this.title = title;
            this.thumbnail = thumbnail;
            this.shareDesc.setDesc(desc);
            this.shareUrl.setUrl(url);
            return this;
        }

        /**
         * Each desc and url method writes into this Builder's shared holder and returns this for
         * chaining.
         */
        public Builder descQQ(String descQQ) {
            shareDesc.setDescQQ(descQQ);
            return this;
        }

        public Builder descQZone(String descQZone) {
            shareDesc.setDescQZone(descQZone);
            return this;
        }

        public Builder descWB(String descWB) {
            shareDesc.setDescWB(descWB);
            return this;
        }

        public Builder descWx(String descWx) {
            shareDesc.setDescWx(descWx);
            return this;
        }

        public Builder descWxTime(String descWxTime) {
            shareDesc.setDescWxTime(descWxTime);
            return this;
        }

        public Builder imagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public Builder linkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
            return this;
        }

        public Builder miniProgramId(String miniProgramId) {
            this.miniProgramId = miniProgramId;
            return this;
        }

        public Builder miniProgramPath(String miniProgramPath) {
            this.miniProgramPath = miniProgramPath;
            return this;
        }

        public Builder miniProgramUrl(String miniProgramUrl) {
            this.miniProgramUrl = miniProgramUrl;
            return this;
        }

        public Builder urlQQ(String urlQQ) {
            shareUrl.setUrlQQ(urlQQ);
            return this;
        }

        public Builder urlQZone(String urlQZone) {
            shareUrl.setUrlQZone(urlQZone);
            return this;
        }

        public Builder urlWB(String urlWB) {
            shareUrl.setUrlWB(urlWB);
            return this;
        }

        public Builder urlWx(String urlWx) {
            shareUrl.setUrlWx(urlWx);
            return this;
        }

        public Builder urlWxTime(String urlWxTime) {
            shareUrl.setUrlWxTime(urlWxTime);
            return this;
        }

        public Builder weiBoThumbnail(String weiBoThumbnail) {
            this.weiBoThumbnail = weiBoThumbnail;
            return this;
        }

        public Builder weiBoTitle(String weiBoTitle) {
            this.weiBoTitle = weiBoTitle;
            return this;
        }
    }
}
