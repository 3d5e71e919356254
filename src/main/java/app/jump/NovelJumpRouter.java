package app.jump;

import android.content.Context;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;

import share.UriHandler;

/**
 * Extends UriHandler. jumpToNovelDetail needs a BaseActivity, while the other methods accept any
 * Context.
 */
public interface NovelJumpRouter extends UriHandler {
    /**
     * 小说列表页
     * @param context
     */
    void jumpToNovelList(Context context);

    /**
     * 小说详情页
     * @param context
     * @param source
     * @param novelData
     */
    void jumpToNovelDetail(BaseActivity context, String source, DataNovelDetailWithUserInfo novelData);

    /** The novel's detail page from any context; only a BaseActivity can host it. */
    default void openNovelDetail(Context context, String source, DataNovelDetailWithUserInfo novelData) {
        jumpToNovelDetail(context instanceof BaseActivity ? (BaseActivity) context : null, source, novelData);
    }

    /**
     * 小说阅读页
     * @param context
     */
    void jumpToNovelReader(Context context);

    /**
     * 小说分享弹窗
     * @param context
     * @param action
     * @param data
     */
    void jumpToNovelShare(Context context, String action, DataNovelDetailWithUserInfo data);
}
