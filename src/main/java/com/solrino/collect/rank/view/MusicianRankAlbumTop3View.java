/*
 * Shows up to three album covers for a musician's ranking entry, plus a right arrow when there are
 * more than three. setData stores the user id, the more flag and the FollowController, then fills
 * each slot's group and cover and tags each cover with its album object. One click listener serves
 * all covers and the arrow. A tagged view reports its album through onCdClick, and the untagged
 * arrow asks for the full list through onCdListClick.
 */
package com.solrino.collect.rank.view;

import rank.FollowController;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.data.rank.DataMusicianRankAlbumInfo;

import collect.R;
import log.Logger2;

import java.util.List;

public class MusicianRankAlbumTop3View extends ConstraintLayout {

    private static final String TAG = "MusicianRankAlbumTop3View";
    private static final int TOP_COUNT = 3;

    Group firstGroup;
    Group secondGroup;
    Group thirdGroup;
    private Group[] groups;

    ShapeableImageView firstBg;
    ShapeableImageView secondBg;
    ShapeableImageView thirdBg;
    private ShapeableImageView[] bgImages;
    ShapeableImageView rightArrow;
    private String userId;
    private boolean moreEnabled;
    private FollowController callback;

    public MusicianRankAlbumTop3View(Context context) {
        this(context, null);
    }

    public MusicianRankAlbumTop3View(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicianRankAlbumTop3View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.rank_layout_musician_rank_album_top3_view, this, true);

        bindViews(view);
        bindClickListeners();
    }

    private void bindClickListeners() {
        firstBg.setOnClickListener(albumClickListener);
        secondBg.setOnClickListener(albumClickListener);
        thirdBg.setOnClickListener(albumClickListener);
        rightArrow.setOnClickListener(albumClickListener);
    }

    /**
     * This is assigned as a field initializer, which runs right after super, so it is already set
     * when the constructor calls bindClickListeners. No click is reported unless setData has
     * turned on the more flag and supplied a callback.
     */
    click.ViewClickListener albumClickListener = new click.ViewClickListener() {
        @Override
        public void onSingleClick(View v) {
            DataMusicianRankAlbumInfo tag = null;
            if (v.getTag() instanceof DataMusicianRankAlbumInfo) {
                tag = (DataMusicianRankAlbumInfo) v.getTag();
            }

            if (moreEnabled && null != callback) {
                if (null != tag) {
                    callback.onCdClick(tag.getRadioDramaId(), tag.getBizType());
                } else {
                    onClickMoreAlbumRightArrow();
                }
            }
        }
    };

    private void bindViews(View view) {
        firstGroup = view.findViewById(R.id.group_first);
        secondGroup = view.findViewById(R.id.group_second);
        thirdGroup = view.findViewById(R.id.group_third);
        groups = new Group[]{firstGroup, secondGroup, thirdGroup};

        firstBg = view.findViewById(R.id.siv_bg_first);
        secondBg = view.findViewById(R.id.siv_bg_second);
        thirdBg = view.findViewById(R.id.siv_bg_third);
        bgImages = new ShapeableImageView[]{firstBg, secondBg, thirdBg};

        rightArrow = view.findViewById(R.id.siv_rank_album_right_arrow);

    }

    /**
     * The stored user id must be non-empty and must be a decimal long, because it goes through
     * Long.parseLong. An empty id is logged and the click is dropped.
     */
    private void onClickMoreAlbumRightArrow() {
        if (TextUtils.isEmpty(userId)) {
            Logger2.e(TAG, "onClickMoreAlbumRightArrow exception because of empty userId!");
            return;
        }
        if(moreEnabled){
            if (null != callback) {
                callback.onCdListClick(Long.parseLong(userId));
            }
        }

    }

    public ShapeableImageView getSivMoreAlbumRightArrow(){
        return rightArrow;
    }

    /**
     * A null or empty list hides the whole view and keeps the earlier user id, flag and callback.
     * For a list of two, slots one and two show their covers and slot three is gone. The arrow
     * shows only from four entries onward.
     */
    public void setData(String uid, List<DataMusicianRankAlbumInfo> radioList, boolean moreEnabled, FollowController callback) {
        if(null==radioList || radioList.size()==0){
            setVisibility(GONE);
            return;
        }

        setVisibility(View.VISIBLE);
        this.userId = uid;
        this.moreEnabled = moreEnabled;
        this.callback = callback;

        for (int i = 0; i < TOP_COUNT; i++) {
            // This bound check ends the loop early if the layout ever yields fewer than three
            // groups or images.
            if (i > groups.length - 1 || i > bgImages.length - 1) {
                //防止数组越界异常
                return;
            }

            if (i > radioList.size() - 1) {
                groups[i].setVisibility(GONE);
            } else {
                groups[i].setVisibility(VISIBLE);
                final DataMusicianRankAlbumInfo dataMusicianRankAlbumInfo = radioList.get(i);
                bgImages[i].setTag(dataMusicianRankAlbumInfo);
                // Each cover loads at 62 by 62, with the album placeholder drawable passed to the
                // loader.
                ImageLoader2.getInstance().load(bgImages[i], dataMusicianRankAlbumInfo.getCoverPic(),
                        R.drawable.base_bg_default_placeholder_album, 62, 62);
            }
        }

        rightArrow.setVisibility(radioList.size() > TOP_COUNT ? VISIBLE : GONE);
    }
}
