/*
 * A FrameLayout that inflates a title row (icon, title, a "more" area with a count, and a bottom
 * line) above a horizontal RecyclerView, and takes its adapter through the constructor. The
 * constructor loads skin attributes, then looks up the child views, then configures the list, then
 * binds the title click; the last two steps use fields that initViews assigns, so that order must
 * be kept. A click on the title row reaches an optional SlidingListClickListener through onClick.
 * Background changes are also recorded in a SkinBackgroundHelper so that applySkin can apply them
 * again.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.person.R;
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager;
import com.solrino.ui.rv.LandScapeRecycleView;

import helper.SkinSupportable;
import skin.support.widget.SkinBackgroundHelper;

/**
 * 用户信息页左右滑动ui
 */
public class PersonalWidgetSlidingListView extends FrameLayout
        implements View.OnClickListener, SkinSupportable {

    private static final String TAG = "PersonalWidgetSlidingListView";

    private SlidingListClickListener slidingListClickListener;

    private LandScapeRecycleView recyclerView;
    private ImageView ivGroupIcon;
    private TextView tvGroupTitle;
    private TextView tvGroupNum;
    private View titleLayout;
    private View llMore;
    private View bottomLine;

    /**
     * Stays null when the constructor receives a null adapter, and getBaseRecyclerViewAdapter then
     * returns null.
     */
    private BaseRecyclerAdapter adapter;
    /**
     * Field initializers run only after the super constructor returns, so any override called from
     * inside super(...) still sees null here; the skin methods below check for that.
     */
    private SkinBackgroundHelper skinWidget = new SkinBackgroundHelper(this);

    public PersonalWidgetSlidingListView(@NonNull Context context,
                                         BaseRecyclerAdapter adapter) {
        this(context, adapter, null);
    }

    public PersonalWidgetSlidingListView(@NonNull Context context,
                                         BaseRecyclerAdapter adapter, @Nullable AttributeSet attrs) {
        this(context, adapter, attrs, 0);
    }

    public PersonalWidgetSlidingListView(@NonNull Context context,
                                         BaseRecyclerAdapter adapter, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinWidget.loadFromAttributes(attrs, defStyleAttr);
        initViews(context);
        initRecyclerView(context, adapter);
        // Must follow initViews, which assigns titleLayout.
        bindClickListeners();
    }

    /**
     * Subclasses may supply another layout, but it needs the same ids; otherwise the fields stay
     * null and the setters below throw.
     */
    protected int getContentView() {
        return R.layout.person_layout_widget_sliding_view;
    }

    private void initViews(Context context) {
        // Passing this as the root attaches the inflated children to this FrameLayout and returns
        // this, so the lookups below search those children.
        View view = View.inflate(context, getContentView(), this);
        titleLayout = view.findViewById(R.id.rl_ip_title);
        ivGroupIcon = (ImageView) view.findViewById(R.id.iv_ip_icon);
        tvGroupTitle = (TextView) view.findViewById(R.id.tv_ip_name);
        recyclerView = (LandScapeRecycleView) view.findViewById(R.id.recyclerView);
        llMore = view.findViewById(R.id.ll_more);
        tvGroupNum = (TextView) view.findViewById(R.id.tv_group_num);
        bottomLine = view.findViewById(R.id.bottom_line);
    }

    private void initRecyclerView(Context context, BaseRecyclerAdapter baseRecyclerAdapter) {
        UnableScrollVerticalLinearLayoutManager layoutManager = new UnableScrollVerticalLinearLayoutManager(context);
        // The manager is switched to horizontal after construction, so the items are laid out in a
        // single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusable(false);
        if (baseRecyclerAdapter != null) {
            adapter = baseRecyclerAdapter;
            recyclerView.setAdapter(adapter);
        }
    }

    private void bindClickListeners() {
        titleLayout.setOnClickListener(this);
    }

    public void setGroupTitleBold() {
        tvGroupTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public BaseRecyclerAdapter getBaseRecyclerViewAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Forwards to the inner list instead of this FrameLayout; the null check covers any call made
     * before initViews has assigned recyclerView.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(enabled);
        }
    }

    /**
     * The count is shown only when moreVisible is true and num > 0: num 5 becomes " 5" with a
     * leading space, and 0 or a negative value clears it. When moreVisible is false the old count
     * text is left as it was. The icon changes only for resId > 0, so 0 keeps the current icon.
     */
    public void setTitleContent(int resId, String title, boolean moreVisible, int num) {
        tvGroupTitle.setText(title);
        if (moreVisible) {
            llMore.setVisibility(VISIBLE);
            if (num > 0) {
                tvGroupNum.setText(ResourceUtils.formatString(" %d", num));
            } else {
                tvGroupNum.setText("");
            }
        } else {
            llMore.setVisibility(GONE);
        }
        if (resId > 0) {
            ivGroupIcon.setImageResource(resId);
        }
    }

    /**
     * Same title and count rules as the int overload. Here the icon is always loaded from url
     * through ImageLoader2 and resized to a square of 18dp converted to pixels.
     */
    public void setTitleContent(String url, String title, boolean moreVisible, long num) {
        tvGroupTitle.setText(title);
        if (moreVisible) {
            llMore.setVisibility(VISIBLE);
            if (num > 0) {
                tvGroupNum.setText(ResourceUtils.formatString(" %d", num));
            } else {
                tvGroupNum.setText("");
            }
        } else {
            llMore.setVisibility(GONE);
        }

        int iconSize = DensityUtils.dip2px(getContext(), 18.0F);
        ImageLoader2.getInstance().displayImage(ivGroupIcon,
                url, ImageOptions.create()
                        .resize(iconSize, iconSize));
    }

    /**
     * TextView.setTextSize with a single argument reads the value in sp.
     */
    public void setTitleFontSize(int sp) {
        tvGroupTitle.setTextSize(sp);
    }

    public void setTitleVisiable(int visibility) {
        titleLayout.setVisibility(visibility);
    }

    public void setBottomLineVisibility(int visibility) {
        bottomLine.setVisibility(visibility);
    }

    public void setIvGroupIconVisible(int visibility) {
        ivGroupIcon.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rl_ip_title) {
            if (slidingListClickListener != null) {
                slidingListClickListener.onTitleClick();
            }
        }
    }

    public void setSlidingListClickListener(SlidingListClickListener slidingListClickListener) {
        this.slidingListClickListener = slidingListClickListener;
    }

    /**
     * The value is taken in dp and converted to pixels. It is applied only when the title row's
     * params are LinearLayout.LayoutParams; with any other params the call does nothing. Setting
     * the params again makes the new margin take effect.
     */
    public void setTitleTopMargin(int marginTop) {
        ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).topMargin = DensityUtils.dip2px(getContext(), marginTop);
            titleLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Same dp conversion and LinearLayout.LayoutParams condition as setTitleTopMargin.
     */
    public void setTitleBottomMargin(int marginBottom) {
        ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).bottomMargin = DensityUtils.dip2px(getContext(), marginBottom);
            titleLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Also records resId in the skin helper, so that applySkin can resolve the background again
     * after a skin change.
     */
    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinWidget != null) {
            skinWidget.onSetBackgroundResource(resId);
        }
    }

    /**
     * This only informs the skin helper and does not call super, unlike setBackgroundResource.
     */
    public void setBackgroundColorId(int color) {
        if (skinWidget != null) {
            skinWidget.onSetBackgroundColorId(color);
        }
    }

    @Override
    public void applySkin() {
        if (skinWidget != null) {
            skinWidget.applySkin();
        }
    }


    /**
     * Receives clicks on the title row, which onClick forwards only when a listener has been set.
     */
    public interface SlidingListClickListener {
        void onTitleClick();
    }
}
