/*
 * View with one callback that applies an on/off switch state.
 */
package drama.view;

import com.solrino.base.baseclass.BaseView;

public interface DramaSwitchView extends BaseView {
    void updateSwitchState(boolean isOn);
}
