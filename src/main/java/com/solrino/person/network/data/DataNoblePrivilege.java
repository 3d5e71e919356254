package com.solrino.person.network.data;

import com.solrino.data.noble.DataOpenedNoble;

/**
 * The user's opened noble with the privilege counts and the link that explains noble gold.
 */
public class DataNoblePrivilege extends DataOpenedNoble {
    private int classificationLightNum;
    private int classificationTotal;
    private String nobleGoldDirection;

    public int getClassificationLightNum() {
        return classificationLightNum;
    }

    public int getClassificationTotal() {
        return classificationTotal;
    }

    public String getNobleGoldDirection() {
        return nobleGoldDirection;
    }
}
