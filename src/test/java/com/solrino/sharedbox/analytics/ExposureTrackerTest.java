/*
 * Drives ExposureTracker against a RecyclerView laid out by hand, holding ten 40-pixel rows in a
 * 100-pixel-tall list. The listener records every reported start and end pair. The test shows that
 * refresh followed by checkExposure reports the visible range once, and that after reset,
 * trackExposure reports it again.
 */
package com.solrino.sharedbox.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExposureTrackerTest {

    /** The visible range is reported once; again only after reset. */
    @Test
    public void sameRangeIsReportedOnceUntilReset() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new FrameLayout(parent.getContext());
                // With 40-pixel rows in a 100-pixel list, row 0 spans 0 to 40, row 1 spans 40 to
                // 80, and row 2 spans 80 to 120, cut off. That is why the expected range is 0 to
                // 2.
                view.setLayoutParams(new RecyclerView.LayoutParams(100, 40));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        // The list is never attached to a window, so it is measured and laid out explicitly.
        // Without this it would have no children and no visible range to report.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 100);

        List<int[]> reports = new ArrayList<>();
        ExposureTracker tracker = new ExposureTracker();
        tracker.attach(list);
        tracker.setExposureListener(new ExposureTracker.ExposureListener() {
            @Override
            public void onExposure(int start, int end) {
                reports.add(new int[]{start, end});
            }
        });

        // The tracker is attached and the listener set before this call; refresh then
        // checkExposure yields exactly one report, covering 0 to 2.
        tracker.refresh();
        tracker.checkExposure();
        assertEquals(1, reports.size());
        assertEquals(0, reports.get(0)[0]);
        assertEquals(2, reports.get(0)[1]);

        // reset clears what was already reported, so trackExposure reports the same range again
        // and the count reaches two.
        tracker.reset();
        tracker.trackExposure();
        assertEquals(2, reports.size());
    }
}
