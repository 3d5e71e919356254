package loginevent;

/**
 * Posted when the login page is left after a login, so pages waiting on it can go on.
 */
public class ExitLoginEvent {
}
