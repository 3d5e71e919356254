/*
 * Static helpers for comment lists and their rows. The like-binding methods pick a like color and
 * icon, taken from fixed resources, from caller ids or from a CommentStyle. They then set the icon
 * and count views, and may show an author-like label. The comment-text builders join the
 * commenter's nickname, an optional author icon, an optional "@parent" nickname and the content
 * into one clickable spannable. Click events go to a CommentActionListener. Other helpers remove
 * or find comments in an adapter's list, classify root types and format comment times as relative
 * strings.
 */
package com.solrino.collect.comment.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.comment.DataComment;
import com.solrino.data.common.BizType;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.span.ClickListenerSpan;
import com.solrino.ui.span.NoUnderlineSpan;

import app.config.AppResources;
import app.config2.DeepLinks;
import app.comment.callback.CommentActionListener;
import app.core.ServiceLocator;
import app.shared.AppContextHolder;
import app.time.QuantityStrings;
import app.time.TimeFormatter;

import skin.support.SkinResourceHelper;

import java.util.List;

public class CommentUtils {

    /**
     * Same tag as CommentIconSpans.ICON_PLACEHOLDER, but without the space on each side.
     */
    public static final String ICON_TAG = "[icon]";

    /**
     * Returns 0 for null, 2 when the liked flag is exactly 1, and 1 for any other flag value.
     */
    public static int getLikeState(DataComment data) {
        if (data == null) {
            return 0;
        }
        return data.getIsLiked() == 1 ? 2 : 1;
    }

    /**
     * Supplies the reply-specific like colors and icons; a non-null style replaces all four.
     */
    public static void bindReplyLikeView(Context context, boolean useStyle, DataComment data,
            ImageView likeImg, TextView countView,
            TextView authorLikeView, long meId, CommentStyle style) {
        bindLikeViewWithStyle(context, useStyle, data, likeImg, countView, authorLikeView,
                AppResources.Color2.comment_reply_like_color,
                AppResources.DrawableRes.comment_icon_reply_like_s,
                AppResources.Color2.comment_reply_unlike_color,
                AppResources.DrawableRes.comment_icon_reply_like_n,
                meId, style);
    }

    /**
     * Fixed colors with caller-chosen icons; as in the other variants, a non-null style overrides
     * both.
     */
    public static void bindReplyLikeViewWithIcons(Context context, boolean useStyle, DataComment data,
            ImageView likeImg, TextView countView,
            TextView authorLikeView, int likedIcon, int dislikedIcon, long meId, CommentStyle style) {
        bindLikeViewWithStyle(context, useStyle, data, likeImg, countView, authorLikeView,
                AppResources.Color2.color_FF8383,
                likedIcon,
                AppResources.Color2.color_989A9B,
                dislikedIcon,
                meId, style);
    }

    /**
     * Caller-chosen colors with the default reply like icons.
     */
    public static void bindReplyLikeViewWithColor(Context context, boolean useStyle, DataComment data,
            ImageView likeImg, TextView countView,
            TextView authorLikeView, int likedColorRes, int dislikedColorRes, long meId, CommentStyle style) {
        bindLikeViewWithStyle(context, useStyle, data, likeImg, countView, authorLikeView,
                likedColorRes,
                AppResources.DrawableRes.comment_icon_reply_like_s,
                dislikedColorRes,
                AppResources.DrawableRes.comment_icon_reply_like_n,
                meId, style);
    }

    /**
     * Passes a null style, so the fixed reply like resources are always used.
     */
    public static void bindLikeViewDefault(Context context, boolean useStyle, DataComment data,
            ImageView likeImg, TextView countView,
            TextView authorLikeView, long meId) {
        bindReplyLikeView(context, useStyle, data, likeImg, countView, authorLikeView, meId, null);
    }

    /**
     * Picks the color and icon from the liked flag, then updates the author-like label and the
     * like icon and count. A null comment leaves every view untouched. likeImg and countView must
     * be non-null whenever data is.
     */
    public static void bindLikeViewWithStyle(Context context, boolean useStyle, DataComment data,
            ImageView likeImg, TextView countView,
            TextView authorLikeView, int likedColorRes, int likedIconRes,
            int dislikedColorRes, int dislikedIconRes, long meId, CommentStyle style) {
        if (data == null) {
            return;
        }

        // Only the value 1 counts as liked; any other value renders as unliked.
        boolean isLiked = data.getIsLiked() == 1;
        int likeColor = isLiked ? likedColorRes : dislikedColorRes;
        int likeIcon = isLiked ? likedIconRes : dislikedIconRes;

        // A style, when given, replaces the colors and icons passed in. Its getters supply
        // defaults for any unset entries.
        if (style != null) {
            likeColor = isLiked ? style.getLikedColor() : style.getUnlikedColor();
            likeIcon = isLiked ? style.getLikedIcon() : style.getUnlikedIcon();
        }

        updateAuthorLikeView(isLiked, useStyle, data, authorLikeView, meId);
        applyLikeStyle(context, data, likeImg, countView, likeColor, likeIcon);
    }

