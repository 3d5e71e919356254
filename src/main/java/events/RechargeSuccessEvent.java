package events;

/**
 * Posted when a recharge has finished, successfully or not.
 */
public class RechargeSuccessEvent {

    private final boolean success;

    public RechargeSuccessEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
