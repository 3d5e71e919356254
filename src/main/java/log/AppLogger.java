package log;

/** The log facade under the name this package's callers use; see logging.Logger2. */
public class AppLogger extends logging.Logger2 {
    protected AppLogger() {
    }
}
