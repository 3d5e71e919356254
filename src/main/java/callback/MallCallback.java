package callback;

import com.solrino.data.common.DataSuitMallRadioReportBean;

/** Told by a mall page when it starts, turns its page or is done; gives the radio report to send. */
public interface MallCallback {
    void onStart();

    DataSuitMallRadioReportBean getRadioReportBean();

    void onFinish();

    default void onPageChanged() {
    }
}
