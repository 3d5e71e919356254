package tab;

/**
 * A page of the main tabs: told when its tab is selected (reselect: it was already the current tab).
 */
public interface MainTabPage {
    void onPageSelected(boolean reselect);
}
