package callback;

import com.solrino.data.gift.wall.DataPrinoLiaBigCard;

/**
 * Clicks on a gift big card and its parts (buttons, info rows, wake card), passed up to the card
 * and from the card to its host.
 */
public interface CardWakeCallback {

    /** The awaken button of a card not yet awakened. */
    void onCardClick(DataPrinoLiaBigCard card);

    /** The wake card's confirm button. */
    void onWakeClick();

    /** The wake is to be sent for this card. */
    void onWakeRequest(DataPrinoLiaBigCard card);

    /** The pet button, with the pet activity's id. */
    void onUserClick(Long id);

    /** The choose-style button of an awakened card. */
    void onInfoClick(DataPrinoLiaBigCard card);

    /** The light-up (give) buttons. */
    void onReceiveClick(DataPrinoLiaBigCard card);

    /** A rank row of the card's info, with the rank type and the card's goods id. */
    void onStateChanged(int type, long goodsId);

    void onDetach();

    /** The wake card's back button: the card shows its own layout again. */
    void refreshWakeLayout();

    void preloadFrame();
}
