/*
 * Turns a list of praise-or-comment message records into RecyclerView rows. Each row shows the
 * sender's avatar, a styled line built from the sender's display name and the record's copywriter
 * text, a relative time, and a cover that is either an image or text. getContentItemViewType picks
 * a layout resource id for each row, onCreateItemViewHolder maps that id to one of four holder
 * classes, and bindItemClickListeners dispatches on the holder's class to the matching bind
 * method. Every bind method reads its record from the base class's dataList and routes taps
 * through the shared actionListener, which uses the stored activity to open a profile or fire an
 * ACTION_VIEW intent. The messageType fixed at construction decides where comment text goes, and a
 * tap whose target URL is empty shows a toast instead.
 */
package com.solrino.im.message.belike;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.TimeFormatUtils;
import com.solrino.data.paradise.DataPiaPraiseOrCommentMessage;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.span.NoUnderlineSpan;
import app.jump.JumpServiceHub;
import resources.R;

/**
 * Rows are bound from the record at the given position in the inherited dataList. Each bind method
 * sets text, spans and click listeners on every call, so a recycled holder gets its listeners
 * replaced with ones that capture the current record.
 */
public class PraiseMessageAdapter extends BaseListAdapter<DataPiaPraiseOrCommentMessage> {

    /**
     * Used for inflating rows, starting ACTION_VIEW intents, launching profiles and reading the
     * toast string, so it must be non-null before any row is bound or tapped.
     */
    private Activity activity;
    /**
     * These four layout ids double as view type values: getContentItemViewType returns one of
     * them, and onCreateItemViewHolder compares the received viewType against them to choose a
     * holder class.
     */
    private final int videoMessageLayout = R.layout.im_item_video_message_layout;
    private final int novelMessageLayout = R.layout.im_item_novel_message_layout;
    private final int novelDialogCommentTextLayout = R.layout.im_item_novel_dialog_comment_text_layout;
    private final int novelDialogCommentImageLayout = R.layout.im_item_novel_dialog_comment_image_layout;
    /**
     * When 0, the content line holds only name plus copywriter, and a non-empty comment goes in
     * the separate commentView. Any other value appends the comment to the content line as its own
     * clickable span, except in image rows, where the commentView is always shown with the
     * comment.
     */
    private int messageType;
    /**
     * Single handler shared by all rows. Every avatar, name span, comment span, cover and row tap
     * ends in one of its three callbacks, or in handleDeletedClick when the URL is empty.
     */
    private MessageActionListener actionListener = new MessageActionListener() {
        @Override
        public void onUserClick(DataLogin userData) {
            // A null user or a missing activity makes the tap do nothing rather than throw.
            if (null != userData && null != activity) {
                // The profile screen is keyed only by the user's uid; the other fields of userData
                // are not passed on.
                JumpServiceHub.getInstance().getPersonJumpService().launchUserProfile(activity, userData.getUid());
            }
        }

        @Override
        public void onCommentUrlClick(String commentUrl) {
            // TextUtils.isEmpty rejects both null and "", so Uri.parse never sees them; any other
            // string becomes a generic VIEW intent and the system chooses what handles it.
            if (!TextUtils.isEmpty(commentUrl) && null != activity) {
                Uri uri = Uri.parse(commentUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            }
        }

        @Override
        public void onJumpUrlClick(String url) {
            // Same handling as onCommentUrlClick, kept as a separate callback so cover taps
            // (jumpUrl) and comment taps (jumpCommentUrl) stay distinguishable.
            if (!TextUtils.isEmpty(url) && null != activity) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            }
        }
    };

    /**
     * messageType is fixed for the adapter's lifetime; changing the row style needs a new adapter.
     */
    public PraiseMessageAdapter(Activity activity, int messageType) {
        this.activity = activity;
        this.messageType = messageType;
    }

