/* Stand-in for the JPush SDK's notification message type (renamed pushdata.PushNotification here), which no registry serves. */
package pushdata;

/** A push notification shown in the status bar. */
public class PushNotification {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
    public int notificationId;
}
