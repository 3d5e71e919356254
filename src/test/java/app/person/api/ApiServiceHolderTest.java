/*
 * A Robolectric test asks ApiServiceHolder for the bookshelf visibility of user 10001, extending
 * BackendTest. An anonymous callback fills two plain lists. The test then polls the main looper
 * until one of them fills or ten seconds pass, and asserts on the result.
 */
package app.person.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belvazo.novels.BackendTest;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.person.network.data.DataShelfRange;
import com.solrino.person.network.response.ResponseShelfRange;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.shared.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiServiceHolderTest extends BackendTest {

    @Before
    public void setUp() {
        // The application context is set before any request is made.
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** A user who never chose whom the bookshelf shows to shows it to everyone. */
    @Test
    public void shelfRangeDefaultsToAll() throws InterruptedException {
        List<ResponseShelfRange> answers = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        // SHELF_REQUEST_TYPE selects the bookshelf's range among those the request can ask for.
        ApiServiceHolder.getInstance().getShelfRange("Android_Test", 10001, DataShelfRange.SHELF_REQUEST_TYPE,
                new BaseResponseObserver<ResponseShelfRange>() {
                    @Override
                    public void onSuccess(ResponseShelfRange response) {
                        answers.add(response);
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        errors.add(throwable);
                    }
                });
        // Ten-second deadline: idling the main looper delivers callbacks posted there, and the
        // sleep yields to the network thread.
        long end = System.currentTimeMillis() + 10_000;
        while (answers.isEmpty() && errors.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Errors are checked first so a failed call reports its throwable; on a timeout answers is
        // empty and get(0) throws.
        assertTrue("errors: " + errors, errors.isEmpty());
        assertEquals(DataShelfRange.TYPE_ALL, answers.get(0).getData().getVisibilityType());
    }
}
