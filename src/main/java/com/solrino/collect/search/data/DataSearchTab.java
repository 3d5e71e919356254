package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the search result page.
 */
public class DataSearchTab implements BaseData {
    private List<Tab> searchTabRespList;

    public List<Tab> getSearchTabRespList() {
        return searchTabRespList;
    }

    public static class Tab implements BaseData {
        private int type;
        private String name;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        /** The sort groups of the tab (the goods tab sorts by them). */
        private ArrayList<DataSearchGroupSort> sortGroupRespList;

        public ArrayList<DataSearchGroupSort> getSortGroupRespList() {
            return sortGroupRespList;
        }
    }
}
