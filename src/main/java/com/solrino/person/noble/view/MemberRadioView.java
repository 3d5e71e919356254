/*
 * Shows a partition's radio dramas as a grid of rows with three cells each, plus a more button
 * that reports the partition to a listener. setData hides the view for null or empty input.
 * Otherwise it rebuilds the grid from scratch: it clears the container and itemViews, adds enough
 * rows for every drama, then setItemData fills cells in list order and hides the spare ones.
 * Because addItemRow appends each cell to itemViews as it creates it, cell index i always shows
 * drama i. Clicks go to the MemberRadioClickListener set with setMemberRadioViewClickListener, and
 * do nothing while none is set.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionResp;

import java.util.ArrayList;
import java.util.List;

public class MemberRadioView extends ConstraintLayout {
    private TextView moreButton;
    private LinearLayout itemContainer;
    /**
     * Every inflated cell in row order, so the cell at index i shows drama i. It is nulled on
     * detach and recreated by the next setData.
     */
    private List<View> itemViews;
    /**
     * 每行显示的item数量
     */
    private final int itemsPerRow = 3;
    /**
     * Both hold only the most recently added row and are overwritten by each addItemRow call.
     */
    private LinearLayout currentRow;
    private LinearLayout.LayoutParams rowParams;
    /**
     * Pixel sizes computed once in initViews from 9dp and 18dp.
     */
    private int itemSpacing;
    private int rowBottomMargin;

    /**
     * Saved by setData and sent by the more button; they stay 0 and null until the first
     * successful setData.
     */
    private long partitionId;
    private String title;

    /**
     * Built lazily for the first filled cell and reused for every later cell and call.
     */
    private ImageOptions coverOptions;
    private ImageOptions rankOptions;

    private MemberRadioClickListener clickListener;

    public MemberRadioView(@NonNull Context context) {
        this(context, null);
    }

    public MemberRadioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Every constructor ends in the three-argument one, so views and listeners are set up
        // exactly once.
        this(context, attrs, -1);
    }

    public MemberRadioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews must run first, because initListeners uses moreButton, which initViews looks
        // up.
        initViews();
        initListeners();
    }

    /**
     * 创建一组横向排列的item
     */
    private void addItemRow() {
        // Appends one horizontal row to itemContainer, with rowBottomMargin below it.
        currentRow = new LinearLayout(getContext());
        currentRow.setOrientation(LinearLayout.HORIZONTAL);

        rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        rowParams.bottomMargin = rowBottomMargin;
        itemContainer.addView(currentRow, rowParams);

        // 每行填充3个item
        for (int i = 0; i < 3; i++) {
            // Inflated without a parent, so the cell's size and margins come only from params
            // below.
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_member_radio, null, false);

            // 创建item布局参数，权重平分
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Weight 1 on all three cells splits the row width equally after margins. Each cell,
            // the last included, gets itemSpacing as its end margin.
            params.weight = 1;
            // 设置结束边距
            params.setMarginEnd(itemSpacing);

            // 添加到当前行
            currentRow.addView(item, params);
            // Appending here keeps itemViews in the same order as rows and cells.
            itemViews.add(item);
        }

    }

    private void initListeners() {
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the partition saved by the latest setData.
                if(clickListener != null) clickListener.onMoreClick(partitionId, title);
            }
        });

    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_member_radio_view, this, true);

        moreButton = view.findViewById(R.id.tv_radio_more);
        itemContainer = view.findViewById(R.id.ll_radio_container);

        itemViews = new ArrayList<>();
        itemSpacing = DensityUtils.dp2px(getContext(), 9.0F);
        rowBottomMargin = DensityUtils.dp2px(getContext(), 18.0F);
    }

    /**
     * Walks every cell, not every drama. Cells past the list end, or whose drama is null, become
     * INVISIBLE rather than GONE, so they keep their slot and filled cells keep an equal width.
     * Example: 4 dramas give 2 rows and 6 cells; cells 0 to 3 are filled and 4 and 5 are
     * invisible.
     */
    private void setItemData(List<DataRadioDrama> dramas) {
        for(int i = 0; i < itemViews.size(); i++) {
            View view = itemViews.get(i);
            if(i >= dramas.size()) { // item没有数据，隐藏
                view.setVisibility(View.INVISIBLE);
            } else {
                DataRadioDrama drama = dramas.get(i);
                if(drama == null) {
                    view.setVisibility(View.INVISIBLE);
                    continue;
                }

                ShapeableImageView cover = view.findViewById(R.id.iv_symbol);
                ShapeableImageView rankIcon = view.findViewById(R.id.iv_rank_bg);
                TextView itemTitle = view.findViewById(R.id.tv_item_title);

                if(coverOptions == null) {
                    coverOptions = ImageOptions.create()
                            .resize(110, 110)
                            .placeholder(R.drawable.bg_placeholder_94_53);
                }
                // The cover is loaded at 110 by 110, with a placeholder until it arrives.
                ImageLoader2.getInstance().load(cover, drama.getCoverPic(), coverOptions);

                if(rankOptions == null) {
                    // The rank mark has a fixed height of 18, and its width follows the image.
                    rankOptions = ImageOptions.create().height(18).autoWidth();
                }

                ImageLoader2.getInstance().load(rankIcon, drama.getMarkUrl(), rankOptions);

                itemTitle.setText(dramas.get(i).getTitle());
                view.setVisibility(View.VISIBLE);

                // The listener is replaced on each fill and captures this cell's current drama.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(clickListener != null) clickListener.onItemClick(drama);
                    }
                });
            }
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the cell references when detached; setData recreates the list before it uses the
        // list again.
        if(itemViews != null) {
            itemViews.clear();
            itemViews = null;
        }
    }

    public void setData(DataMemberPartitionResp data) {
        // On null or empty input the view is only hidden, and rows from an earlier call stay in
        // the container.
        if(itemContainer == null || data == null || data.getRadioDramaRespList() == null || data.getRadioDramaRespList().size() <= 0) {
            setVisibility(GONE);
            return;
        }

        partitionId = data.getId();
        title = data.getTitle();

        // Removing old rows and clearing itemViews before building keeps cell indices matched to
        // the new list on repeated calls.
        itemContainer.removeAllViews();
        if(itemViews == null) {
            itemViews = new ArrayList<>();
        }
        itemViews.clear();

        List<DataRadioDrama> radios = data.getRadioDramaRespList();
        int itemCount = radios.size();
        // Rounds up. 7 dramas give 7 / 3 = 2 plus 1 for the remainder, so 3 rows; 6 dramas give
        // exactly 2.
        int rowCount = itemCount / itemsPerRow + (itemCount % itemsPerRow == 0 ? 0 : 1);

        for(int i = 0; i < rowCount; i++) {
            addItemRow();
        }

        setItemData(radios);
        setVisibility(VISIBLE);
    }

    public void setMemberRadioViewClickListener(MemberRadioClickListener listener) {
        clickListener = listener;
    }

    public interface MemberRadioClickListener {
        void onMoreClick(long partitionId, String title);
        void onItemClick(DataRadioDrama radio);
    }

}
