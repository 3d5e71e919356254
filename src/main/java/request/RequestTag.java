package request;

/** A request tag under the name these callers use; see network.RequestTag. */
public class RequestTag extends network.RequestTag {
}
