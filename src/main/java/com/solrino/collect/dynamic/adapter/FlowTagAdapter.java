/*
 * Restyles selected tag types in a flow of tags on top of the group tag adapter. Music (-3), pia
 * show (-2) and party (-4) tags get an outlined white background, colored text and a leading icon.
 * Type -6 gets its own bind-drama layout with a cover image and title. styleTagView dispatches by
 * type, while getItemLayoutId and bindView both key on -6 so that the layout and the binding stay
 * in step. Tag click listeners are attached only when the parent's navigateOnClick is set; the
 * bind-drama item's listener is always attached.
 */
package com.solrino.collect.dynamic.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.group.DataGroupPartyTag;
import com.solrino.data.home.tag.DataBindDramaTag;
import com.solrino.data.home.tag.DataPiaShowTag;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.video.DataVideoMusicTag;
import com.solrino.sharedbox.group.GroupTagAdapter;
import com.solrino.unitydata.TimelineItemResp;

import app.config.AppConstants;
import app.config.AppResources;
import app.config2.DeepLinks;
import app.jump.JumpServiceHub;
import listener.ViewClickListener;
import app.shared.AppContextHolder;

/**
 * 动态tag适配器
 */
public class FlowTagAdapter extends GroupTagAdapter {

    /**
     * Holds a color resource id, not a resolved color, so each use passes it through getColor.
     */
    private final int whiteColor;

    public FlowTagAdapter(String pageName) {
        super(pageName);
        whiteColor = AppResources.ColorRes.white;
        // Both constructors build imageOptions here, because onBindTagView needs it for bind-drama
        // covers.
        initImageOptions();
    }

    public FlowTagAdapter(String pageName, TimelineItemResp timelineItemResp) {
        super(pageName, timelineItemResp);
        whiteColor = AppResources.ColorRes.white;
        initImageOptions();
    }

