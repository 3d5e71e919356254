package unfreeze;

/**
 * Posted when the user's frozen noble beans have been unfrozen; the recharge page then reloads the
 * balance. Nothing in this tree posts it.
 */
public class UnfreezeSuccessEvent {
}
