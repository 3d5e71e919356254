/*
 * Extends BaseView and adds no methods, serving only as a type.
 */
package drama.view;

import com.solrino.base.baseclass.BaseView;

public interface DramaCommonView extends BaseView {
}
