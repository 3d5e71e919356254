/*
 * View callbacks for drama sponsor data: loading dismissal, retry and showing loaded sponsor data.
 */
package drama.view;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.DataDramaSponsor;

public interface DramaSponsorView extends BaseView {
    void dismissLoading();

    void onRetry();

    void showSponsor(DataDramaSponsor dataDramaSponsor);
}
