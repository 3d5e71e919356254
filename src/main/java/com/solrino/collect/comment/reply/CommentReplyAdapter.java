/*
 * Drives a RecyclerView for one comment thread. Adapter position 0 is a header built from the
 * first-level comment, which is kept apart from mData. Positions 1 to mData.size() map to the
 * replies in mData, and replies that are DataCommentAd are drawn by FeedAdViewHolder. Binding
 * fills the user, time, text, first picture, original text, like state and interaction card, and
 * routes taps to a CommentReplyListener. One shared AnimatorSet fades a highlight strip in and out
 * on the first flagged reply. updateLikeStatus changes like data in place and triggers a partial
 * rebind with payload 1.
 */
package com.solrino.collect.comment.reply;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;

import click.ViewClickListener;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.collect.comment.utils.CommentUtils;
import com.solrino.collect.comment.view.InteractionCardView;
import com.solrino.collect.dynamic.view.UpLoadImageView;
import com.solrino.collect.login.bind.BindPhoneHelper;
import com.solrino.collect.login.visitor.ThrottledClickListener;
import com.solrino.common.utils.DialogUtils;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataCommentAd;
import com.solrino.data.comment.DataCommentWrap;
import com.solrino.data.publish.ImgInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.ad.core.feed.AdFeedAdapter;
import com.solrino.sharedbox.ad.core.feed.FeedAdViewHolder;
import com.solrino.sharedbox.ext.ViewExtKt;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.ui.span.NoUnderlineSpan;

import java.util.List;

import skin.support.widget.SkinCompatTextView;

/**
 * 评论回复列表的适配器
 */
public class CommentReplyAdapter extends BaseRecyclerAdapter<DataComment> implements AdFeedAdapter<DataComment> {

    /**
     * Fade-in and fade-out each last 300 ms.
     */
    private static final long FADE_DURATION = 300L;//淡入淡出动画时长
    /**
     * Used as the fade-out start delay. Both fades start together, so the strip is fully shown at
     * 300 ms, starts fading at 1100 ms and is gone at 1400 ms.
     */
    private static final long HIGH_LIGHT_DURATION = 1100L;//高亮持续时间
    /**
     * Every conversion between an adapter position and an mData index subtracts this value. For
     * example, adapter position 3 maps to mData index 2.
     */
    private final int headerCount = 1;
    /**
     * View types are layout resource ids, so onCreateViewHolder can inflate the viewType directly.
     */
    private final int headerViewType = AppResources.LayoutRes.comment_item_comment_reply_header;
    private final int normalViewType = AppResources.LayoutRes.comment_item_comment_reply_normal;
    /**
     * Must differ from the header and normal layout ids, or onCreateViewHolder would build the
     * wrong holder.
     */
    private final int adViewType = FeedAdViewHolder.getDefaultLayoutId();
    private DataCommentWrap commentWrap;
    /**
     * Source of the header row. While mData is empty, a null value here makes getItemCount return
     * 0.
     */
    private DataComment firstLevelComment;
    private Context context;
    private Fragment fragment;
    private CommentReplyListener listener;
    //用户角色，用来判断是否显示用户的身份标志
    private int userRole;
    /**
     * Passed to CommentUtils.bindLikeViewWithStyle on every like bind. It stays 0 until
     * setLoginUserId is called.
     */
    private long loginUserId;
    //高亮动画
    private AnimatorSet fadeAnimatorSet;
    private ObjectAnimator fadeInAnimator;
    private ObjectAnimator fadeOutAnimator;
    /**
     * Once true, no further highlight plays. Nothing in this class sets it back to false.
     */
    private boolean highLightPlayed;

    /**
     * A null commentWrap leaves mData empty and firstLevelComment null, so the list shows no rows
     * until data arrives.
     */
    public CommentReplyAdapter(Context context,Fragment fragment, DataCommentWrap commentWrap,
                               CommentReplyListener listener) {
        this.context = context;
        this.fragment = fragment;
        if (commentWrap != null) {
            this.commentWrap = commentWrap;
            firstLevelComment = commentWrap.getFirstLevelCommentInfoResp();
            // Both nesting levels are checked, so a wrap without a page or a list adds no replies.
            if(commentWrap.getData()!=null&&commentWrap.getData().getData()!=null){
                // Only the replies go into mData; the first-level comment is kept apart and
                // shown only in the header.
                mData.addAll(commentWrap.getData().getData());
            }
        }

        // May be null. Every click handler checks it before calling it.
        this.listener = listener;
    }

