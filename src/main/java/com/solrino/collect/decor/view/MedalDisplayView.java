/*
 * Displays up to three worn medals in fixed slots 1 to 3 and builds the wear request from them.
 * medals maps slot number to medal and medalViews maps slot number to its ImageView; both are
 * created in initViews, and every visual change goes through bindMedalView, which shows the medal
 * image resized to grooveWidth or the empty-groove drawable. setList replaces the state from data
 * keyed by each medal's own position, addMedal fills the lowest free slot, removeMedal empties the
 * slot stored on the medal, and getSelectedBody turns the held medals into position and id pairs.
 */
package com.solrino.collect.decor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import collectres.R;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.collect.decor.network.data.DataMedalDecorRequest;
import com.solrino.collect.decor.network.data.DataMedalPosAndId;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.user.DataUserMedal;

import java.util.ArrayList;
import java.util.List;

/**
 * 装扮中心--我的勋章控件类
 */
public class MedalDisplayView extends FrameLayout {
    /**
     * Slot numbers start at 1, not 0; they are the keys of both SparseArrays and the positions
     * written into medals and requests.
     */
    private final int firstSlot = 1;
    private final int secondSlot = 2;
    private final int thirdSlot = 3;
    private ImageView medalView1;
    private ImageView medalView2;
    private ImageView medalView3;
    private View rootView;
    private SparseArray<DataUserMedal> medals;
    private SparseArray<ImageView> medalViews;
    /**
     * Reused by getSelectedBody, which clears and refills the same list on each call, so an
     * earlier returned object also changes.
     */
    private DataMedalDecorRequest selectedBodyRequest;
    /**
     * Edge length in pixels for the square medal image requested from the loader.
     */
    private int grooveWidth;

    public MedalDisplayView(@NonNull Context context) {
        this(context, null);
    }

    public MedalDisplayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MedalDisplayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private DataUserMedal getMedal(int position) {
        return medals == null ? null : medals.get(position);
    }

    private ImageView getMedalView(int position) {
        return medalViews == null ? null : medalViews.get(position);
    }

    private void initViews(Context context) {
        removeAllViews();
        medals = new SparseArray<>();
        medalViews = new SparseArray<>();

        // Inflated without a parent, so the XML root's layout attributes are not applied; addView
        // below gives it the FrameLayout's default params.
        rootView = inflate(context, R.layout.medal_display_layout, null);

        medalView1 = rootView.findViewById(R.id.iv_medal1);
        medalView2 = rootView.findViewById(R.id.iv_medal2);
        medalView3 = rootView.findViewById(R.id.iv_medal3);

        medalViews.put(firstSlot, medalView1);
        medalViews.put(secondSlot, medalView2);
        medalViews.put(thirdSlot, medalView3);

        addView(rootView);

        int screenWidth = DensityUtils.getScreenWidth(context);
        int widthDP = DensityUtils.dip2px(context, 52 * 2);
        // The width left after subtracting 104 dp is split three ways, with integer division
        // dropping the remainder. Example: a 1080 px screen at density 3 gives 312 px, so (1080 -
        // 312) / 3 = 256 px.
        grooveWidth = (screenWidth - widthDP) / 3;
    }

    private void bindMedalView(int position, DataUserMedal data) {
        ImageView medalView = getMedalView(position);
        // Positions other than 1, 2 and 3 have no view and are ignored.
        if (medalView == null) {
            return;
        }

        // A null medal means an empty slot, shown as the groove drawable.
        if (data == null) {
            medalView.setImageResource(R.drawable.collect_icon_medal_decor_groove);
        } else {
            // The placeholder is the same groove drawable, so a slot looks empty until its image
            // has loaded.
            ImageLoader2.getInstance()
                    .display(
                            medalView,
                            data.getImg(),
                            ImageOptions.create()
                                    .resize(grooveWidth, grooveWidth)
                                    .placeholder(R.drawable.collect_icon_medal_decor_groove));
        }
    }

    /**
     * Checks slots in order 1, 2, 3 and returns the first without a medal, or -1 when all are
     * taken. Example: medals in slots 1 and 3 give 2.
     */
    private int getMedalPosition() {
        if (medals == null) {
            return -1;
        }

        if (getMedal(firstSlot) == null) {
            return firstSlot;
        } else if (getMedal(secondSlot) == null) {
            return secondSlot;
        } else if (getMedal(thirdSlot) == null) {
            return thirdSlot;
        }

        return -1;
    }

    /**
     * 启用佩戴装扮
     *
     * @param medal 勋章装扮数据
     */
    public void addMedal(DataUserMedal medal) {
        if (medals == null) {
            return;
        }

        // When no slot is free the medal is not stored and nothing is shown; callers can check
        // hasVacancy first.
        int emptyPos = getMedalPosition();
        if (emptyPos != -1) {
            // The slot is written onto the medal object itself, which removeMedal later reads to
            // know which slot to empty.
            medal.setPosition(emptyPos);
            medals.put(emptyPos, medal);
            bindMedalView(emptyPos, medal);
        }
    }

    public boolean hasVacancy() {
        if (medals == null) {
            return false;
        }

        // Counts stored entries, so it is true while fewer than three medals are held.
        return medals.size() < 3;
    }

    /**
     * 取消佩戴装扮
     *
     * @param medal 勋章装扮数据
     */
    public void removeMedal(DataUserMedal medal) {
        if (medals == null) {
            return;
        }

        // Relies on the position set by addMedal or carried in the data given to setList; the slot
        // is rebound to the empty groove.
        int medalPos = medal.getPosition();
        medals.remove(medalPos);
        bindMedalView(medalPos, null);
    }

    /**
     * 返回选中的装扮佩戴结构体集合
     *
     * @return 佩戴结构体集合
     */
    public DataMedalDecorRequest getSelectedBody() {
        if (selectedBodyRequest == null) {
            selectedBodyRequest = new DataMedalDecorRequest();
        }

        if (selectedBodyRequest.getDataList() == null) {
            selectedBodyRequest.setDataList(new ArrayList<>());
        }
        // Rebuilt from scratch so the list reflects only the medals held at this moment.
        selectedBodyRequest.getDataList().clear();

        if (medals != null && medals.size() > 0) {
            int medalSize = medals.size();
            // SparseArray keeps keys sorted, so entries come out in ascending slot order.
            for (int i = 0; i < medalSize; i++) {
                DataUserMedal medal = medals.valueAt(i);
                DataMedalPosAndId dataPosAndId = new DataMedalPosAndId();
                dataPosAndId.setContentId(medal.getId());
                dataPosAndId.setPosition(medal.getPosition());
                selectedBodyRequest.getDataList().add(dataPosAndId);
            }
        }

        return selectedBodyRequest;
    }

    public void setList(List<DataUserMedal> data) {
        if (medals == null) {
            return;
        }

        // The map is cleared even for null data, but the views are rebound only inside the null
        // check, so null input leaves the old images showing.
        medals.clear();
        if (data != null) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                DataUserMedal medal = data.get(i);
                // Medals are keyed by their own position; if two share a position, the later one
                // in the list wins.
                medals.put(medal.getPosition(), medal);
            }

            // Rebinding all three slots resets any slot missing from the data to the empty groove.
            bindMedalView(firstSlot, getMedal(firstSlot));
            bindMedalView(secondSlot, getMedal(secondSlot));
            bindMedalView(thirdSlot, getMedal(thirdSlot));
        }
    }
}
