package timeline;

import android.view.View;

import com.solrino.unitydata.TimelineItemResp;

/**
 * Taps on a timeline row: play, pause (with the row that played before), the action menu, comment
 * and touch.
 */
public interface ItemActionListener {

    void onItemPlay(View view, int position, TimelineItemResp model);

    void onItemPause(View view, int position, TimelineItemResp model, TimelineItemResp prevModel);

    void onItemAction(View view, int position, TimelineItemResp model);

    void onItemComment(View view, int position, TimelineItemResp model);

    void onItemTouch(View view, int position, TimelineItemResp model);
}
