/*
 * Lays out a horizontal RecyclerView of three 10 by 10 items at 500 by 100 pixels with a single
 * BaseItemDecoration, then asks the decoration for each item's offsets. The expected rects show
 * which constructor value goes to which edge. Measure and layout must run before the helper reads
 * offsets, because it looks up the child views through the layout manager.
 */
package decoration;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Rect;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseItemDecorationTest {

    /**
     * Three fixed-size, empty items are enough to give a first, a middle and a last position.
     */
    private static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = new FrameLayout(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(10, 10));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }

    /** Leading edge on the first item, gaps before the others, trailing edge on the last. */
    @Test
    public void horizontalListGetsEdgesAndGaps() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(new Adapter());
        // Going by the expected rects below: 10 is the leading edge, 1 the top, 20 the trailing
        // edge, 2 the bottom and 5 the gap before every item after the first.
        list.addItemDecoration(new BaseItemDecoration(10, 1, 20, 2, 5, 0));
        // Measuring and laying out the list creates the child views that findViewByPosition
        // returns.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 100);

        Rect first = offsets(list, 0);
        Rect middle = offsets(list, 1);
        Rect last = offsets(list, 2);
        // Worked numbers: the first item gets left 10, the middle item gets the 5 gap on its left
        // with no right edge, and only the last item gets the 20 trailing edge; top 1 and bottom 2
        // are the same for all three.
        assertEquals(new Rect(10, 1, 0, 2), first);
        assertEquals(new Rect(5, 1, 0, 2), middle);
        assertEquals(new Rect(5, 1, 20, 2), last);
    }

    /**
     * Calls getItemOffsets directly on the list's first decoration, using a fresh Rect, the child
     * at that position and a State that reports 3 items, so the decoration can tell which item is
     * last.
     */
    private static Rect offsets(RecyclerView list, int position) {
        Rect rect = new Rect();
        View child = list.getLayoutManager().findViewByPosition(position);
        list.getItemDecorationAt(0).getItemOffsets(rect, child, list, new RecyclerView.State() {
            @Override
            public int getItemCount() {
                return 3;
            }
        });
        return rect;
    }
}
