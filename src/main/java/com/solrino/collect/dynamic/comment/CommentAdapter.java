/*
 * Feeds a RecyclerView with a header row, then comment rows, ad rows, an optional trailing blank
 * row, or a single empty-state row. The header holds the total comment count, the sort control and
 * an optional host view. Callers change the list through methods such as addComment, removeComment
 * and updateLikeState, which edit mData and totalCommentCount and then send targeted
 * notifications, many with integer payloads. The payload overload of onBindViewHolder reads those
 * codes to redraw only the like area, the reply block or the header count, while a full bind goes
 * through bindHeader, bindCommentItem or bindEmptyView. Row clicks reach the CommentActionListener
 * with the adapter position captured at bind time, so rows whose position shifts are rebound after
 * inserts and removals.
 */
package com.solrino.collect.dynamic.comment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.comment.callback.CommentActionListener;
import app.login.click.LoginRequiredClickListener;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.collect.comment.utils.CommentUtils;
import com.solrino.read.accesory.comment.view.CommentSortView;
import com.solrino.collect.comment.view.InteractionCardView;
import com.solrino.collect.dynamic.view.UpLoadImageView;
import com.solrino.collect.login.bind.BindPhoneHelper;
import com.solrino.collect.login.visitor.ThrottledClickListener;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataCommentAd;
import com.solrino.data.publish.ImgInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.ad.core.feed.AdFeedAdapter;
import com.solrino.sharedbox.ad.core.feed.FeedAdViewHolder;
import com.solrino.sharedbox.dynamic.WonderfulCommentMarkView;
import com.solrino.sharedbox.ext.ViewExtKt;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.route.IMiniViewPlayerService;

import app.config2.DeepLinks;

import page.source.LoginActionHandler;

import logger.Logger2;

import java.util.ArrayList;
import java.util.List;

import app.config.AppResources;

import app.router.UxRouter;

import skin.support.widget.SkinCompatTextView;

/**
 * Adapter for a comment list. Adapter position 0 is always the header row. Comments follow from
 * position 1, so comment row p maps to mData index p - 1. When the list is empty and the empty
 * view is enabled, a single empty row takes position 1.
 */
public class CommentAdapter extends BaseRecyclerAdapter<DataComment> implements AdFeedAdapter<DataComment> {
    private static final String LOG_TAG = "CommentAdapter";
    /**
     * Each view type is the layout resource ID of its row, so onCreateViewHolder can inflate the
     * view type directly; the ad type comes from FeedAdViewHolder's default layout.
     */
    private final int headerViewType = AppResources.LayoutRes.item_comment_count;
    private final int commentViewType = AppResources.LayoutRes.comment_item_common_comment;
    private final int adViewType = FeedAdViewHolder.getDefaultLayoutId();
    private final int emptyViewType = AppResources.LayoutRes.include_empty_view;
    private final int blankViewType = AppResources.LayoutRes.item_blank_layout;
    /**
     * Integer payloads for notifyItemChanged; the payload overload of onBindViewHolder reacts to
     * likePayload and replyPayload on comment rows and to countPayload on the header, and does
     * nothing for any other value.
     */
    protected final int likePayload = 1;
    protected final int replyPayload = 2;
    private final int refreshPayload = 3;
    protected final int countPayload = 4;
    protected final int fullRefreshPayload = 5;
    /**
     * Counts top-level comments plus replies: removeComment subtracts a comment's reply count
     * along with the comment itself, and the reply methods add to it.
     */
    protected int totalCommentCount;
    private CommentHeaderListener headerListener;

    private CommentSortView.OnSortChangeListener sortChangeListener;
    private boolean darkMode;
    /**
     * When true and the list is empty, getItemCount reserves a row after the header for the
     * empty-state view.
     */
    protected boolean showEmptyView = false;
    private View headerView;
    private boolean hasFooterItem;
    private boolean showMoreButton;
    /**
     * minHeight is the floor for the empty row's height, kept at no less than 120dp by
     * setEmptyViewEnabled; fixedHeight, when nonzero, replaces the computed height entirely.
     */
    private int minHeight;
    private int fixedHeight;
    /**
     * Passed through bindLike to CommentUtils for the like widgets.
     */
    private long userId;
    /**
     * Public and also settable through setShowAuthorLabel; it controls the author-liked label in
     * full binds and is passed as the isAuthor flag on like-payload rebinds.
     */
    public boolean showAuthorLabel = true;