    /**
     * color is a resource id resolved by SkinResourceHelper, not an ARGB value. A like count of 0
     * or less shows empty text instead of "0"; larger counts go through
     * NumberFormatUtils.formatLargeCount.
     */
    public static void applyLikeStyle(Context context, DataComment data,
            ImageView likeImg, TextView countView, int color, int icon) {
        likeImg.setImageResource(icon);
        SkinResourceHelper.setTextColor(countView, color);
        int likeCount = data.getLikeCount();
        if (likeCount > 0) {
            countView.setText(NumberFormatUtils.formatLargeCount(likeCount));
        } else {
            countView.setText("");
        }
    }

    /**
     * Acts only when useStyle is true, the label view exists, and the signed-in account's uid
     * equals meId. In that case it also writes the liked state into the comment's author-like
     * flag. When the comment is not liked, the label is hidden and its old text is left in place.
     */
    public static void updateAuthorLikeView(boolean isLiked, boolean useStyle, DataComment data,
            TextView authorLikeView, long meId) {
        if (useStyle && authorLikeView != null) {
            long userId = ServiceLocator.getInstance().getAccountService().getUid();
            if (userId == meId) {
                data.setIsAuthorLike(isLiked);
                authorLikeView.setVisibility(isLiked ? View.VISIBLE : View.GONE);
                if (isLiked) {
                    authorLikeView.setText(getLikeText(data.getRootType()));
                }
            }
        }
    }

