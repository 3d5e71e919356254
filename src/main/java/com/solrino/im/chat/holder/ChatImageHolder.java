/*
 * Shows an image message inside a chat row that also carries the sender avatar. On each bind it
 * sizes the image view from the message's stated width and height. It then loads the picture from
 * a local path stored under the message's client id when there is one, or otherwise from the image
 * base URL joined with the message's relative URL. Local GIFs are decoded straight into a
 * GifDrawable, and other sources go through the image loader at the computed size. Tapping the
 * image hands the image content, row position and sender nickname to the chat listener.
 */
package com.solrino.im.chat.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.core.ServiceLocator;
import im.R;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.chat.DataChatImgMsgContent;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.chat.base.ChatAdapter;
import com.solrino.live.network.entity.data.DataLogin;

import java.io.IOException;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

public abstract class ChatImageHolder extends AvatarBaseHolder {
    //图片base路径
    private String imageBaseUrl;
    //图片
    public ImageView imageView;
    //显示图片最大尺寸
    private int maxImageSize;
    //显示图片最小尺寸
    private int minImageSize;

    /**
     * Maps client message ids to local file paths. It comes from the caller and is only read here;
     * an entry makes the holder show the local file instead of the remote URL.
     */
    private Map<Long, String> localPaths;

    ChatImageHolder(View itemView, Map<Long, String> localPaths, LayoutInflater inflater, boolean showFlag,
                    boolean showId, ChatAdapter.ChatItemListener chatListener, ChatAdapter.LivingStatusProvider livingStatus) {
        super(itemView, inflater, showFlag, showId, chatListener, livingStatus);

        maxImageSize = DensityUtils.dp2px(context, 140.0F);
        minImageSize = DensityUtils.dp2px(context, 70.0F);
        imageView = itemView.findViewById(R.id.iv_image);
        this.localPaths = localPaths;
        // Resolved once per holder, so a base URL that changes later is not seen by holders
        // already built.
        imageBaseUrl = ServiceLocator.getInstance().getAccountService().getImageBaseUrl();
        if (TextUtils.isEmpty(imageBaseUrl)) {
            imageBaseUrl = "https://img.example/";
        }
    }

    @Override
    public void bind(DataChatMsgContent dataMsgContent, int position, long previousTime) {
        super.bind(dataMsgContent, position, previousTime);

        DataChatImgMsgContent imgContent = dataMsgContent.getImgContentResp();
        if (imgContent != null) {
            // 图片调整
            int width = imgContent.getWidth();
            int height = imgContent.getHeight();
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Keeps the aspect ratio while bringing the longer side into the range from
            // minImageSize to maxImageSize. After shrinking, the shorter side is raised to
            // minImageSize if it fell below it. With limits of 280 and 140 px, 600x300 becomes
            // 280x140, 100x1000 becomes 140x280, 50x40 becomes 140x112, and 200x150 is kept.
            if (width > 0 && height > 0) {
                if (width >= height) {
                    if (width > maxImageSize) {
                        // Multiplying before dividing keeps precision in integer arithmetic, and
                        // the result rounds down.
                        height = maxImageSize * height / width;
                        if (height < minImageSize) {
                            height = minImageSize;
                        }
                        width = maxImageSize;
                    } else if (width < minImageSize) {
                        height = minImageSize * height / width;
                        width = minImageSize;
                    }
                } else {
                    if (height > maxImageSize) {
                        width = maxImageSize * width / height;
                        if (width < minImageSize) {
                            width = minImageSize;
                        }
                        height = maxImageSize;
                    } else if (height < minImageSize) {
                        width = minImageSize * width / height;
                        height = minImageSize;
                    }
                }
                layoutParams.width = width;
                layoutParams.height = height;
            } else {
                // Without a known size the view wraps whatever the loader delivers.
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            imageView.setLayoutParams(layoutParams);

            long clientMsgId = dataMsgContent.getClientMsgId();
            if (localPaths.containsKey(clientMsgId)) {
                String path = localPaths.get(clientMsgId);
                if (DensityUtils.isGif(path)) {
                    try {
                        if (path.startsWith("file://")) {
                            path = path.replace("file://", "");
                        }
                        GifDrawable gifDrawable = new GifDrawable(path);
                        gifDrawable.setLoopCount(65530);
                        imageView.setImageDrawable(gifDrawable);
                    } catch (IOException e) {
                        // On a read failure the placeholder is shown.
                        e.printStackTrace();
                        imageView.setImageResource(R.drawable.bg_placeholder_160_222);
                    }
                } else {
                    ImageLoader2.getInstance()
                            .display(imageView,
                                    localPaths.get(clientMsgId),
                                    ImageOptions.create().resize(layoutParams.width, layoutParams.height).placeholder(R.drawable.bg_placeholder_160_222));
                }
            } else {
                ImageLoader2.getInstance()
                        .display(imageView,
                                imageBaseUrl + imgContent.getUrl(),
                                ImageOptions.create().resize(layoutParams.width, layoutParams.height).placeholder(R.drawable.bg_placeholder_160_222));
            }

            // Read here for the click listener, which captures it together with imgContent and
            // position at bind time.
            DataLogin dataLogin = dataMsgContent.getUserInfo();
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (chatListener != null) {
                        // The nickname is passed as an empty string when the message has no user
                        // info.
                        chatListener.onImageClick(imgContent, position, dataLogin == null ? "" : dataLogin.getNickname());
                    }
                }
            });
        }
    }
}