    @Override
    protected boolean hasFooter() {
        // Returns true unconditionally, so the base adapter is always told a footer is wanted,
        // whatever the list length.
        return true;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int type, final int position) {
        // Despite the hook's name, each branch binds the full row content as well as its
        // listeners. A holder of any other class, such as one the base creates, falls through
        // every branch and is left untouched.
        if (holder instanceof PiaMessageViewHolder) {
            bindPiaHolder((PiaMessageViewHolder) holder, position);
        } else if (holder instanceof NovelMessageViewHolder) {
            bindNovelHolder((NovelMessageViewHolder) holder, position);
        } else if (holder instanceof CommentTextViewHolder) {
            bindCommentTextHolder((CommentTextViewHolder) holder, position);
        } else if (holder instanceof CommentImageViewHolder) {
            bindCommentImageHolder((CommentImageViewHolder) holder, position);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflates through the activity's inflater rather than the one passed in. attachToRoot is
        // false because RecyclerView attaches the view itself, while parent still supplies the
        // layout params.
        View view = LayoutInflater.from(activity).inflate(viewType, parent, false);
        // viewType is a layout id here, so each comparison is against a resource id, not a small
        // enum value.
        if (viewType == novelMessageLayout) {
            return new NovelMessageViewHolder(view);
        } else if (viewType == videoMessageLayout) {
            return new PiaMessageViewHolder(view);
        } else if (viewType == novelDialogCommentTextLayout) {
            return new CommentTextViewHolder(view);
        } else {
            // Any viewType that matches none of the three ids above, including the image comment
            // layout, gets a CommentImageViewHolder.
            return new CommentImageViewHolder(view);
        }
    }

    // Messages without cover text use the image layout
    @Override
    protected int getContentItemViewType(int position) {
        // position indexes dataList directly. A null record here would throw on getPicText before
        // any bind method's null check runs.
        DataPiaPraiseOrCommentMessage message = dataList.get(position);
        // null and "" are treated alike, so only a non-empty picText selects the text layout.
        if (TextUtils.isEmpty(message.getPicText())) {
            return novelDialogCommentImageLayout;
        }
        return novelDialogCommentTextLayout;
    }

    /**
     * Binds a row with an image cover sized 75x42. It takes the same steps as bindNovelHolder and
     * differs only in cover size and view ids.
     */
    private void bindPiaHolder(PiaMessageViewHolder holder, int position) {
        final DataPiaPraiseOrCommentMessage message = dataList.get(position);
        // A null record leaves the whole row as it was, including time, cover and listeners.
        if (null != message) {
            final DataLogin userInfo = message.getUserInfo();
            // With no user info, the avatar and content text are skipped, but time, cover and row
            // listeners are still bound below.
            if (null != userInfo) {
                holder.avatarView.setData(userInfo);
                holder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != actionListener) {
                            actionListener.onUserClick(userInfo);
                        }
                    }
                });

                // Prefers the remark name and falls back to the nickname when the remark is null
                // or empty. The result is used both as displayed text and for span offsets.
                String nick = null;
                if (TextUtils.isEmpty(userInfo.getRemarkName())) {
                    nick = userInfo.getNickname();
                } else {
                    nick = userInfo.getRemarkName();
                }

