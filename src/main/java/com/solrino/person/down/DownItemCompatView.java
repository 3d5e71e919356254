/*
 * A download list row that inflates its layout into itself. It shows a title, an optional second
 * title, and either a progress block or a finished block with date and file size. setLoadingMsg
 * and setFinishMsg each show one block and hide the other, and setBarProgress forwards to the
 * DownloadHorizonProgress bar.
 */
package com.solrino.person.down;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solrino.person.R2;

public class DownItemCompatView extends LinearLayout {
    private TextView titleView;
    private TextView belongTitleView;
    private final View progressLayout;
    private final DownloadHorizonProgress progressBar;
    private final TextView progressText;
    private final View finishLayout;
    private final TextView dateText;
    private final TextView fileSizeText;

    public DownItemCompatView(Context context) {
        this(context, null);
    }

    public DownItemCompatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownItemCompatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R2.LayoutRes.down_item_compat_view, this, true);
        progressLayout = findViewById(R2.IdRes.ll_progress_msg);
        finishLayout = findViewById(R2.IdRes.ll_finish_msg);
        titleView = findViewById(R2.IdRes.tv_room_title);
        belongTitleView = findViewById(R2.IdRes.tv_room_belongs_title);
        progressBar = findViewById(R2.IdRes.bar_progress);
        progressText = findViewById(R2.IdRes.tv_progress);
        dateText = findViewById(R2.IdRes.tv_date);
        fileSizeText = findViewById(R2.IdRes.tv_file_size);
    }

    public void setmTvTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * Makes the second title visible; nothing in this class hides it again, so a reused row keeps
     * it shown.
     */
    public void setmBelongTitle(String title) {
        belongTitleView.setVisibility(VISIBLE);
        this.belongTitleView.setText(title);
    }

    public void setBarProgress(long progress, long max) {
        progressBar.setProgress(progress, max);
    }

    /**
     * Recolors the progress text, then shows msg through setLoadingMsg. setLoadingMsg never
     * restores the color, so later progress messages keep it until something changes it.
     */
    public void setErrorMsg(String msg) {
        progressText.setTextColor(ContextCompat.getColor(getContext(), R2.ColorRes.color_FF8383));
        setLoadingMsg(msg);
    }

    /**
     * Switches to the finished block; the bar and progress text keep their last values while
     * hidden.
     */
    public void setFinishMsg(String date, String fileSize) {
        finishLayout.setVisibility(VISIBLE);
        progressLayout.setVisibility(GONE);
        dateText.setText(date);
        fileSizeText.setText(fileSize);
    }

    public void setLoadingMsg(String msg) {
        progressLayout.setVisibility(VISIBLE);
        finishLayout.setVisibility(GONE);
        progressText.setText(msg);
    }
}
