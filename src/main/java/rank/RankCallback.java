package rank;

/** Handed to a rank page that a room or radio drama opens. */
public interface RankCallback {
}