                // Type 0 keeps the comment out of the content line and shows it in commentView;
                // other types append it to the line.
                if (0 == messageType) {
                    //message content
                    String messageContent = nick + " " + message.getCopywriter();
                    // Example: nick "Ann" and copywriter "liked your work" give "Ann liked your
                    // work" (19 chars). nick.length()+1 = 4, so [0,4) covers "Ann " and [4,19)
                    // covers the copywriter.
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(messageContent);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(ResourceUtils2.getColor(R.color.im_color_59A9EB));
                    ForegroundColorSpan blackColorSpan = new ForegroundColorSpan(ResourceUtils2.getColor(R.color.color_000000));
                    // Colors the copywriter part with color_000000; the name part gets
                    // im_color_59A9EB further down.
                    spannableString.setSpan(blackColorSpan, nick.length() + 1, messageContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (null != actionListener) {
                                actionListener.onUserClick(userInfo);
                            }
                        }
                    };
                    // The trailing space is included in the clickable range, so tapping just after
                    // the name also opens the profile.
                    spannableString.setSpan(clickableSpan, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
                    // Applied over exactly the same range as the clickable span.
                    spannableString.setSpan(noUnderlineSpan, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(redSpan, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.contentView.setText(spannableString);
                    // Without LinkMovementMethod the TextView does not dispatch touches to
                    // ClickableSpans, so the name span would not respond.
                    holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    // Empty or null comment hides the view entirely (GONE), so it takes no layout
                    // space.
                    if (!TextUtils.isEmpty(message.getCommentContent())) {
                        holder.commentView.setVisibility(View.VISIBLE);
                        holder.commentView.setText(message.getCommentContent());
                    } else {
                        holder.commentView.setVisibility(View.GONE);
                    }
                } else {
                    // Here the comment is part of the content line, so the separate view is
                    // hidden.
                    holder.commentView.setVisibility(View.GONE);
                    // Example: "Ann" + " " + "commented" + " " + "Nice" gives "Ann commented Nice"
                    // (18 chars).
                    String messageContent = nick + " " + message.getCopywriter() + " " + message.getCommentContent();
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(messageContent);
                    ClickableSpan clickableSpan1 = new ClickableSpan() {
                        @Override
                        public void onClick(View v) {
                            if (null != actionListener) {
                                actionListener.onUserClick(userInfo);
                            }
                        }
                    };

                    ClickableSpan clickableSpan2 = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (null != actionListener) {
                                // The URL is read when the span is tapped, not when the row is
                                // bound.
                                if (TextUtils.isEmpty(message.getJumpCommentUrl())) {
                                    handleDeletedClick();
                                } else {
                                    actionListener.onCommentUrlClick(message.getJumpCommentUrl());
                                }
                            }
                        }
                    };
                    spannableString.setSpan(clickableSpan1, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
                    spannableString.setSpan(noUnderlineSpan, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // setText and the movement method are applied only inside this block, when the
                    // comment is non-null.
                    if (null != message.getCommentContent()) {
                        int length = message.getCommentContent().length();
                        // The comment span is measured from the end. With "Ann commented Nice"
                        // (18) and comment "Nice" (4) it runs from 14 to 18, covering exactly the
                        // appended comment.
                        spannableString.setSpan(clickableSpan2, messageContent.length() - length, messageContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new NoUnderlineSpan(), messageContent.length() - length, messageContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan blackColorSpan = new ForegroundColorSpan(ResourceUtils2.getColor(R.color.im_color_59A9EB));
                        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ResourceUtils2.getColor(R.color.color_2B2727));
                        spannableString.setSpan(blackColorSpan, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(colorSpan2, messageContent.length() - length, messageContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.contentView.setText(spannableString);
                        holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    }


                }
            }
            // getTime is passed straight to TimeFormatUtils; its units and format come from that
            // utility.
            holder.timeView.setText(TimeFormatUtils.formatRelativeTime(message.getTime()));
            // The placeholder shows until the image loads. size(75, 42) is the requested load size
            // for this row type.
            ImageLoader2.getInstance().display(holder.coverView, message.getPicUrl(), ImageOptions.create()
                    .placeholder(R.drawable.bg_placeholder_94_53)
                    .size(75, 42));
            // A cover tap follows jumpUrl, while a row tap follows jumpCommentUrl; the two targets
            // are independent.
            holder.coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != actionListener) {
                        if (TextUtils.isEmpty(message.getJumpUrl())) {
                            handleDeletedClick();
                        } else {
                            actionListener.onJumpUrlClick(message.getJumpUrl());
                        }
                    }
                }
            });
            // A row tap outside the spans and cover opens the comment URL, or shows the toast when
            // it is empty.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != actionListener) {
                        if (TextUtils.isEmpty(message.getJumpCommentUrl())) {
                            handleDeletedClick();
                        } else {
                            actionListener.onCommentUrlClick(message.getJumpCommentUrl());
                        }
                    }
                }
            });
        }
    }

    /**
     * Binds a row whose cover is text (picText) instead of an image. getContentItemViewType only picks this
     * layout when picText is non-empty.
     */
    private void bindCommentTextHolder(CommentTextViewHolder holder, int position) {
        // Same guard structure as bindPiaHolder: a null record skips everything, and a null user
        // skips only avatar and text.
        final DataPiaPraiseOrCommentMessage message = dataList.get(position);
        if (null != message) {
            final DataLogin userInfo = message.getUserInfo();
            if (null != userInfo) {
                holder.avatarView.setData(userInfo);
                holder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != actionListener) {
                            actionListener.onUserClick(userInfo);
                        }
                    }
                });

                String nick = null;
                if (TextUtils.isEmpty(userInfo.getRemarkName())) {
                    nick = userInfo.getNickname();
                } else {
                    nick = userInfo.getRemarkName();
                }

                // Unlike the image-cover type 0 rows, the copywriter part here is also clickable
                // and opens the comment URL.
                if (0 == messageType) {
                    ClickableSpan clickableSpan1 = new ClickableSpan() {
                        @Override
                        public void onClick(View v) {
                            if (null != actionListener) {
                                actionListener.onUserClick(userInfo);
                            }
                        }
                    };

                    ClickableSpan clickableSpan2 = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (null != actionListener) {
                                if (TextUtils.isEmpty(message.getJumpCommentUrl())) {
                                    handleDeletedClick();
                                } else {
                                    actionListener.onCommentUrlClick(message.getJumpCommentUrl());
                                }
                            }
                        }
                    };
                    // Example: "Ann" + " " + "liked your work" gives 19 chars; [0,4) is the name
                    // span and [4,19) the copywriter span.
                    String messageContent = nick + " " + message.getCopywriter();
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(messageContent);
                    spannableString.setSpan(clickableSpan1, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
                    spannableString.setSpan(noUnderlineSpan, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Covers from just after the name's space to the end, so the whole copywriter
                    // is a link to the comment URL.
                    spannableString.setSpan(clickableSpan2, nick.length() + 1, messageContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new NoUnderlineSpan(), nick.length() + 1, messageContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ResourceUtils2.getColor(R.color.im_color_59A9EB));
                    spannableString.setSpan(colorSpan1, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The copywriter is drawn in color_9B9898; the name uses im_color_59A9EB.
                    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ResourceUtils2.getColor(R.color.color_9B9898));
                    spannableString.setSpan(colorSpan2, nick.length() + 1, messageContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.contentView.setText(spannableString);
                    // Comment text is set before the view is made visible; empty or null hides the
                    // view.
                    if (!TextUtils.isEmpty(message.getCommentContent())) {
                        holder.commentView.setText(message.getCommentContent());
                        holder.commentView.setVisibility(View.VISIBLE);
                    } else {
                        holder.commentView.setVisibility(View.GONE);
                    }

                    holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    holder.commentView.setVisibility(View.GONE);
                    // A null comment adds nothing, so no trailing space or "null" text appears.
                    // With "Ann" and "commented" the line is just "Ann commented".
                    String messageContent = nick + " " + message.getCopywriter() + (null != message.getCommentContent() ? " " + message.getCommentContent() : "");
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(messageContent);
                    ClickableSpan clickableSpan1 = new ClickableSpan() {
                        @Override
                        public void onClick(View v) {
                            if (null != actionListener) {
                                actionListener.onUserClick(userInfo);
                            }
                        }
                    };

                    ClickableSpan clickableSpan2 = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (null != actionListener) {
                                if (TextUtils.isEmpty(message.getJumpCommentUrl())) {
                                    handleDeletedClick();
                                } else {
                                    actionListener.onCommentUrlClick(message.getJumpCommentUrl());
                                }
                            }
                        }
                    };
                    spannableString.setSpan(clickableSpan1, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
                    spannableString.setSpan(noUnderlineSpan, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // When the comment is null, only the name spans exist; setText below still
                    // runs in both cases.
                    if (null != message.getCommentContent()) {
                        int length = message.getCommentContent().length();
                        // Measured from the end, as in the image-cover rows: "Ann commented Nice"
                        // with comment "Nice" gives [14,18).
                        spannableString.setSpan(clickableSpan2, messageContent.length() - length, messageContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new NoUnderlineSpan(), messageContent.length() - length, messageContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ResourceUtils2.getColor(R.color.im_color_59A9EB));
                        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ResourceUtils2.getColor(R.color.color_2B2727));
                        spannableString.setSpan(colorSpan1, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(colorSpan2, messageContent.length() - length, messageContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.contentView.setText(spannableString);
                    holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
            holder.timeView.setText(TimeFormatUtils.formatRelativeTime(message.getTime()));
            // The text is set only when non-empty. This layout is chosen for non-empty picText, so
            // in practice the cover text is always replaced here.
            if (!TextUtils.isEmpty(message.getPicText())) {
                holder.coverTextView.setText(message.getPicText());
            }
            // The text cover acts like an image cover: a tap follows jumpUrl or shows the toast.
            holder.coverTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != actionListener) {
                        if (TextUtils.isEmpty(message.getJumpUrl())) {
                            handleDeletedClick();
                        } else {
                            actionListener.onJumpUrlClick(message.getJumpUrl());
                        }

                    }
                }
            });
            // The whole row opens the comment URL; taps on the spans and cover are consumed by
            // their own handlers first.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != actionListener) {
                        if (TextUtils.isEmpty(message.getJumpCommentUrl())) {
                            handleDeletedClick();
                        } else {
                            actionListener.onCommentUrlClick(message.getJumpCommentUrl());
                        }
                    }
                }
            });
        }
    }

    /**
     * Binds the square-image comment row. It differs from the others in putting the comment in
     * commentView for every messageType and in listening on containerLayout and commentView rather
     * than on itemView.
     */
    private void bindCommentImageHolder(CommentImageViewHolder holder, int position) {
        final DataPiaPraiseOrCommentMessage message = dataList.get(position);
        if (null != message) {
            final DataLogin userInfo = message.getUserInfo();
            if (null != userInfo) {
                holder.avatarView.setData(userInfo);
                holder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != actionListener) {
                            actionListener.onUserClick(userInfo);
                        }
                    }
                });

                String nick;
                if (TextUtils.isEmpty(userInfo.getRemarkName())) {
                    nick = userInfo.getNickname();
                } else {
                    nick = userInfo.getRemarkName();
                }

                // Same layout of spans as the text-cover type 0 branch: name opens the profile and
                // copywriter opens the comment URL.
                if (0 == messageType) {
                    String messageContent = nick + " " + message.getCopywriter();
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(messageContent);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtils2.getColor(R.color.im_color_59A9EB));
                    ClickableSpan clickableSpan1 = new ClickableSpan() {
                        @Override
                        public void onClick(View v) {
                            if (null != actionListener) {
                                actionListener.onUserClick(userInfo);
                            }
                        }
                    };

                    ClickableSpan clickableSpan2 = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (null != actionListener) {
                                if (TextUtils.isEmpty(message.getJumpCommentUrl())) {
                                    handleDeletedClick();
                                } else {
                                    actionListener.onCommentUrlClick(message.getJumpCommentUrl());
                                }
                            }
                        }
                    };
                    spannableString.setSpan(clickableSpan1, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
                    spannableString.setSpan(noUnderlineSpan, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Example: "Ann liked your work" gets the comment-URL span over [4,19), the
                    // name span over [0,4).
                    spannableString.setSpan(clickableSpan2, nick.length() + 1, messageContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new NoUnderlineSpan(), nick.length() + 1, messageContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ResourceUtils2.getColor(R.color.color_9B9898));
                    spannableString.setSpan(colorSpan2, nick.length() + 1, messageContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The name color is added last, but the ranges do not overlap, so order does
                    // not change the result.
                    spannableString.setSpan(colorSpan, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.contentView.setText(spannableString);
                    holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    if (!TextUtils.isEmpty(message.getCommentContent())) {
                        holder.commentView.setVisibility(View.VISIBLE);
                        holder.commentView.setText(message.getCommentContent());
                    } else {
                        holder.commentView.setVisibility(View.GONE);
                    }
                } else {
                    // The comment view is shown even when the comment is null or empty; it then
                    // displays no text.
                    holder.commentView.setVisibility(View.VISIBLE);
                    String commentMessage = message.getCommentContent();
                    holder.commentView.setText(commentMessage);

                    // The comment is not appended here, so the line is always just name plus
                    // copywriter.
                    String messageContent = nick + " " + message.getCopywriter();
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(messageContent);
                    ClickableSpan clickableSpan1 = new ClickableSpan() {
                        @Override
                        public void onClick(View v) {
                            if (null != actionListener) {
                                actionListener.onUserClick(userInfo);
                            }
                        }
                    };

                    ClickableSpan clickableSpan2 = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (null != actionListener) {
                                if (TextUtils.isEmpty(message.getJumpCommentUrl())) {
                                    handleDeletedClick();
                                } else {
                                    actionListener.onCommentUrlClick(message.getJumpCommentUrl());
                                }
                            }
                        }
                    };
                    // When the comment is null, no spans are added and the line shows as plain
                    // text, but it is still set below.
                    if (null != message.getCommentContent()) {
                        spannableString.setSpan(clickableSpan1, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
                        spannableString.setSpan(noUnderlineSpan, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ResourceUtils2.getColor(R.color.im_color_59A9EB));
                        spannableString.setSpan(colorSpan1, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ResourceUtils2.getColor(R.color.color_9B9898));
                        // The copywriter spans start at nick.length(), the separating space, not
                        // after it. With "Ann liked your work" they run over [3,19), while the
                        // name spans cover [0,4), so index 3 carries both.
                        int length = nick.length();
                        spannableString.setSpan(clickableSpan2, length, messageContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new NoUnderlineSpan(), length, messageContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(colorSpan2, length, messageContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.contentView.setText(spannableString);
                    holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());

                }
            }
            holder.timeView.setText(TimeFormatUtils.formatRelativeTime(message.getTime()));
            // Square 48x48 load size for this row's cover.
            ImageLoader2.getInstance().display(holder.coverView, message.getPicUrl(), ImageOptions.create()
                    .placeholder(R.drawable.bg_placeholder_94_53)
                    .size(48, 48));
            holder.coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != actionListener) {
                        if (TextUtils.isEmpty(message.getJumpUrl())) {
                            handleDeletedClick();
                        } else {
                            actionListener.onJumpUrlClick(message.getJumpUrl());
                        }
                    }
                }
            });
            // Row taps are taken by the container layout rather than itemView, so only taps
            // landing inside it open the comment URL.
            holder.containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != actionListener) {
                        if (TextUtils.isEmpty(message.getJumpCommentUrl())) {
                            handleDeletedClick();
                        } else {
                            actionListener.onCommentUrlClick(message.getJumpCommentUrl());
                        }
                    }
                }
            });
            // The comment view opens the comment URL too, since in this row it carries the comment
            // for every messageType.
            holder.commentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != actionListener) {
                        if (TextUtils.isEmpty(message.getJumpCommentUrl())) {
                            handleDeletedClick();
                        } else {
                            actionListener.onCommentUrlClick(message.getJumpCommentUrl());
                        }
                    }
                }
            });
        }
    }

    /**
     * Binds a row with an image cover sized 48x67, following the same steps as bindPiaHolder with
     * the same guards and span ranges.
     */
    private void bindNovelHolder(NovelMessageViewHolder holder, int position) {
        final DataPiaPraiseOrCommentMessage message = dataList.get(position);
        if (null != message) {
            final DataLogin userInfo = message.getUserInfo();
            if (null != userInfo) {
                holder.avatarView.setData(userInfo);
                holder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != actionListener) {
                            actionListener.onUserClick(userInfo);
                        }
                    }
                });

                String nick;
                if (TextUtils.isEmpty(userInfo.getRemarkName())) {
                    nick = userInfo.getNickname();
                } else {
                    nick = userInfo.getRemarkName();
                }

                if (0 == messageType) {
                    //message content
                    String messageContent = nick + " " + message.getCopywriter();
                    // As in the image-cover rows, "Ann liked your work" gets [0,4) for the name
                    // and [4,19) for the copywriter color.
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(messageContent);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(ResourceUtils2.getColor(R.color.im_color_59A9EB));
                    ForegroundColorSpan blackColorSpan = new ForegroundColorSpan(ResourceUtils2.getColor(R.color.color_000000));
                    spannableString.setSpan(blackColorSpan, nick.length() + 1, messageContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (null != actionListener) {
                                actionListener.onUserClick(userInfo);
                            }
                        }
                    };
                    spannableString.setSpan(clickableSpan, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
                    spannableString.setSpan(noUnderlineSpan, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(redSpan, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.contentView.setText(spannableString);
                    // Needed so the name's ClickableSpan receives taps.
                    holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    if (!TextUtils.isEmpty(message.getCommentContent())) {
                        holder.commentView.setVisibility(View.VISIBLE);
                        holder.commentView.setText(message.getCommentContent());
                    } else {
                        holder.commentView.setVisibility(View.GONE);
                    }
                } else {
                    holder.commentView.setVisibility(View.GONE);
                    // The comment is appended after a space; its span is measured from the end of
                    // this string.
                    String messageContent = nick + " " + message.getCopywriter() + " " + message.getCommentContent();
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(messageContent);
                    ClickableSpan clickableSpan1 = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (null != actionListener) {
                                actionListener.onUserClick(userInfo);
                            }
                        }
                    };

                    ClickableSpan clickableSpan2 = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (null != actionListener) {
                                if (TextUtils.isEmpty(message.getJumpCommentUrl())) {
                                    handleDeletedClick();
                                } else {
                                    actionListener.onCommentUrlClick(message.getJumpCommentUrl());
                                }
                            }
                        }
                    };
                    spannableString.setSpan(clickableSpan1, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
                    spannableString.setSpan(noUnderlineSpan, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // setText and the movement method run only inside this block, when the comment
                    // is non-null.
                    if (null != message.getCommentContent()) {
                        int length = message.getCommentContent().length();
                        // Example: "Ann commented Nice" (18) with a 4-char comment spans [14,18).
                        spannableString.setSpan(clickableSpan2, messageContent.length() - length, messageContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new NoUnderlineSpan(), messageContent.length() - length, messageContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan blackColorSpan = new ForegroundColorSpan(ResourceUtils2.getColor(R.color.im_color_59A9EB));
                        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ResourceUtils2.getColor(R.color.color_2B2727));
                        spannableString.setSpan(blackColorSpan, 0, nick.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(colorSpan2, messageContent.length() - length, messageContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.contentView.setText(spannableString);
                        holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            }
            holder.timeView.setText(TimeFormatUtils.formatRelativeTime(message.getTime()));
            // 48x67 is the requested load size, a taller shape than the other image covers.
            ImageLoader2.getInstance().display(holder.coverView, message.getPicUrl(), ImageOptions.create()
                    .placeholder(R.drawable.bg_placeholder_94_53)
                    .size(48, 67));
            holder.coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != actionListener) {
                        if (TextUtils.isEmpty(message.getJumpUrl())) {
                            handleDeletedClick();
                        } else {
                            actionListener.onJumpUrlClick(message.getJumpUrl());
                        }
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != actionListener) {
                        if (TextUtils.isEmpty(message.getJumpCommentUrl())) {
                            handleDeletedClick();
                        } else {
                            actionListener.onCommentUrlClick(message.getJumpCommentUrl());
                        }
                    }
                }
            });
        }
    }

    /**
     * Shared fallback for any tap whose target URL is null or empty. It reads the string through
     * activity, so it relies on the activity set in the constructor.
     */
    private void handleDeletedClick() {
        ToastUtils.showToast(activity.getString(R.string.im_resource_delete_or_offline));
    }

    /**
     * Holds views for the 75x42 image-cover row; the cover is looked up by iv_pia_cover.
     */
    static class PiaMessageViewHolder extends RecyclerView.ViewHolder {
        public AvatarImageView avatarView;
        public TextView contentView;
        public TextView timeView;
        public ImageView coverView;
        public TextView commentView;

        /**
         * All lookups run once per holder, so the bind methods reuse these references on every
         * rebind.
         */
        public PiaMessageViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_user_header);
            contentView = itemView.findViewById(R.id.tv_message_content);
            timeView = itemView.findViewById(R.id.tv_message_time);
            coverView = itemView.findViewById(R.id.iv_pia_cover);
            commentView = itemView.findViewById(R.id.tv_message_msg);
        }
    }

    /**
     * Same fields as PiaMessageViewHolder; only the cover id differs (iv_novel_cover).
     */
    static class NovelMessageViewHolder extends RecyclerView.ViewHolder {
        public AvatarImageView avatarView;
        public TextView contentView;
        public TextView timeView;
        public ImageView coverView;
        public TextView commentView;

        public NovelMessageViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_user_header);
            contentView = itemView.findViewById(R.id.tv_message_content);
            timeView = itemView.findViewById(R.id.tv_message_time);
            coverView = itemView.findViewById(R.id.iv_novel_cover);
            commentView = itemView.findViewById(R.id.tv_message_msg);
        }
    }

    /**
     * Its cover is a TextView, set from picText instead of loaded as an image.
     */
    static class CommentTextViewHolder extends RecyclerView.ViewHolder {
        public AvatarImageView avatarView;
        public TextView contentView;
        public TextView timeView;
        public TextView coverTextView;
        public TextView commentView;

        /**
         * The content and time views use the comment-specific ids of this layout, not the ids
         * shared by the image-cover rows.
         */
        public CommentTextViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_user_header);
            contentView = itemView.findViewById(R.id.tv_comment_message_content);
            timeView = itemView.findViewById(R.id.tv_comment_message_time);
            coverTextView = itemView.findViewById(R.id.iv_comment_message_cover);
            commentView = itemView.findViewById(R.id.tv_message_msg);
        }
    }

    /**
     * Adds containerLayout, which takes the row-level tap in place of itemView.
     */
    static class CommentImageViewHolder extends RecyclerView.ViewHolder {
        public AvatarImageView avatarView;
        public TextView contentView;
        public TextView timeView;
        public ImageView coverView;
        public TextView commentView;
        public RelativeLayout containerLayout;

        /**
         * The container is looked up by rl_item_container; the comment view shares the
         * tv_message_msg id used by every holder.
         */
        public CommentImageViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_user_header);
            contentView = itemView.findViewById(R.id.tv_comment_image_content);
            timeView = itemView.findViewById(R.id.tv_comment_image_time);
            coverView = itemView.findViewById(R.id.iv_comment_image_cover);
            commentView = itemView.findViewById(R.id.tv_message_msg);
            containerLayout = itemView.findViewById(R.id.rl_item_container);
        }
    }

    /**
     * Private, and implemented only by the anonymous instance held in actionListener, so every tap
     * ends in one of these three callbacks.
     */
    private interface MessageActionListener {
        void onUserClick(DataLogin userData);

        void onCommentUrlClick(String url);

        void onJumpUrlClick(String url);
    }
}
