/*
 * Builds SocialShareInfo objects for the share screen from several kinds of server share data, and
 * starts the share activity. Each create method returns null when its input is null. Otherwise it
 * fills a SocialShareInfoBuilder obtained with a source code string and reports with a report
 * type, using a default thumbnail when the data has none. launchShare also pairs the built info
 * with ShareParams and hands both to SocialShareActivity.LAUNCHER, while startShareActivity packs
 * info and options into an Intent bundle itself. The methods share no state besides the default
 * thumbnail constant.
 */
package com.solrino.collect.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.config.AppResources
import com.solrino.base.utils.app.AppStringUtils
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.data.share.DataShareContent
import com.solrino.data.share.DataShareInfo
import com.solrino.data.share.DataShorLinkBean
import com.solrino.data.share.DataVideoShare
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.router.share.ShareParams

class ShareContentFactory {

    companion object {

        /**
         * Fallback thumbnail used by every create method except createLoginShare whenever the
         * data's thumbnail is empty.
         */
        private const val DEFAULT_THUMB_URL = "http://img.cdn.example/p201607273041431801576847739.png"

        /**
         * Builds info for general content. It returns null without dataShare; otherwise it maps
         * biz to a source code, sets title, copy, url and thumbnail, and reports against
         * pkgInfoId, or against shareId when pkgInfoId is 0. For example shareId 42 with pkgInfoId
         * 0 reports (shareType, userId, 42, 42). A short link is attached only when
         * introduceH5Copywriter is non-empty, and style -1 leaves the builder's share type
         * untouched.
         */
        fun createInfoShare(
            shareId: Long, userId: Long, sourceFrom: Int, shareType: Int, dataShare: DataShareInfo?,
            biz: Int, agooKey: String?, pkgInfoId: Long, style: Int
        ): com.solrino.router.share.SocialShareInfo? {
            if (null == dataShare) {
                return null
            }
            val picUrl = if (AppStringUtils.isEmpty(dataShare.thumbImageUrl)) DEFAULT_THUMB_URL else dataShare.thumbImageUrl
            // Maps the business type to the share source code
            val biz = when (biz) {
                // Several biz values share a code: 4, 12, 13 and 107 all become "6". Any unlisted
                // value, such as 2, yields "-1".
                1 -> "5"
                4 -> "6"
                8 -> "3"
                12 -> "6"
                13 -> "6"
                23 -> "7"
                37 -> "11"
                38 -> "10"
                107 -> "6"
                else -> "-1"
            }
            // The thumbnail chosen above is passed through setWeiboText and the share url through
            // setQqText; sourceFrom is carried as a string extra id.
            val shareBuilder = com.solrino.router.share.SocialShareInfo.SocialShareInfoBuilder.obtain(
                0, biz, agooKey, shareId
            ).setTitle(dataShare.title).setDescription(dataShare.otherCopywriter)
                .setLink(dataShare.weiboCopywriter).setQqText(dataShare.url)
                .setWeiboText(picUrl).setReportInfo(
                    shareType.toLong(), userId, if (pkgInfoId == 0L) shareId else pkgInfoId, shareId
                ).setExtraId(sourceFrom.toString())
            if (!TextUtils.isEmpty(dataShare.introduceH5Copywriter)) {
                shareBuilder.setShortLinkBean(DataShorLinkBean(dataShare.introduceH5Copywriter))
            }
            if (style != -1) {
                shareBuilder.setShareType(style)
            }
            return shareBuilder.build()
        }

        /**
         * Builds a plain video share with source code "2" and report type 12, using videoUrl both
         * as the QQ text and as the short link.
         */
        fun createVideoShare(
            shareId: Long, userId: Long, dataVideoShare: DataVideoShare?, agooKey: String?
        ): com.solrino.router.share.SocialShareInfo? {
            if (null == dataVideoShare) {
                return null
            }
            val picUrl = if (TextUtils.isEmpty(dataVideoShare.thumbImageUrl)) DEFAULT_THUMB_URL else dataVideoShare.thumbImageUrl
            return com.solrino.router.share.SocialShareInfo.SocialShareInfoBuilder.obtain(
                0, "2", agooKey, shareId
            ).setTitle(dataVideoShare.title).setDescription(dataVideoShare.otherCopywriter)
                .setLink(dataVideoShare.weiboCopywriter).setQqText(dataVideoShare.videoUrl)
                .setWeiboText(picUrl).setReportInfo(12, userId, shareId, 0).setShortLinkBean(
                    DataShorLinkBean(dataVideoShare.videoUrl)
                ).build()
        }

        /**
         * Same as createVideoShare, but it also sets shareStyle as the share type and builds the
         * short link from introduceH5Copywriter instead of videoUrl.
         */
        fun createVideoShareWithIntro(
            shareId: Long, userId: Long, dataVideoShare: DataVideoShare?, agooKey: String?, shareStyle: Int
        ): com.solrino.router.share.SocialShareInfo? {
            if (null == dataVideoShare) {
                return null
            }
            val picUrl = if (TextUtils.isEmpty(dataVideoShare.thumbImageUrl)) DEFAULT_THUMB_URL else dataVideoShare.thumbImageUrl
            return com.solrino.router.share.SocialShareInfo.SocialShareInfoBuilder.obtain(
                0, "2", agooKey, shareId
            ).setTitle(dataVideoShare.title).setDescription(dataVideoShare.otherCopywriter)
                .setLink(dataVideoShare.weiboCopywriter).setQqText(dataVideoShare.videoUrl).setWeiboText(picUrl)
                .setShareType(shareStyle).setReportInfo(12, userId, shareId, 0)
                .setShortLinkBean(DataShorLinkBean(dataVideoShare.introduceH5Copywriter)).build()
        }

        /**
         * Poster variant with source code "9", report type 26 and no short link.
         */
        fun createVideoPosterShare(
            shareId: Long, userId: Long, dataVideoShare: DataVideoShare?, agooKey: String?
        ): com.solrino.router.share.SocialShareInfo? {
            if (null == dataVideoShare) {
                return null
            }
            val picUrl = if (TextUtils.isEmpty(dataVideoShare.thumbImageUrl)) DEFAULT_THUMB_URL else dataVideoShare.thumbImageUrl
            return com.solrino.router.share.SocialShareInfo.SocialShareInfoBuilder.obtain(
                0, "9", agooKey, shareId
            ).setTitle(dataVideoShare.title).setDescription(dataVideoShare.otherCopywriter)
                .setLink(dataVideoShare.weiboCopywriter).setQqText(dataVideoShare.videoUrl)
                .setWeiboText(picUrl).setReportInfo(26, userId, shareId, 0).build()
        }

        /**
         * Builds a profile share for the user in loginResp. It needs both loginResp and a
         * logged-in account from LoginInfoManager, and returns null if either is missing.
         * postShare supplies title, description, thumbnail and url; userShare supplies request
         * page, link, behavior page and QZone text. A null content leaves its fields null.
         * loginResp.id serves as the share id and every report id, and setPullBlackInfo pairs it
         * with the current user's uid.
         */
        fun createLoginShare(
            requestPage: String?, userShare: DataShareContent?, postShare: DataShareContent?,
            behaviorPage: String?, loginResp: DataLogin?, requestType: Int
        ): com.solrino.router.share.SocialShareInfo? {
            if (null == loginResp) {
                return null
            }
            val loginData = LoginInfoManager.getInstance().dataLogin ?: return null
            return com.solrino.router.share.SocialShareInfo.SocialShareInfoBuilder.obtain(
                0, "8", requestPage, loginResp.id
            ).setTitle(postShare?.title).setRequestPage(userShare?.title)
                .setDescription(postShare?.copywriter).setLink(userShare?.copywriter)
                .setWeiboText(postShare?.thumbImgPicUrl).setBehaviorPage(userShare?.thumbImgPicUrl)
                .setQqText(postShare?.url).setQzoneText(userShare?.url).setShareType(requestType)
                .setReportInfo(19, loginResp.id, loginResp.id, 0)
                .setPullBlackInfo(null, loginResp.id, loginData.uid, loginResp.nickname, behaviorPage, "profile_visit").build()
        }

        /**
         * Opens the share screen only when both postShare and userShare are non-null; otherwise it
         * returns without doing anything. The link joins userShare's copywriter and url with two
         * spaces, and the short link is built from postShare.url.
         */
        fun launchShare(
            context: Context, userId: Long, requestPage: String?, shareType: Int, roomId: Long = 0L, reportName: String = "",
            reportUrl: String = "", userShare: DataShareContent?, postShare: DataShareContent?, sourceType: Int = 0,
            isHideDownLoadImg: Boolean = false, shareConfig: ShareConfig? = null
        ) {
            if (postShare != null && userShare != null) {
                val shareInfo = com.solrino.router.share.SocialShareInfo.SocialShareInfoBuilder.obtain(
                    0, "-1", requestPage, userId
                ).setTitle(postShare.title).setRequestPage(userShare.title).setDescription(postShare.copywriter)
                    .setLink(userShare.copywriter + "  " + userShare.url).setWeiboText(postShare.thumbImgPicUrl)
                    .setBehaviorPage(userShare.thumbImgPicUrl).setQqText(postShare.url)
                    .setQzoneText(userShare.url).setShareType(shareType).setSource(userShare.thumbImgPicUrl)
                    .setReportInfoWithContent(roomId, userId, 0, reportName)
                    .setShortLinkBean(DataShorLinkBean(postShare.url))
                    .build()
                // Poster type is 1 only when download images are not hidden and reportUrl has
                // length 0; isHideDownLoadImg true or any non-empty reportUrl gives 0. Button type
                // is 1 when postShare has no url.
                val shareData = ShareParams.ShareParamsBuilder.create()
                    .setDefaultValue(1)
                    .setPosterType(if (!isHideDownLoadImg && reportUrl.length <= 0) 1 else 0)
                    .setButtonType(if (TextUtils.isEmpty(postShare.url)) 1 else 0)
                    .build()
                SocialShareActivity.LAUNCHER.launch(context, shareInfo, shareData, reportUrl, sourceType, shareConfig)
            }
        }


        /**
         * Starts SocialShareActivity with the info and options serialized into a bundle under
         * share_data and options_data, plus ReportUtil.reportUrl under report_url. Does nothing
         * for a null context. Otherwise context must be an Activity, since the cast after
         * startActivity is what lets overridePendingTransition apply the enter animation.
         */
        fun startShareActivity(context: Context?, shareInfo: com.solrino.router.share.SocialShareInfo?,
                               shareData: ShareParams?) {
            val activity: Activity
            var intent: Intent? = null
            if (context == null) {
                return
            }
            intent = Intent()
            val bundle = Bundle()
            bundle.putSerializable("share_data", shareInfo)
            bundle.putSerializable("options_data", shareData)
            bundle.putString("report_url", ReportUtil.reportUrl)
            intent!!.putExtras(bundle)
            intent!!.setClass(context, SocialShareActivity::class.java)
            context.startActivity(intent)
            activity = context as Activity
            val enterAnim: Int = AppResources.AnimRes.es_snack_in
            activity.overridePendingTransition(enterAnim, 0)
        }
    }
}