    /**
     * Reached only through styleTagView for type -3. It casts resp to DataVideoMusicTag without
     * checking, so that type must hold.
     */
    private void bindMusicTag(TextView tv, DataTag resp) {
        Context context = tv.getContext();
        final DataVideoMusicTag musicTag = (DataVideoMusicTag) resp;
        Drawable rightDrawable = context.getResources().getDrawable(AppResources.DrawableRes.icon_black_music);
        Drawable drawable = tv.getBackground();
        // Only a GradientDrawable background gets the stroke and white fill. Any other background
        // keeps its look.
        if (drawable instanceof GradientDrawable) {
            final GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setStroke(getStrokeWidth(), context.getResources().getColor(AppResources.ColorRes.video_color_F7A15F));
            gradientDrawable.setColor(context.getResources().getColor(whiteColor));
        }
        tv.setTextColor(context.getResources().getColor(AppResources.ColorRes.video_color_F7A15F));
        // The icon is shifted 2 px down and trimmed 1 px on the right and bottom. It is passed as
        // the left compound drawable.
        rightDrawable.setBounds(0, 2, rightDrawable.getIntrinsicWidth() - 1, rightDrawable.getIntrinsicHeight() - 1);
        tv.setCompoundDrawables(rightDrawable, null, null, null);
        if (navigateOnClick) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When AppConstants.FLAG_FALSE_ALIAS is true the tap does nothing. Otherwise
                    // it opens the material video deep link for the tag's material id, passing 0L
                    // as the second argument.
                    if (AppConstants.FLAG_FALSE_ALIAS) {
                        return;
                    }
                    JumpUtils.jumpToUrl(v.getContext(),
                            DeepLinks.materialVideoUrl(musicTag.getMaterialId(), 0L));
                }
            });
        }
    }

    private void bindPiaShowTag(TextView tv, DataTag resp) {
        // Unlike the music and party binders, this one checks the type first. Any other tag leaves
        // the view untouched.
        if (resp instanceof DataPiaShowTag) {
            Context context = tv.getContext();
            {
                final DataPiaShowTag piaShowTag = (DataPiaShowTag) resp;
                Drawable leftDrawable = context.getResources().getDrawable(AppResources.DrawableRes.icon_dynamic_flow_well_n);
                // Keeps the full intrinsic size but moves the icon 2 px down.
                leftDrawable.setBounds(0, 2, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
                tv.setCompoundDrawables(leftDrawable, null, null, null);
                Drawable drawable = tv.getBackground();
                if (drawable instanceof GradientDrawable) {
                    final GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                    gradientDrawable.setStroke(getStrokeWidth(), context.getResources().getColor(AppResources.ColorRes.video_color_F7A15F));
                    gradientDrawable.setColor(context.getResources().getColor(whiteColor));
                }
                tv.setTextColor(context.getResources().getColor(AppResources.ColorRes.video_color_F7A15F));

                if (navigateOnClick) {
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppConstants.FLAG_FALSE_ALIAS) {
                                return;
                            }
                            // Opens the pia show screen with the tag's id and name, passing false.
                            JumpServiceHub.getInstance().getVideoJumpService().openPiaShow(
                                    v.getContext(), piaShowTag.getPiaShowId(), piaShowTag.getName(), false);
                        }
                    });
                }
            }
        }
    }

    /**
     * Reached for type -4. The name is formatted into the party template only when it is
     * non-empty; otherwise the text set by the parent stays. The cast below is unchecked.
     */
    private void bindPartyTag(TextView tv, DataTag resp) {
        Context context = tv.getContext();
        if (!TextUtils.isEmpty(resp.getName())) {
            String text = String.format(context.getString(AppResources.StringRes.tv_party_tag), resp.getName());
            tv.setText(text);
        }
        final DataGroupPartyTag partyTag = (DataGroupPartyTag) resp;

        Drawable rightDrawable = context.getResources().getDrawable(AppResources.DrawableRes.icon_group_party_lable);
        Drawable drawable = tv.getBackground();
        if (drawable instanceof GradientDrawable) {
            final GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setStroke(getStrokeWidth(), context.getResources().getColor(AppResources.ColorRes.color_9EBBFB));
            gradientDrawable.setColor(context.getResources().getColor(whiteColor));
        }
        // This color is resolved through the application context rather than the view's own
        // context.
        tv.setTextColor(AppContextHolder.getInstance().getContext().getResources().getColor(AppResources.ColorRes.color_9EBBFB));
        // Shifts the icon down by 3 px without shrinking it: top is 3 and bottom is the intrinsic
        // height plus 3.
        rightDrawable.setBounds(0, 3, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight() + 3);
        tv.setCompoundDrawables(rightDrawable, null, null, null);
        if (navigateOnClick) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a tag without party info are ignored. Otherwise they open the group
                    // activity detail for that party id and group id.
                    if (partyTag.getDataPartyInfo() != null) {
                        JumpUtils.jumpToUrl(v.getContext(),
                                DeepLinks.groupActivityDetailUrl(partyTag.getDataPartyInfo().getId(), partyTag.getDataPartyInfo().getGroupId()));
                    }
                }
            });
        }

    }

    /**
     * A 20x20 request with a placeholder, used only for the bind-drama cover images.
     */
    private ImageOptions imageOptions;

    private void initImageOptions() {
        imageOptions = ImageOptions.create().size(20, 20).placeholder(AppResources.DrawableRes.icon_bg_placeholder_52_48).build();
    }

    @Override
    public int getItemLayoutId(int position) {
        // Casts the raw list element to DataTag. A null item falls back to the parent's layout.
        DataTag item = (DataTag) dataList.get(position);
        if (item != null && item.getType() == -6) {
            return AppResources.LayoutRes.item_flow_bind_drama;
        }
        return super.getItemLayoutId(position);
    }

    @Override
    public void bindView(int groupIndex, int childIndex, View itemView, DataTag item) {
        // Must match getItemLayoutId: type -6 skips the parent's bindView, because its layout
        // is the bind-drama one.
        if (item != null && item.getType() == -6) {
            onBindTagView(itemView, item);
        } else {
            super.bindView(groupIndex, childIndex, itemView, item);
        }
    }

    @Override
    protected void onBindTagView(View itemView, DataTag resp) {
        // Runs the parent binding first, then fills the bind-drama title and cover. A tap anywhere
        // on the item opens that drama's radio series with its biz type.
        super.onBindTagView(itemView, resp);
        if (resp instanceof DataBindDramaTag) {
            final DataBindDramaTag bindDrama = (DataBindDramaTag) resp;
            TextView tvTitle = itemView.findViewById(AppResources.IdRes.tv_item_tag);
            ImageView ivCover = itemView.findViewById(AppResources.IdRes.iv_item_bind_drama_cover);
            tvTitle.setText(bindDrama.getRadioDramaTitle());
            ImageLoader2.getInstance().displayImage(ivCover, bindDrama.getRadioDramaCover(), imageOptions);
            itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    JumpServiceHub.getInstance().getRadioJumpService().jumpToRadioSeries(itemView.getContext(), bindDrama.getRadioDramaId(), bindDrama.getBizType());
                }
            });
        }
    }

    @Override
    protected void styleTagView(TextView textView, DataTag resp) {
        // Type -6 never reaches this switch, because bindView routes it straight to onBindTagView.
        // Unlisted types keep the parent's styling.
        switch (resp.getType()) {
            case -3:
                bindMusicTag(textView, resp);
                break;
            case -2:
                bindPiaShowTag(textView, resp);
                break;
            case -4:
                bindPartyTag(textView, resp);
                break;
            default:
                super.styleTagView(textView, resp);
                break;
        }
    }
}
