package callback;

/** The account that the network layer puts into each request's headers. */
public interface UserInfoCallback {
    long getVisitorId();

    String getDid();
}
