package com.solrino.sharedbox.dynamic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.solrino.data.video.DataAnimeInfo;
import com.solrino.data.video.DataHomeVideoContent;

/**
 * The tag on a video card naming the anime the video belongs to; hidden when it belongs to none.
 */
public class AnimeTagView extends AppCompatTextView {

    public AnimeTagView(Context context) {
        super(context);
    }

    public AnimeTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(DataHomeVideoContent video) {
        DataAnimeInfo anime = video == null ? null : video.getAnimeResp();
        if (anime == null || anime.getTitle() == null) {
            setVisibility(GONE);
            return;
        }
        setText(anime.getTitle());
        setVisibility(VISIBLE);
    }
}
