/*
 * Packages everything one social share needs: a SocialShareScene carrying texts, URLs and a type,
 * a ShareLogReporter with source and id fields, optional report, short-link and pull-black beans,
 * and an extra-info object. Callers start with SocialShareInfoBuilder.obtain, chain setters, then
 * call build; the private constructor reads every builder value through the builder's static
 * accessors and hands the strings to SocialShareScene.Builder in one fixed chain. Title and
 * description are cut to 100 characters on entry, the three setReportInfo variants each build a
 * fresh DataReportBean stamped with the current account uid, and setReporterId only takes effect
 * after one of them.
 */
package com.solrino.router.share;

import com.solrino.data.common.DataReportBean;
import com.solrino.data.share.DataPullBlackBean;
import com.solrino.data.share.DataShorLinkBean;
import com.solrino.share.SocialShareScene;

import java.io.Serializable;

import app.core.ServiceLocator;
import sharing.ShareExtraInfo;
import sharing.ShareLogReporter;

/**
 * Once built, only the scene type and the extra info can be changed through this class; every
 * other field has a getter alone.
 */
public class SocialShareInfo implements Serializable {
    private SocialShareScene mShareScene;
    private ShareLogReporter mLogReporter;
    /**
     * These three stay null unless the builder's matching setter (a setReportInfo variant,
     * setShortLinkBean or setPullBlackInfo) ran before build.
     */
    private DataReportBean mReportBean;
    private DataShorLinkBean mShorLinkBean;
    private DataPullBlackBean pullBlackBean;
    /**
     * Non-null after construction, because the constructor creates a fresh ShareExtraInfo, unless
     * setExtraInfo is later given null.
     */
    private ShareExtraInfo mExtraInfo;


    public ShareLogReporter getLogReporter() {
        return mLogReporter;
    }
    public DataPullBlackBean getPullBlackBean() {
        return pullBlackBean;
    }
    public DataReportBean getReportBean() {
        return mReportBean;
    }
    public SocialShareScene getShareScene() {
        return mShareScene;
    }
    public DataShorLinkBean getShortLinkBean() {
        return mShorLinkBean;
    }
    public ShareExtraInfo getExtraInfo() {
        return mExtraInfo;
    }
    /**
     * Forwards to setType on the scene built in the constructor, whose create call first received
     * the builder's shareType.
     */
    public void setSceneType(int type) {
        mShareScene.setType(type);
    }
    /**
     * Replaces the ShareExtraInfo the constructor created.
     */
    public void setExtraInfo(ShareExtraInfo info) {
        mExtraInfo = info;
    }
    @Override
    public String toString() {
        // Prints with the prefix UxSocialShareInfo and leaves out mExtraInfo, so extra info never
        // appears in this output.
        return "UxSocialShareInfo{" +
                "mShareScene=" + mShareScene +
                ", mLogReporter=" + mLogReporter +
                ", mReportBean=" + mReportBean +
                ", mShorLinkBean=" + mShorLinkBean +
                ", mPullBlackBean=" + pullBlackBean +
                '}';
    }

