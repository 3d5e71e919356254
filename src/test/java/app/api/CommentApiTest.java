/*
 * Robolectric tests call CommentApi and check its answers, extending BackendTest. Each test makes
 * a Recorder, passes it as the callback, then blocks in await until an answer or an error arrives
 * or ten seconds pass. Before each test, setUp hands the Robolectric application to
 * AppContextHolder.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belvazo.novels.BackendTest;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.data.comment.DataComment;
import com.solrino.response.ResponseCommentList;
import com.solrino.response.ResponseRelation;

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
public class CommentApiTest extends BackendTest {

    @Before
    public void setUp() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** Collects what the callbacks hear; the call runs on OkHttp's thread and answers on the main looper. */
    private static final class Recorder<R> extends BaseResponseObserver<R> {
        final List<R> answers = new ArrayList<>();
        final List<Throwable> errors = new ArrayList<>();

        @Override
        public void onSuccess(R response) {
            answers.add(response);
        }

        @Override
        public void onErrorResult(Throwable throwable) {
            errors.add(throwable);
        }

        /**
         * Polls every 20 ms: idling the paused main looper runs the posted callbacks that fill the
         * lists, and the sleep gives the network thread time.
         */
        R await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            while (answers.isEmpty() && errors.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // Errors are checked first so a failed call shows its throwable; after a timeout both
            // lists are empty and the size check fails instead of hanging.
            assertTrue("errors: " + errors, errors.isEmpty());
            assertEquals(1, answers.size());
            return answers.get(0);
        }
    }

    /** A book's first-level comments come newest first, without the replies. */
    @Test
    public void commentListIsNewestFirst() throws InterruptedException {
        Recorder<ResponseCommentList> recorder = new Recorder<>();
        CommentApi.getInstance().queryCommentList(1, 0, 1, 1, 1, 20, "Android_Test", recorder);
        // The comment list sits three getData levels deep inside the response.
        List<DataComment> comments = recorder.await().getData().getData().getData();
        assertEquals(2, comments.size());
        // The higher id, 900002, must come first, then 900001.
        assertEquals(900002, comments.get(0).getCommentId());
        assertEquals(900001, comments.get(1).getCommentId());
    }

    /** The relation is asked for one direction: 10001 follows 20001, not the other way round. */
    @Test
    public void relationIsOneWay() throws InterruptedException {
        // Each call gets its own Recorder, because await expects exactly one answer in its list.
        Recorder<ResponseRelation> there = new Recorder<>();
        CommentApi.getInstance().getRelation(10001, 20001, "Android_Test", null, there);
        assertTrue(there.await().getData().isFollow());

        Recorder<ResponseRelation> back = new Recorder<>();
        CommentApi.getInstance().getRelation(20001, 10001, "Android_Test", null, back);
        assertFalse(back.await().getData().isFollow());
    }
}
