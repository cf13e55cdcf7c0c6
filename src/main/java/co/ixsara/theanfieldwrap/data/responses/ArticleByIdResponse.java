/*
 * Carries the server's reply to a single-article lookup. Gson fills context and article from the
 * JSON keys "context" and "article", and the success flag and message go to BaseResponse through
 * its two-argument constructor.
 */
package co.ixsara.theanfieldwrap.data.responses;

import com.google.gson.annotations.SerializedName;

import co.ixsara.theanfieldwrap.data.Article;
import co.ixsara.theanfieldwrap.networking.BaseResponse;

public class ArticleByIdResponse extends BaseResponse {

    @SerializedName("context")
    String context;

    @SerializedName("article")
    Article article;

    /**
     * This is the only constructor. Status and message go to BaseResponse first, then the two
     * payload fields are stored as given.
     */
    public ArticleByIdResponse(boolean status, String message, String context, Article article) {
        super(status, message);
        this.context = context;
        this.article = article;
    }

    public Article getArticle() {
        return article;
    }

    public String getContext() {
        return context;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
