/*
 * Displays a player's PK rank as a level name, an optional row of stars, an optional numeric star
 * count, a fighting value and a medal icon, all inflated from one layout into this
 * ConstraintLayout. Each public setter takes one data shape (live PK info, PK task data, a user PK
 * response, or raw fields) and picks between two modes, branching on the max-level flag or, in the
 * detail-card setter, on an empty big level name. In star mode it shows stars, collapsing to one
 * star plus a number once the small level passes MAX_STAR_COUNT; in text mode it hides the stars
 * and shows concatenated names. The DataPKTaskBean overloads forward to the DataPlayerPkInfo or
 * raw-field versions.
 */
package com.solrino.sharedbox.identify.pk;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.common.utils.SpanUtils;
import com.solrino.data.pk.DataPKTaskBean;
import com.solrino.data.pk.DataPlayerPkInfo;
import com.solrino.data.pk.UserPkRespBean;

import logging.Logger2;
import res.R;

public class StarLevelView extends ConstraintLayout {

    private static final String TAG = "StarLevelView";
    /**
     * Largest small level drawn as that many stars; above it the view shows a single star plus the
     * star_level_num text, e.g. 7 gives one star and that string formatted with 7.
     */
    public static final int MAX_STAR_COUNT = 5;

    private RatingBar starRatingBar;
    private TextView levelNameView;

    private TextView levelNumView;

    private TextView fightingValueView;

    /**
     * Kept from the constructor to read string and color resources in the setters.
     */
    private Context context;

    private ImageView medalIconView;

    public StarLevelView(Context context) {
        this(context, null);
    }


