/*
 * Implements NovelJumpRouter with four empty overrides. Every novel route returns without opening
 * a screen and ignores its arguments, null included; no state is kept.
 */
package app.jump2;

import android.content.Context;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;

import app.jump.NovelJumpRouter;

import org.jetbrains.annotations.Nullable;

public final class NovelRouter extends BaseJumpRouter implements NovelJumpRouter {
    @Override
    public void jumpToNovelDetail(@Nullable BaseActivity baseActivity, @Nullable String str, @Nullable DataNovelDetailWithUserInfo dataNovelDetailWithUserInfo) {
    }

    @Override
    public void jumpToNovelList(@Nullable Context context) {
    }

    /**
     * Takes the same String and DataNovelDetailWithUserInfo as jumpToNovelDetail, but with a
     * Context instead of a BaseActivity.
     */
    @Override
    public void jumpToNovelShare(@Nullable Context context, @Nullable String str, @Nullable DataNovelDetailWithUserInfo dataNovelDetailWithUserInfo) {
    }

    @Override
    public void jumpToNovelReader(@Nullable Context context) {
    }
}
