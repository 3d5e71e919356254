/*
 * Hosts the comment list for a story. Static launchers pack the caller's ids and extras into an
 * Intent, using arguments built by a CommentFragmentFactory from the group module service.
 * onCreate then asks the same factory for a fragment that matches the pageType extra. Custom
 * fragment animations travel through static fields that a launcher sets and the next onCreate
 * consumes. The fragment reports comment and like changes through updateCommentState, and each
 * change is written as the activity result, while back handling defers to the page transition
 * manager and to the fragment's skeleton state.
 */
package com.solrino.collect.dynamic.comment;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.config.AppResources;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.collect.dynamic.flow.utils.FlowContainerHost;
import com.solrino.collect.dynamic.flow.utils.PageTransitionManger;
import com.solrino.data.comment.DataComment;
import com.solrino.data.group.DataGroup;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.HashMap;

import app.analytics.SearchEventHelper;
import app.core.ServiceLocator;
import logging.Logger2;
import net.melsatia.RequestInfoProvider;
import page.source.CommentFragmentFactory;

public class CommentActivity extends BaseActivity implements FlowContainerHost {

    /**
     * Written by startGroupCommentPageWithAnim and cleared in onCreate, so the animations apply to
     * one launch. Being static, these fields are shared by all instances.
     */
    private static boolean useCustomTransition;
    private static int transitionEnterAnim;
    private static int transitionExitAnim;
    /**
     * Fetched again from the service locator on every ensureFragmentFactory call.
     */
    private static CommentFragmentFactory commentFragmentFactory;

    private static final String logTag = "CommentActivity";
    public static final String KEY_FROM_TYPE = "FROM_TYPE_KEY";
    public static final String KEY_PRE_LOAD_DATA = "extra_pre_load_data";
    /**
     * Stored under KEY_FROM_TYPE in the extra data by the group and timeline launchers.
     */
    public static final int FROM_TYPE_VALUE = 9;
    public static final String KEY_COMMENT_COUNT = "comment_count";
    public static final String KEY_LIKED_COUNT = "liked_count";
    public static final String KEY_IS_LIKED = "isliked";
    public static final String KEY_COMMENT_LIST = "comment_list";

    /**
     * Set only when the factory returns a BaseMVPCommentFragment; otherwise it stays null, and
     * onKeyDown checks for that.
     */
    private BaseMVPCommentFragment commentFragment;

    /**
     * The last state passed to updateCommentStateWithList, sent again in full as the result on
     * each update.
     */
    private int commentCount;
    private int likedCount;
    private boolean isLiked;
    private ArrayList<DataComment> commentList;


    /**
     * Returns false and logs a warning when the group module provides no factory. Every launcher
     * and onCreate stop at that point without starting or showing anything.
     */
    private static boolean ensureFragmentFactory() {
        commentFragmentFactory = ServiceLocator.getInstance().getGroupModuleService().getCommentFragmentFactory();
        if (commentFragmentFactory == null) {
            Logger2.warn(logTag, "commentFragmentFactory is null!");
            return false;
        }
        return true;
    }
    /**
     * 以Fragment 方式，显示评论列表页
     */
    public static void startCommentPage(Activity activity, int type, long storyId, long authorId, int commentCount,
                                        long newsTag, int atNum, int skip, String extra, int requestCode, Bundle bundle) {
        // Delegates with null preload data and a null preview view; whether the card transition is
        // used is left to canShowCard.
        startTimelineCommentPage(null, activity, type, storyId, authorId, commentCount,
                newsTag, atNum, skip, extra, requestCode, bundle, null);
    }

