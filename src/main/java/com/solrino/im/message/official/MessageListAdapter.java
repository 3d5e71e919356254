/*
 * Binds each message row: a formatted date, content text split into segments by SuperLinkParser,
 * an optional picture sized to the available width, a tap that opens the message's content URL,
 * and a long press that copies the raw content. superLinks is a single list shared by every bind;
 * it is cleared and refilled per row, then turned into spans by buildLinkText within the same
 * convert call. Link taps go out through the LinkClickListener the activity sets. Until
 * setLoginUser provides a non-null user, convert sets only each row's padding.
 */
package com.solrino.im.message.official;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.ClipboardUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.ClickMovementMethod;
import com.solrino.basemodule.utils.TimeFormatUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.common.DataSuperLink;
import com.solrino.data.im.DataOfficalMessageDetail;
import com.solrino.im.utils.SuperLinkParser;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.baseadapter.recyclerview.AbstractRecyclerAdapter;
import com.solrino.ui.baseadapter.recyclerview.base.ViewHolder;
import com.solrino.ui.span.NoUnderlineSpan;
import analytics.AnalyticsHelper;
import app.shared.AppContextHolder;
import logging.Logger2;
import app.resources.ResIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 公众号消息
 */
public class MessageListAdapter extends AbstractRecyclerAdapter<DataOfficalMessageDetail> {
    private final String TAG = "MessageListAdapter";
    /**
     * Set by the activity before each setData. While it is null, convert stops after setting
     * padding.
     */
    private DataLogin loginUser;
    /**
     * When null, taps on link spans do nothing.
     */
    private LinkClickListener linkClickListener;
    /**
     * Scratch list reused on every bind instead of being allocated per row.
     */
    private List<DataSuperLink> superLinks = new ArrayList<>();

    public interface LinkClickListener {
        void onLinkClick(String link);
    }

