/*
 * Builds DataReportBean objects that carry the current account's uid as reporter, plus a publisher
 * id, content id and biz type. The create methods return the bean to the caller. The report
 * methods append the bean's generated parameters to a report page URL and open it with JumpUtils.
 * Every report method except reportSubContent lets AppConfig.isDebug() choose between a staging
 * host and a production host.
 */
package com.solrino.sharedbox.dynamic;

import android.content.Context;

import com.solrino.common.utils.JumpUtils;
import com.solrino.data.common.DataReportBean;

import java.net.URLDecoder;

import app.core.ServiceLocator;
import app.shared.AppConfig;

public class ReportHelper {
    /**
     * Production base for reportContent; the generated parameters are appended directly, with no
     * separator added here.
     */
    public static final String apiUrl = "https://api.reader.example/forapp/reportRoomChatkl";
    /**
     * Staging base that reportContent uses when AppConfig.isDebug() is true.
     */
    public static final String serverUrl = "http://staging.reader.example/forapp/reportRoomChatkl";

    /**
     * The biz type comes from the caller; no URL is built and nothing is opened.
     */
    public static DataReportBean createReportBean(long userId, long contentId, int bizModule) {
        DataReportBean reportBean = new DataReportBean(ServiceLocator.getInstance().getAccountService().getCurrentUid());
        reportBean.setPublisherId(userId);
        reportBean.setBizType(bizModule);
        reportBean.setContentId(contentId);
        return reportBean;
    }

    public static void reportContent(Context context, long userId, long bookId, String content) {
        DataReportBean reportBean = new DataReportBean(ServiceLocator.getInstance().getAccountService().getCurrentUid());
        reportBean.setBizType(117);
        reportBean.setContentId(bookId);
        reportBean.setPublisherId(userId);
        // The content is URL-decoded before it is stored. If decoding throws, for example on a
        // null or malformed string, the exception is only printed, the content stays unset and the
        // report page still opens.
        try {
            reportBean.setContent(URLDecoder.decode(content, "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The debug flag picks the host at call time; the same generated parameters are appended
        // either way.
        String url = AppConfig.isDebug() ? serverUrl + reportBean.generateParams() : apiUrl + reportBean.generateParams();
        JumpUtils.openUrl(context, url);
    }

    public static void reportNovel(Context context, long userId, long bookId, long nodeId, long episodeId) {

        DataReportBean reportBean = new DataReportBean(ServiceLocator.getInstance().getAccountService().getCurrentUid());
        // The only method here that sets a root id, taken from episodeId, alongside the node id as
        // sub-content.
        reportBean.setBizType(66);
        reportBean.setPublisherId(userId);
        reportBean.setContentId(bookId);
        reportBean.setSubContentId(nodeId);
        reportBean.setRootId(episodeId);
        // Uses the novel report page rather than the chat report base held in the constants.
        String url = AppConfig.isDebug() ? "http://staging.reader.example/h5/novel/report" + reportBean.generateParams() : "https://api.reader.example/h5/novel/report" + reportBean.generateParams();
        JumpUtils.openUrl(context, url);
    }

    /**
     * Same fields as reportBizType1 apart from biz type 54.
     */
    public static void reportBizType54(Context context, long userId, long bookId) {

        DataReportBean reportBean = new DataReportBean(ServiceLocator.getInstance().getAccountService().getCurrentUid());
        reportBean.setBizType(54);
        reportBean.setContentId(bookId);
        reportBean.setPublisherId(userId);
        String url = AppConfig.isDebug() ? "http://staging.reader.example/h5/novel/report" + reportBean.generateParams() : "https://api.reader.example/h5/novel/report" + reportBean.generateParams();
        JumpUtils.openUrl(context, url);
    }

    /**
     * Returns the bean that reportBizType1 would open, without opening anything.
     */
    public static DataReportBean createBizType1Bean(long userId, long bookId) {
        DataReportBean reportBean = new DataReportBean(ServiceLocator.getInstance().getAccountService().getCurrentUid());
        reportBean.setBizType(1);
        reportBean.setPublisherId(userId);
        reportBean.setContentId(bookId);
        return reportBean;
    }

    public static void reportBizType1(Context context, long userId, long bookId) {

        DataReportBean reportBean = new DataReportBean(ServiceLocator.getInstance().getAccountService().getCurrentUid());
        reportBean.setBizType(1);
        reportBean.setPublisherId(userId);
        reportBean.setContentId(bookId);
        String url = AppConfig.isDebug() ? "http://staging.reader.example/h5/novel/report" + reportBean.generateParams() : "https://api.reader.example/h5/novel/report" + reportBean.generateParams();
        JumpUtils.openUrl(context, url);
    }

    /**
     * The biz type is the caller's, and targetId becomes the sub-content id.
     */
    public static DataReportBean createSubContentBean(long userId, long bookId, long targetId, int bizType) {
        DataReportBean reportBean = new DataReportBean(ServiceLocator.getInstance().getAccountService().getCurrentUid());
        reportBean.setBizType(bizType);
        reportBean.setPublisherId(userId);
        reportBean.setContentId(bookId);
        reportBean.setSubContentId(targetId);
        return reportBean;
    }

    public static void reportSubContent(Context context, long userId, long bookId, long targetId, int bizType) {
        DataReportBean reportBean = new DataReportBean(ServiceLocator.getInstance().getAccountService().getCurrentUid());
        reportBean.setBizType(bizType);
        reportBean.setPublisherId(userId);
        reportBean.setContentId(bookId);
        reportBean.setSubContentId(targetId);
        // There is no debug switch here: the production novel report page is used in every build.
        String url = "https://api.reader.example/h5/novel/report" + reportBean.generateParams();
        JumpUtils.openUrl(context, url);
    }

    /**
     * Builds the bean only, for biz type 12; no method in this class opens a page for this type.
     */
    public static DataReportBean createBizType12Bean(long userId, long bookId) {
        DataReportBean reportBean = new DataReportBean(ServiceLocator.getInstance().getAccountService().getCurrentUid());
        reportBean.setPublisherId(userId);
        reportBean.setBizType(12);
        reportBean.setContentId(bookId);
        return reportBean;
    }

    /**
     * Returns the bean that reportBizType19 builds before it opens its page.
     */
    public static DataReportBean createBizType19Bean(long userId, long bookId) {
        DataReportBean reportBean = new DataReportBean(ServiceLocator.getInstance().getAccountService().getCurrentUid());
        reportBean.setBizType(19);
        reportBean.setPublisherId(userId);
        reportBean.setContentId(bookId);
        return reportBean;
    }

    public static void reportBizType19(Context context, long userId, long bookId) {
        DataReportBean reportBean = new DataReportBean(ServiceLocator.getInstance().getAccountService().getCurrentUid());
        reportBean.setBizType(19);
        reportBean.setPublisherId(userId);
        reportBean.setContentId(bookId);
        String url = AppConfig.isDebug() ? "http://staging.reader.example/h5/novel/report" + reportBean.generateParams() : "https://api.reader.example/h5/novel/report" + reportBean.generateParams();
        JumpUtils.openUrl(context, url);
    }
}
