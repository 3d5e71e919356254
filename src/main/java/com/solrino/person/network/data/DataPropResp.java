package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * One area of the user's backpack (backpack/prop/list): a kind of prop, how many props of that
 * kind the user holds, and the props themselves.
 */
public class DataPropResp implements BaseData {
    private String typeName;
    private int count;
    private List<DataProp> propList;

    public String getTypeName() {
        return typeName;
    }

    public int getCount() {
        return count;
    }

    public List<DataProp> getPropList() {
        return propList;
    }

    /**
     * A prop in the backpack: its name, icon and how many the user holds.
     */
    public static class DataProp implements BaseData {
        private String name;
        private String icon;
        private int num;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public int getNum() {
            return num;
        }
    }
}