    protected Context context;
    private CommentActionListener actionListener;
    /**
     * Resolved once from the context at construction; linkColor tints the view-all-replies line
     * and whiteColor the content text in dark mode.
     */
    private final int linkColor;
    private final int whiteColor;

    public CommentAdapter(Context context, CommentActionListener actionListener, int fixedHeight) {
        this(context, actionListener, fixedHeight, false);
    }

    public CommentAdapter(Context context, CommentActionListener actionListener, int fixedHeight, boolean showMoreButton) {
        this.context = context;
        this.actionListener = actionListener;
        this.fixedHeight = fixedHeight;
        this.showMoreButton = showMoreButton;
        linkColor = context.getResources().getColor(AppResources.Color2.color_7FA6FA);
        whiteColor = this.context.getResources().getColor(AppResources.Color2.color_FFFFFF);
    }

    public void setComments(List<DataComment> list) {
        if (null == mData || null == list) {
            return;
        }
        // Null input or a null backing list leaves everything unchanged. When the new list has the
        // same size as the old one, rows from position 1 onward are marked changed so holders are
        // reused; any size change triggers a full data set change. The header is then refreshed
        // with the count payload, though totalCommentCount itself is not touched here.
        int oldSize = mData.size();
        mData.clear();
        mData.addAll(list);
        if (oldSize == list.size()) {
            notifyItemRangeChanged(getHeaderCount(), mData.size());
        } else {
            notifyDataSetChanged();
        }
        notifyHeaderChanged();

    }


    public int getTotalCommentCount() {
        return totalCommentCount;
    }