    public MessageListAdapter(Context context, int layoutId, List<DataOfficalMessageDetail> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder holder, DataOfficalMessageDetail bean, int position) {
        // The row's content is read from data by position; bean is used only by the click
        // handlers.
        DataOfficalMessageDetail dataOfficalMessageDetail = data.get(position);
        View rootView = holder.getView(ResIds.id.ll_root);
        if (rootView != null) {
            // Only the last row gets 60dp of bottom padding. Every other row is reset to 0,
            // because recycled views keep whatever padding they last had.
            if (position == getItemCount() - 1) {
                int bottom = DensityUtils.dip2px(60);
                rootView.setPadding(0, 0, 0, bottom);
            } else {
                rootView.setPadding(0, 0, 0, 0);
            }
        }

        if (dataOfficalMessageDetail == null || loginUser == null) {
            return;
        }

        holder.setText(ResIds.id.tv_message_date, TimeFormatUtils.formatSmartTime(dataOfficalMessageDetail.getSendTime()));

        if (superLinks != null) {
            superLinks.clear();
        }

        Logger2.debug(TAG, "msgContent: " + dataOfficalMessageDetail.getContent());
        // Fills superLinks with the segments SuperLinkParser finds in the content using these
        // three delimiter strings. Segments that carry a URI become links in buildLinkText.
        SuperLinkParser.parse(dataOfficalMessageDetail.getContent(), superLinks, "<$", "*$$*", "$>", null);

        TextView contentTxt = (TextView) holder.getView(ResIds.id.tv_message_content_txt);
        // ClickMovementMethod lets the ClickableSpans inside the text receive taps.
        contentTxt.setMovementMethod(new ClickMovementMethod());
        contentTxt.setClickable(false);
        contentTxt.setFocusable(false);
        contentTxt.setLongClickable(false);
        // When the parser finds no segments, the text is cleared so a recycled view does not keep
        // the previous row's text.
        if (superLinks != null && superLinks.size() > 0) {
            holder.setText(ResIds.id.tv_message_content_txt, buildLinkText(superLinks));
        } else {
            holder.setText(ResIds.id.tv_message_content_txt, "");
        }

        // The image view is hidden when there is no picture URL, so a recycled row does not show a
        // previous picture.
        if (!TextUtils.isEmpty(dataOfficalMessageDetail.getPictureUrl())) {
            ImageView contentImg = (ImageView) holder.getView(ResIds.id.iv_message_content_img);
            loadPicture(dataOfficalMessageDetail, contentImg);
            holder.setVisible(ResIds.id.iv_message_content_img, true);
        } else {
            holder.setVisible(ResIds.id.iv_message_content_img, false);
        }

        holder.setOnClickListener(ResIds.id.tv_message_content_txt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(bean);
            }
        });
        holder.setOnClickListener(ResIds.id.iv_message_content_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(bean);
            }
        });

        // Copies the unparsed content string. Returning true consumes the long press.
        holder.setOnLongClickListener(ResIds.id.ll_msg_content, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardUtils.copyText(AppContextHolder.getInstance().getContext(),bean.getContent());
                ToastUtils.show(ResourceUtils2.getString(ResIds.string.copy_uid_to_cliboad));
                AnalyticsHelper.onEvent(AppContextHolder.getInstance().getContext(), "click_myresume_mymessage_copysuccess");
                return true;
            }
        });
    }

    public void setLoginUser(DataLogin loginUser) {
        this.loginUser = loginUser;
    }

    /**
     * 构建可点击的链接文本
     *
     * @param superLinks 链接数据列表
     * @return 处理后的SpannableString
     */
    private SpannableString buildLinkText(List<DataSuperLink> superLinks) {
        // 构建完整的文本内容
        StringBuilder fullText = new StringBuilder();
        // First pass: concatenate every non-empty segment text into the displayed string.
        for (DataSuperLink superLink : superLinks) {
            if (!TextUtils.isEmpty(superLink.getTxt())) {
                fullText.append(superLink.getTxt());
            }
        }

        SpannableString spannableString = new SpannableString(fullText.toString());
        int currentIndex = 0;

        // Second pass: walk the same segments with a running offset and put a click span, a
        // no-underline span and a colour span over each segment that has a URI. For example, the
        // segments "Hi " (no URI) and "here" (with a URI) produce "Hi here" with the link covering
        // offsets 3 to 7.
        for (DataSuperLink superLink : superLinks) {
            if (!TextUtils.isEmpty(superLink.getUri())) {
                // 创建可点击的SpannableString
                int length = superLink.getTxt().length();

                // 设置点击事件
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // 处理链接跳转
                        if (linkClickListener != null) {
                            // The URI is read from the captured segment at tap time and handed to
                            // the activity.
                            linkClickListener.onLinkClick(superLink.getUri());
                        }
                    }
                };
                spannableString.setSpan(clickableSpan, currentIndex, currentIndex + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 去除下划线
                spannableString.setSpan(new NoUnderlineSpan(), currentIndex, currentIndex + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置文本颜色
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(ResIds.color.im_color_699BF9));
                spannableString.setSpan(colorSpan, currentIndex, currentIndex + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Every segment advances the offset, including segments without a URI, so span
            // positions match the text built in the first pass.
            currentIndex += superLink.getTxt().length();
        }

        return spannableString;
    }

    /**
     * Text and image taps end here. The message's content URL is opened and two events are logged,
     * one of them carrying the link as a parameter.
     */
    private void openDetail(DataOfficalMessageDetail bean) {
        String link = bean.getContentUrl();
        JumpUtils.openUrl(context, link);
        AnalyticsHelper.onEvent(AppContextHolder.getInstance().getContext(), "click_myresume_mymessage_messageid");

        // 打开埋点
        HashMap<String, String> map = new HashMap<>(2);
        map.put("link", link);  // 点击链接的原始Url
        Analytics.getInstance().event(this.context, "relation", "click_official_notice_news").setType("1").setParams(map).report();
    }

    /**
     * The width is the smaller of the screen width and the large-screen maximum, minus 48dp. The
     * height follows the picture's aspect ratio when both of its dimensions are positive. For
     * example, with a 1080px screen, a 1200px maximum and 48dp equal to 144px, the width is 936,
     * and an 800x600 picture gets a scale of 1.17 and a height of 702.
     */
    public void loadPicture(DataOfficalMessageDetail bean, ImageView imageView) {
        // The method writes into the layout params, so it returns early when there are none.
        if (imageView == null || imageView.getLayoutParams() == null) {
            return;
        }

        int imageHeight;
        int imageWidth;
        float imgDefaultScale;
        int screenWidth = DensityUtils.getScreenWidth(context);
        float maxWidthScreen = context.getResources().getDimension(ResIds.dimen.dimen_large_screen_max_width);
        float maxWidth = Math.min(screenWidth, maxWidthScreen);
        int marginWidth = DensityUtils.dip2px(48);
        maxWidth -= marginWidth;

        if (bean.getPictureWidth() > 0 && bean.getPictureHeight() > 0) {
            imageWidth = (int) maxWidth;
            imgDefaultScale = maxWidth / (float) bean.getPictureWidth();
            imageHeight = (int) (imgDefaultScale * bean.getPictureHeight());
        } else {
            // When the picture's size is unknown, the height is the width times the fixed factor;
            // for a width of 936 that gives 324.
            imageWidth = (int) (maxWidth);
            imageHeight = (int) (maxWidth * 0.34666666F);
        }

        // The method shows the view itself, so callers need not do it before calling.
        imageView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = imageWidth;
        lp.height = imageHeight;
        imageView.setLayoutParams(lp);

        ImageLoader2.getInstance().display(
                imageView, bean.getPictureUrl(),
                ImageOptions.builder()
                        .placeholder(ResIds.drawable.im_bg_middle_placeholder)
                        .size(imageWidth, imageHeight));
    }

    public void setLinkClickListener(LinkClickListener listener) {
        this.linkClickListener = listener;
    }

}