    public StarLevelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_star_level, this, true);
        initViews();
    }

    /**
     * Built in initViews and reused for every medal icon load in setUserPkResp.
     */
    private ImageOptions imageOptions;

    private void initViews() {
        levelNameView = (TextView) findViewById(R.id.level_name_tv);
        starRatingBar = (RatingBar) findViewById(R.id.star_level);
        levelNumView = (TextView) findViewById(R.id.level_num_tv);
        fightingValueView = (TextView) findViewById(R.id.fighting_value_tv);
        medalIconView = (ImageView) findViewById(R.id.level_medal_iv);
        // Size 14, center crop and a transparent placeholder, so nothing shows while the medal
        // image loads.
        imageOptions = (ImageOptions.create().setSize(14)).centerCrop()
                .setPlaceholder(R.color.transparent);
    }

    /**
     * Sets the size of levelNumView, the numeric star count, in sp; a null view is skipped.
     */
    public void setLevelNameTextSize(int size) {
        if (levelNumView != null) {
            levelNumView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setLevelNumTextColor(@ColorInt int colorId) {
        // A color of 0 is ignored, so this setter cannot apply a fully transparent color.
        if (levelNumView != null && colorId != 0) {
            levelNumView.setTextColor(colorId);
        }
    }

    public void setLevelTextColor(@ColorInt int colorId) {
        if (levelNameView != null && colorId != 0) {
            levelNameView.setTextColor(colorId);
        }
    }

    /**
     * Sizes levelNameView in sp.
     */
    public void setLevelTextSize(int size) {
        if (levelNameView != null) {
            levelNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /**
     * 设置文本样式
     */
    public void setLevelTextStyle(Typeface typeface) {
        if (levelNumView != null) {
            levelNameView.setTypeface(typeface);
        }
    }

    /**
     * 为Live pk赋值userpkResp
     */
    public void setLiveUserPkResp(DataPlayerPkInfo userPkResp, Drawable starProgress) {
        // Null input is logged and ignored, leaving the view showing whatever it held before.
        if (userPkResp == null) {
            Logger2.log(TAG, "userPkResp == null");
            return;
        }
        // Delegates to the raw-field overload with the max-level flag, both level names and the
        // small level.
        setLiveUserPkResp(userPkResp.isMaxLevel(), userPkResp.getBigLevelName(),
                userPkResp.getSmallLevelName(), userPkResp.getSmallLevel(), starProgress);
    }

    /**
     * 为Live pk赋值userpkResp
     */
    public void setLiveUserPkResp(DataPKTaskBean userPkResp, Drawable starProgress) {
        if (userPkResp == null) {
            Logger2.log(TAG, "userPkResp == null");
            return;
        }
        setLiveUserPkResp(userPkResp.isMaxLevel(), userPkResp.getBigLevelName(),
                userPkResp.getSmallLevelName(), userPkResp.getSmallLevel(), starProgress);
    }

    /**
     * Hides the fighting value, then picks a mode. starProgress must be non-null when maxLevel is
     * true, because its intrinsic height sizes the rating bar. With maxLevel false the label is
     * bigLevelName followed directly by smallLevelName, e.g. "Gold" and "II" give "GoldII".
     */
    public void setLiveUserPkResp(boolean maxLevel, String bigLevelName, String smallLevelName, int smallLevel, Drawable starProgress) {
        fightingValueView.setVisibility(View.GONE);
        if (maxLevel) {
            starRatingBar.setVisibility(View.VISIBLE);
            // Clears the top margin and sets the bar's height to the drawable's intrinsic height;
            // the cast needs the bar to be a direct ConstraintLayout child.
            ConstraintLayout.LayoutParams layoutParams = (LayoutParams) starRatingBar.getLayoutParams();
            layoutParams.topMargin = 0;
            layoutParams.height = starProgress.getIntrinsicHeight();
            starRatingBar.setProgressDrawable(starProgress);
            levelNameView.setText(bigLevelName);
            // E.g. smallLevel 3 draws three stars and hides the number; 6 draws one star plus the
            // formatted number. smallLevel reaches setNumStars unchanged, so 0 or negative values
            // go straight to the RatingBar.
            if (smallLevel <= MAX_STAR_COUNT) {
                starRatingBar.setNumStars(smallLevel);
                levelNumView.setVisibility(GONE);
            } else {
                starRatingBar.setNumStars(1);
                levelNumView.setVisibility(View.VISIBLE);
                String levelNum = context.getResources().getString(R.string.star_level_num, smallLevel);
                levelNumView.setText(levelNum);
            }
        } else {
            levelNameView.setText(bigLevelName + smallLevelName);
            starRatingBar.setVisibility(View.GONE);
            levelNumView.setVisibility(GONE);
        }
    }

    /**
     * Uses the same star layout as the max-level branch, but the mode is chosen by a null or empty
     * minBigLevelName. That case always shows one star plus minSmallLevel as a number, whatever
     * its size, and needs a non-null starProgress. Otherwise the label puts minSmallLevelName
     * before minBigLevelName.
     */
    public void setPKDetailInfoCardDialogUserPkResp(int minSmallLevel, String minBigLevelName, String minSmallLevelName, Drawable starProgress) {
        fightingValueView.setVisibility(GONE);
        if (TextUtils.isEmpty(minBigLevelName)) {
            starRatingBar.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (LayoutParams) starRatingBar.getLayoutParams();
            layoutParams.topMargin = 0;
            layoutParams.height = starProgress.getIntrinsicHeight();
            starRatingBar.setProgressDrawable(starProgress);
            levelNameView.setText(minSmallLevelName);
            starRatingBar.setNumStars(1);
            levelNumView.setVisibility(View.VISIBLE);
            String levelNum = context.getResources().getString(R.string.star_level_num, minSmallLevel);
            levelNumView.setText(levelNum);
        } else {
            levelNameView.setText(minSmallLevelName + minBigLevelName);
            starRatingBar.setVisibility(View.GONE);
            levelNumView.setVisibility(GONE);
        }
    }

    /**
     * 为PK评分赋值userpkResp
     */
    public void setPKDialogUserPkResp(DataPlayerPkInfo userPkResp, Drawable starProgress, boolean showNext) {
        // Null input is only logged; nothing on screen changes.
        if (userPkResp == null) {
            Logger2.log(TAG, "userPkResp == null");
            return;
        }
        // Formats the score with digit grouping through NumberFormatUtils. showNext true reads
        // getFloorScore and false reads getNextFloorScore; the same flag also picks the star count
        // and, in text mode, the names.
        String fightingValueStr = context.getResources().getString(
                R.string.star_fight_value,
                NumberFormatUtils.formatGroupedInt(showNext ? userPkResp.getFloorScore() : userPkResp.getNextFloorScore()));
        if (userPkResp.isMaxLevel()) {
            starRatingBar.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (LayoutParams) starRatingBar.getLayoutParams();
            layoutParams.topMargin = 0;
            layoutParams.height = starProgress.getIntrinsicHeight();
            starRatingBar.setProgressDrawable(starProgress);
            levelNameView.setText(userPkResp.getBigLevelName());
            // This method sets the fighting value text in every branch but leaves its visibility
            // unchanged.
            if (userPkResp.getSmallLevel() <= MAX_STAR_COUNT) {
                starRatingBar.setNumStars(showNext ? userPkResp.getSmallLevel() : userPkResp.getNextSmallLevel());
                levelNumView.setVisibility(View.GONE);
                fightingValueView.setText(fightingValueStr);
            } else {
                starRatingBar.setNumStars(1);
                levelNumView.setVisibility(View.VISIBLE);
                String levelNum = context.getResources().getString(R.string.star_level_num, showNext ? userPkResp.getSmallLevel() : userPkResp.getNextSmallLevel());
                levelNumView.setText(levelNum);
                fightingValueView.setText(fightingValueStr);
            }
        } else {
            // Joins the two names without a separator, using the current names when showNext is
            // true and the next-level names otherwise.
            StringBuilder builder = new StringBuilder();
            if (showNext) {
                builder.append(userPkResp.getBigLevelName());
                builder.append(userPkResp.getSmallLevelName());
            } else {
                builder.append(userPkResp.getNextBigLevelName());
                builder.append(userPkResp.getNextSmallLevelName());
            }
            levelNameView.setText(builder.toString());
            starRatingBar.setVisibility(View.GONE);
            levelNumView.setVisibility(GONE);
            fightingValueView.setText(fightingValueStr);
        }
    }

    /**
     * 为PK评分赋值userpkResp
     */
    public void setPKDialogUserPkResp(DataPKTaskBean userPkResp, Drawable starProgress, boolean showNext) {
        if (userPkResp == null) {
            Logger2.log(TAG, "userPkResp == null");
            return;
        }
        // Copies every field the DataPlayerPkInfo overload reads into a fresh object and passes it
        // on, so both data shapes share one rendering path.
        DataPlayerPkInfo dataPlayerPkInfo = new DataPlayerPkInfo();
        dataPlayerPkInfo.setFloorScore(userPkResp.getFloorScore());
        dataPlayerPkInfo.setNextFloorScore(userPkResp.getNextFloorScore());
        dataPlayerPkInfo.setBigLevelName(userPkResp.getBigLevelName());
        dataPlayerPkInfo.setSmallLevel(userPkResp.getSmallLevel());
        dataPlayerPkInfo.setNextSmallLevel(userPkResp.getNextSmallLevel());
        dataPlayerPkInfo.setSmallLevelName(userPkResp.getSmallLevelName());
        dataPlayerPkInfo.setNextBigLevelName(userPkResp.getNextBigLevelName());
        dataPlayerPkInfo.setNextSmallLevelName(userPkResp.getNextSmallLevelName());
        dataPlayerPkInfo.setMaxLevel(userPkResp.isMaxLevel());
        setPKDialogUserPkResp(dataPlayerPkInfo, starProgress,showNext);
    }

    /**
     * 设置阴影
     */
    public void setShadow(int color) {
        // Shadow of radius 2 px, offset 1 px down, applied to the name and the number but not to
        // the fighting value.
        levelNameView.setShadowLayer(2, 0, 1, color);
        levelNumView.setShadowLayer(2, 0, 1, color);
    }

    /**
     * Shows myFightingValue with digit grouping, leaves the rating bar's drawable and size
     * untouched, and after picking the mode adjusts two constraints and the medal icon.
     */
    public void setUserPkResp(UserPkRespBean userPkResp, long myFightingValue) {
        if (userPkResp == null) {
            Logger2.log(TAG, "userPkResp == null");
            return;
        }
        fightingValueView.setText(NumberFormatUtils.formatGroupedLong(myFightingValue));
        // Same star-or-number rule as setLiveUserPkResp, with MAX_STAR_COUNT deciding between
        // stars and the numeric label.
        if (userPkResp.isMaxLevel()) {
            starRatingBar.setVisibility(View.VISIBLE);
            levelNameView.setText(userPkResp.getBigLevelName());
            if (userPkResp.getSmallLevel() <= MAX_STAR_COUNT) {
                starRatingBar.setNumStars(userPkResp.getSmallLevel());
                levelNumView.setVisibility(View.GONE);
            } else {
                starRatingBar.setNumStars(1);
                levelNumView.setVisibility(View.VISIBLE);
                String levelNum = context.getResources().getString(R.string.star_level_num, userPkResp.getSmallLevel());
                levelNumView.setText(levelNum);
            }
        } else {
            // Pads each bullet character (U+2022) with spaces, e.g. "A•B" becomes "A • B"; a null
            // small level name would throw here.
            String smallLevelName = userPkResp.getSmallLevelName().replace("\u2022", " \u2022 ");
            // Rebuilds levelNameView's text as a span from the big name then the padded small
            // name, with a foreground color from R.color.color_FF8383.
            SpanUtils.with(levelNameView)
                    .append(userPkResp.getBigLevelName())
                    .append(smallLevelName)
                    .setForegroundColor(context.getResources().getColor(R.color.color_FF8383))
                    .create();
            starRatingBar.setVisibility(View.GONE);
            levelNumView.setVisibility(GONE);
        }
        // Setting -1 clears the fighting value's end-to-start constraint; the instanceof checks
        // skip the change when a view's params are not ConstraintLayout ones.
        ViewGroup.LayoutParams fightingValueParams = fightingValueView.getLayoutParams();
        if (fightingValueParams instanceof LayoutParams) {
            ((LayoutParams) fightingValueParams).endToStart = -1;
        }

        // Anchors the numeric star count to the parent's end.
        ViewGroup.LayoutParams levelNumParams = levelNumView.getLayoutParams();
        if (levelNumParams instanceof LayoutParams) {
            ((LayoutParams) levelNumParams).endToEnd = LayoutParams.PARENT_ID;
        }

        // A null or empty URL hides the medal; otherwise the icon loads with the shared
        // imageOptions.
        if (TextUtils.isEmpty(userPkResp.getMedalIconUrl())) {
            medalIconView.setVisibility(GONE);
        } else {
            medalIconView.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().load(medalIconView, userPkResp.getMedalIconUrl(), imageOptions);
        }
    }


}