    /**
     * create SocialShareInfo Class
     *
     * @param builder
     */
    private SocialShareInfo(SocialShareInfoBuilder builder) {
        // The pairing is fixed by this chain: for example getQzoneText feeds urlWB, getMomentText
        // feeds urlWx, getRemark feeds urlQQ and getShareTarget feeds linkUrl, so check this
        // mapping before giving any setter a new meaning.
        mShareScene = SocialShareScene.Builder.create(
                SocialShareInfoBuilder.getShareType(builder),
                SocialShareInfoBuilder.getShareScene(builder))
                .titleAndShareInfo(SocialShareInfoBuilder.getTitle(builder),SocialShareInfoBuilder.getDescription(builder),
                        SocialShareInfoBuilder.getQqText(builder),SocialShareInfoBuilder.getWeiboText(builder))
                .urlWB(SocialShareInfoBuilder.getQzoneText(builder))
                .urlWx(SocialShareInfoBuilder.getMomentText(builder))
                .urlWxTime(SocialShareInfoBuilder.getPageUrl(builder))
                .urlQQ(SocialShareInfoBuilder.getRemark(builder))
                .urlQZone(SocialShareInfoBuilder.getPageName(builder))
                .descWB(SocialShareInfoBuilder.getLink(builder))
                .descWx(SocialShareInfoBuilder.getShareChannel(builder))
                .descWxTime(SocialShareInfoBuilder.getSubTitle(builder))
                .descQQ(SocialShareInfoBuilder.getIconUrl(builder))
                .descQZone(SocialShareInfoBuilder.getCoverUrl(builder))
                .imagePath(SocialShareInfoBuilder.getSource(builder))
                .miniProgramId(SocialShareInfoBuilder.getLiveTitle(builder))
                .miniProgramPath(SocialShareInfoBuilder.getSharePicUrl(builder))
                .miniProgramUrl(SocialShareInfoBuilder.getShareText(builder))
                .weiBoTitle(SocialShareInfoBuilder.getRequestPage(builder))
                .weiBoThumbnail(SocialShareInfoBuilder.getBehaviorPage(builder))
                .cardUrl(SocialShareInfoBuilder.getShareLink(builder))
                .linkUrl(SocialShareInfoBuilder.getShareTarget(builder))
                .build();

        // A new reporter for each info: sourceName and sourceRef come from obtain, bizId from
        // obtain's long unless setBizId replaced it, while extraId defaults to "-1" and sourceCode
        // to "0".
        mLogReporter = new ShareLogReporter();
        mLogReporter.setSourceName(SocialShareInfoBuilder.getSourceName(builder));
        mLogReporter.setSourceRef(SocialShareInfoBuilder.getSourceRef(builder));
        mLogReporter.setBizId(SocialShareInfoBuilder.getBizId(builder));
        mLogReporter.setExtraId(SocialShareInfoBuilder.getExtraId(builder));
        mLogReporter.setSourceCode(SocialShareInfoBuilder.getSourceCode(builder));

        // Stored by reference, so a bean changed through the same builder after build, e.g. by
        // setReporterId, changes here too; a later setReportInfo call replaces the builder's bean
        // and leaves this one alone.
        mReportBean = SocialShareInfoBuilder.getReportBean(builder);
        mShorLinkBean = SocialShareInfoBuilder.getShortLinkBean(builder);
        pullBlackBean = SocialShareInfoBuilder.getPullBlackBean(builder);

        mExtraInfo = new ShareExtraInfo();
    }


    /**
     * Collects share fields as mutable state; setters return this for chaining, and build may run
     * more than once, each call creating a new SocialShareInfo from the current values.
     */
    public final static class SocialShareInfoBuilder {

        /**
         * New instance.
         *
         * @return SocialShareInfoBuilder
         */
        public final static SocialShareInfoBuilder obtain(int shareScene, String sourceName, String sourceRef, long bizId) {
            // The only public way to get a builder, because the constructor is private; these four
            // values are the ones every info carries.
            return new SocialShareInfoBuilder(shareScene, sourceName, sourceRef, bizId);
        }

        private SocialShareInfoBuilder(int shareScene, String sourceName, String sourceRef, long bizId) {
            this.shareScene = shareScene;
            this.sourceName = sourceName;
            this.sourceRef = sourceRef;
            // The long id is stored as text, e.g. 42 becomes "42" and -1 becomes "-1"; setBizId
            // can later replace it with any string.
            this.bizId = String.valueOf(bizId);
        }

        /**
         * Cap used by setTitle and setDescription, counted in UTF-16 chars as String.length and
         * substring count them.
         */
        private static final int MAX_LENGTH = 100;
        private String shareLink;

        private String pageUrl;
        private String link;
        private String behaviorPage;
        private String requestPage;
        private String shareChannel;
        private String subTitle;
        private String description;
        private String bizId = "-1";
        /**
         * Reporter values used when setExtraId or setSourceCode is never called; both reach
         * ShareLogReporter as strings.
         */
        private String extraId = "-1";

        private String sourceCode = "0";

        private String iconUrl;

        private String coverUrl;
        private String shareTarget;

        // Stored only; not passed on to the share scene
        private String scheme;

        private String title;
        private String shareText;
        private String sharePicUrl;
        private String source;
        private String liveTitle;

        private String momentText;

        private String weiboText;
        private String qqText;
        private String qzoneText;


        private String sourceName;
        private String sourceRef;

        private DataPullBlackBean pullBlackBean;
        private DataReportBean reportBean;
        private DataShorLinkBean shortLinkBean;

        /**
         * Stays 0 unless setShareType runs; it and shareScene are the two arguments of
         * SocialShareScene.Builder.create.
         */
        private int shareType;
        private int shareScene;

