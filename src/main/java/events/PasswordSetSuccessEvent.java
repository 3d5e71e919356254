package events;

/**
 * Posted when the account's password has been set.
 */
public class PasswordSetSuccessEvent {
}
