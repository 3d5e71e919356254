package searchpage;

/**
 * The search page as its result rows see it: the rows read the word and the type of the current
 * search from the page that hosts them, and the "more" rows switch the page to a result tab.
 */
public interface SearchView {

    String getSearchWord();

    String getSearchType();

    void switchToTab(int tab);
}
