package drama.view;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.DataDramaFeeding;

/**
 * View contract for the drama feeding screen: loading, retry and data display.
 */
public interface DramaFeedingView extends BaseView {
    void dismissLoading();

    default void onRetry() {
    }

    void showFeeding(DataDramaFeeding data);

    /** The request ended, with data or without. */
    void onLoadFinished();

    void showEmpty();
}
