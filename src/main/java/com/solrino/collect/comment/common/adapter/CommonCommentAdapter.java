/*
 * Drives a RecyclerView comment list in which adapter position 0 is always a header row holding
 * the total count, a sort control and an optional host-supplied view. After the header comes one
 * row per item in mData, and plain comments, ad entries and a trailing placeholder whose comment
 * id is -1 each get their own row type. Row types are the layout resource ids themselves, so
 * onCreateViewHolder inflates the type it receives and picks a holder. onBindViewHolder then fills
 * that holder from getComment, which shifts adapter positions down by the one header row. Mutators
 * such as addComment, removeComment and the child-comment methods edit mData or a comment's reply
 * list, keep commentCount in step through updateCommentCount, and send integer payloads so that
 * only the like views, the reply block or the header count are rebound. The optional CommentStyle
 * and the listeners come in through setters and are read when rows are created or bound.
 */
package com.solrino.collect.comment.common.adapter;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.collect.comment.utils.CommentStyle;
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
import com.solrino.sharedbox.utils.DensityUtils;

import app.bus.EventBus;
import app.comment.callback.CommentActionListener;
import app.comment.callback.CommentClickListener;
import app.login.click.LoginRequiredClickListener;
import app.config2.DeepLinks;
import holder.ValueHolder;
import page.source.LoginActionHandler;
import log.Logger2;
import app.config.AppResources;
import app.router.UxRouter;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatTextView;

/**
 * 通用评论列表适配器
 */
public class CommonCommentAdapter extends BaseRecyclerAdapter<DataComment> implements AdFeedAdapter<DataComment> {

    /**
     * Payload codes passed to notifyItemChanged. The payload-aware onBindViewHolder reads only the
     * first payload and, when it is an Integer, rebinds just the matching part: the like views or
     * the reply block on comment rows, or the count text or the extra header view on the header
     * row.
     */
    public static final int PAYLOAD_LIKE_CHANGED = 1;
    public static final int PAYLOAD_CHILD_CHANGED = 2;
    public static final int PAYLOAD_COUNT_CHANGED = 3;
    public static final int PAYLOAD_HEADER_CHANGED = 4;
    private static final String TAG = "CommonCommentAdapter";
    /**
     * Each row type is the layout resource id of that row, so onCreateViewHolder inflates the view
     * type directly before choosing the holder class. If two of these ever resolved to the same
     * layout, the first matching branch in onCreateViewHolder would win.
     */
    private static final int TYPE_HEADER = AppResources.LayoutRes.comment_item_common_comment_header;
    private static final int TYPE_COMMENT = AppResources.LayoutRes.comment_item_common_comment;
    private static final int TYPE_EMPTY = AppResources.LayoutRes.item_empty_view;
    private static final int TYPE_AD = FeedAdViewHolder.getDefaultLayoutId();
    private static final int TYPE_BLANK = AppResources.LayoutRes.item_blank_layout;
    private static final int TYPE_NO_MORE_FOOTER = AppResources.LayoutRes.item_no_more_footer;

    /**
     * Set in onAttachedToRecyclerView and cleared in onDetachedFromRecyclerView, so
     * getRecyclerView returns null whenever the adapter is not attached.
     */
    private RecyclerView recyclerView;
    private boolean lowRamPhone;
    private boolean showHeader = true;
    private boolean showTotalCount = false;
    private boolean showEmptyView = false;
    private boolean showNoMoreFooter = false;
    /**
     * When true and a comment carries a chapter description, the fromView shows that text, and the
     * interaction card is then not shown for that row.
     */
    private boolean showChapterDesc = false;
    private boolean disableMiniPlayer;
    private long sourceId;
    /**
     * True once the list ends with the placeholder item whose comment id is -1. bindCommentHolder
     * then treats the second-to-last row, not the last, as the final comment when hiding its
     * divider.
     */
    private boolean hasBlankItem;
    /**
     * Optional style; null means the default resource colors are used. It is read when holders are
     * created (comment, header, empty and ad holders) as well as during binding, so it should be
     * set before the list first creates its rows.
     */
    private CommentStyle skinConfig;
    /**
     * Height of the empty-state row in dp; createEmptyHolder converts it to pixels.
     */
    private int emptyViewHeight = 400;
    /**
     * Receives avatar, nickname, user tag and reply-block taps, and is passed to CommentUtils when
     * comment text is built.
     */
    private CommentActionListener userListener;
    /**
     * For reply-icon and like taps this listener is preferred when set, and userListener is only
     * the fallback.
     */
    private CommentClickListener actionListener;
    private Context context;
    private View headerView;
    private CommentSortView.OnSortChangeListener sortChangeListener;
    /**
     * 评论类型
     */
    private int commentType;
    /**
     * Total shown in the header. setCommentCount and removeComment keep it at zero or above, and
     * updateCommentCount posts it on the EventBus.
     */
    protected int commentCount;

    /**
     * Listeners are left unset here; they can be given later through setCommentActionListener and
     * setCommentClickListener.
     */
    public CommonCommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * @param genericCommentCallback 用户交互回调
     */
    public CommonCommentAdapter(Context context, CommentActionListener genericCommentCallback) {
        this.context = context;
        userListener = genericCommentCallback;
    }

