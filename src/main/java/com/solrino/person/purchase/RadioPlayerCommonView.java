/*
 * Binds radio drama cards by inflating one of two layouts, then filling the cover, mark symbol,
 * price badge, owner avatar and nickname from a drama set, a timeline item or a collection item.
 * In main-role mode it also adds a row of role entries, and each of them opens a play-list dialog.
 * The mainRoleMode flag must be set before initViews runs, since it picks the layout and decides
 * whether updateView exists. Each setData variant wires the item click only if
 * setOnItemClickListener was called first, and the click passes a message code plus the bound
 * object to that listener. setCoverImageViewSize stores the pixel size that later timeline binds
 * use for image loading.
 */
package com.solrino.person.purchase;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.message.constants.MessageTypes;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.mywork.WorkPlayListDialogFragment;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class RadioPlayerCommonView extends ConstraintLayout
        implements DifferentViewContainer {

    private Context context;
    private FrameLayout differentContainer;
    private AvatarImageView avatarView;
    private TextView nicknameView;
    private ViewGroup coverContainer;
    private ImageView coverView;
    private TextView goldCountView;
    private ImageView symbolView;
    private ImageView maskView;
    private Drawable beanDrawable;
    /**
     * Receives item clicks as onMessage(code, data); it is checked when a setData call runs, so it
     * must be set before binding or no click handler is installed.
     */
    private MessageTypes itemClickListener;
    private View maskBgView;
    private LinearLayout roleContainer;
    /**
     * Fixed at construction: true inflates the main-role layout and enables role rows, false
     * inflates the plain layout that also holds the update badge.
     */
    private boolean mainRoleMode;
    private TextView iconDescView;
    private View differentView;
    /**
     * Only looked up in the plain layout, so it stays null in main-role mode; collection binding
     * checks for that before using it.
     */
    private View updateView;

    /**
     * Pixel size of the cover; 0 means unset and makes timeline binds fall back to 160.
     */
    private int coverWidth;
    private int coverHeight;

    private ImageOptions imageOptions;

    public RadioPlayerCommonView(Context context) {
        this(context, null);
    }

    /**
     * Sets the mode before initViews so the matching layout is inflated; the other constructors
     * leave it false.
     */
    public RadioPlayerCommonView(Context context, boolean mainRoleMode) {
        super(context);
        this.mainRoleMode = mainRoleMode;
        initViews(context);
    }

    public RadioPlayerCommonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioPlayerCommonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {

        // Shared options with an 18 corner radius, used for every mark symbol load.
        imageOptions = ImageOptions.create().radius(18).build();
        this.context = context;
        View view;
        if (mainRoleMode) {
            view = LayoutInflater.from(context).inflate(R.layout.item_radio_player_main_role_layout, this, true);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_radio_player_layout, this, true);
            updateView = view.findViewById(R.id.view_update);
        }
        differentContainer = view.findViewById(R.id.fl_different);
        avatarView = view.findViewById(R.id.avatar_iv);
        nicknameView = view.findViewById(R.id.tv_nickname);
        coverView = view.findViewById(R.id.iv_work_cover);
        goldCountView = view.findViewById(R.id.tv_gold_count);
        symbolView = view.findViewById(R.id.iv_symbol);
        maskBgView = view.findViewById(R.id.view_mask_bg);
        iconDescView = view.findViewById(R.id.icon_desc);
        maskView = view.findViewById(R.id.iv_work_mask);
        coverContainer = view.findViewById(R.id.pwcv_cover_view);
        // Clips the cover container's children to its outline, so the cover follows the
        // container's background shape.
        coverContainer.setClipToOutline(true);
        roleContainer = view.findViewById(R.id.ll_radio_func_container);

        beanDrawable = ResourceUtils2.getDrawable(R.drawable.base_icon_purchase_bean_small);
        // Bounds are needed because setCompoundDrawables draws with the drawable's own bounds;
        // setFoxVolumeExchangeInfo relies on them.
        beanDrawable.setBounds(0, 0, beanDrawable.getIntrinsicWidth(),
                beanDrawable.getIntrinsicHeight());

        // Read during construction, before any layout pass, when getWidth and getHeight report 0;
        // both stay 0 until setCoverImageViewSize sets them.
        coverWidth = coverView.getWidth();
        coverHeight = coverView.getHeight();
    }

    /**
     * A null set leaves every view as it was but still installs the click handler, which then
     * passes null to the listener.
     */
    public void setData(DataRadioDramaSet dramaSet) {
        if (null != dramaSet) {
            int placeHolderRes = R.drawable.base_bg_default_placeholder_radio;
            // Biz type 109 switches to the album placeholder, matching the album cover choice
            // below.
            if (dramaSet.getBizType() == 109) {
                placeHolderRes = R.drawable.base_bg_default_placeholder_album;
            }
            String markUrl = dramaSet.getMarkUrl();
            // A mark URL wins; otherwise record sets get the bundled music symbol and everything
            // else hides the symbol.
            if (!TextUtils.isEmpty(markUrl)) {
                symbolView.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().load(symbolView, markUrl, imageOptions);
            } else {
                if (dramaSet.isRecordSet()) {
                    symbolView.setImageResource(R.drawable.person_lane_collect_symbol_music);
                    symbolView.setVisibility(VISIBLE);
                } else {
                    symbolView.setVisibility(GONE);
                }
            }

            // Price, cover and owner all come from the origin drama, so without it none of them
            // change.
            if (dramaSet.getOriginRadioDramaResp() != null) {
                DataRadioDrama originRadioDrama = dramaSet.getOriginRadioDramaResp();
                if (originRadioDrama.isPayRadioDrama()) {
                    goldCountView.setText(String.valueOf(originRadioDrama.getPrice()));
                    goldCountView.setVisibility(VISIBLE);
                } else {
                    goldCountView.setVisibility(GONE);
                }
                // 专辑时使用专辑的封面
                String coverUrl;
                // Example: biz type 109 with an empty set picture still falls back to the origin
                // drama's cover.
                if (dramaSet.getBizType() == 109 && !TextUtils.isEmpty(dramaSet.getSetPic())) {
                    coverUrl = dramaSet.getSetPic();
                } else {
                    coverUrl = originRadioDrama.getCoverPic();
                }
                // Fixed 160 by 160 load size here, unlike the timeline bind, which uses the
                // configured cover size.
                ImageLoader2.getInstance().load(coverView,
                        coverUrl,
                        ImageOptions.create().size(160, 160)
                                .placeholder(placeHolderRes));
                bindOwner(originRadioDrama.getOwnerResp());
            }
        }
        // Sends code 105 with the drama set as payload.
        if (itemClickListener != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onMessage(105, dramaSet);
                }
            });
        }
    }

    public void setData(TimelineItemResp resp) {
        setData(resp, -1L);
    }

    /**
     * resp must not be null; uid only matters for role rows, and the one-argument overload passes
     * -1, which makes bindRoles return early.
     */
    public void setData(final TimelineItemResp resp, final long uid) {
        final DataRadioDrama radioDrama = resp.getRadioDramaResp();
        if (null != radioDrama) {
            //如果是专辑(106)，一直保持专辑图片，如果不是专辑，有symbol就显示， 没有就不显示
            String markUrl = radioDrama.getMarkUrl();
            // Item type 106 forces the bundled music symbol even when a mark URL exists.
            if (resp.getItemType() == 106) {
                symbolView.setVisibility(VISIBLE);
                symbolView.setImageResource(R.drawable.person_lane_collect_symbol_music);
            } else {

                if (!TextUtils.isEmpty(markUrl)) {
                    symbolView.setVisibility(VISIBLE);
                    ImageLoader2.getInstance().load(symbolView, markUrl, imageOptions);
                } else {
                    symbolView.setVisibility(GONE);
                }
            }
            int placeHolderRes = R.drawable.base_bg_default_placeholder_radio;
            if (resp.getItemType() == 106) {
                placeHolderRes = R.drawable.base_bg_default_placeholder_album;
            }
            if (radioDrama.isPayRadioDrama()) {
                goldCountView.setText(String.valueOf(radioDrama.getPrice()));
                goldCountView.setVisibility(VISIBLE);
            } else {
                goldCountView.setVisibility(GONE);
            }
            //不为0 表示有设置封面宽高
            int coverWidth = 160;
            if (this.coverWidth != 0) {
                coverWidth = this.coverWidth;
            }
            int coverHeight = 160;
            if (this.coverHeight != 0) {
                coverHeight = this.coverHeight;
            }
            ImageLoader2.getInstance().load(coverView,
                    radioDrama.getCoverPic(),
                    ImageOptions.create().size(coverWidth,
                            coverHeight).placeholder(placeHolderRes));
            bindOwner(radioDrama.getOwnerResp());
            if (mainRoleMode) {
                bindRoles(radioDrama, uid);
            }
        }

        if (itemClickListener != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Type 106 items send code 106; every other type sends 105.
                    itemClickListener.onMessage(resp.getItemType() != 106 ? 105 : 106, resp);
                }
            });
        }
    }

    /**
     * An empty nickname leaves the previous text in place; a null owner changes neither avatar nor
     * nickname.
     */
    protected void bindOwner(DataLogin owner) {
        if (null != owner) {
            avatarView.setData(owner, true);
            if (!TextUtils.isEmpty(owner.getNickname())) {
                nicknameView.setText(owner.getNickname());
            }
            nicknameView.setSingleLine(true);
        }
    }

    public void setTvSymbolVisible(boolean isVisible) {
    }

    /**
     * Takes a View visibility constant and applies it to both the avatar and the nickname.
     */
    public void setAvatarNickLayoutVisible(int visible) {
        avatarView.setVisibility(visible);
        nicknameView.setVisibility(visible);
    }

    public void setTvGoldVisible(boolean isVisible) {
        goldCountView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Arguments are in dp; the converted values resize the cover container now and set the size
     * for later timeline cover loads.
     */
    public void setCoverImageViewSize(int width, int height) {
        coverWidth = DensityUtils.dpToPx(context, width);
        coverHeight = DensityUtils.dpToPx(context, height);
        ViewGroup.LayoutParams layoutParams = coverContainer.getLayoutParams();
        layoutParams.width = coverWidth;
        layoutParams.height = coverHeight;
        coverContainer.setLayoutParams(layoutParams);
    }

    /**
     * A value of -1 for maskRes or stringId hides the matching view; the background colour is
     * always applied, so maskBgColorRes must be a real colour resource.
     */
    @Override
    public void setMaskResource(final @DrawableRes int maskRes, @ColorRes final int maskBgColorRes,
                                final @StringRes int stringId) {

        if (-1 != stringId) {
            iconDescView.setVisibility(VISIBLE);
            iconDescView.setText(context.getResources().getString(stringId));
        } else {
            iconDescView.setVisibility(GONE);
        }
        maskBgView.setBackgroundColor(ContextCompat.getColor(context, maskBgColorRes));
        if (-1 != maskRes) {
            maskView.setVisibility(VISIBLE);
            maskView.setImageResource(maskRes);
            // 3 dp of padding on each side insets the mask icon.
            int dp3 = DensityUtils.dpToPx(context, 3.0F);
            maskView.setPadding(dp3, dp3, dp3, dp3);
        } else {
            maskView.setVisibility(GONE);
        }
    }

    @Override
    public View getDifferentView() {
        return differentView;
    }

    /**
     * Replaces whatever the slot held; the new view must not already have a parent, as addView
     * rejects such a child.
     */
    @Override
    public void setDifferentView(View differentView) {
        this.differentView = differentView;
        differentContainer.removeAllViews();
        differentContainer.addView(differentView);
    }

    @Override
    public void setOnItemClickListener(MessageTypes itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only the price badge changes: vip-free hides it and drops the bean icon, paid shows the
     * price with the bean icon, and anything else hides it while keeping whatever icon it had.
     */
    public void setFoxVolumeExchangeInfo(TimelineItemResp timelineItemResp) {
        if (timelineItemResp == null) {
            return;
        }
        DataRadioDrama radioDrama = timelineItemResp.getRadioDramaResp();
        if (radioDrama == null) {
            return;
        }
        if (radioDrama.isVipFree()) {
            goldCountView.setVisibility(View.GONE);
            goldCountView.setCompoundDrawables(null, null, null, null);
        } else if (radioDrama.isPayRadioDrama()) {
            goldCountView.setText(String.valueOf(radioDrama.getPrice()));
            goldCountView.setVisibility(View.VISIBLE);
            goldCountView.setCompoundDrawables(beanDrawable, null, null, null);
        } else {
            goldCountView.setVisibility(View.GONE);
        }
    }

    /**
     * A uid of 0 or less, or a null drama, returns without touching the role container, so it
     * keeps its earlier state.
     */
    private void bindRoles(final DataRadioDrama radioDrama, final long uid) {
        if (!mainRoleMode) {
            return;
        }
        if (uid <= 0 || null == radioDrama) {
            return;
        }
        List<DataDramaRoleResp> roleList = radioDrama.getPerformRoleList();
        if (null == roleList || roleList.size() == 0) {
            roleContainer.setVisibility(View.GONE);
            return;
        }

        roleContainer.setVisibility(VISIBLE);
        // Cleared first so rebinding does not stack rows from the previous drama.
        roleContainer.removeAllViews();
        int size = roleList.size();
        for (int i = 0; i < size; i++) {
            final DataDramaRoleResp resp = roleList.get(i);
            if (null == resp) {
                continue;
            }
            RadioFuncItemView itemView = new RadioFuncItemView(context);
            itemView.setData(resp);
            // Every row opens the same play-list dialog with the drama id, the uid and the drama
            // title, whichever role was tapped.
            itemView.setRootViewOnClickListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    showWorkPlayList(radioDrama.getRadioDramaId(), uid, radioDrama.getTitle());
                    return null;
                }
            });
            // Divider on all but the last index: for three roles, rows 0 and 1 show it and row 2
            // hides it.
            itemView.setDivideVisibility(i < (size - 1) ? VISIBLE : GONE);
            roleContainer.addView(itemView);
        }
    }

    /**
     * Needs the context to be a BaseActivity for its fragment manager; any other context makes
     * this do nothing.
     */
    private void showWorkPlayList(long dramaId, long roleId, String roleName) {
        if (!(context instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) context;
        WorkPlayListDialogFragment.newInstance(dramaId, roleId, roleName).show(activity.getSupportFragmentManager(), "WorkPlayListDialogFragment");
    }


    /**
     * 设置收藏数据
     */
    public void setCollectionData(final TimelineItemResp itemResp) {

        // itemResp must not be null; without a drama only the click handler is wired.
        final DataRadioDrama radioDrama = itemResp.getRadioDramaResp();
        if (null != radioDrama) {
            int placeHolderRes = R.drawable.base_bg_default_placeholder_radio;
            if (itemResp.isItemTypeAlbum()) {
                placeHolderRes = R.drawable.base_bg_default_placeholder_album;
            }

            // A pending collected update shows the update badge instead of the symbol; in
            // main-role mode updateView is null, so the symbol branch runs instead.
            if (radioDrama.isCollectedUpdate() && null != updateView) {
                updateView.setVisibility(VISIBLE);
                symbolView.setVisibility(GONE);

            } else {
                String markUrl = radioDrama.getMarkUrl();
                if (!TextUtils.isEmpty(markUrl)) {
                    symbolView.setVisibility(VISIBLE);
                    ImageLoader2.getInstance().load(symbolView, markUrl, imageOptions);
                } else if (itemResp.isItemTypeAlbum()) {
                    symbolView.setVisibility(VISIBLE);
                    symbolView.setImageResource(R.drawable.person_lane_collect_symbol_music);
                } else {
                    symbolView.setVisibility(GONE);
                }
                if (updateView != null) {
                    updateView.setVisibility(GONE);
                }
            }

            // Collection cards never show the price.
            goldCountView.setVisibility(GONE);
            ImageLoader2.getInstance().load(coverView, radioDrama.getCoverPic(),
                    ImageOptions.create().placeholder(placeHolderRes).size(160, 160));
            bindOwner(radioDrama.getOwnerResp());
        }

        if (itemClickListener != null) {

            // Sends code 105, then clears the update flag on the drama object itself, so a later
            // rebind of the same object shows the symbol instead of the badge.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onMessage(105, itemResp);
                    updateMarkSymbol(radioDrama, itemResp.isItemTypeAlbum());

                }
            });
        }
    }

    /**
     * Hides the badge and re-derives the symbol the same way as the non-update branch of
     * setCollectionData: mark URL first, then the music symbol for albums, otherwise hidden.
     */
    private void updateMarkSymbol(DataRadioDrama radioDrama, boolean isAlbum) {

        if (updateView != null) {

            updateView.setVisibility(GONE);
        }

        if (null == radioDrama) {

            return;
        }

        radioDrama.setCollectedUpdate(false);
        String markUrl = radioDrama.getMarkUrl();
        if (!TextUtils.isEmpty(markUrl)) {

            symbolView.setVisibility(VISIBLE);
            ImageLoader2.getInstance().load(symbolView, markUrl, imageOptions);

        } else {

            if (isAlbum) {
                symbolView.setImageResource(R.drawable.person_lane_collect_symbol_music);
                symbolView.setVisibility(VISIBLE);
            } else {

                symbolView.setVisibility(GONE);
            }
        }
    }
}
