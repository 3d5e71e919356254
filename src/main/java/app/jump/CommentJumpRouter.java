/*
 * Router contract for comment screens: detail, edit, list, input and reply. Detail, input and
 * reply each take an id, a _globalTid and an _objName. Unlike the book router, nothing here is
 * annotated nullable.
 */
package app.jump;

import android.app.Activity;
import android.content.Context;

import share.UriHandler;

public interface CommentJumpRouter extends UriHandler {
    public void jumpToCommentDetail(Context context, long _id, long _globalTid, String _objName, boolean isHs, boolean _openInput, boolean _openMore);
    public void jumpToCommentEdit(Activity activity, String text, long pid, String isPublish, String authorId);
    public void jumpToCommentList(Context context);
    public void jumpToCommentInput(Context mContext, long Id, long _globalTid, String _objName, boolean isHs, boolean _openInput);
    public void jumpToCommentReply(Context context, long _id, long _globalTid, String _objName, boolean setBottomTabEnable, int type);
}
