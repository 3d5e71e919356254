package event;

import com.solrino.data.gift.goods.DataGoods;

/**
 * Posted when the noble-opened page closes: whether the opening is to be announced in the room it
 * came from, and the entrance effect that came with the noble.
 */
public class BroadcastEvent {

    private final boolean needBroadcast;
    private final long roomId;
    private final DataGoods coolEffect;

    public BroadcastEvent(boolean needBroadcast, long roomId, DataGoods coolEffect) {
        this.needBroadcast = needBroadcast;
        this.roomId = roomId;
        this.coolEffect = coolEffect;
    }

    public boolean isNeedBroadcast() {
        return needBroadcast;
    }

    public long getRoomId() {
        return roomId;
    }

    public DataGoods getCoolEffect() {
        return coolEffect;
    }
}