    public static void startCommentPageWithBundle(Activity activity, int type, long storyId, long authorId, int commentCount,
                                                  long newsTag, int atNum, int skip, String extra, int requestCode, Bundle bundle,
                                                  boolean useCustomTransition, int transitionEnterAnim, int transitionExitAnim) {
        if (!ensureFragmentFactory()) {
            return;
        }
        Intent intent = new Intent(activity, CommentActivity.class);
        // pageType is read back in onCreate to pick the fragment and to decide whether to hide the
        // action bar.
        intent.putExtra("pageType", type);
        Bundle b = commentFragmentFactory.buildArguments(storyId, authorId, commentCount,
                newsTag, atNum, skip, extra);
        // Here the caller's bundle is nested under extraData as given, whereas the group and
        // timeline launchers first add the from-type and pageType to it.
        b.putBundle("extraData", bundle);
        // Callers that provide request info pass their channel as the source page and their
        // headers as the source data.
        if (activity instanceof RequestInfoProvider) {
            RequestInfoProvider requestInfoProvider = (RequestInfoProvider) activity;
            b.putString("key_source_page", requestInfoProvider.getChannel());
            intent.putExtra("key_source_data", requestInfoProvider.getHeaders());
        }
        intent.putExtras(b);

        activity.startActivityForResult(intent, requestCode);
    }


    public static void startGroupCommentPage(Activity activity, DataGroup groupInfo, int type, long storyId,
                                             long authorId, int commentCount, long newsTag, int atNum, int skip, String extra,
                                             int requestCode, Bundle bundle) {
        // Starts without custom animations.
        startGroupCommentPageWithAnim(activity, groupInfo, type, storyId, authorId, commentCount, newsTag, atNum,
                skip, extra, requestCode, bundle, false, 0, 0);
    }

    public static void startGroupCommentPageWithAnim(Activity activity, DataGroup groupInfo, int type, long storyId,
                                                     long authorId, int commentCount, long newsTag, int atNum, int skip, String extra,
                                                     int requestCode, Bundle bundle, boolean useCustomTransition, int transitionEnterAnim, int transitionExitAnim) {
        if (!ensureFragmentFactory()) {
            return;
        }
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("pageType", type);
        Bundle b = commentFragmentFactory.buildArguments(storyId, authorId, commentCount,
                newsTag, atNum, skip, extra);
        bundle.putInt(KEY_FROM_TYPE, FROM_TYPE_VALUE);
        bundle.putInt("pageType", type);
        b.putBundle("extraData", bundle);
        b.putSerializable("groupInfo", groupInfo);
        if (activity instanceof RequestInfoProvider) {
            RequestInfoProvider requestInfoProvider = (RequestInfoProvider) activity;
            b.putString("key_source_page", requestInfoProvider.getChannel());
            intent.putExtra("key_source_data", requestInfoProvider.getHeaders());
        }
        intent.putExtras(b);
        activity.startActivityForResult(intent, requestCode);
        // Set after the start call; the flags are read and cleared by the new activity's onCreate.
        if (useCustomTransition) {
            CommentActivity.useCustomTransition = true;
            CommentActivity.transitionEnterAnim = transitionEnterAnim;
            CommentActivity.transitionExitAnim = transitionExitAnim;
        }
    }

