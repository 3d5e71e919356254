package app.event;

/** Posted when a recharge has gone through, so pages that show the balance reload it. */
public class ChargeSuccessEvent {
}
