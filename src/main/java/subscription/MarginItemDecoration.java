package subscription;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a margin on both sides of each page, so that the neighbours show beside it.
 */
public class MarginItemDecoration extends RecyclerView.ItemDecoration {
    private final int margin;

    public MarginItemDecoration(Context context, @DimenRes int marginRes) {
        // Read once, in pixels.
        margin = context.getResources().getDimensionPixelSize(marginRes);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Top and bottom stay zero; neighbouring pages sit twice the margin apart.
        outRect.left = margin;
        outRect.right = margin;
    }
}
