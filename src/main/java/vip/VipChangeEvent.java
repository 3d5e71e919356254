package vip;

/** Posted when the signed-in user's VIP state has changed; subscribers read it from the login data again. */
public class VipChangeEvent {
}
