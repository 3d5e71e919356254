package loginevent;

/**
 * Posted when a sign-in has completed and the account is stored.
 */
public class LoginCompleteEvent {
}
