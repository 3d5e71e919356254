package imevents;

/**
 * Posted before the chat SDK is set up anew.
 */
public class ReInitSdkEvent {
}
