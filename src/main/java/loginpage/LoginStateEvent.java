package loginpage;

/**
 * Posted when a cached login guide is about to show, so an open login page clears its guide state.
 */
public class LoginStateEvent {
}
