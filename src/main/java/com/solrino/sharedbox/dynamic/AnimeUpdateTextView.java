package com.solrino.sharedbox.dynamic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.solrino.data.video.DataHomeVideoContent;

/**
 * The episode a video card's anime video is, shown only for a video of an anime with a set number.
 */
public class AnimeUpdateTextView extends AppCompatTextView {

    public AnimeUpdateTextView(Context context) {
        super(context);
    }

    public AnimeUpdateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(DataHomeVideoContent video) {
        if (video == null || video.getAnimeResp() == null || video.getSetNo() <= 0) {
            setVisibility(GONE);
            return;
        }
        setText(getResources().getString(com.belvazo.novels.R.string.anime_update_set_no, video.getSetNo()));
        setVisibility(VISIBLE);
    }
}
