package rank;

/** Handed to a tab or floating page that the live module builds, to hear of rank changes. */
public interface RankDataChangedListener {
}
