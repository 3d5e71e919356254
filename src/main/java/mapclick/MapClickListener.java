package mapclick;

import com.solrino.data.gift.wall.DataPrinoLiaTab;

/**
 * Told when a section of the race map is tapped.
 */
public interface MapClickListener {
    void onSectionClick(DataPrinoLiaTab tab);
}
