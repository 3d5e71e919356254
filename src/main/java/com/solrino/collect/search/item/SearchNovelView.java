/*
 * A search-result card for one novel. It shows the cover, the author's avatar and nickname, the
 * title, an optional introduction and a formatted view count. A click opens the novel detail page
 * and then reports the same event name to two analytics pipelines. The event name depends on the
 * host's channel: "search_result" selects the search-result name, and any other value selects the
 * novel-tab name. The constructor context is kept so it can be checked for RequestInfoProvider and
 * SearchView.
 */
package com.solrino.collect.search.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.config2.DeepLinks;
import app.jump.JumpServiceHub;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.unitydata.TimelineItemResp;

import net.melsatia.RequestInfoProvider;

import searchpage.SearchView;

import click.ViewClickListener;

import stats.AnalyticsHelper;

import res.R;

import java.util.HashMap;
import java.util.Objects;

public class SearchNovelView extends RelativeLayout {

    private LinearLayout nicknameLayout;
    private AvatarImageView avatarView;
    private TextView nicknameView;
    private ImageView coverImage;
    private ImageView markImage;
    private TextView titleView;
    private TextView introduceView;
    private FlowTagLayout tagLayout;
    private TextView lookerNumView;
    private Context context;

    public SearchNovelView(Context context) {
        this(context, null);
    }

    public SearchNovelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchNovelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_search_novel_layout, this, true);
        nicknameLayout = (LinearLayout) findViewById(R.id.ll_avatar_nick_layout);
        avatarView = (AvatarImageView) findViewById(R.id.avatar_iv);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        coverImage = (ImageView) findViewById(R.id.iv_work_cover);
        markImage = (ImageView) findViewById(R.id.iv_symbol);
        // The mark is set once to the novel icon, since every row this view shows is a novel.
        markImage.setImageResource(R.drawable.base_icon_novel_mark);
        titleView = (TextView) findViewById(R.id.tv_search_novel_title);
        introduceView = (TextView) findViewById(R.id.tv_search_novel_introduce);
        tagLayout = (FlowTagLayout) findViewById(R.id.ftl_search_novel_tags);
        lookerNumView = (TextView) findViewById(R.id.tv_search_novel_looker_num);
    }

    public void setData(TimelineItemResp data, String fromPage) {
        // Delegates with reportRecommendInfo set to true.
        setData(data, fromPage, true);
    }

    public void setData(TimelineItemResp data, String fromPage, boolean reportRecommendInfo) {
        if (null == data) {
            return;
        }

        // Without novel data nothing is rebound; the card keeps its previous content and listener.
        final DataNovelDetailWithUserInfo novel = data.getNovelResp();
        if (novel != null) {
            // The cover is loaded at 104 by 146.
            ImageLoader2.getInstance().load(coverImage, novel.getCoverPicUrl(),
                    ImageOptions.create()
                            .size(104, 146)
                            .placeholder(R.drawable.bg_placeholder_94_53));

            bindUser(novel.getUserResp());
            titleView.setText(novel.getTitle());
            // The tag layout is always hidden here.
            tagLayout.setVisibility(GONE);
            // An empty or null introduction hides the line rather than showing blank space.
            if (TextUtils.isEmpty(novel.getIntroduce())) {
                introduceView.setVisibility(GONE);
            } else {
                introduceView.setVisibility(VISIBLE);
                introduceView.setText(novel.getIntroduce());
            }

            // The total view count goes through formatCountFallback before it is displayed.
            lookerNumView.setText(NumberFormatUtils.formatCountFallback(novel.getTotalViewCount()));

            setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    // Requires the view's context to be a BaseActivity, because the cast throws
                    // ClassCastException otherwise.
                    JumpServiceHub.getInstance().getNovelJumpService()
                            .jumpToNovelDetail((com.solrino.base.baseclass.BaseActivity) getContext(), fromPage, novel);

                    String eventName;
                    // The channel stays "" when the host does not implement RequestInfoProvider,
                    // and that selects the novel-tab event name.
                    String channel = "";
                    if (context instanceof RequestInfoProvider) {
                        channel = ((RequestInfoProvider) context).getChannel();
                    }

                    HashMap<String, String> params = new HashMap<>(6);
                    // The search word and search type are added only when the host is a
                    // SearchView; otherwise params stays empty.
                    if (context instanceof SearchView) {
                        params.put("search_word", ((SearchView) context).getSearchWord());
                        params.put("search_type", ((SearchView) context).getSearchType());
                    }

                    // Only the exact channel "search_result" selects the search-result event name;
                    // null, empty or any other channel selects click_noveltab_novel.
                    if (Objects.equals(channel, "search_result")) {
                        eventName = "click_search_result_novel";
                    } else {
                        eventName = "click_noveltab_novel";
                    }
                    Analytics.getInstance().newGlobalEvent("consume", eventName)
                            .currentPage(channel)
                            .eventType("1")
                            .params(params)
                            .report();
                    // The page key is put into params after the Analytics report has been issued,
                    // and only when a channel exists. The same map is then passed to
                    // AnalyticsHelper under the same event name.
                    if (!TextUtils.isEmpty(channel)) {
                        params.put("Um_Key_NowPage", channel);
                    }
                    AnalyticsHelper.onEvent(getContext(), eventName, params);
                }
            });
        }
    }

    /**
     * A null user leaves the previous avatar, nickname and click target in place. An empty
     * nickname keeps whatever text was there before. Tapping the avatar and nickname row opens the
     * user's info deep link, built from the uid.
     */
    protected void bindUser(final DataLogin user) {
        if (user != null) {
            avatarView.setData(user);
            if (!TextUtils.isEmpty(user.getNickname())) {
                nicknameView.setText(user.getNickname());
            }
            nicknameView.setSingleLine(true);
            nicknameLayout.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    JumpUtils.openUrl(context, DeepLinks.userInfoNotSlidableUrl(user.getUid()));
                }
            });
        }

    }


}
