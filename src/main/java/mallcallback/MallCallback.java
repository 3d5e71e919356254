package mallcallback;

/** The mall callback under the name that the suit mall container uses. */
public interface MallCallback extends callback.MallCallback {
}
