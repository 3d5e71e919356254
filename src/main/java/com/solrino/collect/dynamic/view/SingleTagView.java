/*
 * Shows one short tag as a tinted, single-line pill and opens a detail page when tapped. Each
 * setter decides visibility, sets the text, tints the background, and records at most one of group
 * or label. onClick reads that record to choose between the group page and the label page, then
 * notifies the optional TagClickListener. The novel, chapter and radio drama overloads unwrap to
 * the first category label and hand it to setLabelInfo(DataCategoryLabel).
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.sharedbox.group.GroupColorPalette;
import com.solrino.sharedbox.group.GroupHelper;

import app.config.AppResources;
import app.jump.JumpServiceHub;

import java.util.List;

public class SingleTagView extends AppCompatTextView implements View.OnClickListener {
    /**
     * After any setter at most one of group and label is non-null; onClick checks group first.
     */
    private DataGroup group;
    private DataCategoryLabel label;

    private TagClickListener tagClickListener;

    public SingleTagView(Context context) {
        this(context, null);
    }

    public SingleTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle();
        setOnClickListener(this);
    }

    private void initStyle() {
        setGravity(Gravity.CENTER);
        setMaxLines(1);
        setTextColor(ContextCompat.getColor(getContext(), AppResources.Color2.color_27292B));
        setBackgroundResource(AppResources.DrawableRes.rect_ffffff_c3);
        // mutate gives this view its own background state, so the color and alpha set later do not
        // tint other views that use the same drawable resource.
        getBackground().mutate();
        setEllipsize(TextUtils.TruncateAt.END);
        int paddingTop = getContext().getResources().getDimensionPixelOffset(AppResources.DimenRes.dimen_padding_1);
        int paddingBottom = getContext().getResources().getDimensionPixelOffset(AppResources.DimenRes.dimen_padding_2);
        int paddingLR = getContext().getResources().getDimensionPixelOffset(AppResources.DimenRes.dimen_padding_5);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setPadding(paddingLR, paddingTop, paddingLR, paddingBottom);
    }

    @Override
    public void onClick(View view) {
        if (group != null) {
            JumpServiceHub.getInstance().getGroupJumpService().openGroupDetail(getContext(), group.getId());
        } else if (label != null) {
            JumpServiceHub.getInstance().getGroupJumpService().jumpToLabelDetail(getContext(), label.getId());
        }
        if (tagClickListener != null) {
            tagClickListener.onTagClick(view);
        }
    }

    public void setGroupInfo(DataGroup group) {
        if (group == null) {
            setVisibility(GONE);
            return;
        }

        String name = group.getName();
        if (TextUtils.isEmpty(name)) {
            setVisibility(GONE);
            return;
        }

        // Clears the icon left by an earlier setLabelInfo call, and resets label so that a tap
        // opens the group.
        setVisibility(VISIBLE);
        setCompoundDrawables(null, null, null, null);
        this.group = group;
        this.label = null;
        bringToFront();

        setText(name);

        Drawable background = getBackground();
        if (background instanceof GradientDrawable) {
            int color = GroupHelper.getSecondaryColor(group);
            GradientDrawable drawable = (GradientDrawable) background;
            drawable.setColor(color);
            // 211 of 255 is about 83% opacity; every setter uses the same alpha.
            drawable.setAlpha(211);
        }
    }

    public void setLabelInfo(DataCategoryLabel label) {
        // The view starts hidden and becomes visible only once a non-empty name is found. The
        // label is stored even when its name is empty, although the view then stays hidden.
        setVisibility(GONE);
        if (label == null) {
            return;
        }

        this.label = label;
        this.group = null;

        String name = label.getName();
        if (TextUtils.isEmpty(name)) {
            return;
        }

        setVisibility(VISIBLE);
        bringToFront();

        setText(name);

        Drawable background = getBackground();
        if (background instanceof GradientDrawable) {
            Drawable showLabelIconDrawable = getResources().getDrawable(AppResources.DrawableRes.icon_label_show);
            // The icon's bounds start 1px from the top, which shifts it down by one pixel;
            // setCompoundDrawables uses these bounds as given.
            showLabelIconDrawable.setBounds(0, 1, showLabelIconDrawable.getIntrinsicWidth(),
                    showLabelIconDrawable.getIntrinsicHeight());
            setCompoundDrawables(showLabelIconDrawable, null, null, null);
            GradientDrawable drawable = (GradientDrawable) background;
            // The palette lookup takes the label id, and its result is passed to getColor, so it
            // is a color resource id.
            drawable.setColor(getResources().getColor(GroupColorPalette.getPaletteColor(label.getId())));
            drawable.setAlpha(211);
        }
    }

    public void setLabelInfo(DataNovelDetailWithUserInfo novel) {
        // Only the first label is used. A null novel, an empty or null list, or a null first entry
        // leaves the view hidden, with its previous group and label fields untouched.
        setVisibility(GONE);
        if (novel == null) {
            return;
        }

        List<DataCategoryLabel> labels = novel.getAllLabelRespList();
        if (labels == null || labels.size() <= 0) {
            return;
        }
        DataCategoryLabel label = labels.get(0);
        if (label == null) return;

        setLabelInfo(label);
    }

    public void setLabelInfo(ChaptersBean item) {
        // Unwraps the chapter's novel and hands it to the novel overload; if the chapter or its
        // novel is null, the view stays hidden.
        setVisibility(GONE);
        if (item == null) {
            return;
        }
        DataNovelDetailWithUserInfo novel = item.getNovelResp();
        if (novel == null) {
            return;
        }
        setLabelInfo(novel);
    }

    public void setLabelInfo(DataRadioDrama radioDrama) {
        // Same rule as the novel overload: only the first category label is used, and if it is
        // missing the view stays hidden.
        setVisibility(GONE);
        if (radioDrama == null) {
            return;
        }

        List<DataCategoryLabel> labels = radioDrama.getCategoryLabels();
        if (labels == null || labels.size() <= 0) {
            return;
        }
        DataCategoryLabel label = labels.get(0);
        if (label == null) return;

        setLabelInfo(label);
    }

    public void setLabelInfo(String labelName) {
        // A plain text tag with a white tint and no icon. Both group and label are cleared, so a
        // tap only reaches the listener.
        if (TextUtils.isEmpty(labelName)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setCompoundDrawables(null, null, null, null);
        this.group = null;
        this.label = null;
        bringToFront();

        setText(labelName);

        Drawable background = getBackground();
        if (background instanceof GradientDrawable) {
            GradientDrawable drawable = (GradientDrawable) background;
            drawable.setColor(Color.parseColor("#FFFFFF"));
            drawable.setAlpha(211);
        }
    }

    public void setTagClickListener(TagClickListener listener) {
        this.tagClickListener = listener;
    }

    //点击回调
    public interface TagClickListener {
        void onTagClick(View view);
    }
}