    @Override
    public int getHeaderCount() {
        return headerCount;
    }

    @Override
    public int getItemCount() {
        // An empty list still shows the header if a first-level comment exists. Otherwise the
        // count is the replies plus one; for example, 3 replies give 4 rows. The header is counted
        // whenever replies exist, even if firstLevelComment is null; bindHeaderHolder then returns
        // early.
        if (mData == null || mData.size() == 0) {
            //没有数据的情况下也显示头部，用于展示一级评论的信息
            return firstLevelComment == null ? 0 : 1;
        } else {
            return mData.size() + headerCount;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, whatever mData holds.
        if (position == 0) {
            return headerViewType;
        } else if (getCommentAt(position) instanceof DataCommentAd) {
            return adViewType;
        }

        return normalViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base bind runs first, then the type-specific bind.
        super.onBindViewHolder(holder, position);
        if (holder instanceof HeaderViewHolder) {
            bindHeaderHolder((HeaderViewHolder) holder);
        } else if (holder instanceof NormalViewHolder) {
            bindNormalHolder((NormalViewHolder) holder, position);
        } else if (holder instanceof FeedAdViewHolder) {
            ((FeedAdViewHolder) holder).bindData(getCommentAt(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context)
                .inflate(viewType, parent, false);
        if (viewType == headerViewType) {
            return new HeaderViewHolder(view);
        } else if (viewType == adViewType) {
            return new FeedAdViewHolder(view, true);
        }

        // Every view type other than header and ad, including normalViewType, gets a
        // NormalViewHolder.
        return new NormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With payloads, only the like views are redrawn and the rest of the row is left as it is.
        // Without payloads, the call goes to super for a full bind.
        if (!payloads.isEmpty()) {
            DataComment dataComment;
            // The header reads firstLevelComment; any other row reads mData at position minus 1.
            int headerType = getItemViewType(position);
            if (headerType == headerViewType) {
                dataComment = firstLevelComment;
            } else {
                dataComment = mData.get(position - getHeaderCount());
            }
            // Only the first payload is examined. The value 1 is what updateLikeStatus sends
            // through notifyItemChanged, and other payloads rebind nothing.
            Object payload = payloads.get(0);
            if(payload instanceof Integer&&(Integer)payload == 1){
                // Passes true, so the author-like tag is redrawn here, while full binds pass
                // false.
                bindLikeView(holder, dataComment, true);
            }

        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * 根据position获得对应的comment
     */
    private DataComment getCommentAt(int position) {
        //由于有header，索引不再是从0开始，所以计算真实的索引
        int realPosition = position - getHeaderCount();
        // Rejects the header and positions past the end. For example, position 0 gives -1 and
        // position mData.size()+1 gives mData.size(); both return null.
        if (realPosition >= 0&&realPosition<mData.size()) {
            return mData.get(realPosition);
        } else {
            return null;
        }
    }

    /**
     * 绑定头部数据
     */
    private void bindHeaderHolder(HeaderViewHolder holder) {
        // With no first-level comment, the header views keep whatever they showed before.
        if (firstLevelComment == null) {
            return;
        }
        // If user is null, the avatar, nickname, tag and their click listeners are not touched and
        // keep earlier values.
        DataLogin user = firstLevelComment.getUserInfo();
        if (user != null) {
            holder.avatar.setData(user);
            holder.identification.bindUser(user);
            //判断是否要显示身份标志
            if (CommentUtils.isAuthorForType(userRole, firstLevelComment)) {
                int resId = CommentUtils.getCommentIconRes(firstLevelComment);
                holder.userTag.setImageResource(resId);
                holder.userTag.setVisibility(View.VISIBLE);

            } else {
                holder.userTag.setVisibility(View.GONE);
            }
            // The nickname is forced onto one line.
            holder.nickname.setSingleLine(true);
            holder.nickname.setText(user.getNickname());
            // The avatar, nickname and tag all send the same user to onUserClick.
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUserClick(user);
                    }
                }
            });

            holder.nickname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUserClick(user);
                    }
                }
            });
            holder.userTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUserClick(user);
                    }
                }
            });
        }
        // A root type of 1 never shows the author-like tag. Other root types get text chosen by
        // their root type.
        if(firstLevelComment.getRootType() != 1 && firstLevelComment.isAuthorLike()) {
            holder.authorLikeTag.setVisibility(View.VISIBLE);
            holder.authorLikeTag.setText(CommentUtils.getLikeText(firstLevelComment.getRootType()));
        } else {
            holder.authorLikeTag.setVisibility(View.GONE);
        }
        holder.publishTime.setText(CommentUtils.formatCommentTime(firstLevelComment.getCreateTime()));
        holder.content.setText(firstLevelComment.getContent());
        // The content view is hidden when the text is null or empty.
        ViewExtKt.setVisibleOrGone(holder.content, !TextUtils.isEmpty(firstLevelComment.getContent()));
        List<ImgInfo> picList = firstLevelComment.getPicList();
        // Only the first picture is shown. A null or empty list hides picView.
        if (picList != null && !picList.isEmpty()) {
            ImgInfo imgInfo = picList.get(0);
            holder.picView.setImage(imgInfo);
            if (user != null) {
                holder.picView.setPublishName(user.getNickname());
            } else {
                // With no user, the picture gets an empty publisher name.
                holder.picView.setPublishName("");
            }
        } else {
            holder.picView.setVisibility(View.GONE);
        }
        // A non-empty original text is formatted into a string resource; an empty one hides the
        // view.
        String originContent = firstLevelComment.getOriginContent();
        if (TextUtils.isEmpty(originContent)) {
            holder.originContent.setVisibility(View.GONE);
        } else {
            holder.originContent.setVisibility(View.VISIBLE);
            holder.originContent.setText(context.getString(
                    AppResources.StringRes.comment_origin_comment,originContent));
        }
        // The full bind passes false, so the author-like state comes from the code above, not from
        // bindLikeView.
        bindLikeView(holder, firstLevelComment,false);
        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replying to the header always sends position 0 and the first-level comment's own
                // id as the parent id.
                if (listener != null&&firstLevelComment != null) {
                    //点击回复一级评论
                    listener.onReplyClick(firstLevelComment, 0, firstLevelComment.getCommentId());
                }
            }
        });

        // Both the icon (single-click listener) and the count (throttled listener) call
        // onLikeClicked, and both pass likeIcon as the view.
        holder.likeIcon.setOnClickListener(new ViewClickListener() {

            @Override
            public void onSingleClick(View v) {
                if (firstLevelComment != null) {
                    // The like state is read when tapped, not when bound, so it reflects changes
                    // made by updateLikeStatus since the last bind.
                    onLikeClicked(firstLevelComment.getIsLiked(), firstLevelComment.getCommentId(),
                            firstLevelComment, holder.likeIcon);
                }
            }
        });
        holder.likeCount.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (firstLevelComment != null) {
                    onLikeClicked(firstLevelComment.getIsLiked(), firstLevelComment.getCommentId(),
                            firstLevelComment, holder.likeIcon);
                }
            }
        });


        // Clears any listener set earlier on replyLine.
        holder.replyLine.setOnClickListener(null);

        // The interaction card shows only when the user has card data; otherwise it is hidden.
        if (user != null && user.getCardResp() != null){
            //评论卡片
            holder.cardView.setData(user);
            holder.cardView.setVisibility(View.VISIBLE);
        }else{
            holder.cardView.setVisibility(View.GONE);
        }

    }

    /**
     * 点赞view ， 文字，背景的绑定
     */
    private void bindLikeView(RecyclerView.ViewHolder holder, DataComment comment, boolean needAuthorLike) {
        // Picks the like views by holder type. Only the header has an author-like tag, so
        // authorLikeTag stays null for replies.
        boolean authorLike;
        TextView authorLikeTag = null;
        TextView likeNumView;
        ImageView likeIcon;
        if (holder instanceof HeaderViewHolder){
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            likeNumView = viewHolder.likeCount;
            likeIcon = viewHolder.likeIcon;
            authorLikeTag = viewHolder.authorLikeTag;
            // The header branch reads firstLevelComment, so it must be non-null here. A root type
            // of 1 turns the author-like part off even when requested.
            authorLike = needAuthorLike & firstLevelComment.getRootType()!=1;
        }else{
            // Every non-header holder is cast to NormalViewHolder, so callers must pass only
            // header or reply holders.
            NormalViewHolder viewHolder = (NormalViewHolder) holder;
            likeNumView = viewHolder.likeCount;
            likeIcon = viewHolder.likeIcon;
            authorLike = needAuthorLike;
        }

        // Drawables and colors for the liked and unliked states.
        int likeDrawableRes = AppResources.DrawableRes.comment_icon_reply_like_s;
        int markedTextColorRes = AppResources.Color2.comment_reply_like_color;
        int unlikeDrawableRes = AppResources.DrawableRes.comment_icon_reply_like_n;
        int unmarkedTextColorRes = AppResources.Color2.comment_reply_unlike_color;

        // CommentUtils does the actual drawing, using the comment's state and loginUserId.
        CommentUtils.bindLikeViewWithStyle(context, authorLike, comment, likeIcon, likeNumView, authorLikeTag,
                markedTextColorRes, likeDrawableRes, unmarkedTextColorRes, unlikeDrawableRes,
                loginUserId,null);
    }

    /**
     * 绑定中间层数据
     */
    private void bindNormalHolder(NormalViewHolder holder, int position) {
        //注意，由于有header，所以position的索引是从1开始的
        if (mData != null) {
            // Subtracts the header to get the mData index.
            DataComment comment = mData.get(position - getHeaderCount());
            // Plays the highlight for the first reply flagged for it, if none has played yet.
            // Clearing the flag and setting highLightPlayed stop a rebind or a later flagged reply
            // from playing it again.
            if (comment.isShowHighLight() && !highLightPlayed) {
                comment.setShowHighLight(false);
                highLightPlayed = true;
                playHighLightAnimation(holder.highLightView);
            } else {
                //如果不需要高亮，则取消高亮的淡入淡出动画
                if (fadeAnimatorSet != null && fadeOutAnimator != null) {
                    // The fade-out target is the view the animators were created with, so
                    // comparing it with this holder's strip tells whether this row owns the
                    // running animation.
                    Object target = fadeOutAnimator.getTarget();
                    //如果动画目标是当前的view，说明是正在执行动画的item
                    if (target == holder.highLightView && fadeAnimatorSet.isRunning()) {
                        //如果动画还在执行中，说明是还没执行完之前动画被复用了
                        //需要将动画取消掉
                        fadeAnimatorSet.cancel();
                    }
                }
                holder.highLightView.setVisibility(View.GONE);
            }
            // A null user leaves the avatar, nickname, tag and their listeners as they were last
            // bound.
            final DataLogin user = comment.getUserInfo();
            if (user != null) {
                holder.avatar.setData(user);
                holder.identification.bindUser(user);
                //判断是否要显示身份标志
                if (CommentUtils.isAuthorForType(userRole, comment)) {
                    int resId = CommentUtils.getCommentIconRes(comment);
                    holder.userTag.setImageResource(resId);
                    holder.userTag.setVisibility(View.VISIBLE);

                } else {
                    holder.userTag.setVisibility(View.GONE);
                }
                holder.nickname.setSingleLine(true);
                holder.nickname.setText(user.getNickname());


                holder.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onUserClick(user);
                        }
                    }
                });

                holder.nickname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onUserClick(user);
                        }
                    }
                });
                holder.userTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onUserClick(user);
                        }
                    }
                });
            }
            holder.publishTime.setText(CommentUtils.formatCommentTime(comment.getCreateTime()));

            //显示评论内容
            if (comment.getParentUserInfo() != null) {
                holder.content.setMovementMethod(LinkMovementMethod.getInstance());
                holder.content.setText(buildParentReplySpan(comment.getParentUserInfo(), comment, position));
                holder.content.setVisibility(View.VISIBLE);
                // The span fixes the content color at build time, so a skin change rebuilds it to
                // pick up the new color.
                if (holder.content instanceof SkinCompatTextView) {
                    ((SkinCompatTextView) holder.content).setApplyListener(new skin.support.widget.SkinCompatSupportable() {
                        @Override
                        public void applySkin() {
                            //换肤后重设内容，以获得对应皮肤的颜色
                            holder.content.setText(buildParentReplySpan(comment.getParentUserInfo(), comment, position));
                        }
                    });
                }
            } else {
                // Clears any skin listener left by a parent-reply bind on this recycled view;
                // otherwise a skin change would replace the plain text with an old span.
                if (holder.content instanceof SkinCompatTextView) {
                    ((SkinCompatTextView) holder.content).setApplyListener(null);
                }
                holder.content.setText(comment.getContent());
                ViewExtKt.setVisibleOrGone(holder.content, !TextUtils.isEmpty(comment.getContent()));
            }

            List<ImgInfo> picList = comment.getPicList();
            if (picList != null && !picList.isEmpty()) {
                ImgInfo imgInfo = picList.get(0);
                holder.picView.setImage(imgInfo);
                if (user != null) {
                    holder.picView.setPublishName(user.getNickname());
                } else {
                    holder.picView.setPublishName("");
                }
            } else {
                holder.picView.setVisibility(View.GONE);
            }
            String originContent = comment.getOriginContent();
            if (TextUtils.isEmpty(originContent)) {
                holder.originContent.setVisibility(View.GONE);
            } else {
                holder.originContent.setVisibility(View.VISIBLE);
                holder.originContent.setText(context.getString(
                        AppResources.StringRes.comment_origin_comment,originContent));
            }
            // Hides the divider under the last reply. For example, with 3 replies the last one is
            // at position 3. INVISIBLE keeps the divider's space.
            if (position == mData.size()) {
                holder.lineView.setVisibility(View.INVISIBLE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
            bindLikeView(holder, comment, false);
            holder.replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CommentUtils.showToastIfLocal returning true stops the tap. Reply and like
                    // taps on replies check it; the header does not.
                    if (CommentUtils.showToastIfLocal(comment)) {
                        return;
                    }
                    if (listener != null&&firstLevelComment!=null) {
                        //点了这个回复按钮后，回复的内容是该item，也就是当前遍历中的那条
                        listener.onReplyClick(comment, position, firstLevelComment.getCommentId());
                    }
                }
            });

            holder.likeIcon.setOnClickListener(new ViewClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (CommentUtils.showToastIfLocal(comment)) {
                        return;
                    }
                    // Reads the like state at tap time, so changes from updateLikeStatus are used.
                    onLikeClicked(comment.getIsLiked(), comment.getCommentId(), comment, holder.likeIcon);
                }
            });

            holder.likeCount.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (CommentUtils.showToastIfLocal(comment)) {
                        return;
                    }
                    onLikeClicked(comment.getIsLiked(), comment.getCommentId(), comment, holder.likeIcon);
                }
            });

            holder.replyLine.setOnClickListener(null);

            if (user != null && user.getCardResp() != null){
                holder.cardView.setData(user);
                holder.cardView.setVisibility(View.VISIBLE);
            }else{
                holder.cardView.setVisibility(View.GONE);
            }

        }
    }


    /**
     * A null parent or comment gives an empty span, so the content shows no text.
     */
    private SpannableString buildParentReplySpan(DataLogin parentUserInfo, DataComment comment, final int position) {
        if (parentUserInfo == null || comment == null) {
            return new SpannableString("");
        }
        String parentUserName = parentUserInfo.getNickname();
        // The resource formats the parent nickname and the reply text into one string.
        String content = context.getResources().getString(AppResources.StringRes.comment_reply_third_text,
                parentUserName, comment.getContent());
        SpannableString spannableString = new SpannableString(content);
        // The name part uses a fixed color; the reply part uses the skin's text color, read at
        // this moment.
        ForegroundColorSpan parentReplyColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context,
                AppResources.Color2.comment_color_68A1DF));
        ForegroundColorSpan commentColorSpan = new ForegroundColorSpan(skin.support.SkinResourceHelper.getColor(
                AppResources.Color2.color_text));
        final DataLogin finalParentUserInfo = parentUserInfo;
        final DataComment finalComment = comment;
        ClickableSpan parentUserNameSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onUserClick(finalParentUserInfo);
                }
            }
        };
        ClickableSpan parentReplySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null&&firstLevelComment != null) {
                    //点击回复内容的文字，回复该条评论
                    listener.onParentReplyClick(finalComment, position, firstLevelComment.getCommentId());
                }
            }
        };
        // The name span runs from one character before the nickname to one character after it. For
        // example, a 4-character name found at index 3 gives start 2 and end 8. indexOf finds only
        // the first match.
        int parentUserNameIndex = content.indexOf(parentUserName) - 1;
        int parentUserNameStart = parentUserNameIndex;
        int parentUserNameEnd = parentUserNameStart + parentUserName.length() + 2;
        // If the nickname is missing from the string or starts at index 0, the start is negative
        // and no spans are set, leaving plain text.
        if (parentUserNameStart >= 0 && parentUserNameEnd > parentUserNameStart) {
            // The name range opens the parent user's profile, with no underline and the name
            // color.
            spannableString.setSpan(parentUserNameSpan, parentUserNameStart, parentUserNameEnd,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new NoUnderlineSpan(), parentUserNameStart, parentUserNameEnd,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(parentReplyColorSpan, parentUserNameStart, parentUserNameEnd,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // From the end of the name to the end of the text, a tap calls onParentReplyClick,
            // with no underline and the skin text color.
            spannableString.setSpan(parentReplySpan, parentUserNameEnd, content.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new NoUnderlineSpan(), parentUserNameEnd, content.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(commentColorSpan, parentUserNameEnd, content.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 播放高亮动画
     */
    private void playHighLightAnimation(final View highLightView) {
        // Each animator is created once. Its target is the view passed on the first call, and
        // later calls reuse it.
        if(fadeInAnimator == null){
            fadeInAnimator = ObjectAnimator.ofFloat(highLightView, "alpha", 0f, 1f);
            fadeInAnimator.setDuration(FADE_DURATION);
        }
        if(fadeOutAnimator == null){
            fadeOutAnimator = ObjectAnimator.ofFloat(highLightView, "alpha", 1f, 0f);
            fadeOutAnimator.setDuration(FADE_DURATION);
            // The delay holds the strip fully visible between fade-in and fade-out.
            fadeOutAnimator.setStartDelay(HIGH_LIGHT_DURATION);
        }
        if(fadeAnimatorSet == null){
            fadeAnimatorSet = new AnimatorSet();
            fadeAnimatorSet.setInterpolator(new LinearInterpolator());
            // Shows the strip when the set starts and hides it when the set ends, including ends
            // caused by cancel.
            fadeAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    highLightView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    highLightView.setVisibility(View.GONE);
                }
            });
            // Both fades run together; the fade-out's start delay makes them play one after the
            // other.
            fadeAnimatorSet.playTogether(fadeInAnimator, fadeOutAnimator);
        }
        // Starting a set that is already running restarts it.
        fadeAnimatorSet.start();
    }

    @Nullable
    public DataComment getFirstLevelComment() {
        return firstLevelComment;
    }

    /**
     * 添加评论，添加到最上方（第一条）
     */
    public void addComment(DataComment comment) {
        // Inserts at mData index 0, which is adapter position 1, just below the header, then
        // refreshes the whole list.
        if (mData != null) {
            mData.add(0, comment);
            notifyDataSetChanged();
        }
    }
  
    /**更新评论*/
    public void updateComment(DataComment comment, int position) {
        // position here is an mData index, not an adapter position, unlike in removeComment.
        if (mData != null) {
            mData.set(position, comment);
            notifyDataSetChanged();
        }
    }
    
    /**删除评论*/
    public void removeComment(int position) {
        // Takes an adapter position. The header and out-of-range positions are ignored. For
        // example, position 2 removes mData index 1 and notifies position 2.
        if (mData != null && position >= getHeaderCount()) {
            int realPosition = position - getHeaderCount();
            if (realPosition >= 0 && realPosition < mData.size()) {
                mData.remove(realPosition);
                notifyItemRemoved(position);
            }
        }
    }
  
    /**
     * 更新点赞状态
     */
    public void updateLikeStatus(boolean isLiked,int position) {
        // position is an adapter position, valid from 0 (the header) to mData.size(). For
        // example, 3 replies allow 0 to 3.
        if (mData == null || position < 0 || position > mData.size()) {
            return;
        }
        DataComment comment;
        // The header row updates firstLevelComment; any other row updates mData at position minus
        // 1.
        if (getItemViewType(position) == headerViewType) {
            comment = firstLevelComment;
        } else {
            comment = mData.get(position - getHeaderCount());
        }
        if(comment == null){
            return;
        }
        // Likes add one and unlikes subtract one from the stored count. For example, liking a
        // comment with 5 likes sets the flag to 1 and the count to 6.
        int likeCount = comment.getLikeCount();
        if(isLiked){
            comment.setIsLiked(1);
            comment.setLikeCount(likeCount + 1);
        }else{
            comment.setIsLiked(0);
            comment.setLikeCount(likeCount - 1);
        }
        // Payload 1 routes to the partial bind, which redraws only the like views.
        notifyItemChanged(position,1);
    }

    /**
     * 点赞或取消点赞
     */
    private void onLikeClicked(int myLikeState, long likeId, DataComment comment, View likeView) {
        // When phone binding is required, the tap ends here, with no callback and no view
        // handling.
        if(BindPhoneHelper.needsBindPhone()){
            return;
        }
        // The listener gets the state from before the tap, plus the root type and id of the
        // first-level comment. It is skipped when there is no first-level comment.
        if(listener != null&&firstLevelComment!=null){
            //点赞 或 取消点赞 ， comment为当前要点赞/取消点赞的目标评论
            listener.onLikeClick(myLikeState,likeId,comment,firstLevelComment.getRootType(),
                    firstLevelComment.getRootId());
        }
        // Runs whenever the phone check passes, even if the listener or first-level comment is
        // null.
        DialogUtils.handleViewClick(likeView);
    }

    /**
     * Listeners are removed before cancelling, so the hide-on-end callback does not run and the
     * strip keeps its current visibility. Nulling the animators makes the next highlight build new
     * ones, but highLightPlayed stays true, so no further highlight plays in this adapter.
     */
    public void cancelAnimations() {
        if (fadeInAnimator != null) {
            fadeInAnimator.removeAllListeners();
            fadeInAnimator.cancel();
            //动画取消后置为空
            fadeInAnimator = null;
        }
        if(fadeOutAnimator != null){
            fadeOutAnimator.removeAllListeners();
            fadeOutAnimator.cancel();
            //动画取消后置为空
            fadeOutAnimator = null;
        }
        if(fadeAnimatorSet != null){
            fadeAnimatorSet.removeAllListeners();
            fadeAnimatorSet.cancel();
            //动画取消后置为空
            fadeAnimatorSet = null;
        }
    }

    /**
     * Used by the author-tag check. Nothing is refreshed here, so the change shows only on the
     * next bind.
     */
    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    /**
     * Affects like binding only on the next bind.
     */
    public void setLoginUserId(long loginUserId) {
        this.loginUserId = loginUserId;
    }

    public void setCommentWrap(DataCommentWrap commentWrap){
        // No notify call is made, so the caller must refresh the list.
        this.commentWrap = commentWrap;
        // A null wrap clears the header, but a wrap without a first-level comment keeps the
        // previous one. mData is not touched here.
        if(commentWrap == null) {
            this.firstLevelComment = null;
        } else if(commentWrap.getFirstLevelCommentInfoResp() != null) {
            this.firstLevelComment = commentWrap.getFirstLevelCommentInfoResp();
        }
    }

    /**
     * Finds the header layout's views by id. Unlike replies, it has an author-like tag but no
     * highlight strip or divider.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatar;
        TextView nickname;
        ImageView userTag;
        TextView publishTime;
        TextView content;
        TextView originContent;
        View replyButton;
        TextView likeCount;
        TextView authorLikeTag;
        ImageView likeIcon;
        UpLoadImageView picView;
        View replyLine;
        UserIdentificationInfoLayout identification;
        InteractionCardView cardView;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(AppResources.IdRes.iv_comment_reply_user_avatar);
            nickname = itemView.findViewById(AppResources.IdRes.tv_comment_reply_user_nickname);
            userTag = itemView.findViewById(AppResources.IdRes.iv_comment_reply_user_tag);
            publishTime = itemView.findViewById(AppResources.IdRes.tv_comment_reply_publish_time);
            content = itemView.findViewById(AppResources.IdRes.tv_comment_reply_content);
            originContent = itemView.findViewById(AppResources.IdRes.tv_comment_reply_content_origin);
            replyButton= itemView.findViewById(AppResources.IdRes.iv_comment_reply_comment_btn);
            likeCount = itemView.findViewById(AppResources.IdRes.tv_comment_reply_like_num);
            authorLikeTag = itemView.findViewById(AppResources.IdRes.tv_author_like);
            likeIcon = itemView.findViewById(AppResources.IdRes.iv_comment_reply_like_num);
            replyLine = itemView.findViewById(AppResources.IdRes.liner_comment_reply);
            identification = itemView.findViewById(AppResources.IdRes.ul_user_identification);
            cardView = itemView.findViewById(AppResources.IdRes.interaction_card_reply_comment);
            picView = itemView.findViewById(AppResources.IdRes.comment_pic);
        }
    }

    /**
     * Finds a reply row's views by id, including the highlight strip and the divider that
     * bindNormalHolder toggles.
     */
    static class NormalViewHolder extends RecyclerView.ViewHolder {
        View highLightView;
        AvatarImageView avatar;
        TextView nickname;
        ImageView userTag;
        UserIdentificationInfoLayout identification;
        TextView publishTime;
        TextView content;
        TextView originContent;
        View replyButton;
        TextView likeCount;
        ImageView likeIcon;
        UpLoadImageView picView;
        View lineView;
        View replyLine;
        InteractionCardView cardView;
        public NormalViewHolder(View itemView) {
            super(itemView);
            highLightView = itemView.findViewById(AppResources.IdRes.view_high_light);
            avatar = itemView.findViewById(AppResources.IdRes.iv_comment_reply_user_avatar);
            nickname = itemView.findViewById(AppResources.IdRes.tv_comment_reply_user_nickname);
            userTag = itemView.findViewById(AppResources.IdRes.iv_comment_reply_user_tag);
            identification = itemView.findViewById(AppResources.IdRes.ul_user_identification);
            publishTime = itemView.findViewById(AppResources.IdRes.tv_comment_reply_publish_time);
            content = itemView.findViewById(AppResources.IdRes.tv_comment_reply_content);
            originContent = itemView.findViewById(AppResources.IdRes.tv_comment_reply_content_origin);
            replyButton = itemView.findViewById(AppResources.IdRes.iv_comment_reply_comment_btn);
            likeCount = itemView.findViewById(AppResources.IdRes.tv_comment_reply_like_num);
            likeIcon = itemView.findViewById(AppResources.IdRes.iv_comment_reply_like_num);
            lineView = itemView.findViewById(AppResources.IdRes.line_comment);
            replyLine = itemView.findViewById(AppResources.IdRes.liner_comment_reply);
            cardView = itemView.findViewById(AppResources.IdRes.interaction_card_reply_comment);
            picView = itemView.findViewById(AppResources.IdRes.comment_pic);
        }
    }
}
