/* Stand-in for the JPush SDK's custom message type (renamed pushdata.PushMessage here), which no registry serves. */
package pushdata;

/** A custom (in-app) push message. */
public class PushMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;
}