    /**
     * With a positive parentId, the reply is removed from that parent's child list. Otherwise the
     * comment itself is removed from the top-level list. Matching is by comment id, only the first
     * match is removed, and nothing changes if no match is found. A null list, comment or adapter
     * makes this a no-op.
     */
    public static void removeCommentFromList(List<DataComment> list, DataComment data, Long parentId,
            BaseRecyclerAdapter adapter) {
        if (list == null || data == null || adapter == null) {
            return;
        }

        if (parentId != null && parentId > 0) {
            DataComment parent = null;
            int parentIndex = -1;
            for (int i = 0; i < list.size(); i++) {
                DataComment item = list.get(i);
                if (item != null && item.getCommentId() == parentId) {
                    parent = item;
                    parentIndex = i;
                    break;
                }
            }
            if (parentIndex >= 0) {
                // parent is non-null here because parentIndex is set only together with it.
                List<DataComment> replies = parent.getChildCommentRespList();
                if (replies != null) {
                    int replyIndex = -1;
                    for (int j = 0; j < replies.size(); j++) {
                        DataComment reply = replies.get(j);
                        if (reply != null && reply.getCommentId() == data.getCommentId()) {
                            replyIndex = j;
                            break;
                        }
                    }
                    if (replyIndex >= 0) {
                        replies.remove(replyIndex);
                        // A full refresh is used because the parent row's nested replies changed
                        // while the top-level positions stayed the same.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                DataComment item = list.get(i);
                if (item != null && item.getCommentId() == data.getCommentId()) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                list.remove(index);
                // The list index is passed directly as the adapter position of the removed row.
                adapter.notifyItemRemoved(index);
            }
        }
    }

    /**
     * Looks up commentId when it is positive, otherwise the comment's own id. For example, a
     * commentId of 0 or null searches for data.getCommentId(). data must be non-null even when a
     * commentId is given, or the result is -1.
     */
    public static int indexOfComment(List<DataComment> list, DataComment data, Long commentId) {
        if (list == null || data == null) {
            return -1;
        }
        long targetId = commentId != null && commentId > 0 ? commentId : data.getCommentId();
        for (int i = 0; i < list.size(); i++) {
            DataComment item = list.get(i);
            if (item != null && item.getCommentId() == targetId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Plain binding with no author label: useStyle is false and meId is -1, so
     * updateAuthorLikeView does nothing.
     */
    public static void bindLikeView(Context context, DataComment data, ImageView likeImg, TextView countView) {
        bindLikeViewDefault(context, false, data, likeImg, countView, null, -1L);
    }

    /**
     * Uses isRootAuthor, which reads the comment's own root type to decide whether the author icon
     * is added.
     */
    public static CharSequence buildCommentSpannable(Context context, int userNameColor,
            DataComment comment, DataComment reply, int reportSource, final CommentActionListener listener) {
        boolean isAuthor = isRootAuthor(comment);
        return buildCommentSpannableInternal(context, isAuthor, userNameColor, comment, reply,
                reportSource, listener);
    }

    /**
     * The resolved color is applied to the content text, not to the nicknames, which always use
     * the fixed skin link color.
     */
    public static CharSequence buildCommentSpannableWithStyle(Context context, CommentStyle style,
            DataComment comment, DataComment reply, int reportSource, final CommentActionListener listener) {
        int nameColor = style == null
                ? context.getResources().getColor(AppResources.Color2.color_4D4848)
                : context.getResources().getColor(style.getNameColor());
        return buildCommentSpannable(context, nameColor, comment, reply, reportSource, listener);
    }

    /**
     * Night mode uses white; otherwise the skin's text color is used.
     */
    public static CharSequence buildCommentSpannableWithSkin(Context context, boolean isNightMode,
            DataComment comment, DataComment reply, int reportSource, final CommentActionListener listener) {
        int nameColor = isNightMode
                ? ResourceUtils2.getColor(AppResources.Color2.color_FFFFFF)
                : SkinResourceHelper.getColor(AppResources.Color2.color_text);
        return buildCommentSpannable(context, nameColor, comment, reply, reportSource, listener);
    }

    /**
     * rootType drives only the author check, while the icon choice still reads the comment's own
     * root type.
     */
    public static CharSequence buildCommentSpannableByTheme(Context context, int rootType, boolean isPurple,
            DataComment comment, DataComment reply, int reportSource, final CommentActionListener listener) {
        int nameColor = context.getResources().getColor(isPurple
                ? AppResources.Color2.color_FFFFFF
                : AppResources.Color2.color_4D4848);
        return buildCommentSpannableWithColor(context, rootType, nameColor, comment, reply, reportSource,
                listener);
    }

    /**
     * Resolves the style's name color through the skin helper; a null style uses the skin 4D4848
     * color.
     */
    public static CharSequence buildCommentSpannableWithSkinStyle(Context context, int rootType, CommentStyle style,
            DataComment comment, DataComment reply, int reportSource, final CommentActionListener listener) {
        int nameColor = style == null
                ? SkinResourceHelper.getColor(AppResources.Color2.color_skin_4D4848)
                : SkinResourceHelper.getColor(style.getNameColor());
        return buildCommentSpannableWithColor(context, rootType, nameColor, comment, reply, reportSource,
                listener);
    }

    /**
     * Uses isAuthorForType with the root type passed in, instead of the comment's own root type as
     * in buildCommentSpannable.
     */
    public static CharSequence buildCommentSpannableWithColor(Context context, int rootType, int nameColor,
            DataComment comment, DataComment reply, int reportSource, final CommentActionListener listener) {
        boolean isAuthor = isAuthorForType(rootType, comment);
        return buildCommentSpannableInternal(context, isAuthor, nameColor, comment, reply,
                reportSource, listener);
    }

    /**
     * Builds the text as: nickname, an icon when isAuthor is set, then the response string and "@"
     * plus the parent's nickname when a parent user exists, then the colon string and the content.
     * comment and its user info must be non-null. reply is only handed to the report callback.
     */
    private static CharSequence buildCommentSpannableInternal(Context context, boolean isAuthor, int userNameColor,
            final DataComment comment, final DataComment reply, final int reportSource,
            final CommentActionListener listener) {
        DataLogin commentUser = comment.getUserInfo();
        final String username = commentUser.getNickname();
        DataLogin replyUser = comment.getParentUserInfo();
        // A missing parent user marks a top-level comment, so the response part is left out.
        boolean isNewComment = replyUser == null;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        CharSequence commentUserName = buildNicknameSpan(context, username, commentUser, listener);
        spannableStringBuilder.append(commentUserName);
        if (isAuthor) {
            spannableStringBuilder.append(CommentIconSpans.getIconSpan(getCommentIconRes(comment)));
        }
        if (!isNewComment) {
            spannableStringBuilder.append(context.getResources().getString(AppResources.StringRes.comment_response))
                    .append(buildNicknameSpan(context, "@" + replyUser.getNickname(), replyUser, listener));
        }
        spannableStringBuilder.append(context.getResources().getString(AppResources.StringRes.comment_colon));
        // A null or empty content becomes "", which buildClickableContent turns into an empty
        // result with no spans.
        String content = TextUtils.isEmpty(comment.getContent()) ? "" : comment.getContent();
        spannableStringBuilder.append(buildClickableContent(userNameColor, content, reportSource, reply, listener));
        // SpannableString.valueOf copies the builder into a SpannableString.
        return SpannableString.valueOf(spannableStringBuilder);
    }

    /**
     * The checks run in order: special, team or community root types get the team icon, novel
     * types get the novel-author icon, and all others get the general author icon. For example,
     * root type 62 gets the team icon.
     */
    public static int getCommentIconRes(DataComment comment) {
        int rootType = comment.getRootType();
        if (isSpecialType(rootType) || isTeamType(rootType) || isCommunityType(rootType)) {
            return AppResources.DrawableRes.comment_icon_comment_team;
        }
        if (isNovelType(rootType)) {
            return AppResources.DrawableRes.comment_icon_comment_novel_author;
        }
        return AppResources.DrawableRes.comment_icon_comment_author;
    }

    /**
     * Compares against the codes of the two novel BizType values rather than against raw numbers.
     */
    public static boolean isNovelType(int rootType) {
        return rootType == BizType.CH_NOVEL.getCode()
                || rootType == BizType.CH_NOVEL_CHAPTER.getCode();
    }

    /**
     * Makes the whole nickname clickable, with no underline and the fixed skin link color;
     * userNameColor is not used here. A click passes the user to listener.onLoginSuccess. username
     * must be non-null.
     */
    public static CharSequence buildNicknameSpan(final Context context, String username, final DataLogin commentUser,
            final CommentActionListener listener) {
        final String userName = username;
        SpannableStringBuilder commentUserName = SpannableStringBuilder.valueOf(username);
        int commentUserNameLength = userName.length();
        ClickListenerSpan commentUserSpan = new ClickListenerSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLoginSuccess(commentUser);
                }
            }
        });
        // With exclusive-exclusive flags, text inserted later at either edge is not covered by
        // these spans.
        commentUserName.setSpan(commentUserSpan, 0, commentUserNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        commentUserName.setSpan(new NoUnderlineSpan(), 0, commentUserNameLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        commentUserName.setSpan(new ForegroundColorSpan(SkinResourceHelper.getColor(AppResources.Color2.color_skin_7FA6FA)),
                0, commentUserNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return commentUserName;
    }

    /**
     * Like buildNicknameSpan, but the caller chooses the color. A click opens the user's profile
     * deep link built from the uid, with no listener involved.
     */
    public static CharSequence buildUserLinkSpan(final Context context, int userNameColor, String username,
            final DataLogin commentUser) {
        SpannableStringBuilder commentUserName = SpannableStringBuilder.valueOf(username);
        int commentUserNameLength = username.length();
        commentUserName.setSpan(new ClickListenerSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.jump(context, DeepLinks.userInfoUrl(commentUser.getUid()));
            }
        }), 0, commentUserNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        commentUserName.setSpan(new NoUnderlineSpan(), 0, commentUserNameLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        commentUserName.setSpan(new ForegroundColorSpan(userNameColor), 0, commentUserNameLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return commentUserName;
    }

    /**
     * Returns "" for null or empty content. Otherwise the whole content is colored with
     * userNameColor and made clickable, and a click calls listener.onCommentReport with reply and
     * reportSource.
     */
    public static CharSequence buildClickableContent(int userNameColor,
            String content, final int reportSource, final DataComment reply,
            final CommentActionListener listener) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        SpannableStringBuilder commentContent = SpannableStringBuilder.valueOf(content);
        int commentContentLength = content.length();
        commentContent.setSpan(new ClickListenerSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentReport(reply, reportSource);
                }
            }
        }), 0, commentContentLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        commentContent.setSpan(new NoUnderlineSpan(), 0, commentContentLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(userNameColor);
        commentContent.setSpan(new ForegroundColorSpan(userNameColor), 0, commentContentLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return commentContent;
    }

    /**
     * Special and community root types use the "set author" flag. Team, novel and all other types
     * use isAuthor, so the first branch returns the same thing as the default. A null comment is
     * never an author.
     */
    public static boolean isAuthorForType(int rootType, DataComment comment) {
        if (comment == null) {
            return false;
        }
        if (isTeamType(rootType) || isNovelType(rootType)) {
            return comment.isAuthor();
        }
        if (isSpecialType(rootType) || isCommunityType(rootType)) {
            return comment.isSetAuthor();
        }
        return comment.isAuthor();
    }

    /**
     * Only special root types use the "set author" flag here. Community type 62 uses isAuthor
     * here, whereas isAuthorForType(62, c) uses isSetAuthor.
     */
    public static boolean isRootAuthor(DataComment comment) {
        if (comment == null) {
            return false;
        }
        if (isSpecialType(comment.getRootType())) {
            return comment.isSetAuthor();
        }
        return comment.isAuthor();
    }

    /**
     * Raw root-type codes are compared directly, unlike isNovelType, which reads BizType codes.
     */
    public static boolean isTeamType(int rootType) {
        return rootType == 105 || rootType == 106;
    }

    public static boolean isSpecialType(int rootType) {
        return rootType == 108 || rootType == 109;
    }

    public static boolean isCommunityType(int rootType) {
        return rootType == 62;
    }

    /**
     * Team and special types get the "up" label, novel types get the writer label, and all others
     * get the author label. Strings are read from the app-wide context rather than a caller's
     * context.
     */
    public static String getLikeText(int rootType) {
        if (isTeamType(rootType) || isSpecialType(rootType)) {
            return AppContextHolder.getInstance().getContext().getString(AppResources.StringRes.comment_up_like);
        } else if (isNovelType(rootType)) {
            return AppContextHolder.getInstance().getContext()
                    .getString(AppResources.StringRes.comment_writer_like);
        } else {
            return AppContextHolder.getInstance().getContext().getString(AppResources.StringRes.comment_author_like);
        }
    }

    /**
     * Returns true after showing the "sending" toast when the comment exists only locally. Returns
     * false, with no toast, for null or non-local comments.
     */
    public static boolean showToastIfLocal(DataComment data) {
        if (data == null) {
            return false;
        }
        if (data.isLocalData()) {
            ToastUtils.show(ResourceUtils2.getString(AppResources.StringRes.dynamic_comment_sending));
            return true;
        }
        return false;
    }

    /**
     * A time equal to or later than now yields "just now". Otherwise, on day 0 the hours left over
     * within the day are shown if any, then whole minutes, then "just now". Day 1 gives the
     * yesterday string plus the time of day, and later days give a compact date and time.
     */
    public static String formatCommentTime(long time) {
        // 获得当前时间
        long now = System.currentTimeMillis();

        long span = now - time;
        if (span > 0) {
            int days = TimeFormatter.daysBetween(time, now);
            if (days == 0) {
                long diff;
                long r;
                // Example: a span of 9,000,000 ms gives 9,000,000 / 3,600,000 = 2 whole hours, so
                // the result is "2" followed by the hours plural.
                diff = span % DAY_MILLIS;
                r = (diff / HOUR_MILLIS);
                if (r > 0) {
                    // The count is prepended as digits, and the plural resource is chosen by the
                    // same count r.
                    return r + QuantityStrings.quantityStringLong(AppContextHolder.getInstance().getContext(),
                            AppResources.PluralRes.several_hours_before, r);
                }
                // Example: a span of 150,000 ms has 0 hours and 150,000 / 60,000 = 2 minutes; a
                // span under 60,000 ms ends in "just now".
                diff = diff % HOUR_MILLIS;
                r = (diff / MINUTE_MILLIS);
                if (r >= 1) {
                    return r + QuantityStrings.quantityStringLong(AppContextHolder.getInstance().getContext(),
                            AppResources.PluralRes.several_minutes_before, r);
                } else {
                    return ResourceUtils.getStringById(AppResources.StringRes.just_now);
                }
            } else if (days == 1) {
                return ResourceUtils.getStringById(AppResources.StringRes.yesterday) + " " + TimeFormatter.formatTimeOfDay(time);
            } else {
                return TimeFormatter.formatDateTimeCompact(time);
            }
        } else {
            return ResourceUtils.getStringById(AppResources.StringRes.just_now);
        }
    }

    /**
     * The int product 86,400,000 fits below the int limit, so it widens to long without overflow.
     */
    public static final long DAY_MILLIS = 24 * 3600 * 1000;
    public static final long HOUR_MILLIS = 3600 * 1000;
    public static final long MINUTE_MILLIS = 60 * 1000;
}
