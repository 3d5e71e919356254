package rank;

/** Handed to a tab or floating page that the live module builds, to hear of rank changes. */
public interface RankDataChangedListener {

    /** The sources the rank detail and its golden entry come from. */
    default void onRankSourceChanged(String rankDetailSource, String goldenSource) {
    }

    /** The data of the tab with this id changed. */
    default void onRankDataChanged(int tabId) {
    }

    /** A tab's title (countdown text) changed. */
    default void onTabTitleChanged(int tabIndex, String tabTitle) {
    }

    /** The tab at this position was selected. */
    default void onTabSelected(int position) {
    }

    /** The loaded page's rank description and the user's current contribution. */
    default void onRankInfoUpdated(String rankDesc, String currentContribution) {
    }
}
