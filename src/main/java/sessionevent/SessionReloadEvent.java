package sessionevent;

/**
 * Asks every session list to fetch its sessions again.
 */
public class SessionReloadEvent {
}
