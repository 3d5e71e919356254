package stats;

/** The statistics events under the name these callers use; see statistics.StatisticsManager. */
public class StatisticsManager extends statistics.StatisticsManager {
    protected StatisticsManager() {
    }
}
