package events;

/**
 * Posted when the configuration tells whether the personal centre shows its scan-login entry.
 */
public class PersonalState {
    private final boolean scanVisible;

    public PersonalState(boolean scanVisible) {
        this.scanVisible = scanVisible;
    }

    public boolean isScanVisible() {
        return scanVisible;
    }
}
