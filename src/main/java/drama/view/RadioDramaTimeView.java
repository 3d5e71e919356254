/*
 * Page-state view that receives the list of radio drama time items to show.
 */
package drama.view;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.radio.DataRadioDramaTimeItem;

import java.util.List;

public interface RadioDramaTimeView extends PageStateView {
    void showTimeItems(List<DataRadioDramaTimeItem> itemList);
}
