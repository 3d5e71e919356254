package com.solrino.collect.rank.guard;

import res.R;

/**
 * The tabs of the guard rank page, in tab order: key names the tab in the title list, titleRes is
 * the title shown for it, rankType the rank type the page reports and indexes its rank icons with.
 */
public enum GuardRankTab {
    SINGLE("single", R.string.rank_guard_tab_single, 0, 0),
    WEEK("week", R.string.rank_guard_tab_week, 1, 1),
    TOTAL("total", R.string.guard_ranking_title_total, 2, 2),
    GUARD("guard", R.string.guard_ranking_tab_1, 3, 3);

    private final String key;
    private final int titleRes;
    private final int position;
    private final int rankType;

    GuardRankTab(String key, int titleRes, int position, int rankType) {
        this.key = key;
        this.titleRes = titleRes;
        this.position = position;
        this.rankType = rankType;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public String getKey() {
        return key;
    }

    public int getPosition() {
        return position;
    }

    public int getRankType() {
        return rankType;
    }

    public static GuardRankTab fromKey(String key) {
        for (GuardRankTab tab : values()) {
            if (tab.key.equals(key)) {
                return tab;
            }
        }
        return null;
    }
}
