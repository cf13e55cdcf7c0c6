/*
 * Shows a fixed number of dot views in a RecyclerView and keeps one of them marked as selected.
 * Moving the selection rebinds just the old and the new dot, and the selected one takes the
 * selected drawable and selected state.
 */
package co.ixsara.theanfieldwrap.buyTokens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixsara.theanfieldwrap.R;

/**
 * A row of dots, one a page, the selected page's dot lit.
 */
public class IndicatorAdapter extends RecyclerView.Adapter<IndicatorAdapter.DotViewHolder> {
    private final int count;
    /**
     * Starts at 0, so the first dot is lit until another position is set.
     */
    private int selectedPosition;
    private int selectedBackground = R.drawable.indicator_dot;

    public IndicatorAdapter(int count) {
        this.count = count;
    }

    public void setSelectedPosition(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        // Both the old and the new position are rebound, since without the first call the previous
        // dot would keep its selected look. Setting the same position again just rebinds that one
        // dot twice.
        notifyItemChanged(previous);
        notifyItemChanged(position);
    }

    /** The look of the selected page's dot. */
    public void setSelectedBackground(@DrawableRes int background) {
        selectedBackground = background;
    }

    @NonNull
    @Override
    public DotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DotViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_indicator_dot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DotViewHolder holder, int position) {
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setBackgroundResource(position == selectedPosition ? selectedBackground : R.drawable.indicator_dot);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class DotViewHolder extends RecyclerView.ViewHolder {
        DotViewHolder(View itemView) {
            super(itemView);
        }
    }
}