    /**
     * Static entry point to the private setCommentText for callers outside the class. It rebuilds
     * a reply's text with the instance's current commentType, style and userListener.
     */
    public static void applyCommentText(CommonCommentAdapter instance,
                                        SkinCompatTextView textView,
                                        DataComment comment,
                                        DataComment parent,
                                        int position) {
        instance.setCommentText(textView, comment, parent, position);
    }

    /**
     * Null or empty data gives 1 row (header only), or 2 rows with showEmptyView (header plus
     * empty state). Three items give 4 rows, and ad entries and the -1 placeholder count as items.
     */
    @Override
    public int getItemCount() {
        return (mData == null || mData.size() == 0) ? /* show empty */(showEmptyView ? 2 : 1) : /* header */(1 + mData.size());
    }

    /**
     * @param position the first is header
     */
    @Override
    public int getItemViewType(int position) {
        // The header row sits at 0 even when there is no data.
        if (position == 0) {
            return TYPE_HEADER;
        }
        // Only the last row can be a footer, and only when its item has comment id -1, as added by
        // addComment. showNoMoreFooter then picks the no-more footer layout over the blank spacer.
        if (mData != null && mData.size() > 0 && position == getItemCount() - 1) {
            DataComment comment = getComment(position);
            if (comment.getCommentId() == -1) {
                return showNoMoreFooter ? TYPE_NO_MORE_FOOTER : TYPE_BLANK;
            }
        }
        // With no data, position 1 is the only row after the header, and it exists only when
        // showEmptyView is true.
        if ((mData == null || mData.size() == 0) && showEmptyView) {
            return TYPE_EMPTY;
        }
        // Ad entries added by insertAd are DataCommentAd items in mData, so they get the feed ad
        // row.
        if (getComment(position) instanceof DataCommentAd) {
            return TYPE_AD;
        }
        return TYPE_COMMENT;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds first; the row-specific binding below is then chosen by holder
        // class.
        super.onBindViewHolder(holder, position);
        if (holder instanceof CommentViewHolder) {
            bindCommentHolder((CommentViewHolder)holder, position);
        } else if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder)holder, position);
        } else if (holder instanceof BlankViewHolder) { // mini player
            // The blank row hosts the mini player. The service is looked up through the router and
            // may be null. It is attached only while it is showing and not disabled, and the third
            // argument is true when a style is set.
            IMiniViewPlayerService service = UxRouter.getInstance().getProvider(IMiniViewPlayerService.class);
            if (null != service && service.isMiniShowing() && !disableMiniPlayer) {
                service.attachToView(holder.itemView, 0, skinConfig != null, true);
            }
        } else if (holder instanceof FeedAdViewHolder) {
            ((FeedAdViewHolder)holder).bindData(getComment(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id, so it can be inflated directly.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == TYPE_HEADER) {
            return createHeaderHolder(view);
        } else if (viewType == TYPE_BLANK || viewType == TYPE_NO_MORE_FOOTER) {
            return new BlankViewHolder(view);
        } else if (viewType == TYPE_EMPTY) {
            return createEmptyHolder(view);
        } else if (viewType == TYPE_AD) {
            // Ad rows get a bottom line tinted with the style's border color, or the default line
            // color when no style is set.
            FeedAdViewHolder holder = new FeedAdViewHolder(view, true);
            // The ad holder is created with true and gets a bottom-line margin of 12 before its
            // color is chosen.
            holder.setBottomLineMargin(12);
            if (skinConfig != null) {
                holder.setBottomLineColor(skinConfig.getBorderColor());
            }
            return holder;
        }
        return createCommentHolder(view);
    }

    /**
     * Style colors are applied once here, when the holder is created, and are not applied again on
     * later binds.
     */
    public CommentViewHolder createCommentHolder(View view) {
        CommentViewHolder holder = new CommentViewHolder(view);
        applySkin(holder);
        return holder;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // A non-empty payload list never falls through to the full bind, even for unknown codes or
        // other holder types, so such a row keeps its current content.
        if (!payloads.isEmpty()) {
            if (holder instanceof CommentViewHolder) {
                CommentViewHolder commentHolder = (CommentViewHolder)holder;
                DataComment comment = getComment(position);
                // Only the first payload is read. If RecyclerView merges several pending payloads
                // for one row into this list, the rest are not applied.
                Object payload = payloads.get(0);
                if (payload instanceof Integer) {
                    switch ((int)payload) {
                        case PAYLOAD_LIKE_CHANGED:
                            // true animates the like change, while a full bind passes false.
                            bindLikeState(commentHolder, comment, true);
                            break;
                        case PAYLOAD_CHILD_CHANGED:
                            bindChildComments(commentHolder, comment, position);
                            break;
                    }
                }
            } else if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder headerHolder = (HeaderViewHolder)holder;
                Object payload = payloads.get(0);
                if (payload instanceof Integer) {
                    switch ((int)payload) {
                        case PAYLOAD_COUNT_CHANGED:
                            // A hidden header skips the count update entirely.
                            if (!showHeader) {
                                return;
                            }

                            if (showTotalCount) {
                                headerHolder.totalCountView.setText(
                                    context.getString(AppResources.StringRes.comment_common_comment_num, commentCount));
                            } else {
                                headerHolder.totalCountView.setText(
                                    context.getString(AppResources.StringRes.comment_common_comment));
                            }
                            // INVISIBLE keeps the header's space when there are no comments. The
                            // count and the sort control share the same commentCount > 0 rule as
                            // bindHeader.
                            headerHolder.totalCountView.setVisibility(commentCount > 0 ? View.VISIBLE : View.INVISIBLE);
                            headerHolder.sortView.setVisibility(commentCount > 0 ? View.VISIBLE : View.INVISIBLE);
                            break;
                        case PAYLOAD_HEADER_CHANGED:
                            // Moves the host's header view into this holder's container.
                            attachHeaderView(headerHolder);
                            break;
                    }
                }
            }
            return;
        }
        // An empty payload list goes to the superclass's handling, as a normal full bind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private HeaderViewHolder createHeaderHolder(View view) {
        HeaderViewHolder holder = new HeaderViewHolder(view);
        // The sort listener is attached only when the header holder is created, so
        // setOnSortChangeListener must be called before the header row first appears.
        holder.sortView.setOnSortChangeListener(sortChangeListener);
        // With a style, the count text and the sort control take their colors and backgrounds from
        // it; without one, the count uses the default text color.
        if (skinConfig != null) {
            skin.support.SkinResourceHelper.setTextColor(holder.totalCountView, skinConfig.getTextColor());
            holder.sortView.setBgRes(skinConfig.getReplyBackground());
            holder.sortView.setTvSelectBgRes(skinConfig.getCardBackground());
            holder.sortView.setTvColorCurrent(skinConfig.getStrokeColorRes());
            holder.sortView.setTvColorNormal(skinConfig.getStrokeColor());
        } else {
            skin.support.SkinResourceHelper.setTextColor(holder.totalCountView, AppResources.Color2.color_text);
        }
        return holder;
    }

    /***
     * @param view 设置空数据view
     * @return EmptyViewHolder
     */
    private EmptyViewHolder createEmptyHolder(View view) {
        EmptyViewHolder holder = new EmptyViewHolder(view);
        if (skinConfig != null) {
            // The style's highlight color is a color resource id, resolved here to the empty
            // message's text color.
            holder.emptyTextView.setTextColor(context.getResources().getColor(skinConfig.getHighlightColor()));
        }
        // The height is given in dp and converted to pixels, 400dp by default.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(emptyViewHeight)));
        return holder;
    }

    private void setCommentText(SkinCompatTextView textView, DataComment comment, DataComment parent, int position) {
        // The text is a spannable from CommentUtils, built from the comment, its parent, the row
        // position, the style and userListener.
        textView.setText(CommentUtils.buildCommentSpannableWithSkinStyle(context,
            commentType,
            skinConfig,
            comment,
            parent,
            position,
            userListener));
    }

    private void bindCommentHolder(CommentViewHolder commentHolder, int position) {
        DataComment comment = getComment(position);
        // Nothing is bound when the position has no item or the item has no user info.
        if (comment == null || comment.getUserInfo() == null) {
            return;
        }
        // The mark view is hidden on every bind.
        commentHolder.markView.setVisibility(View.GONE);
        DataLogin userInfo = comment.getUserInfo();
        commentHolder.avatarView.setLowRAMPhoneFlag(lowRamPhone);
        commentHolder.avatarView.setData(userInfo);
        commentHolder.identificationLayout.bindUserInfo(userInfo);

        // 章节评论：头部章节描述文案
        if (showChapterDesc && !TextUtils.isEmpty(comment.getChapterDesc())) {
            commentHolder.fromView.setVisibility(View.VISIBLE);
            commentHolder.fromView.setText(comment.getChapterDesc());
        } else {
            commentHolder.fromView.setVisibility(View.GONE);

            // This branch is reached only when no chapter description is shown. The interaction
            // card is then shown only when the user has card data.
            if (userInfo != null && userInfo.getCardResp() != null) {
                commentHolder.interactionCardView.setData(userInfo);
                commentHolder.interactionCardView.setVisibility(View.VISIBLE);
            } else {
                commentHolder.interactionCardView.setVisibility(View.GONE);
            }
        }

        // 用户标签
        if (CommentUtils.isAuthorForType(commentType, comment)) {
            // The tag icon is chosen by CommentUtils for this comment. It is shown only when
            // isAuthorForType matches the adapter's commentType.
            int resId = CommentUtils.getCommentIconRes(comment);
            commentHolder.userTagView.setImageResource(resId);
            commentHolder.userTagView.setVisibility(View.VISIBLE);
        } else {
            commentHolder.userTagView.setVisibility(View.GONE);
        }

        commentHolder.nicknameView.setText(userInfo.getNickname());
        // Keeps long nicknames on one line.
        commentHolder.nicknameView.setSingleLine(true);

        // Avatar, nickname and tag taps all report this row's user to userListener.onLoginSuccess,
        // and do nothing when no listener is set.
        commentHolder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userListener != null) {
                    userListener.onLoginSuccess(userInfo);
                }
            }
        });

        commentHolder.nicknameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userListener != null) {
                    userListener.onLoginSuccess(userInfo);
                }
            }
        });

        commentHolder.userTagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userListener != null) {
                    userListener.onLoginSuccess(userInfo);
                }
            }
        });

        // 评论内容
        commentHolder.contentView.setText(comment.getContent());
        // Spacing below the identification badges is 10dp when the layout has children and 6dp
        // otherwise. It is applied only when the content view sits in a ConstraintLayout.
        ViewGroup.LayoutParams params = commentHolder.contentView.getLayoutParams();
        if (params instanceof ConstraintLayout.LayoutParams) {
            int children = commentHolder.identificationLayout.getChildCount();
            ((ConstraintLayout.LayoutParams)params).topMargin = DensityUtils.dp2px(children > 0 ? 10 : 6);
            commentHolder.contentView.setLayoutParams(params);
        }
        // An empty comment body hides the content view instead of leaving a blank line.
        ViewExtKt.setVisibleOrGone(commentHolder.contentView, !TextUtils.isEmpty(comment.getContent()));

        // 评论图片
        List<ImgInfo> imgInfos = comment.getPicList();
        // Only the first image of the list is shown, and it is published under the commenter's
        // nickname.
        if (imgInfos == null || imgInfos.isEmpty()) {
            commentHolder.picView.setVisibility(View.GONE);
        } else {
            ImgInfo info = imgInfos.get(0);
            commentHolder.picView.setImage(info);
            commentHolder.picView.setPublishName(userInfo.getNickname());
        }

        // 原文展示
        String originContent = comment.getOriginContent();
        // The quoted original text is shown only when present, wrapped in a format string.
        if (TextUtils.isEmpty(originContent)) {
            commentHolder.originView.setVisibility(View.GONE);
        } else {
            commentHolder.originView.setVisibility(View.VISIBLE);
            commentHolder.originView.setText(
                context.getString(AppResources.StringRes.comment_origin_comment, originContent));
        }
        // 作者赞
        if (comment.isAuthorLike()) {
            // The author-like label text depends on the comment's root type.
            commentHolder.authorLikeView.setVisibility(View.VISIBLE);
            commentHolder.authorLikeView.setText(CommentUtils.getLikeText(comment.getRootType()));
        } else {
            commentHolder.authorLikeView.setVisibility(View.GONE);
        }
        commentHolder.publishTimeView.setText(CommentUtils.formatCommentTime(comment.getCreateTime()));
        // No animation on a full bind; animation is used only for the like payload.
        bindLikeState(commentHolder, comment, false);
        bindChildComments(commentHolder, comment, position);

        // Decides whether this is the last comment row, whose divider is hidden. For example, 3
        // comments plus the blank placeholder give 5 rows, so the last comment is at position 3 =
        // 5 - 2. Without the placeholder, 3 comments give 4 rows and the last comment is at
        // position 3 = 4 - 1.
        boolean lastItemFlag;
        if (hasBlankItem) {
            lastItemFlag = (position == getItemCount() - 2);
        } else {
            lastItemFlag = (position == getItemCount() - 1);
        }
        commentHolder.dividerView.setVisibility(lastItemFlag ? View.GONE : View.VISIBLE);

        // A local comment only shows a toast and stops here. Otherwise actionListener gets a
        // long-click call, or else userListener gets a share call. comment and position are
        // captured at bind time, which is why addComment and removeComment rebind shifted rows.
        commentHolder.responseIcon.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onNotLoggedIn(View v) {
                if (CommentUtils.showToastIfLocal(comment)) {
                    return;
                }
                if (actionListener != null) {
                    actionListener.onCommentLongClick(comment, position);
                } else if (userListener != null) {
                    userListener.onCommentShare(comment, position);
                }
            }
        });
        // Like taps stop for local comments and when the user must bind a phone first. After the
        // callback, the click is forwarded to likeIcon so that any click listener on the icon also
        // runs.
        commentHolder.likeContainer.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onNotLoggedIn(View view) {
                if (CommentUtils.showToastIfLocal(comment)) {
                    return;
                }
                if (BindPhoneHelper.needsBindPhone()) {
                    return;
                }
                if (actionListener != null) {
                    actionListener.onCommentClick(comment, position);
                } else if (userListener != null) {
                    userListener.onCommentLike(comment, position);
                }
                commentHolder.likeIcon.performClick();
            }
        });
    }

    private void attachHeaderView(HeaderViewHolder holder) {
        // A view can have only one parent, so it is detached first. This lets it move from an old
        // header holder into this one without addView throwing. The container is then emptied so
        // it holds just this view. When no header view is stored, the container is left as it is.
        if (headerView != null) {
            if (headerView.getParent() != null) {
                ((ViewGroup)headerView.getParent()).removeView(headerView);
            }
            holder.extraHeaderContainer.removeAllViews();
            holder.extraHeaderContainer.addView(headerView);
        }
    }

    private void bindChildComments(CommentViewHolder holder, DataComment parent, int position) {
        // With no replies the block is hidden and its tap listener dropped, so a recycled holder
        // does not keep the previous row's handler.
        if (parent == null
            || parent.getChildCommentRespList() == null
            || parent.getChildCommentRespList().size() == 0) {
            holder.responseContainer.setVisibility(View.GONE);
            holder.responseContainer.setOnClickListener(null);
            return;
        }
        // Holders are reused, so reply views from an earlier bind are removed before new ones are
        // added.
        holder.responseContainer.removeAllViews();
        holder.responseContainer.setVisibility(View.VISIBLE);
        // A tap anywhere on the reply block reports the parent comment and its row to
        // userListener.onCommentReport.
        holder.responseContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userListener != null) {
                    userListener.onCommentReport(parent, position);
                }
            }
        });
        // 3dp in pixels, used both as extra line spacing and as the top and bottom margin of each
        // reply and of the hint.
        int pad3 = com.solrino.base.utils.DensityUtils.dip2px(context, 3F);

        List<DataComment> items = parent.getChildCommentRespList();
        for (int i = 0; i < items.size(); i++) {
            DataComment sub = items.get(i);
            DataLogin user = sub.getUserInfo();
            // Replies without user info are skipped, so the shown count can be lower than the list
            // size.
            if (user == null) {
                continue;
            }
            View replyView = LayoutInflater.from(context)
                .inflate(AppResources.LayoutRes.dynamic_layout_comment_child, holder.responseContainer, false);
            SkinCompatTextView contentView = replyView.findViewById(AppResources.IdRes.tv_content);
            UpLoadImageView picView = replyView.findViewById(AppResources.IdRes.comment_pic);
            skin.support.SkinResourceHelper.applySkin(context, contentView);
            contentView.setApplyListener(new CommentSkinUpdater(this, contentView, sub, parent, position));
            // init skin style
            skin.support.SkinResourceHelper.setTextColor(contentView,
                skinConfig == null ? AppResources.Color2.color_skin_4D4848 : skinConfig.getNameColor());
            // Every reply line uses 14sp text; its color comes from the style's name color, or a
            // default color when no style is set.
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            contentView.setLineSpacing(pad3, 1);
            contentView.setText(CommentUtils.buildCommentSpannableWithSkinStyle(context,
                commentType,
                skinConfig,
                sub,
                parent,
                position,
                userListener));
            // LinkMovementMethod lets the clickable spans in the built text respond to taps.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            ViewGroup.MarginLayoutParams mlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mlp.setMargins(0, pad3, 0, pad3);
            contentView.setLayoutParams(mlp);
            List<ImgInfo> imgInfos = sub.getPicList();
            if (imgInfos == null || imgInfos.isEmpty()) {
                picView.setVisibility(View.GONE);
            } else {
                picView.setImage(imgInfos.get(0));
                picView.setPublishName(user.getNickname());
            }
            holder.responseContainer.addView(replyView);
        }
        // The "see all" hint appears when the parent's reply count is above 2. For example, a
        // count of 5 is passed through formatIntCount into the format string.
        if (parent.getCommentCount() > 2) {
            SkinCompatTextView hintView = new SkinCompatTextView(context);
            skin.support.SkinResourceHelper.setTextColor(hintView,
                skinConfig == null ? AppResources.Color2.color_skin_7FA6FA : skinConfig.getLinkColor());
            skin.support.SkinResourceHelper.applySkin(context, hintView);

            hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            hintView.setLineSpacing(pad3, 1);

            int total = parent.getCommentCount();
            String wrap = String.format(
                context.getString(AppResources.StringRes.comment_check_all_comment_response),
                NumberFormatUtils.formatIntCount(total));
            hintView.setText(wrap);
            ViewGroup.MarginLayoutParams mlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mlp.setMargins(0, pad3, 0, pad3);
            hintView.setLayoutParams(mlp);
            holder.responseContainer.addView(hintView);
        }
    }

    private void applySkin(CommentViewHolder commentHolder) {
        // Without a style the views keep the colors from their layout.
        if (skinConfig == null) {
            return;
        }
        skin.support.SkinResourceHelper.setTextColor(commentHolder.nicknameView, skinConfig.getMetaColor());
        skin.support.SkinResourceHelper.setTextColor(commentHolder.contentView, skinConfig.getContentColor());
        skin.support.SkinResourceHelper.setTextColor(commentHolder.publishTimeView, skinConfig.getTintColor());
        skin.support.SkinResourceHelper.setBackgroundColor(commentHolder.dividerView, skinConfig.getBorderColor());
        skin.support.SkinResourceHelper.setTextColor(commentHolder.originView, skinConfig.getHintColor());
        commentHolder.responseIcon.setImageResource(skinConfig.getDetailsIcon());
        skin.support.SkinResourceHelper.setImageOrBackground(commentHolder.responseContainer, skinConfig.getPressedBackground());
        skin.support.SkinResourceHelper.setImageOrBackground(commentHolder.authorLikeView, skinConfig.getDefaultBackground());
        // The style gives a color resource id, which is resolved here to the author-like label's
        // text color.
        commentHolder.authorLikeView.setTextColor(context.getResources().getColor(skinConfig.getSecondaryColor()));
    }

    private void bindLikeState(CommentViewHolder holder, DataComment comment, boolean animate) {
        // CommentUtils updates the like icon, like count and author-like view for this comment,
        // using sourceId and the current style.
        CommentUtils.bindReplyLikeView(context,
            animate,
            comment,
            holder.likeIcon,
            holder.likeCountView,
            holder.authorLikeView,
            sourceId,
            skinConfig);
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Maps an adapter position to an mData index by subtracting the header. For example, position
     * 3 gives index 2; position 0, positions past the end and null data all give null.
     */
    public DataComment getComment(int position) {
        if (mData != null) {
            int pos = position - getHeaderCount();
            if (pos < 0 || pos >= mData.size()) {
                return null;
            }
            return mData.get(pos);
        }
        return null;
    }

    /**
     * There is always exactly one header row. This value is used for position mapping and as the
     * ad feed's start position.
     */
    public int getHeaderCount() {
        return 1;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public boolean isShowTotalCount() {
        return showTotalCount;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public boolean isShowNoMoreFooter() {
        return showNoMoreFooter;
    }

    /**
     * index counts mData items and must be between 1 and size - 1, so an ad never goes before the
     * first item or after the last one. For example, index 3 inserts before the fourth item and
     * notifies adapter position 4. Returns null when nothing was inserted.
     */
    public DataCommentAd insertAd(int index, @Nullable View adView) {
        int start = getHeaderCount(), pos = index + start;
        Logger2.log(TAG, "notifyAdInsert: " + index + " getCommentStartPosition:" + start);
        DataCommentAd ad = null;
        if (adView != null && mData != null && index > 0 && index < mData.size()) {
            ad = new DataCommentAd(adView);
            mData.add(index, ad);
            notifyItemInserted(pos);
        }
        return ad;
    }

    /**
     * mData must be non-null here. The new comment always goes to the front, right below the
     * header.
     */
    public void addComment(DataComment comment, boolean addCount) {
        int oldCount = getItemCount();
        // The first comment added to an empty list also appends the -1 placeholder and sets
        // hasBlankItem, so the list gains a trailing blank or no-more footer row.
        if (mData.isEmpty()) {
            // footer empty view
            DataComment fake = new DataComment();
            fake.setCommentId(-1);
            mData.add(fake);
            setHasBlankItem(true);
        }
        mData.add(0, comment);
        try {
            // The inserted range is the change in row count, starting at position 1. From empty
            // without showEmptyView, 1 row becomes 3, so two rows are inserted. With 4 items, 5
            // rows become 6, so one row is inserted.
            notifyItemRangeInserted(1, getItemCount() - oldCount);
            if (addCount) {
                commentCount++;
                updateCommentCount(commentCount);
            }
            // Rebinds the rows after the new one so their captured positions and divider flags are
            // refreshed. Errors from these notifications are logged, not rethrown.
            if (mData.size() >= 2) {
                notifyItemRangeChanged(getHeaderCount() + 1, mData.size());
            }
        } catch (Exception e) {
            Logger2.log(TAG, "CommentAdapter notify err :" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * position is an adapter position. The reply goes to the front of the parent's reply list, and
     * a list is created when the parent has none.
     */
    public void addChildComment(DataComment child, int position, boolean addCount) {
        DataComment parent = getComment(position);
        if (parent != null) {
            if (parent.getChildCommentRespList() != null) {
                parent.getChildCommentRespList().add(0, child);
            } else {
                List<DataComment> items = new ArrayList<>();
                items.add(0, child);
                parent.setChildCommentRespList(items);
            }
            if (addCount) {
                // Both the parent's own reply count and the adapter total rise by one.
                parent.setCommentCount(parent.getCommentCount() + 1);
                commentCount++;
                updateCommentCount(commentCount);
            }
            // Only the parent row's reply block is rebound.
            notifyItemChanged(position, PAYLOAD_CHILD_CHANGED);
        }
    }

    /**
     * Accepts positions from 0 to mData.size() - 1. The same number is used as the mData index and
     * as the row passed to notifyItemChanged, and the total is raised by one.
     */
    public void replaceComment(DataComment comment, int position) {
        if (position >= 0 && position <= mData.size() - 1) {
            mData.set(position, comment);
            commentCount++;
            updateCommentCount(commentCount);
            notifyItemChanged(position);
        }
    }

    /**
     * Stores the total, rebinds only the header count through the payload, and posts the total on
     * the EventBus as a ValueHolder.
     */
    public void updateCommentCount(int updated) {
        commentCount = updated;
        int arg = updated;
        notifyItemChanged(0, PAYLOAD_COUNT_CHANGED);
        EventBus.post(new ValueHolder(arg));
    }

    /**
     * Sets the liked flag to 1 or 0 and moves the count by one; for example, 5 becomes 6 on like
     * and 4 on unlike. The like views are then rebound with animation.
     */
    public void updateLikeState(boolean liked, int position) {
        DataComment comment = getComment(position);
        if (comment != null) {
            int count = comment.getLikeCount();
            if (liked) {
                comment.setIsLiked(1);
                comment.setLikeCount(count + 1);
            } else {
                comment.setIsLiked(0);
                comment.setLikeCount(count - 1);
            }
            notifyItemChanged(position, PAYLOAD_LIKE_CHANGED);
        }
    }

    /**
     * position is an adapter position and is ignored when it maps outside mData. The total is
     * clamped so it never goes below zero.
     */
    public void removeComment(int position) {
        int index = position - getHeaderCount();
        if (index < 0 || index >= mData.size()) {
            return;
        }
        mData.remove(index);
        commentCount--;
        if (commentCount < 0) {
            commentCount = 0;
        }
        // When the last comment goes and showEmptyView is true, the row count stays at 2 (header
        // plus empty state). That row is therefore changed rather than removed. Without the empty
        // view, 2 rows become 1 and the row is removed.
        if (showEmptyView && mData.isEmpty()) {
            notifyItemChanged(position);
        } else {
            notifyItemRemoved(position);
        }
        updateCommentCount(commentCount);
        // Rebinds the rows that moved up so their captured positions and divider flags stay right.
        // For example, removing index 1 of 4 items leaves 3, so 2 rows are rebound from position
        // 2.
        notifyItemRangeChanged(position, mData.size() - index);
    }

    /**
     * Stores the view and rebinds only the header's extra container.
     */
    public void setHeaderView(View headerView) {
        storeHeaderView(headerView);
        notifyItemChanged(0, PAYLOAD_HEADER_CHANGED);
    }

    /**
     * The field is cleared only when the view is attached to a parent. An unattached view stays
     * stored and is added again on the next header bind.
     */
    public void removeHeaderView() {
        if (headerView != null && headerView.getParent() != null) {
            ((ViewGroup)headerView.getParent()).removeView(headerView);
            headerView = null;
        }
    }

    /**
     * Replaces the first reply whose comment id equals originId. Nothing happens when the parent,
     * its replies or a match are missing.
     */
    public void replaceChildComment(DataComment child, int position, long originId) {
        DataComment parent = getComment(position);
        if (parent != null) {
            List<DataComment> children = parent.getChildCommentRespList();
            if (children == null || children.isEmpty()) {
                return;
            }
            int index = -1;
            for (int i = 0, m = children.size(); i < m; i++) {
                DataComment item = children.get(i);
                if (item != null && item.getCommentId() == originId) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                children.set(index, child);
                notifyItemChanged(position, PAYLOAD_CHILD_CHANGED);
                // Pre-increment, so the raised total is both stored and passed on.
                updateCommentCount(++commentCount);
            }
        }
    }

    /**
     * A full header bind re-attaches the stored host view every time.
     */
    protected void bindHeader(HeaderViewHolder holder, int position) {
        attachHeaderView(holder);
        if (showHeader) {
            holder.headerLayout.setVisibility(View.VISIBLE);
            if (showTotalCount) {
                holder.totalCountView.setText(
                    context.getString(AppResources.StringRes.comment_common_comment_num, commentCount));
            } else {
                holder.totalCountView.setText(
                    context.getString(AppResources.StringRes.comment_common_comment));
            }
            // The sort control is refreshed on each full header bind.
            holder.sortView.refreshLayout();
            holder.totalCountView.setVisibility(commentCount > 0 ? View.VISIBLE : View.INVISIBLE);
            holder.sortView.setVisibility(commentCount > 0 ? View.VISIBLE : View.INVISIBLE);
        } else {
            holder.headerLayout.setVisibility(View.GONE);
        }
    }

    // =========================== 入参 ===========================
    public void setCommentCount(int commentCount) {
        // Negative counts become 0. There is no notification here, so the header shows the value
        // on its next bind or after updateCommentCount.
        this.commentCount = commentCount < 0 ? 0 : commentCount;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setSkinConfig(CommentStyle skinConfig) {
        this.skinConfig = skinConfig;
    }

    public void setEmptyViewHeight(int emptyViewHeight) {
        this.emptyViewHeight = emptyViewHeight;
    }

    /**
     * Unlike setHeaderView, this only stores the view; it appears on the next full header bind.
     */
    public void storeHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * Also set to true by addComment when it appends the placeholder.
     */
    public void setHasBlankItem(boolean hasBlankItem) {
        this.hasBlankItem = hasBlankItem;
    }

    /**
     * This changes getItemCount for empty data, but no notification is sent here.
     */
    public void setShowEmptyView(boolean showEmptyView) {
        this.showEmptyView = showEmptyView;
    }

    public void setLowRamPhone(boolean lowRamPhone) {
        this.lowRamPhone = lowRamPhone;
    }

    public void setDisableMiniPlayer(boolean disableMiniPlayer) {
        this.disableMiniPlayer = disableMiniPlayer;
    }

    public void setCommentActionListener(CommentActionListener userListener) {
        this.userListener = userListener;
    }

    public void setCommentClickListener(CommentClickListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setShowTotalCount(boolean showTotalCount) {
        this.showTotalCount = showTotalCount;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setShowChapterDesc(boolean showChapterDesc) {
        this.showChapterDesc = showChapterDesc;
    }

    public void setShowNoMoreFooter(boolean showNoMoreFooter) {
        this.showNoMoreFooter = showNoMoreFooter;
    }

    public void setOnSortChangeListener(CommentSortView.OnSortChangeListener sortChangeListener) {
        this.sortChangeListener = sortChangeListener;
    }

    /**
     * Afterwards the list has 1 or 2 rows, depending on the given flag, and is fully redrawn.
     */
    public void clearData(boolean showEmptyView) {
        mData.clear();
        this.showEmptyView = showEmptyView;
        notifyDataSetChanged();
    }

    // =========================== AdFeedAdapter ===========================

    @Override
    public int getStartPosition() {
        // Ads are placed relative to the first row after the header.
        return getHeaderCount();
    }

    // =========================== ViewHolder ===========================

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView totalCountView;
        LinearLayout headerLayout;
        CommentSortView sortView;
        FrameLayout extraHeaderContainer;

        /**
         * The header views are looked up once per holder, and the binds reuse them.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);

            totalCountView = itemView.findViewById(AppResources.IdRes.tv_total_comment_count);
            headerLayout = itemView.findViewById(AppResources.IdRes.ll_head);
            sortView = itemView.findViewById(AppResources.IdRes.comment_sort_view);
            extraHeaderContainer = itemView.findViewById(AppResources.IdRes.fl_extral_header_view_container);
        }
    }

    protected static class BlankViewHolder extends RecyclerView.ViewHolder {
        public BlankViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout emptyLayout;
        public TextView emptyTextView;

        public EmptyViewHolder(View view) {
            super(view);
            emptyLayout = view.findViewById(AppResources.IdRes.empty_view);
            emptyTextView = view.findViewById(AppResources.IdRes.empty_tv);
            // The empty message is set once at creation; createEmptyHolder may later change only
            // its color.
            emptyTextView.setText(AppResources.StringRes.comment_empty_comment);
        }
    }

    protected static class CommentViewHolder extends RecyclerView.ViewHolder {
        WonderfulCommentMarkView markView;
        AvatarImageView avatarView;
        TextView nicknameView;
        ImageView userTagView;
        TextView contentView;
        TextView originView;
        TextView authorLikeView;
        LinearLayout responseContainer;
        TextView publishTimeView;
        ImageView responseIcon;
        View likeContainer;
        ImageView likeIcon;
        TextView likeCountView;
        View dividerView;
        UserIdentificationInfoLayout identificationLayout;
        InteractionCardView interactionCardView;
        TextView fromView;
        UpLoadImageView picView;

        /**
         * All views of a comment row are looked up once here, so binds do not search the view tree
         * again.
         */
        public CommentViewHolder(View itemView) {
            super(itemView);

            markView = itemView.findViewById(AppResources.IdRes.wcmv_wonderful_comment_view);
            avatarView = itemView.findViewById(AppResources.IdRes.iv_comment_user_avatar);
            nicknameView = itemView.findViewById(AppResources.IdRes.tv_comment_user_nickname);
            userTagView = itemView.findViewById(AppResources.IdRes.iv_comment_user_tag);
            contentView = itemView.findViewById(AppResources.IdRes.tv_comment_content);
            originView = itemView.findViewById(AppResources.IdRes.tv_comment_origin);
            responseContainer = itemView.findViewById(AppResources.IdRes.ll_comment_response_container);

            publishTimeView = itemView.findViewById(AppResources.IdRes.tv_comment_publish_time);
            responseIcon = itemView.findViewById(AppResources.IdRes.iv_comment_response);
            likeContainer = itemView.findViewById(AppResources.IdRes.ll_comment_like_container);
            likeIcon = itemView.findViewById(AppResources.IdRes.iv_comment_like_icon);
            likeCountView = itemView.findViewById(AppResources.IdRes.tv_comment_like_num);
            authorLikeView = itemView.findViewById(AppResources.IdRes.tv_author_like);
            dividerView = itemView.findViewById(AppResources.IdRes.line_comment);
            identificationLayout = itemView.findViewById(AppResources.IdRes.ul_user_identification);
            interactionCardView = itemView.findViewById(AppResources.IdRes.interaction_card_comment);
            fromView = itemView.findViewById(AppResources.IdRes.tv_from);
            picView = itemView.findViewById(AppResources.IdRes.comment_pic);

            // Taps on the identification badges open pages through JumpUtils. onFollowed opens the
            // guardian group link, onUnfollowed the user level center, and onLoginSuccess the
            // medal list with uid and nickname; onLoginCancel does nothing.
            identificationLayout.setOnUserIdentificationClickListener(new LoginActionHandler() {

                @Override
                public void onFollowed(long mUId) {
                    JumpUtils.jump(itemView.getContext(), DeepLinks.guardianGroupUrl(mUId));
                }

                @Override
                public void onUnfollowed(long mUId) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("uid", mUId);
                    JumpUtils.jump(itemView.getContext(), DeepLinks.userLevelCenterUrl(mUId));
                }

                @Override
                public void onLoginCancel() {

                }

                @Override
                public void onLoginSuccess(Context context, DataLogin data) {
                    JumpUtils.jump(itemView.getContext(),
                        DeepLinks.userMedalListUrl(data.getUid(), data.getNickname()));
                }
            });
        }
    }
}
