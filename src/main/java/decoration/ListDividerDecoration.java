package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider between the rows of a list (orientation as DividerItemDecoration's); the last row
 * keeps room for one only when showLastDivider is set.
 */
public class ListDividerDecoration extends DividerItemDecoration {

    private final boolean showLastDivider;

    public ListDividerDecoration(Context context, int orientation, boolean showLastDivider) {
        super(context, orientation);
        this.showLastDivider = showLastDivider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!showLastDivider && parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.setEmpty();
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
    }
}
