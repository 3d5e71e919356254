/*
 * A search-result row that shows one virtual companion profile. setData reads a DataSearchItem and
 * fills the name, a sign line with an optional VIP icon, a cover image and a flow of coloured
 * tags. When the item or its profile is missing, resetView clears the row instead. buildTags
 * writes the tags into the adapter's own list, and the adapter is kept in the FlowTagLayout's view
 * tag so a recycled row reuses it. Clicking the row, when a room is attached, reports an analytics
 * event and then opens that room's live page.
 */
package com.solrino.collect.search.item.virtual;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.jump.JumpServiceHub;

import listener.ViewClickListener;

import searchpage.SearchView;

import com.belvazo.novels.R;

import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.taglist.FlowTagLayout;

import helper.SkinSupportable;

import java.util.HashMap;
import java.util.List;

import skin.support.widget.SkinBackgroundHelper;

/**
 * Des：全民朋友的view
 */
public class SearchVirtualBoyFriendView extends ConstraintLayout implements SkinSupportable {

    public static final String TAG = "com.solrino.collect.search.item.virtual.SearchVirtualBoyFriendView";
    private ImageView coverView;
    private TextView signView;
    private TextView nameView;
    private FlowTagLayout tagLayout;
    private Context context;
    private DataLogin login;
    /**
     * Copied from the item in setData, or set through setPageName, and read only when the row is
     * clicked, for analytics and navigation.
     */
    private int itemType;
    private int bizType;
    private String pageName;
    /**
     * Edge length in pixels of the square VIP icon, computed once in initView from 14dp.
     */
    private int avatarSize;
    /**
     * Loaded on the first VIP item and then reused by later binds, so its bounds are set only
     * once.
     */
    private Drawable vipIcon;
    /**
     * 皮肤资源管理，使用此view作为背景
     */
    private SkinBackgroundHelper skinHelper;

    public SearchVirtualBoyFriendView(@NonNull Context context) {
        this(context, null);
    }

    public SearchVirtualBoyFriendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchVirtualBoyFriendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The helper is created and reads attrs before initView runs, so the skin call at the end
        // of initView finds it. The null checks in the methods below guard any call that arrives
        // before the field is assigned.
        this.skinHelper = new SkinBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, 0);
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true makes the layout's children children of this
        // ConstraintLayout, which lets the findViewById calls below locate them.
        LayoutInflater.from(context).inflate(R.layout.search_result_virtual_boyfriend, this, true);

        coverView = findViewById(R.id.iv_cover);
        signView = findViewById(R.id.tv_sign);
        nameView = findViewById(R.id.tv_name);
        tagLayout = findViewById(R.id.flow_tag);
        avatarSize = DensityUtils.dpToPx(context, 14.0F);
        // The listener covers the whole row, but it only acts while login and its room are both
        // non-null.
        this.setOnClickListener(clickListener);
        skin.support.SkinResourceHelper.applySkin(context, this);
    }


    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    /**
     * 设置颜色,内部控制设置drawable
     */
    public void setBackgroundColorId(int colorId) {
        if (skinHelper != null) {
            this.skinHelper.onSetBackgroundColorId(colorId);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // The superclass applies the drawable at once, and the helper is then given the same id
        // for later skin changes.
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            this.skinHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * Binds one search item. Type 1 gets the rounded skin drawable, and any other type gets the
     * plain background colour. If the profile is null, the background, itemType and bizType are
     * still updated before resetView clears the content.
     */
    public void setData(int type, DataSearchItem dataSearchItem) {
        if (dataSearchItem == null) {
            resetView();
            return;
        }
        if (type == 1) {
            setBackgroundResource(R.drawable.rect_skin_ffffff_ltc9_rtc9);
        } else {
            setBackgroundResource(R.color.color_background);
        }
        this.login = dataSearchItem.getVirtualBoyFriendResp();
        this.itemType = dataSearchItem.getItemType();
        // bizType is overwritten only when getItemResp is present. Otherwise the value from this
        // recycled view's previous bind remains.
        if (dataSearchItem.getItemResp() != null) {
            this.bizType = dataSearchItem.getItemResp().getBizType();
        }

        if (login == null) {
            resetView();
            return;
        }

        nameView.setText(login.getNickname());
        // A null or empty VIP text falls back to the introduction with no icon. A non-empty VIP
        // text is shown with the icon on its left.
        if (TextUtils.isEmpty(login.getVipInfo())) {
            signView.setText(login.getIntroduction());
            signView.setCompoundDrawables(null, null, null, null);
        } else {
            signView.setText(login.getVipInfo());
            // setCompoundDrawables draws with the bounds the drawable already has, so the bounds
            // must be set before use. Here they are set once, to avatarSize by avatarSize.
            if (vipIcon == null) {
                vipIcon = ContextCompat.getDrawable(context, R.drawable.icon_v);
                vipIcon.setBounds(0, 0, avatarSize, avatarSize);
            }
            signView.setCompoundDrawables(vipIcon, null, null, null);
        }

        // The cover is requested at 108x108 and uses the same placeholder that resetView shows.
        ImageLoader2.getInstance().loadImage(coverView, login.getHeadPortraitUrl(), ImageOptions.create().placeholder(R.drawable.bg_placeholder_94_53).size(108, 108));

        // resetView hides the tag flow, so every successful bind must show it again.
        tagLayout.setVisibility(VISIBLE);
        //初始化数据
        VirtualBoyFriendTagAdapter adapter;
        // Only the first bind creates and attaches an adapter, because it is stored in the
        // layout's view tag. Later binds fetch it from there.
        if (tagLayout.getTag() instanceof VirtualBoyFriendTagAdapter) {
            adapter = (VirtualBoyFriendTagAdapter) tagLayout.getTag();
        } else {
            adapter = new VirtualBoyFriendTagAdapter();
            tagLayout.setTagAdapter(adapter);
            tagLayout.setTag(adapter);
        }
        // buildTags clears and refills the adapter's own list and hands that same list back to
        // setData.
        adapter.setData(buildTags(adapter.getTags(), login));
    }

    /**
     * Clears everything setData fills. It also nulls login, which makes a later click do nothing.
     */
    private void resetView() {
        login = null;
        nameView.setText("");
        signView.setText("");
        signView.setCompoundDrawables(null, null, null, null);
        coverView.setImageResource(R.drawable.bg_placeholder_94_53);
        tagLayout.setVisibility(GONE);
    }


    ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View view) {
            // A row without a profile or room neither reports nor navigates.
            if (login != null && login.getRoomResp() != null) {
                trackItemClick();
                JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveFollow(context,
                        pageName, login.getRoomResp().getRoomId(), 11010L);
            }
        }
    };

    /**
     * Resulting order is height, constellation, emotional tags, recommended tags, sound ray, then
     * nickname tag. For example, a constellation, a positive height, two emotions and one
     * recommended tag give: height, constellation, first emotion, recommended tag.
     */
    private List<TagItem> buildTags(List<TagItem> tagItems, DataLogin login) {
        // The list passed in is the adapter's backing list, so clearing it drops the previous
        // item's tags.
        tagItems.clear();
        //数据封装
        UserCharacterResp userCharacter = login.getUserCharacterResp();
        String constellation = login.getConstellationDesc();
        if (!TextUtils.isEmpty(constellation)) {
            TagItem tagItem = new TagItem(constellation, R.color.color_FFE4D0);
            tagItems.add(tagItem);
        }
        if (userCharacter != null) {
            String height = userCharacter.getHeightStr();
            // The tag shows getHeightStr, but it is gated on the numeric getHeight being positive.
            // A zero or negative height adds no tag even if the string is set.
            if (userCharacter.getHeight() > 0) {
                TagItem tagItem = new TagItem(height, R.color.color_FFE2E2);
                // Inserted at index 0 so it comes ahead of a constellation tag added earlier.
                tagItems.add(0, tagItem);
            }
            List<DataTag> recommendTags = userCharacter.getRecommendTags();
            List<DataTag> emotions = userCharacter.getEmotionalTags();
            //有推荐标签只显示情感标签的第一个
            if (emotions != null && emotions.size() > 0) {
                // With no recommended tags, every non-empty emotion name is added. With
                // recommended tags, only the first emotion is used, and it is skipped if it is
                // null or nameless.
                if (recommendTags == null || recommendTags.isEmpty()) {
                    //遍历情感标签
                    for (DataTag emotion : emotions) {
                        String name = emotion.getName();
                        if (!TextUtils.isEmpty(name)) {
                            TagItem tagItem = new TagItem(name, R.color.color_ECE0FF);
                            tagItems.add(tagItem);
                        }
                    }
                } else {
                    DataTag emotion = emotions.get(0);
                    if (emotion != null && !TextUtils.isEmpty(emotion.getName())) {
                        TagItem tagItem = new TagItem(emotion.getName(), R.color.color_ECE0FF);
                        tagItems.add(tagItem);
                    }
                }
            }

            if (recommendTags != null && !recommendTags.isEmpty()) {
                for (DataTag tag : recommendTags) {
                    if (tag == null || TextUtils.isEmpty(tag.getName())) {
                        continue;
                    }
                    TagItem tagItem;
                    // Types 10, 9 and 8 each get their own background and text colour pair, and
                    // any other type gets the grey pair. Only these tags set textColorRes; the
                    // rest keep 0 and get the adapter's default.
                    switch (tag.getType()) {
                        case 10:
                            tagItem = new TagItem(tag.getName(), R.color.search_color_FEF4F4);
                            tagItem.textColorRes = R.color.search_color_FF7D7D;
                            break;
                        case 9:
                            tagItem = new TagItem(tag.getName(), R.color.search_color_FEF3F7);
                            tagItem.textColorRes = R.color.search_color_FF87AF;
                            break;
                        case 8:
                            tagItem = new TagItem(tag.getName(), R.color.search_color_FFF3F1);
                            tagItem.textColorRes = R.color.search_color_FF905F;
                            break;
                        default:
                            tagItem = new TagItem(tag.getName(), R.color.search_color_EAEAEA);
                            tagItem.textColorRes = R.color.search_color_939597;
                            break;
                    }
                    tagItems.add(tagItem);
                }
            }

            String soundRay = userCharacter.getSoundRay();
            if (!TextUtils.isEmpty(soundRay)) {
                TagItem tagItem = new TagItem(soundRay, R.color.color_DBE6FF);
                tagItems.add(tagItem);
            }

            String nicknameTagDesc = userCharacter.getNicknameTagDesc();
            if (!TextUtils.isEmpty(nicknameTagDesc)) {
                TagItem tagItem = new TagItem(nicknameTagDesc, R.color.color_D2F9F3);
                tagItems.add(tagItem);
            }
        }
        return tagItems;
    }

    /**
     * The parameters are filled only when the context is a SearchView. In any other context the
     * event is reported with an empty map.
     */
    private void trackItemClick() {
        DataLiveRoomInfo liveRoomInfo = login.getRoomResp();

        if (login == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(5);
        if (context instanceof SearchView) {
            map.put("search_word", ((SearchView) context).getSearchWord());
            map.put("search_type", ((SearchView) context).getSearchType());
            map.put("content_id", String.valueOf(liveRoomInfo.getRoomId()));
            map.put("biz_type", String.valueOf(bizType));
            map.put("user", String.valueOf(liveRoomInfo.getUid()));
            map.put("module_type", String.valueOf(itemType));
        }
        Analytics.getInstance().createEvent(context, "consume", "search_result_content_click").setReportType("1").setParams(map).report();
    }

    /**
     * Stored for the live-page jump on click. If this is never called, null is passed.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Holder for one tag: its text, a background colour resource, and a text colour resource where
     * 0 means the adapter's default.
     */
    public static class TagItem {
        public TagItem(String text, int colorRes) {
            this.text = text;
            this.colorRes = colorRes;
        }

        public String text;
        public int colorRes;
        public int textColorRes;
    }
}
