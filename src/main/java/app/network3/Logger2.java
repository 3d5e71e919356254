package app.network3;

/** The log facade under the name this package's callers use; see logging.Logger2. */
public class Logger2 extends logging.Logger2 {
    protected Logger2() {
    }
}
