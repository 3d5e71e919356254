package network;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Marks the requests that one caller made (a Retrofit @Tag), so they can be told apart from
 * others' and cancelled together. Each tag has its own id.
 */
public class RequestTag {

    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final long id = NEXT_ID.getAndIncrement();

    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        return "RequestTag#" + id;
    }
}
