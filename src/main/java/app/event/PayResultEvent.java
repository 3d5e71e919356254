package app.event;

/** Posted when a payment has gone through, so pages that show paid state reload it. */
public class PayResultEvent {
}
