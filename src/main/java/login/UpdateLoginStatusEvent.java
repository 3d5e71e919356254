package login;

/** Posted when the user signs in or out, so pages that show the account redraw it. */
public class UpdateLoginStatusEvent {
}
