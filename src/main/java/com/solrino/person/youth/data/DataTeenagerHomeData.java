package com.solrino.person.youth.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.teenager.DataTeenagerMode;
import java.util.List;

/**
 * One page of youth-mode content and the extra value the next request sends back.
 */
public class DataTeenagerHomeData implements BaseData {
    private String extra;
    private List<DataTeenagerMode> aldaTecData;

    public String getExtra() {
        return extra;
    }

    public List<DataTeenagerMode> getAldaTecData() {
        return aldaTecData;
    }
}
