package logger;

/** The log facade under the name this package's callers use; see logging.Logger2. */
public class Logger extends logging.Logger2 {
    protected Logger() {
    }
}
