/*
 * Builds the anchor and creator summary card of the personal center from a DataUserCenter. setData
 * decides whether the card shows at all, then binds the creator counters and one of two anchor
 * layouts: a classic stats block inflated by initAnchorViews, or an entrance grid inflated by
 * initAnchorListViews when isNewAnchorCenter is set. Both layouts are inflated lazily into this
 * view and share the anchorContainer field, so the background, spacing and margin updates that run
 * after binding act on whichever container is current. One click listener opens detail pages from
 * the stored userCenter and reports analytics, and skin changes are forwarded to a
 * SkinCompatBackgroundHelper.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listener.ViewClickListener;
import app.jump.JumpServiceHub;
import app.shared.AppContextHolder;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.person.DataAnchorCenter;
import com.solrino.data.person.DataAnchorEntrance;
import com.solrino.data.person.DataCreatorCenter;
import com.solrino.data.person.DataUserCenter;
import com.solrino.person.R;
import helper.SkinSupportable;
import log.Logger2;
import skin.support.widget.SkinCompatBackgroundHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalCenterView extends ConstraintLayout implements SkinSupportable {
    private static final String TAG = "PersonalCenterView";
    /**
     * Live-day counts above this show a fixed string resource in place of the number, while 99
     * itself still prints as "99".
     */
    public static final int MAX_DISPLAY_DAYS = 99;

    /**
     * Holds the value from the last setData call, including null; the click listener reads it
     * later to find jump targets.
     */
    private DataUserCenter userCenter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Passed unchanged to the live follow jump when the live status label is clicked; set through
     * setExtraData.
     */
    private String extraData;

    /**
     * Sent as the "type" parameter of the live-room click event, and nothing in this class changes
     * it from -1.
     */
    private int liveStatus = -1;

    private PersonalAnchorAdapter subAdapter;

    private TextView liveStatusView;
    private TextView dayNumView;
    private TextView diamondNumView;
    private TextView watchNumView;
    private View centerView;
    private Group anchorGroup;
    /**
     * Points at the classic container or the list container, whichever anchor layout was bound
     * last; updateBackground, updateSpacing and setAnchorVisible act on its current value.
     */
    private View anchorContainer;

    private TextView playNumView;
    private TextView commentNumView;
    private TextView danmuNumView;
    private Group creatorGroup;
    private View creatorContainer;

    private TextView mainNameView;
    private ImageView mainIconView;
    private Group mainGroup;
    private RecyclerView subRecyclerView;
    private View anchorLayout;
    private View anchorListLayout;
    private View anchorSpaceView;
    private View anchorLine;

    private final SkinCompatBackgroundHelper skinHelper;

    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(final View v) {
            final int id = v.getId();

            if (id == R.id.iv_anchor_live_status) {
                // The event is reported before the null check, so the click is counted even when
                // no anchor data is bound.
                this.trackTypedEvent("click_mypage_liveroom", liveStatus);
                if (userCenter == null || userCenter.getAnchorCenterResp() == null) {
                    return;
                }

                JumpServiceHub.getInstance().getLiveJumpService()
                        .jumpToLiveFollow(getContext(), extraData, userCenter.getAnchorCenterResp().getRoomId(), 18005L);
            } else if (id == R.id.view_anchor_container) {
                // The type value, 0 here and 1 for the creator container, tells the two banners
                // apart within the same click event.
                this.trackTypedEvent("author_banner_click", BANNER_ANCHOR);

                if (userCenter == null || userCenter.getAnchorCenterResp() == null) {
                    return;
                }

                final String anchorUrl = userCenter.getAnchorCenterResp().getDetailScheme();
                JumpUtils.open(getContext(), anchorUrl);
            } else if (id == R.id.view_creator_container) {
                this.trackTypedEvent("author_banner_click", BANNER_CREATOR);

                if (userCenter == null || userCenter.getCreatorCenterResp() == null) {
                    return;
                }

                final String creatorUrl = userCenter.getCreatorCenterResp().getDetailScheme();
                JumpUtils.open(getContext(), creatorUrl);
            } else if (id == R.id.layer_anchor_main) {
                final DataAnchorEntrance mainEntrance = userCenter.getMainAnchor();
                if (mainEntrance == null) {
                    Logger2.info(TAG, "mainEntrance is null");
                    return;
                }
                // An empty event key only skips the report, and the entrance URL still opens.
                this.trackEvent(mainEntrance.getEventKey());
                JumpUtils.open(getContext(), mainEntrance.getUrl());
            }
        }

        private void trackEvent(final String eventName) {
            if (TextUtils.isEmpty(eventName)) {
                Logger2.info(TAG, "eventKey isEmpty");
                return;
            }
            Analytics.getInstance()
                    .createEvent(PersonalCenterView.this.getContext(), "default", eventName)
                    .setEventType("1")
                    .report();
        }

        // Each call builds a new map holding only the type as text. Example: type 1 is sent as
        // "1".
        private void trackTypedEvent(final String eventName, final int type) {
            final Map<String, String> params = new HashMap<>(2);
            params.put("type", String.valueOf(type));
            Analytics.getInstance()
                    .createEvent(PersonalCenterView.this.getContext(), "default", eventName)
                    .setEventType("1")
                    .setParams(params)
                    .report();
        }
    };

    /**
     * Values sent as the "type" parameter of the banner show and click events; BANNER_BOTH is used
     * only by the show event.
     */
    private static final int BANNER_ANCHOR = 0;
    private static final int BANNER_CREATOR = 1;
    private static final int BANNER_BOTH = 2;

    private static final int ENTRY_NONE = 0;
    private static final int ENTRY_ANCHOR = 1;
    private static final int ENTRY_CREATOR = 2;
    private static final int ENTRY_BOTH = 3;



    public PersonalCenterView(Context context) {
        this(context, null);
    }

    public PersonalCenterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The skin helper is created after the child views exist and reads the background attributes
     * from attrs and defStyleAttr.
     */
    public PersonalCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        this.skinHelper = new SkinCompatBackgroundHelper(this);
        this.skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    /**
     * The order of steps matters: visibility is decided first, then the anchor section, then the
     * creator group, and updateTopMargin at the end reads the creator group visibility that
     * setCreatorData has just set.
     */
    public void setData(final DataUserCenter userCenter) {
        this.userCenter = userCenter;

        if (userCenter == null) {
            setVisibility(View.GONE);
            return;
        }

        final DataAnchorCenter anchorCenterResp = userCenter.getAnchorCenterResp();
        final DataCreatorCenter creatorCenterResp = userCenter.getCreatorCenterResp();
        // The card is hidden when neither center is present, or when a new-style anchor center has
        // an empty sub-entrance list and there is no creator center, because nothing would be left
        // to show.
        final boolean noCenter = anchorCenterResp == null && creatorCenterResp == null;
        final boolean isNewAnchorCenter = userCenter.isNewAnchorCenter();
        final boolean newAnchorUserNoEntrance = isNewAnchorCenter && anchorCenterResp != null
                && anchorCenterResp.isSubListEmpty() && creatorCenterResp == null;
        final boolean isHide = noCenter || newAnchorUserNoEntrance;

        if (isHide) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);
        // An earlier bind with an empty sub list may have hidden the spacer, so it is shown again
        // before binding.
        setViewsVisible(true, anchorSpaceView);
        bindCenterData(anchorCenterResp, isNewAnchorCenter);
        setCreatorData(creatorCenterResp);
        // Resets the spacer to 1dp on each bind; only the new-style case with both centers raises
        // it to 20dp below.
        setSpaceHeight(1);
        // At least one center exists by this point. If the outer test fails, only the anchor is
        // present (type 0); inside it, a present anchor means both (type 2), and otherwise only
        // the creator is present (type 1). Example: anchor set and creator null fails the outer
        // test and reports BANNER_ANCHOR.
        if (anchorCenterResp == null || creatorCenterResp != null) {
            if (anchorCenterResp != null || creatorCenterResp == null) {
                trackBannerShow(BANNER_BOTH);
                if (isNewAnchorCenter) {
                    setSpaceHeight(20);
                } else {
                    if (centerView != null) {
                        centerView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                trackBannerShow(BANNER_CREATOR);
            }
        } else {
            trackBannerShow(BANNER_ANCHOR);
        }

        updateTopMargin(isNewAnchorCenter);
    }

    public void setExtraData(final String extraData) {
        this.extraData = extraData;
    }

    @Override
    public void applySkin() {
        if (this.skinHelper != null) {
            this.skinHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(final int resid) {
        super.setBackgroundResource(resid);
        // Called from the super constructor before skinHelper is assigned.
        if (this.skinHelper != null) {
            this.skinHelper.onSetBackgroundResource(resid);
        }
    }

    private void initViews(Context context) {
        // Only the creator views and the spacer are looked up here; the anchor views belong to
        // layouts that are inflated later, on demand.
        LayoutInflater.from(context).inflate(R.layout.person_center_layout, this, true);
        anchorSpaceView = findViewById(R.id.anchor_space_view);

        playNumView = findViewById(R.id.tv_creator_play_num);
        commentNumView = findViewById(R.id.tv_creator_comment_num);
        danmuNumView = findViewById(R.id.tv_creator_danmu_num);
        creatorGroup = findViewById(R.id.group_creator_views);
        creatorContainer = findViewById(R.id.view_creator_container);
        creatorContainer.setOnClickListener(this.clickListener);
    }

    private void initAnchorViews() {
        // Inflating with attachToRoot true returns the root, so anchorLayout becomes this view and
        // serves only as a marker that the classic layout was added once.
        if (anchorLayout == null) {
            anchorLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_person_anchor_center, this, true);
            liveStatusView = (TextView) findViewById(R.id.iv_anchor_live_status);
            dayNumView = (TextView) findViewById(R.id.tv_anchor_day_num);
            diamondNumView = (TextView) findViewById(R.id.tv_anchor_diamond_num);
            watchNumView = (TextView) findViewById(R.id.tv_anchor_watch_num);
            centerView = findViewById(R.id.view_center);
            anchorGroup = findViewById(R.id.group_anchor_views);
            liveStatusView.setOnClickListener(this.clickListener);
        }
        // Looked up and wired on every call, because a list-style bind may have pointed
        // anchorContainer at its own container.
        anchorContainer = findViewById(R.id.view_anchor_container);
        anchorContainer.setOnClickListener(this.clickListener);
        // Hidden on every call; setData shows it again only for the classic layout when both
        // centers exist.
        centerView.setVisibility(GONE);
    }

    private void initAnchorListViews(final List<DataAnchorEntrance> subList, final List<DataAnchorEntrance> mainEntranceList) {
        // The list layout is inflated and its grid set up only once, and later calls only rebind
        // the data.
        if (anchorListLayout == null) {
            final Context context = getContext();
            anchorListLayout = LayoutInflater.from(context).inflate(R.layout.layout_person_anchor_center_list, this, true);
            mainNameView = (TextView) findViewById(R.id.tv_anchor_main);
            mainIconView = (ImageView) findViewById(R.id.iv_anchor_main);
            subRecyclerView = (RecyclerView) findViewById(R.id.sub_recyclerView);
            anchorLine = findViewById(R.id.line_anchor);
            mainGroup = (Group) findViewById(R.id.group_anchor_main);
            final View mainLayout = findViewById(R.id.layer_anchor_main);
            mainLayout.setOnClickListener(this.clickListener);
            // Starts with three spans, and each bind resets the count to the number of entries
            // shown.
            gridLayoutManager = new GridLayoutManager(context, 3);
            subRecyclerView.setLayoutManager(gridLayoutManager);
            // With nested scrolling off, the grid takes no part in the enclosing view's nested
            // scroll.
            subRecyclerView.setNestedScrollingEnabled(false);
            subAdapter = new PersonalAnchorAdapter();
            subRecyclerView.setAdapter(subAdapter);
            final int decorationOffset = DensityUtils.dp2px(context, 26.0f);
            subRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    final int position = parent.getChildAdapterPosition(view);
                    // The span count is read at layout time, so it follows the value set by the
                    // latest bind. Example: with three spans, item 0 gets left padding and item 2
                    // gets right padding; with one span, item 0 takes the first branch and gets
                    // only left padding.
                    final int spanCount = gridLayoutManager.getSpanCount();
                    // Pad the first item on the left and the last item of each row on the right.
                    if (position == 0) {
                        outRect.left = decorationOffset;
                    } else if ((position + 1) % spanCount == 0) {
                        outRect.right = decorationOffset;
                    }
                }
            });
        }

        anchorContainer = findViewById(R.id.view_list_anchor_container);
        // A null or empty list clears the adapter and hides the grid, main entrance and spacer;
        // setData hides the whole card in this case only when there is no creator center.
        if (subList == null || subList.isEmpty()) {
            subAdapter.clearData();
            setAnchorVisible(false);
            setViewsVisible(false, anchorSpaceView);
            return;
        }

        final int subEntranceSize = subList.size();
        // The check above leaves at least one entry, so the span count falls between 1 and 3.
        // Example: five entries give three spans with only the first three shown, and two entries
        // give two spans.
        gridLayoutManager.setSpanCount(Math.min(subEntranceSize, 3));
        final List<DataAnchorEntrance> showSubList = subEntranceSize > 3 ? subList.subList(0, 3) : subList;
        subAdapter.setData(showSubList);
        setAnchorVisible(true);
        final boolean isMainNull = mainEntranceList == null || mainEntranceList.isEmpty();
        // setAnchorVisible(true) has just shown the main group, so the setMainVisible call after
        // it hides the group again when there is no main entrance; only the first main entrance is
        // bound.
        if (!isMainNull) {
            bindMainAnchor(mainEntranceList.get(0));
        }
        setMainVisible(!isMainNull);
    }

    private void updateBackground(final boolean isNewAnchorCenter) {
        // The new style draws the rounded card on each container and clears this view's
        // background, and the classic style does the reverse, so the card is drawn at only one
        // level.
        final int resId = R.drawable.rect_skin_ffffff_c9;
        if (isNewAnchorCenter) {
            setBackgroundResource(0);
            if (anchorContainer != null) {
                anchorContainer.setBackgroundResource(resId);
            }
            if (creatorContainer != null) {
                creatorContainer.setBackgroundResource(resId);
            }
        } else {
            setBackgroundResource(resId);
            if (anchorContainer != null) {
                anchorContainer.setBackground(null);
            }
            if (creatorContainer != null) {
                creatorContainer.setBackground(null);
            }
        }
    }

    private void updateTopMargin(final boolean isNewAnchorCenter) {
        // Reads the creator group visibility that setCreatorData set, so it must run after that
        // call. The margin is 21dp for the new style with a creator and 18dp otherwise, and layout
        // params of any other type are left unchanged.
        boolean hasCreator = creatorGroup != null && creatorGroup.getVisibility() == VISIBLE;
        final ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            final ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) lp;
            marginParams.topMargin = DensityUtils.dp2px(getContext(), (isNewAnchorCenter && hasCreator) ? 21f : 18f);
            this.setLayoutParams(marginParams);
        }
    }

    private void updateSpacing(final boolean isNewAnchorCenter) {
        // anchorGroup holds the classic stats views, so it is shown only in the classic style.
        setViewsVisible(!isNewAnchorCenter, anchorGroup);
        if (anchorContainer == null) {
            return;
        }

        // The spacer is constrained below whichever anchor container is current, so it follows the
        // layout that was bound last.
        final ViewGroup.LayoutParams lp = anchorSpaceView != null ? anchorSpaceView.getLayoutParams() : null;

        if (lp instanceof ConstraintLayout.LayoutParams) {
            final ConstraintLayout.LayoutParams anchorParams = (LayoutParams) lp;
            anchorParams.topToBottom = anchorContainer.getId();
        }
    }

    private void setCreatorData(final DataCreatorCenter creatorCenterResp) {
        if (creatorCenterResp == null) {
            creatorGroup.setVisibility(GONE);
        } else {
            creatorGroup.setVisibility(VISIBLE);
            // All three counters use the same count formatter as the fan count.
            playNumView.setText(formatFansNum(creatorCenterResp.getPlayNum()));
            commentNumView.setText(formatFansNum(creatorCenterResp.getCommentNum()));
            danmuNumView.setText(formatFansNum(creatorCenterResp.getDanmuNum()));
        }
    }

    private void bindCenterData(final DataAnchorCenter anchorData, final boolean isNewAnchorCenter) {
        if (anchorData == null) {
            // Without anchor data, the classic and list views are both hidden, and the background,
            // spacing and anchorContainer stay as the previous bind left them.
            hideAnchorSection();
            return;
        }

        if (isNewAnchorCenter) {
            initAnchorListViews(anchorData.getSubEntranceList(), anchorData.getMainEntranceList());
        } else {
            // Hides any grid or main entrance left from a new-style bind while anchorContainer
            // still points at the list container, before initAnchorViews switches it.
            setAnchorVisible(false);
            initAnchorViews();
            bindAnchorCenter(anchorData);
        }
        // Both updates run after binding, so they act on the container that was just chosen.
        updateBackground(isNewAnchorCenter);
        updateSpacing(isNewAnchorCenter);
    }

    private void bindMainAnchor(final DataAnchorEntrance mainEntrance) {
        if (mainEntrance == null) {
            return;
        }
        if (mainIconView != null) {
            // The options are built on each call, with a 33 by 33 size and a color placeholder
            // shown while the image loads.
            final ImageOptions options = ImageOptions.create()
                    .size(33, 33)
                    .placeholder(R.color.color_EFEFEF);
            ImageLoader2.getInstance().display(mainIconView, mainEntrance.getPic(), options);
            mainIconView.setVisibility(VISIBLE);
        }
        if (mainNameView != null) {
            final String anchorTitle = mainEntrance.getName();
            mainNameView.setText(anchorTitle);
            // An empty name hides the label, so no blank space is left.
            mainNameView.setVisibility(TextUtils.isEmpty(anchorTitle) ? GONE : VISIBLE);
        }
    }

    private void bindAnchorCenter(final DataAnchorCenter centerResp) {
        if (centerResp == null) {
            return;
        }

        if (dayNumView != null) {
            // Example: 45 shows "45", and 120 shows the str_num_more_99 resource.
            final int liveDay = centerResp.getLiveDay();
            if (liveDay <= MAX_DISPLAY_DAYS) {
                dayNumView.setText(String.valueOf(liveDay));
            } else {
                dayNumView.setText(AppContextHolder.getInstance().getContext().getResources().getString(R.string.str_num_more_99));
            }
        }

        if (diamondNumView != null) {
            diamondNumView.setText(formatDiamondNum(centerResp.getDiamondNum()));
        }

        if (watchNumView != null) {
            watchNumView.setText(formatFansNum(centerResp.getNewFansNum()));
        }

        if (liveStatusView != null) {
            // The live status label is always hidden here, whatever the center data holds.
            liveStatusView.setVisibility(GONE);
        }
    }

    private String formatDiamondNum(final long num) {
        return NumberFormatUtils.formatGroupedLong(num);
    }

    private String formatFansNum(final long num) {
        return NumberFormatUtils.formatCountLabel(num);
    }

    /**
     * The null checks cover a classic or list layout that was never inflated.
     */
    private void hideAnchorSection() {
        if (anchorGroup != null) {
            anchorGroup.setVisibility(GONE);
        }
        if (liveStatusView != null) {
            liveStatusView.setVisibility(GONE);
        }
        this.setAnchorVisible(false);
    }

    /**
     * Shows or hides the current anchor container, the grid and, through setMainVisible, the main
     * entrance group and its divider.
     */
    private void setAnchorVisible(boolean show) {
        setViewsVisible(show, anchorContainer, subRecyclerView);
        setMainVisible(show);
    }

    private void setMainVisible(boolean show) {
        setViewsVisible(show, mainGroup, anchorLine);
    }

    private void setViewsVisible(boolean show, View... vs) {
        // Null entries are skipped, so views from a layout that was never inflated can be passed
        // without a check.
        if (vs == null) {
            return;
        }
        for (final View v : vs) {
            if (v != null) {
                v.setVisibility(show ? VISIBLE : GONE);
            }
        }
    }

    private void setSpaceHeight(final int height) {
        if (anchorSpaceView == null) {
            return;
        }
        // Example: 20 becomes the pixel size of 20dp at the screen density. Nothing changes when
        // the params are missing, when the result is zero, or when it already equals the current
        // height.
        final int newHeight = DensityUtils.dp2px(this.getContext(), height);
        final ViewGroup.LayoutParams params = anchorSpaceView.getLayoutParams();
        if (params != null && newHeight > 0 && params.height != newHeight) {
            params.height = newHeight;
        }
    }

    private void setLiveStatus(int mainTitle, int iconId) {
        if (liveStatusView == null) {
            return;
        }
        liveStatusView.setVisibility(VISIBLE);
        liveStatusView.setText(AppContextHolder.getInstance().getContext().getResources().getString(mainTitle));
        Drawable drawable = AppContextHolder.getInstance().getContext().getDrawable(iconId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            liveStatusView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Reported with event type "3", while the clicks use "1"; the type parameter is one of the
     * BANNER constants.
     */
    private void trackBannerShow(int type) {
        final Map<String, String> params = new HashMap<>(2);
        params.put("type", String.valueOf(type));
        Analytics.getInstance()
                .createEvent(getContext(), "default", "author_banner_show")
                .setEventType("3")
                .setParams(params)
                .report();
    }
}
