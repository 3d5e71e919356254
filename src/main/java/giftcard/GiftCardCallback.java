package giftcard;

import callback.CardWakeCallback;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;

/**
 * A host's listener of a gift big card; it overrides only the clicks it handles.
 */
public abstract class GiftCardCallback implements CardWakeCallback {

    @Override
    public void onCardClick(DataPrinoLiaBigCard card) {
    }

    @Override
    public void onWakeClick() {
    }

    @Override
    public void onWakeRequest(DataPrinoLiaBigCard card) {
    }

    @Override
    public void onUserClick(Long id) {
    }

    @Override
    public void onInfoClick(DataPrinoLiaBigCard card) {
    }

    @Override
    public void onReceiveClick(DataPrinoLiaBigCard card) {
    }

    @Override
    public void onStateChanged(int type, long goodsId) {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void refreshWakeLayout() {
    }

    @Override
    public void preloadFrame() {
    }

    /** The big card's close animation has ended. */
    public void onAnimationEnd() {
    }
}
