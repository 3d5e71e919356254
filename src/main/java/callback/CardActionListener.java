package callback;

import android.view.View;

import com.solrino.unitydata.TimelineItemResp;

/** Taps on a post card's parts: the card, its comments, share and more. */
public interface CardActionListener {
    void onCardClick(View view, TimelineItemResp item);

    void onCommentClick(View view, TimelineItemResp item);

    void onShareClick(View view, TimelineItemResp item);

    void onMoreClick(View view, TimelineItemResp item);
}
