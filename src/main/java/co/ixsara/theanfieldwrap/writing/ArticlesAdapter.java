/*
 * Shows a growing list of articles as rows with a thumbnail, title and date, and hands a tapped
 * row's article to the navigator. The adapter keeps and changes the list it is given: addArticles
 * appends each later page in place and reports only the new range, so rows already shown are not
 * rebound.
 */
package co.ixsara.theanfieldwrap.writing;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.ContentNavigator;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Article;
import co.ixsara.theanfieldwrap.utils.DateTimeUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.GlideUtils;

import java.util.List;

/**
 * The rows of the articles list: image, title and date; a row opens its article.
 */
public class ArticlesAdapter extends RecyclerView.Adapter<ArticlesAdapter.ArticleViewHolder> {
    /**
     * The adapter owns this list after construction, and it must accept additions.
     */
    private final List<Article> articles;
    private final ContentNavigator host;

    public ArticlesAdapter(List<Article> articles, ContentNavigator host) {
        this.articles = articles;
        this.host = host;
    }

    public void addArticles(List<Article> page) {
        // Example: with 25 rows and a page of 25, start is 25 and rows 25 to 49 are announced. An
        // empty page announces a range of zero.
        int start = articles.size();
        articles.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article, parent, false));
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        Article article = articles.get(position);
        // Glide shows the placeholder until the thumbnail arrives, and loading into the ImageView
        // cancels any earlier load for that recycled view.
        GlideUtils.glideWith(holder.itemView.getContext())
                .load(article.getThumbnail())
                .placeholder(R.drawable.ic_placeholder_writing_large)
                .into(holder.imgArticle);
        // Html.fromHtml renders any markup or entities in the title instead of showing them raw.
        holder.txtTitle.setText(Html.fromHtml(article.getTitle()));
        holder.txtDate.setText(DateTimeUtils.formatDate(article.getCreatedDate()));
        // The listener is set on every bind, so a recycled row opens the article it now shows.
        holder.itemView.setOnClickListener(view -> host.showArticle(article));
    }

    static class ArticleViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgArticle;
        final TextView txtTitle;
        final TextView txtDate;

        ArticleViewHolder(View itemView) {
            super(itemView);
            imgArticle = itemView.findViewById(R.id.img_article);
            txtTitle = itemView.findViewById(R.id.txt_article_name);
            txtDate = itemView.findViewById(R.id.txt_article_date);
            // Typefaces are set once per holder, not on each bind. FontManager must be initialised
            // first, or getInstance returns null.
            txtTitle.setTypeface(FontManager.getInstance().getDinAlternateBold());
            txtDate.setTypeface(FontManager.getInstance().getDinAlternateBold());
        }
    }
}