    /**
     * Takes an adapter position, not a list index. For example, position 1 gives mData.get(0).
     * It returns null for the header position and for any position past the last comment.
     */
    public DataComment getComment(int position) {
        if (null == mData) {
            return null;
        }
        position = position - getHeaderCount();
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    /**
     * Fixed at one, the header row; every position-to-index conversion in this adapter subtracts
     * it.
     */
    public int getHeaderCount() {
        return 1;
    }

    public boolean isAuthorLabelShown() {
        return showAuthorLabel;
    }



    /**
     * Prepends a top-level comment at mData index 0, which is adapter position 1. Example with the
     * empty view on and no comments: the item count was 2 (header plus empty row) and stays 2, so
     * row 1 is changed instead of inserted. With three comments already, the new row is inserted
     * at 1 and rows 2 onward are rebound.
     */
    public void addComment(DataComment comment, boolean addTotalCount) {
        this.mData.add(0, comment);
        if (addTotalCount) {
            totalCommentCount++;
        }
        // Notification failures are logged rather than thrown, so the change already made to mData
        // and the total stays in place.
        try {
            if (showEmptyView) {
                if (mData.size() == 1) {
                    notifyItemRangeChanged(getHeaderCount(), 1);
                } else {
                    notifyItemInserted(getHeaderCount());
                }
                if (addTotalCount) {
                    notifyHeaderChanged();
                }
                // Rows below the new first comment moved down by one; rebinding them refreshes the
                // positions captured by their click listeners and their divider state.
                if (mData.size() >= 2) {
                    notifyItemRangeChanged(getHeaderCount() + 1, mData.size());
                }
            } else {
                notifyItemInserted(1);
                if (addTotalCount) {
                    notifyHeaderChanged();
                }
                if (mData.size() >= 2) {
                    notifyItemRangeChanged(getHeaderCount() + 1, mData.size());
                }
            }
        } catch (Exception e) {
            Logger2.log(LOG_TAG, "CommentAdapter notify err :" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * commentPosition is an adapter position. The reply goes first in the parent's child list, and
     * a list is created when the parent has none. With addTotalCount, the parent's own count and
     * the overall total both grow by one. An unknown position does nothing.
     */
    public void addChildComment(DataComment comment, int commentPosition, boolean addTotalCount) {
        DataComment dataComment = getComment(commentPosition);
        if (null != dataComment) {
            if (dataComment.getChildCommentRespList() != null) {
                dataComment.getChildCommentRespList().add(0, comment);
            } else {
                List<DataComment> childList = new ArrayList<>();
                childList.add(0, comment);
                dataComment.setChildCommentRespList(childList);
            }
            if (addTotalCount) {
                dataComment.setCommentCount(dataComment.getCommentCount() + 1);
            }
            // replyPayload makes the payload bind redraw only the reply block of this row.
            notifyItemChanged(commentPosition, replyPayload);
            if (addTotalCount) {
                totalCommentCount++;
                notifyHeaderChanged();
            }
        }

    }

    /**
     * Replaces mData index 0 and also adds one to the total. position is the adapter row to
     * rebind in full, without a payload.
     */
    public void updateTopComment(DataComment dataComment, int position) {
        // mData must hold at least one comment, since List.set(0, ...) throws
        // IndexOutOfBoundsException on an empty list.
        mData.set(0, dataComment);
        totalCommentCount++;
        notifyHeaderChanged();
        notifyItemChanged(position);
    }

    /**
     * Every header refresh goes through the count payload, so only the count text and sort view
     * visibility are redrawn, not the extra header view.
     */
    protected void notifyHeaderChanged() {
        notifyItemChanged(0, countPayload);
    }

    /**
     * 更新某个位置评论的点赞状态
     *
     * @param liked    是否点赞
     * @param position 评论位置
     */
    public void updateLikeState(boolean liked, int position) {
        // Example: a comment with likeCount 7 becomes 8 with isLiked 1 when liked, and 6 with
        // isLiked 0 when unliked; the count is not clamped at zero.
        DataComment dataComment = getComment(position);
        if (dataComment == null) {
            return;
        }
        int likeNum = dataComment.getLikeCount();
        if (liked) {
            dataComment.setIsLiked(1);
            dataComment.setLikeCount(likeNum + 1);
        } else {
            dataComment.setIsLiked(0);
            dataComment.setLikeCount(likeNum - 1);
        }
        notifyItemChanged(position, likePayload);
    }

    public void removeComment(int headerPosition) {
        // headerPosition is an adapter position; out-of-range positions are ignored. Example:
        // total 10, removing a comment with 3 replies leaves 10 - 1 - 3 = 6, and any result below
        // zero is set to 0.
        int index = headerPosition - getHeaderCount();
        if (index < 0 || index >= mData.size()) {
            return;
        }

        DataComment dataCommentResp = mData.remove(index);
        totalCommentCount = totalCommentCount - 1 - dataCommentResp.getCommentCount();
        if (totalCommentCount < 0) {
            totalCommentCount = 0;
        }
        // With the empty view on, removing the last comment keeps the item count at 2 because the
        // empty row takes position 1, so that row is changed instead of removed.
        if (showEmptyView && mData.isEmpty()) {
            notifyItemChanged(headerPosition);
        } else {
            notifyItemRemoved(headerPosition);
        }
        notifyHeaderChanged();
        // Rebinds the rows that slid up into headerPosition and beyond so their captured positions
        // and dividers match; mData.size() - index is how many comments now sit from that index
        // onward.
        notifyItemRangeChanged(headerPosition, mData.size() - index);
    }

    /**
     * Finds the reply with the given commentId in the parent's child list and swaps in comment.
     * Only a match rebinds the reply block and adds one to totalCommentCount; no match, no child
     * list or an unknown commentPosition leave everything unchanged.
     */
    public void updateChildComment(long commentId, DataComment comment, int commentPosition) {
        DataComment dataComment = getComment(commentPosition);
        if (dataComment == null || dataComment.getChildCommentRespList() == null) {
            return;
        }
        List<DataComment> childList = dataComment.getChildCommentRespList();
        int position = -1;
        for (int i = 0; i < childList.size(); i++) {
            DataComment reply = childList.get(i);
            if (reply != null && reply.getCommentId() == commentId) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            childList.set(position, comment);
            notifyItemChanged(commentPosition, replyPayload);
            totalCommentCount++;
            notifyHeaderChanged();
        }
    }

    /**
     * Negative totals are stored as 0. No notification is sent, so the header shows the new value
     * on its next bind or count payload.
     */
    public void setTotalCommentCount(int totalCount) {
        totalCommentCount = totalCount < 0 ? 0 : totalCount;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;

    }

    /**
     * The view is moved into the header row's container on each full header bind.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * When set, the second-to-last row is treated as the last comment for divider purposes.
     */
    public void setHasFooterItem(boolean hasFooterItem) {
        this.hasFooterItem = hasFooterItem;
    }


    protected void bindHeader(CommentHeaderViewHolder headerHolder, int position) {
        if (headerView != null) {
            // A View can have only one parent, so it is detached from its previous one first;
            // otherwise addView would throw IllegalStateException.
            if (headerView.getParent() != null) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            headerHolder.extraHeaderContainer.removeAllViews();
            headerHolder.extraHeaderContainer.addView(headerView);
        }
        headerHolder.totalCountView.setText(context.getString(AppResources.StringRes.common_comment_txt, NumberFormatUtils.formatIntCount(totalCommentCount)));
        // Only dark mode changes colors and divider width here; light mode keeps the values from
        // the layout.
        if (darkMode) {
            headerHolder.divider.setBackgroundColor(context.getResources().getColor(AppResources.Color2.color_1AFFFFFF));
            headerHolder.totalCountView.setTextColor(context.getResources().getColor(AppResources.Color2.white));
            ViewGroup.LayoutParams layoutParams = headerHolder.divider.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            headerHolder.divider.setLayoutParams(layoutParams);
        }
        // INVISIBLE rather than GONE keeps the sort control's space when there are no comments.
        headerHolder.sortView.setVisibility(totalCommentCount > 0 ? View.VISIBLE : View.INVISIBLE);

        if (showMoreButton) {
            headerHolder.getCommentLabel().setVisibility(View.VISIBLE);
            headerHolder.getCommentLabel().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label click reaches headerListener only if one has been set.
                    if (headerListener != null) {
                        headerListener.onHeaderClick();
                    }
                }
            });
        } else {
            headerHolder.getCommentLabel().setVisibility(View.GONE);
        }
    }

    public void setShowAuthorLabel(boolean showAuthorLabel) {
        this.showAuthorLabel = showAuthorLabel;
    }

    public void setHeaderListener(CommentHeaderListener headerListener) {
        this.headerListener = headerListener;
    }

    public void setSortChangeListener(CommentSortView.OnSortChangeListener sortChangeListener) {
        this.sortChangeListener = sortChangeListener;
    }

    public void setEmptyViewEnabled(boolean enable, int minHeight) {
        showEmptyView = enable;
        this.minHeight = minHeight;
        // minHeight is raised to at least the pixel size of 120dp as computed by
        // DensityUtils.dip2px.
        int bottomMargin = DensityUtils.dip2px(context, 120);
        if (this.minHeight < bottomMargin) {
            this.minHeight = bottomMargin;
        }
    }

    /**
     * Reports the first position where feed content starts, the same as the header count.
     */
    @Override
    public int getStartPosition() {
        return getHeaderCount();
    }

    @Override
    public int getItemCount() {
        // The header row is always counted. Example: no comments gives 1, or 2 with the empty view
        // on; five comments give 6.
        int size = 1;
        if (mData == null || mData.size() == 0) {
            if (showEmptyView) {
                size = size + 1;
            }
        } else {
            size = size + mData.size();
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return headerViewType;
        } else if ((mData == null || mData.size() == 0) && showEmptyView) {
            return emptyViewType;
        } else {
            // A trailing comment whose id is -1 marks the blank row at the end, checked only for
            // the last position; DataCommentAd entries become ad rows and everything else a
            // comment row.
            if (mData.size() > 0 && position == getItemCount() - 1 && getComment(position).getCommentId() == -1L) {
                return blankViewType;
            } else if (getComment(position) instanceof DataCommentAd) {
                return adViewType;
            } else {
                return commentViewType;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Dispatch is by holder class, which matches the view type chosen in onCreateViewHolder.
        if (holder instanceof CommentHeaderViewHolder) {
            bindHeader((CommentHeaderViewHolder) holder, position);
        } else if (holder instanceof CommentViewHolder) {
            bindCommentItem((CommentViewHolder) holder, position);
        } else if (holder instanceof EmptyViewHolder) {
            bindEmptyView((EmptyViewHolder) holder);
        } else if (holder instanceof BlankViewHolder) {
            // The blank row hosts a mini player view when the router supplies an
            // IMiniViewPlayerService; without one the row stays empty.
            IMiniViewPlayerService service = UxRouter.getInstance().getProvider(IMiniViewPlayerService.class);
            if (service != null) {
                service.attachToView(holder.itemView, 0, darkMode, true);
            }
        } else if (holder instanceof FeedAdViewHolder) {
            DataComment data = getComment(position);
            ((FeedAdViewHolder) holder).bindData(data);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is itself a layout resource ID, so it is inflated as-is before the holder is
        // chosen.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == headerViewType) {
            CommentHeaderViewHolder headerViewHolder = new CommentHeaderViewHolder(view);
            // The sort listener is read here, so setSortChangeListener must be called before the
            // header holder is created to take effect.
            headerViewHolder.sortView.setOnSortChangeListener(sortChangeListener);
            return headerViewHolder;
        } else if (viewType == emptyViewType) {
            return new EmptyViewHolder(view);
        } else if (viewType == blankViewType) {
            return new BlankViewHolder(view);
        } else if (viewType == adViewType) {
            FeedAdViewHolder holder = new FeedAdViewHolder(view, true);
            holder.setBottomLineMargin(12);
            return holder;
        } else {
            CommentViewHolder holder = new CommentViewHolder(view);
            // Dark styling for comment rows is applied once per holder, using darkMode as it
            // stands at creation.
            applyDarkStyle(holder);
            return holder;
        }

    }

    /**
     * Sizes the empty row to fill the space left below the host header view. Example: a 2000px
     * screen, 95dp converting to 285px, a 600px header and a 75px status bar give 1040px, which is
     * used unless minHeight is larger.
     */
    private void bindEmptyView(EmptyViewHolder emptyViewHolder) {
        int height = 0;
        if (null != headerView) {
            height = headerView.getMeasuredHeight();
            // A header that has not been laid out yet reports 0, so it is measured with
            // unspecified specs to get its natural height.
            if (height == 0) {
                headerView.measure(0, 0);
                height = headerView.getMeasuredHeight();
            }
            height = DensityUtils.getScreenHeight(context) - DensityUtils.dip2px(context, 95) - height - DensityUtils.getStatusBarHeight(context);
            if (height < minHeight) {
                height = minHeight;
            }
        } else {
            height = minHeight;
        }
        ViewGroup.LayoutParams params = emptyViewHolder.itemView.getLayoutParams();
        params.height = height;
        // A nonzero fixedHeight overrides both the computed height and minHeight.
        if (fixedHeight != 0) {
            params.height = fixedHeight;
        }
        emptyViewHolder.itemView.setLayoutParams(params);
    }

    /**
     * Click listeners below capture both dataComment and position at bind time, which is why
     * inserts and removals rebind the shifted rows.
     */
    private void bindCommentItem(CommentViewHolder commentViewHolder, int position) {
        DataComment dataComment = getComment(position);
        if (dataComment == null) {
            return;
        }
        if (dataComment.isGodComment()) {
            commentViewHolder.markView.setVisibility(View.VISIBLE);
        } else {
            commentViewHolder.markView.setVisibility(View.GONE);
        }
        DataLogin userResp = dataComment.getUserInfo();
        // User-dependent views are updated only when user info is present.
        if (null != userResp) {
            commentViewHolder.avatarView.setData(userResp);
            commentViewHolder.identificationView.bindUser(userResp);
            if (CommentUtils.isRootAuthor(dataComment)) {
                commentViewHolder.userTagView.setImageResource(CommentUtils.getCommentIconRes(dataComment));
                commentViewHolder.userTagView.setVisibility(View.VISIBLE);
            } else {
                commentViewHolder.userTagView.setVisibility(View.GONE);
            }
            commentViewHolder.nicknameView.setSingleLine(true);
            commentViewHolder.nicknameView.setText(userResp.getNickname());
            // Avatar, nickname and tag clicks all hand the user to actionListener.onLoginSuccess;
            // the tag uses ThrottledClickListener.
            commentViewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != actionListener) {
                        actionListener.onLoginSuccess(userResp);
                    }
                }
            });
            commentViewHolder.nicknameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != actionListener) {
                        actionListener.onLoginSuccess(userResp);
                    }
                }
            });

            commentViewHolder.userTagView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (null != actionListener) {
                        actionListener.onLoginSuccess(userResp);
                    }
                }
            });
            if (userResp.getCardResp() != null) {
                commentViewHolder.interactionCardView.setData(userResp);
                commentViewHolder.interactionCardView.setVisibility(View.VISIBLE);
            } else {
                commentViewHolder.interactionCardView.setVisibility(View.GONE);
            }
        }

        //评论内容
        commentViewHolder.contentView.setText(dataComment.getContent());
        ViewExtKt.setVisibleOrGone(commentViewHolder.contentView, !TextUtils.isEmpty(dataComment.getContent()));

        //评论图片
        List<ImgInfo> pictures = dataComment.getPicList();
        // Only the first picture is shown; the nickname goes with it, or an empty name when user
        // info is missing.
        if (pictures != null && !pictures.isEmpty()) {
            ImgInfo imgResp = pictures.get(0);
            commentViewHolder.picView.setImage(imgResp);
            if (userResp != null) {
                commentViewHolder.picView.setPublishName(userResp.getNickname());
            } else {
                commentViewHolder.picView.setPublishName("");
            }
        } else {
            commentViewHolder.picView.setVisibility(View.GONE);
        }


        // The author-liked label needs both showAuthorLabel and isAuthorLike to be true.
        if (showAuthorLabel) {
            if (dataComment.isAuthorLike()) {
                commentViewHolder.authorLikeView.setVisibility(View.VISIBLE);
                commentViewHolder.authorLikeView.setText(CommentUtils.getLikeText(dataComment.getRootType()));
            } else {
                commentViewHolder.authorLikeView.setVisibility(View.GONE);
            }
        } else {
            commentViewHolder.authorLikeView.setVisibility(View.GONE);
        }

        bindChildComments(commentViewHolder, dataComment, position);

        commentViewHolder.publishTimeView.setText(CommentUtils.formatCommentTime(dataComment.getCreateTime()));

        //点赞数量
        bindLike(commentViewHolder, dataComment, false);
        // The last comment row hides its divider; with a footer item that is the second-to-last
        // row. Example: with 6 items and a footer, position 4 has no divider.
        boolean showDivider;
        if (hasFooterItem) {
            showDivider = position != getItemCount() - 2;
        } else {
            showDivider = position != getItemCount() - 1;
        }
        commentViewHolder.dividerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        //评论
        commentViewHolder.responseIcon.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onNotLoggedIn(View view) {
                // A comment for which showToastIfLocal returns true stops here; otherwise
                // onCommentShare gets the comment and its bound position.
                if (CommentUtils.showToastIfLocal(dataComment)) return;
                if (null != actionListener)
                    actionListener.onCommentShare(dataComment, position);

            }
        });
        //点赞
        commentViewHolder.likeContainer.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // The like click stops if phone binding is required or the comment is local;
                // otherwise it notifies the listener and then clicks likeIcon so that view's own
                // click handling also runs.
                if (BindPhoneHelper.needsBindPhone()) return;
                if (CommentUtils.showToastIfLocal(dataComment)) return;
                if (null != actionListener)
                    actionListener.onCommentLike(dataComment, position);
                commentViewHolder.likeIcon.performClick();
            }
        });
    }

    private void bindChildComments(CommentViewHolder viewHolder, DataComment dataComment, int position) {
        // 子评论
        if (dataComment == null || dataComment.getChildCommentRespList() == null || dataComment.getChildCommentRespList().size() == 0) {
            viewHolder.responseContainer.setVisibility(View.GONE);
            viewHolder.responseContainer.setOnClickListener(null);
            return;
        }
        // Child views are removed first because every bind, including reply-payload rebinds,
        // inflates the replies again.
        viewHolder.responseContainer.removeAllViews();
        viewHolder.responseContainer.setVisibility(View.VISIBLE);
        viewHolder.responseContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommentUtils.showToastIfLocal(dataComment)) return;
                if (null != actionListener) {
                    actionListener.onCommentReport(dataComment, position);
                }
            }
        });
        int margin = DensityUtils.dip2px(context, 5);
        List<DataComment> childList = dataComment.getChildCommentRespList();
        // Replies without user info are skipped, so fewer rows than list entries may appear.
        for (int i = 0; i < childList.size(); i++) {
            DataComment reply = childList.get(i);
            DataLogin user = reply.getUserInfo();
            if (user == null) {
                continue;
            }
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.dynamic_layout_comment_child, viewHolder.responseContainer, false);
            SkinCompatTextView tvContent = view.findViewById(AppResources.IdRes.tv_content);
            UpLoadImageView replyImageview = view.findViewById(AppResources.IdRes.comment_pic);
            // The skin listener rebuilds the reply text when a skin is applied, since the
            // spannable depends on darkMode and skin colors; the text is also set directly below
            // for first display.
            tvContent.setApplyListener(new skin.support.widget.SkinCompatSupportable() {
                @Override
                public void applySkin() {
                    tvContent.setText(CommentUtils.buildCommentSpannableWithSkin(context, darkMode, reply, dataComment, position, actionListener));
                }
            });
            skin.support.SkinResourceHelper.applySkin(context, tvContent);
            skin.support.SkinResourceHelper.setTextColor(tvContent, darkMode ? AppResources.Color2.color_FFFFFF : AppResources.Color2.color_text);
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvContent.setLineSpacing(margin, 1);
            tvContent.setText(CommentUtils.buildCommentSpannableWithSkin(context, darkMode, reply, dataComment, position, actionListener));
            // LinkMovementMethod makes the clickable spans in the reply text respond to taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());

            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            params.setMargins(0, margin, 0, margin);

            view.setLayoutParams(params);
            List<ImgInfo> pictures = reply.getPicList();
            if (pictures != null && !pictures.isEmpty()) {
                replyImageview.setImage(reply.getPicList().get(0));
                replyImageview.setPublishName(user.getNickname());
            } else {
                replyImageview.setVisibility(View.GONE);
            }
            viewHolder.responseContainer.addView(view);
        }
        // The view-all line depends on the parent's commentCount, not on how many replies were
        // drawn. Example: commentCount 5 with two replies shown adds a line showing 5.
        if (dataComment.getCommentCount() > 2) {
            TextView tvCount = new TextView(context);
            tvCount.setTextColor(linkColor);
            tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvCount.setLineSpacing(margin, 1);
            tvCount.setText(String.format(context.getString(AppResources.StringRes.comment_check_all_comment_response), NumberFormatUtils.formatIntCount(dataComment.getCommentCount())));
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            params.setMargins(0, margin, 0, margin);
            tvCount.setLayoutParams(params);
            viewHolder.responseContainer.addView(tvCount);
        }
    }

    /**
     * Does nothing outside dark mode.
     */
    private void applyDarkStyle(CommentViewHolder holder) {
        if (!darkMode) {
            return;
        }
        holder.dividerView.setBackgroundColor(context.getResources().getColor(AppResources.Color2.color_1AFFFFFF));
        holder.contentView.setTextColor(whiteColor);
        holder.responseContainer.setBackgroundResource(AppResources.DrawableRes.rect_2c2a2a_c6);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is inspected. On comment rows likePayload redraws the like
        // widgets and replyPayload the reply block; on the header countPayload redraws the count
        // and sort visibility. Other values or holder types do nothing, and an empty payload list
        // goes to the superclass.
        if (!payloads.isEmpty()) {
            if (holder instanceof CommentViewHolder) {
                CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
                DataComment dataComment = getComment(position);
                Object o = payloads.get(0);
                if (o instanceof Integer) {
                    switch ((int) o) {
                        case likePayload:
                            bindLike(commentViewHolder, dataComment, showAuthorLabel);
                            break;
                        case replyPayload:
                            bindChildComments(commentViewHolder, dataComment, position);
                            break;
                    }


                }
            } else if (holder instanceof CommentHeaderViewHolder) {
                CommentHeaderViewHolder commentViewHolder = (CommentHeaderViewHolder) holder;
                Object o = payloads.get(0);
                if (o instanceof Integer) {
                    switch ((int) o) {
                        case countPayload:
                            commentViewHolder.totalCountView.setText(context.getString(AppResources.StringRes.common_comment_txt, NumberFormatUtils.formatIntCount(totalCommentCount)));
                            commentViewHolder.sortView.setVisibility(totalCommentCount > 0 ? View.VISIBLE : View.INVISIBLE);
                            break;
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }

    }

    /**
     * isAuthor is false on full binds and showAuthorLabel on like-payload rebinds; userId is
     * passed along to CommentUtils.
     */
    private void bindLike(CommentViewHolder holder, DataComment dataComment, boolean isAuthor) {
        CommentUtils.bindLikeViewDefault(context, isAuthor, dataComment, holder.likeIcon, holder.likeCountView, holder.authorLikeView, userId);
    }


    /**
     * Looks up the header's views once and sets the sort view's background at creation.
     */
    public static class CommentHeaderViewHolder extends RecyclerView.ViewHolder {
        FrameLayout extraHeaderContainer;
        public TextView totalCountView;
        public CommentSortView sortView;
        public View divider;
        private TextView commentTextView;

        public CommentHeaderViewHolder(View itemView) {
            super(itemView);
            extraHeaderContainer = itemView.findViewById(AppResources.IdRes.fl_extral_header_view_container);
            totalCountView = itemView.findViewById(AppResources.IdRes.tv_total_comment_count);
            divider = itemView.findViewById(AppResources.IdRes.line_comment);
            commentTextView = itemView.findViewById(AppResources.IdRes.tv_comment);
            sortView = itemView.findViewById(AppResources.IdRes.header_comment_sort_view);
            sortView.setBgRes(AppResources.DrawableRes.bg_skin_f5f5f5_corner4);
        }

        private TextView getCommentLabel() {
            return commentTextView;
        }
    }

    /**
     * Makes the empty view visible and sets the comment empty text once at creation; the row
     * height is set per bind in bindEmptyView.
     */
    protected static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
            //显示空布局
            itemView.findViewById(AppResources.IdRes.empty_view).setVisibility(View.VISIBLE);
            TextView textView = itemView.findViewById(AppResources.IdRes.empty_tv);
            textView.setText(AppResources.StringRes.empty_view_text_comment);
        }
    }

    protected static class BlankViewHolder extends RecyclerView.ViewHolder {
        public BlankViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(AppResources.IdRes.ll_blank_layout).setVisibility(View.VISIBLE);
        }
    }

    protected static class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView userTagView;
        TextView nicknameView;
        ImageView likeIcon;
        TextView likeCountView;
        TextView authorLikeView;
        TextView contentView;
        UpLoadImageView picView;
        TextView publishTimeView;
        ImageView responseIcon;
        AvatarImageView avatarView;
        View dividerView;
        LinearLayout responseContainer;
        View likeContainer;
        WonderfulCommentMarkView markView;
        UserIdentificationInfoLayout identificationView;
        InteractionCardView interactionCardView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            markView = itemView.findViewById(AppResources.IdRes.wcmv_wonderful_comment_view);
            avatarView = itemView.findViewById(AppResources.IdRes.iv_comment_user_avatar);
            nicknameView = itemView.findViewById(AppResources.IdRes.tv_comment_user_nickname);
            userTagView = itemView.findViewById(AppResources.IdRes.iv_comment_user_tag);
            contentView = itemView.findViewById(AppResources.IdRes.tv_comment_content);
            picView = itemView.findViewById(AppResources.IdRes.comment_pic);
            responseContainer = itemView.findViewById(AppResources.IdRes.ll_comment_response_container);
            publishTimeView = itemView.findViewById(AppResources.IdRes.tv_comment_publish_time);
            responseIcon = itemView.findViewById(AppResources.IdRes.iv_comment_response);
            likeContainer = itemView.findViewById(AppResources.IdRes.ll_comment_like_container);
            likeIcon = itemView.findViewById(AppResources.IdRes.iv_comment_like_icon);
            likeCountView = itemView.findViewById(AppResources.IdRes.tv_comment_like_num);
            authorLikeView = itemView.findViewById(AppResources.IdRes.tv_author_like);
            dividerView = itemView.findViewById(AppResources.IdRes.line_comment);
            identificationView = itemView.findViewById(AppResources.IdRes.ul_user_identification);
            interactionCardView = itemView.findViewById(AppResources.IdRes.interaction_card_comment);
            // The identification layout's callbacks open deep links: onFollowed the guardian
            // group, onUnfollowed the user level center, onLoginSuccess the medal list for the
            // given user; onLoginCancel does nothing.
            identificationView.setOnUserIdentificationClickListener(new LoginActionHandler() {
                @Override
                public void onFollowed(long uid) {
                    JumpUtils.openUrl(itemView.getContext(), DeepLinks.guardianGroupUrl(uid));
                }

                @Override
                public void onUnfollowed(long uid) {
                    Bundle args = new Bundle();
                    args.putLong("uid", uid);
                    JumpUtils.openUrl(itemView.getContext(), DeepLinks.userLevelCenterUrl(uid));
                }

                @Override
                public void onLoginCancel() {
                }

                @Override
                public void onLoginSuccess(Context context, DataLogin user) {
                    JumpUtils.openUrl(itemView.getContext(), DeepLinks.userMedalListUrl(user.getUid(), user.getNickname()));
                }
            });
        }

    }

    /**
     * Implemented by the host to react to clicks on the header's comment label, which is shown
     * only when showMoreButton is true.
     */
    public interface CommentHeaderListener {
        void onHeaderClick();
    }
}
