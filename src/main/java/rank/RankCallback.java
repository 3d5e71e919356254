package rank;

/** Handed to a rank page that a room or radio drama opens. */
public interface RankCallback {

    void onAnchorClick(long uid, String nickName);

    void onLivingCardClick(long uid, long roomId);

    void onCallingCardClick(long uid, long roomId);
}
