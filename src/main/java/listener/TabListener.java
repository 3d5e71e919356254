package listener;

import com.solrino.person.network.data.DataPrinoLiaTab;

/**
 * Told when the gift wall switches to another tab.
 */
public interface TabListener {
    void onTabChanged(int position, DataPrinoLiaTab tab);
}
