/*
 * Opens the reply list screen for one comment. Every static start helper ends in startWithAll,
 * which packs the ids and options into Intent extras; it also adds a "key_source_page" channel
 * when the caller implements RequestInfoProvider. onCreate reads the same keys back with matching
 * defaults and hands them to CommentReplyFragment.newInstance, which fills the layout's R.id.rl
 * container.
 */
package com.solrino.collect.comment.reply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.melsatia.RequestInfoProvider;
import com.solrino.base.baseclass.BaseActivity;
import resource.R;

/**
 * 评论-回复入口页
 */
public class CommentReplyActivity extends BaseActivity {

    /**
     * These key strings name both the Intent extras here and the fragment's Bundle arguments in
     * CommentReplyFragment.newInstance, so renaming one changes both.
     */
    public static final String EXTRA_ROOT_ID = "rootId";
    public static final String EXTRA_COMMENT_ID = "commentId";
    public static final String EXTRA_CHILD_COMMENT_ID = "childCommentId";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_LIST_TYPE = "listType";
    public static final String EXTRA_BIZ_TYPE = "bizType";

    public static final String EXTRA_AUTHOR_UID = "author_uid";
    public static final String EXTRA_CREATE_TIME = "create_time";

    public static final String EXTRA_PAGE_SCENE = "page_scene";

    /**
     * Opens a plain reply list: no child comment, from 0, listType 2 and bizType 0.
     */
    public static void start(Activity activity, long rootId, long commentId, int pageScene) {
        startWithChild(activity, rootId, commentId, 0, 0, 2, pageScene);
    }

    /**
     * Like start, but sets a bizType and leaves the author uid and create time at 0.
     */
    public static void startWithListType(Activity activity, long rootId, long commentId,
            int bizType, int pageScene) {
        startWithAll(activity, rootId, commentId, 0, 0, 2, bizType, 0L, 0L,
                pageScene);
    }

    public static void startWithChild(Activity activity, long rootId, long commentId,
            long childCommentId, int from, int listType, int pageScene) {
        startWithAll(activity, rootId, commentId, childCommentId, from, listType, 0, 0L, 0L,
                pageScene);
    }

    /**
     * The other helpers delegate here. createTime is a boxed Long, and onCreate reads it back with
     * getLongExtra.
     */
    public static void startWithAll(Activity activity, long rootId, long commentId,
            long childCommentId, int from, int listType, int bizType, long authorUid,
            Long createTime, int pageScene) {
        Intent intent = new Intent(activity, CommentReplyActivity.class);
        intent.putExtra(EXTRA_ROOT_ID, rootId);
        intent.putExtra(EXTRA_COMMENT_ID, commentId);
        intent.putExtra(EXTRA_CHILD_COMMENT_ID, childCommentId);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_LIST_TYPE, listType);
        intent.putExtra(EXTRA_BIZ_TYPE, bizType);
        intent.putExtra(EXTRA_AUTHOR_UID, authorUid);
        intent.putExtra(EXTRA_CREATE_TIME, createTime);

        // The source page is added only for callers that provide a channel, and onCreate does not
        // read it back.
        if (activity instanceof RequestInfoProvider) {
            String sourcePage = ((RequestInfoProvider) activity).getChannel();
            intent.putExtra("key_source_page", sourcePage);
        }

        intent.putExtra(EXTRA_PAGE_SCENE, pageScene);

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_container);

        Intent intent = getIntent();
        // Defaults match the start helpers: listType falls back to 2, every other value to 0.
        // Without an intent no fragment is added.
        if (intent != null) {
            long rootId = intent.getLongExtra(EXTRA_ROOT_ID, 0);
            long commentId = intent.getLongExtra(EXTRA_COMMENT_ID, 0);
            long childCommentId = intent.getLongExtra(EXTRA_CHILD_COMMENT_ID, 0);
            int from = intent.getIntExtra(EXTRA_FROM, 0);
            int listType = intent.getIntExtra(EXTRA_LIST_TYPE, 2);
            int bizType = intent.getIntExtra(EXTRA_BIZ_TYPE, 0);
            long authorUid = intent.getLongExtra(EXTRA_AUTHOR_UID, 0L);
            long createTime = intent.getLongExtra(EXTRA_CREATE_TIME, 0L);
            int pageScene = intent.getIntExtra(EXTRA_PAGE_SCENE, 0);
            CommentReplyFragment fragment =
                    CommentReplyFragment.newInstance(rootId, commentId, childCommentId, from, listType,
                            bizType, authorUid, createTime, pageScene);

            // savedInstanceState is not checked, so each onCreate, including one after recreation,
            // replaces whatever fragment sits in R.id.rl with a fresh one.
            getSupportFragmentManager().beginTransaction().replace(R.id.rl, fragment).commit();
        }
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }
}
