package event;

/**
 * Posted when an order was created for a room.
 */
public class OrderCreatedEvent {

    private final boolean paid;
    private final long roomId;

    public OrderCreatedEvent(boolean paid, long roomId) {
        this.paid = paid;
        this.roomId = roomId;
    }

    public boolean isPaid() {
        return paid;
    }

    public long getRoomId() {
        return roomId;
    }
}