        /**
         * The description is truncated to MAX_LENGTH characters.
         *
         * @param description
         * @return
         */
        public SocialShareInfoBuilder setDescription(String description) {
            // Example: a 130-char description keeps its first 100 chars, while exactly 100 chars
            // or null is stored unchanged.
            if(description != null && description.length() > MAX_LENGTH){
                this.description = description.substring(0,MAX_LENGTH);
            } else {
                this.description = description;
            }
            return this;
        }


        /**
         * Ends up as the scene's imagePath.
         */
        public SocialShareInfoBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public SocialShareInfoBuilder setTitle(String title) {
            // The title is truncated to MAX_LENGTH characters.
            if(title != null && title.length() > MAX_LENGTH){
                // Example: a 101-char title keeps chars 0 through 99; a null title skips the
                // length check and stays null.
                this.title = title.substring(0,MAX_LENGTH);
            } else {
                this.title = title;
            }
            return this;
        }

        /**
         * Ends up as the scene's urlWxTime.
         */
        public SocialShareInfoBuilder setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
            return this;
        }
        /**
         * Ends up as the scene's descWx.
         */
        public SocialShareInfoBuilder setShareChannel(String shareChannel) {
            this.shareChannel = shareChannel;
            return this;
        }
        /**
         * Ends up as the scene's descWxTime.
         */
        public SocialShareInfoBuilder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }
        /**
         * Ends up as the scene's descWB.
         */
        public SocialShareInfoBuilder setLink(String link) {
            this.link = link;
            return this;
        }
        /**
         * Ends up as the scene's weiBoThumbnail; it is separate from the behaviorPage that
         * setPullBlackInfo stores on its bean.
         */
        public SocialShareInfoBuilder setBehaviorPage(String behaviorPage) {
            this.behaviorPage = behaviorPage;
            return this;
        }
        /**
         * Ends up as the scene's weiBoTitle; it is separate from the requestPage that
         * setPullBlackInfo stores on its bean.
         */
        public SocialShareInfoBuilder setRequestPage(String requestPage) {
            this.requestPage = requestPage;
            return this;
        }

        /**
         * Set to share links
         *
         * @param shareLink The share link
         * @return
         */
        public SocialShareInfoBuilder setShareLink(String shareLink) {
            // Ends up as the scene's cardUrl.
            this.shareLink = shareLink;
            return this;
        }

        /**
         * Set the icon url.
         *
         * @param iconUrl the icon url
         * @return
         */
        public SocialShareInfoBuilder setIconUrl(String iconUrl) {
            // Ends up as the scene's descQQ.
            this.iconUrl = iconUrl;
            return this;
        }

        /**
         * Set the cover url.
         *
         * @param coverUrl the cover url
         * @return SocialShareInfoBuilder
         */
        public SocialShareInfoBuilder setCoverUrl(String coverUrl) {
            // Ends up as the scene's descQZone.
            this.coverUrl = coverUrl;
            return this;
        }
        /**
         * Set the live title.
         *
         * @param liveTitle
         * @return SocialShareInfoBuilder
         */
        public SocialShareInfoBuilder setLiveTitle(String liveTitle) {
            // Ends up as the scene's miniProgramId.
            this.liveTitle = liveTitle;
            return this;
        }

        /**
         * Set the share picture url.
         *
         * @param sharePicUrl
         * @return SocialShareInfoBuilder
         */
        public SocialShareInfoBuilder setSharePicUrl(String sharePicUrl) {
            // Ends up as the scene's miniProgramPath.
            this.sharePicUrl = sharePicUrl;
            return this;
        }
        /**
         * Set the share text.
         *
         * @param shareText
         * @return SocialShareInfoBuilder
         */
        public SocialShareInfoBuilder setShareText(String shareText) {
            // Ends up as the scene's miniProgramUrl.
            this.shareText = shareText;
            return this;
        }

        /**
         * Set the destination.
         *
         * @param shareTarget
         * @return SocialShareInfoBuilder
         */
        public SocialShareInfoBuilder setShareTarget(String shareTarget) {
            // Ends up as the scene's linkUrl.
            this.shareTarget = shareTarget;
            return this;
        }

        /**
         * Set the share title for the circle of friends
         *
         * @param momentText
         * @return
         */
        public SocialShareInfoBuilder setMomentText(String momentText) {
            // Ends up as the scene's urlWx.
            this.momentText = momentText;
            return this;
        }

        /**
         * Set the share title for a blog
         *
         * @param weiboText
         * @return
         */
        public SocialShareInfoBuilder setWeiboText(String weiboText) {
            // Ends up as the fourth argument of titleAndShareInfo.
            this.weiboText = weiboText;
            return this;
        }

        /**
         * Set qq share title
         *
         * @param qqText
         * @return
         */
        public SocialShareInfoBuilder setQqText(String qqText) {
            // Ends up as the third argument of titleAndShareInfo.
            this.qqText = qqText;
            return this;
        }

        /**
         * Set qzone share title
         *
         * @param qzoneText
         * @return
         */
        public SocialShareInfoBuilder setQzoneText(String qzoneText) {
            // Ends up as the scene's urlWB.
            this.qzoneText = qzoneText;
            return this;
        }

        /**
         * remark
         */
        private String remark;

        /**
         * pageName
         */
        private String pageName;

        /**
         * Sets the remark.
         *
         * @param remark
         * @return
         */
        public SocialShareInfoBuilder setRemark(String remark) {
            // Ends up as the scene's urlQQ.
            this.remark = remark;
            return this;
        }

        /**
         * Sets the page name.
         *
         * @param pageName
         * @return
         */
        public SocialShareInfoBuilder setPageName(String pageName) {
            // Ends up as the scene's urlQZone.
            this.pageName = pageName;
            return this;
        }
        /**
         * Set the share type
         *
         * @param shareType
         * @return
         */
        public SocialShareInfoBuilder setShareType(int shareType) {
            this.shareType = shareType;
            return this;
        }

        public SocialShareInfoBuilder setPullBlackInfo(Long roomId, long blackUid, long pullUid, String blackNickName, String requestPage, String behaviorPage) {
            // Each call builds a new bean and replaces any earlier one; its requestPage and
            // behaviorPage are set only on the bean, not on the builder fields of the same names.
            pullBlackBean = new DataPullBlackBean();
            pullBlackBean.setRoomId(roomId);
            pullBlackBean.setBlackUid(blackUid);
            pullBlackBean.setPullUid(pullUid);
            pullBlackBean.setBlackNickName(blackNickName);
            pullBlackBean.setRequestPage(requestPage);
            pullBlackBean.setBehaviorPage(behaviorPage);
            return this;
        }

        /**
         * Replaces any earlier report bean; of the three variants, only this one sets publisherId.
         */
        public SocialShareInfoBuilder setReportInfo(long bizType, long publisherId, long contentId, long subContentId) {
            // The uid is read from the account service when this setter runs, not when build runs.
            reportBean = new DataReportBean(ServiceLocator.getInstance().getAccountService().getUid());
            reportBean.setBizType(bizType);
            reportBean.setPublisherId(publisherId);
            reportBean.setContentId(contentId);
            reportBean.setSubContentId(subContentId);
            return this;
        }

        /**
         * Like setReportInfo but sets content instead of publisherId, on a fresh bean that
         * replaces any earlier one.
         */
        public SocialShareInfoBuilder setReportInfoWithContent(long bizType, long contentId, long subContentId, String content) {
            reportBean = new DataReportBean(ServiceLocator.getInstance().getAccountService().getUid());
            reportBean.setBizType(bizType);
            reportBean.setContentId(contentId);
            reportBean.setSubContentId(subContentId);
            reportBean.setContent(content);
            return this;
        }

        /**
         * Sets content and cover but neither subContentId nor publisherId, again on a fresh bean.
         */
        public SocialShareInfoBuilder setReportInfoWithCover(long bizType, long contentId, String content, String cover) {
            reportBean = new DataReportBean(ServiceLocator.getInstance().getAccountService().getUid());
            reportBean.setBizType(bizType);
            reportBean.setContentId(contentId);
            reportBean.setContent(content);
            reportBean.setCover(cover);
            return this;
        }

        /**
         * Stored as given; build passes this same reference on to the info.
         */
        public SocialShareInfoBuilder setShortLinkBean(DataShorLinkBean shortLinkBean) {
            this.shortLinkBean = shortLinkBean;
            return this;
        }

        /**
         * Overrides the text that obtain derived from its long argument.
         */
        public SocialShareInfoBuilder setBizId(String bizId) {
            this.bizId = bizId;
            return this;
        }


        public SocialShareInfoBuilder setExtraId(String extraId) {
            this.extraId = extraId;
            return this;
        }

        public SocialShareInfoBuilder setReporterId(long reporterId) {
            // Order matters: with no report bean yet this call does nothing, and a setReportInfo
            // call afterwards discards the id by making a new bean; e.g.
            // setReportInfo(...).setReporterId(7) keeps 7, the reverse order loses it.
            if(reportBean != null){
                reportBean.setReporterId(reporterId);
            }
            return this;
        }

        /**
         * Replaces the "0" default that the constructor passes to setSourceCode.
         */
        public SocialShareInfoBuilder setSourceCode(String sourceCode) {
            this.sourceCode = sourceCode;
            return this;
        }

        public SocialShareInfoBuilder setScheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        /**
         * Each call builds a new scene, reporter and extra info from the builder's current values.
         */
        public SocialShareInfo build() {
            return new SocialShareInfo(this);
        }

        /**
         * The outer constructor reads every builder value through these static accessors; each
         * returns its raw field with no defaulting.
         */
        static String getPageUrl(SocialShareInfoBuilder builder) {
            return builder.pageUrl;
        }
        static String getBehaviorPage(SocialShareInfoBuilder builder) {
            return builder.behaviorPage;
        }
        static String getRequestPage(SocialShareInfoBuilder builder) {
            return builder.requestPage;
        }
        static String getShareChannel(SocialShareInfoBuilder builder) {
            return builder.shareChannel;
        }
        static String getSubTitle(SocialShareInfoBuilder builder) {
            return builder.subTitle;
        }
        static String getLink(SocialShareInfoBuilder builder) {
            return builder.link;
        }

        static String getShareLink(SocialShareInfoBuilder builder) {
            return builder.shareLink;
        }
        /**
         * Gets the icon url.
         *
         * @param builder the builder
         * @return the icon url
         */
        static String getIconUrl(SocialShareInfoBuilder builder) {
            return builder.iconUrl;
        }
        static String getCoverUrl(SocialShareInfoBuilder builder) {
            return builder.coverUrl;
        }

        static String getDescription(SocialShareInfoBuilder builder) {
            return builder.description;
        }
        static String getTitle(SocialShareInfoBuilder builder) {
            return builder.title;
        }
        static String getMomentText(SocialShareInfoBuilder builder) {
            return builder.momentText;
        }
        static String getQqText(SocialShareInfoBuilder builder) {
            return builder.qqText;
        }
        static String getWeiboText(SocialShareInfoBuilder builder) {
            return builder.weiboText;
        }
        static String getQzoneText(SocialShareInfoBuilder builder) {
            return builder.qzoneText;
        }
        static DataPullBlackBean getPullBlackBean(SocialShareInfoBuilder builder) {
            return builder.pullBlackBean;
        }
        static DataShorLinkBean getShortLinkBean(SocialShareInfoBuilder builder) {
            return builder.shortLinkBean;
        }
        static DataReportBean getReportBean(SocialShareInfoBuilder builder) {
            return builder.reportBean;
        }

        static String getBizId(SocialShareInfoBuilder builder) {
            return builder.bizId;
        }

        static String getExtraId(SocialShareInfoBuilder builder) {
            return builder.extraId;
        }

        static String getSourceCode(SocialShareInfoBuilder builder) {
            return builder.sourceCode;
        }

        static String getSource(SocialShareInfoBuilder builder) {
            return builder.source;
        }
        static String getLiveTitle(SocialShareInfoBuilder builder) {
            return builder.liveTitle;
        }
        static String getSharePicUrl(SocialShareInfoBuilder builder) {
            return builder.sharePicUrl;
        }
        static String getShareText(SocialShareInfoBuilder builder) {
            return builder.shareText;
        }
        static String getShareTarget(SocialShareInfoBuilder builder) {
            return builder.shareTarget;
        }
        static String getPageName(SocialShareInfoBuilder builder) {
            return builder.pageName;
        }
        static String getRemark(SocialShareInfoBuilder builder) {
            return builder.remark;
        }
        /**
         * Returns 0 when setShareType was never called.
         */
        static int getShareType(SocialShareInfoBuilder builder) {
            return builder.shareType;
        }
        static int getShareScene(SocialShareInfoBuilder builder) {
            return builder.shareScene;
        }
        /**
         * sourceName and sourceRef come only from obtain; no setter changes them.
         */
        static String getSourceName(SocialShareInfoBuilder builder) {
            return builder.sourceName;
        }

        static String getSourceRef(SocialShareInfoBuilder builder) {
            return builder.sourceRef;
        }
    }
}
