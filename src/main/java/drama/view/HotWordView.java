/*
 * View callbacks for a hot-word list: its loaded beans or the failure's Throwable.
 */
package drama.view;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.common.HotWordDataBean;

import java.util.List;

public interface HotWordView extends BaseView {
    void showHotWordError(Throwable throwable);

    void showHotWords(List<HotWordDataBean> dataBeanList);
}
