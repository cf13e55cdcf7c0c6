package details;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.writingDetails.viewholders.ContentImageViewHolder;
import co.ixsara.theanfieldwrap.writingDetails.viewholders.ContentTextViewHolder;

import holders.BaseViewHolder;

/**
 * The body of an article, split at its images: even positions are text, odd positions image urls
 * (a body that starts with an image starts with an empty text).
 */
public class ArticleContentAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Types follow position parity: 0 is text and 1 is an image.
     */
    private static final int TYPE_TEXT = 0;
    private final String[] contentComponents;

    public ArticleContentAdapter(String[] contentComponents) {
        this.contentComponents = contentComponents;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, [text, url, text] gives types 0, 1, 0. The array must alternate, or a url
        // lands in a text row.
        return position % 2;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_TEXT)
            return new ContentTextViewHolder(inflater.inflate(R.layout.item_article_text, parent, false));
        return new ContentImageViewHolder(inflater.inflate(R.layout.item_article_image, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each holder receives the raw string: text at even positions, an image url at odd ones.
        holder.bind(contentComponents[position]);
    }

    @Override
    public int getItemCount() {
        return contentComponents.length;
    }
}