    /**
     * 以Fragment 方式，显示评论列表页 支持卡片打开动画
     */
    public static void startTimelineCommentPage(TimelineItemResp preLoadData, Activity activity, int type, long storyId, long authorId, int commentCount,
                                                long newsTag, int atNum, int skip, String extra, int requestCode, Bundle bundle, View previewView) {
        if (!ensureFragmentFactory()) {
            return;
        }
        // The translucent subclass is used when a card transition can be shown from previewView.
        boolean isCardTransition = PageTransitionManger.getInstance().canShowCard(activity, previewView);
        Class<?> cls = isCardTransition ? CommentTranslucentActivity.class : CommentActivity.class;
        Intent intent = new Intent(activity, cls);
        intent.putExtra("pageType", type);
        Bundle b = commentFragmentFactory.buildArguments(storyId, authorId, commentCount,
                newsTag, atNum, skip, extra);
        bundle.putInt(KEY_FROM_TYPE, FROM_TYPE_VALUE);
        bundle.putInt("pageType", type);
        b.putBundle("extraData", bundle);
        // The preload item is serialized into the arguments and may be null.
        b.putSerializable(KEY_PRE_LOAD_DATA, preLoadData);
        if (activity instanceof RequestInfoProvider) {
            RequestInfoProvider requestInfoProvider = (RequestInfoProvider) activity;
            b.putString("key_source_page", requestInfoProvider.getChannel());
            intent.putExtra("key_source_data", requestInfoProvider.getHeaders());
        }
        intent.putExtras(b);
        if (isCardTransition) {
            // In this branch the transition manager starts the activity from the intent, and
            // requestCode is not handed to it.
            PageTransitionManger.getInstance().startCardTransition(activity, previewView, intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copied and reset at once, so a later plain launch does not reuse the animations.
        boolean customTransition = useCustomTransition;
        useCustomTransition = false;
        setContentView(AppResources.LayoutRes.dynamic_activity_detail);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Defaults to -1 when the extra is absent; any value except 2 hides the action bar.
        int key_page_type = intent.getIntExtra("pageType", -1);
        setEdgeRightEnabled(true);
        if (key_page_type != 2){
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
         if (!ensureFragmentFactory()) {
            return;
        }
        // The factory picks the fragment from the page type and the whole extras bundle, including
        // the arguments built by the launcher.
        BaseFragment fragment = commentFragmentFactory.createFragment(key_page_type, bundle);
        // Without a comment fragment the layout stays empty and commentFragment stays null.
        if (!(fragment instanceof BaseMVPCommentFragment) )
            return;
        commentFragment = (BaseMVPCommentFragment) fragment;
        if (customTransition) {
            // The enter and exit animations apply to this transaction, and the pop animations are
            // 0, so none are used.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(transitionEnterAnim, transitionExitAnim, 0, 0)
                    .replace(AppResources.IdRes.rl, fragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(AppResources.IdRes.rl, fragment)
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public HashMap<String, String> getHeaders() {
        // Headers receive the search params keyed by the token, and getPageParams below strips them,
        // so they are sent only as headers.
        return SearchEventHelper.INSTANCE.copySearchParam(getToken(), super.getHeaders(), getPageParams());
    }

    @Override
    public HashMap<String, String> getPageParams() {
        return SearchEventHelper.INSTANCE.removeSearchParams(getToken(), super.getPageParams());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is checked; it is consumed while the fragment still
        // wants its skeleton shown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (commentFragment != null && commentFragment.shouldShowSkeletonFirst()) {
                // consume the back key press, avoid to exit the page
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public void onBackPressed() {
        // playEnterTransition returns true when it handles leaving the page itself; the default
        // back handling only runs otherwise.
        if (!PageTransitionManger.getInstance().playEnterTransition(this)) {
            super.onBackPressed();
        }
    }

    @Override
    @Nullable
    public ViewGroup getHeaderContainer() {
        return findViewById(AppResources.IdRes.detail_root_view);
    }

    @Override
    @Nullable
    public ViewGroup getFooterContainer() {
        // Returns the container the comment fragment was placed in by onCreate.
        return findViewById(AppResources.IdRes.rl);

    }

    @Override
    public void resetContainers() {
        // Follows the same rule as onBackPressed, but finishes directly instead of running the
        // default back handling.
        if (!PageTransitionManger.getInstance().playEnterTransition(this)) {
            finish();
        }
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    /**
     * 更新评论状态，并作为返回结果设置给调用方
     */
    public void updateCommentState(int comments, int liked, boolean isLiked) {
        // Passes a null list, which is stored and sent as a null comment list.
        updateCommentStateWithList(comments, liked, isLiked, null);
    }

    public void updateCommentStateWithList(int comments, int liked, boolean isLiked, @Nullable ArrayList<DataComment> commentList) {
        this.commentCount = comments;
        this.likedCount = liked;
        this.isLiked = isLiked;
        this.commentList = commentList;
        // The result is set on every update, so the caller receives the latest state whenever the
        // activity finishes.
        sendResultToCaller();
    }

    private void sendResultToCaller() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_COMMENT_COUNT, commentCount);
        bundle.putInt(KEY_LIKED_COUNT, likedCount);
        bundle.putBoolean(KEY_IS_LIKED, isLiked);
        // commentList may be null; the caller reads it back as a serializable ArrayList.
        bundle.putSerializable(KEY_COMMENT_LIST, commentList);
        intent.putExtras(bundle);
        // RESULT_OK is used for every update, and the activity is not finished here.
        setResult(Activity.RESULT_OK, intent);
    }

}
