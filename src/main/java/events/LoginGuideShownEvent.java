package events;

/**
 * Posted when the login guide is shown over the top activity.
 */
public class LoginGuideShownEvent {
}
