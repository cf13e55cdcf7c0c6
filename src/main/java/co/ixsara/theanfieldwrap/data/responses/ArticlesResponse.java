/*
 * Holds one page of the article feed. Gson reads the JSON array under "feed" into articles and
 * "context" into context, and BaseResponse keeps status and message.
 */
package co.ixsara.theanfieldwrap.data.responses;

import com.google.gson.annotations.SerializedName;

import co.ixsara.theanfieldwrap.data.Article;
import co.ixsara.theanfieldwrap.networking.BaseResponse;

import java.util.List;

public class ArticlesResponse extends BaseResponse {

    @SerializedName("context")
    String context;
    @SerializedName("feed")
    List<Article> articles;

    /**
     * Leaves both fields null until Gson or the setters fill them.
     */
    public ArticlesResponse() {
    }

    public List<Article> getArticles() {
        return articles;
    }

    public String getContext() {
        return context;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    public void setContext(String context) {
        this.context = context;
    }

    /**
     * Hands status and message to the BaseResponse constructor, then stores the context and list
     * as given.
     */
    public ArticlesResponse(boolean status, String message, String context, List<Article> articles) {
        super(status, message);
        this.context = context;
        this.articles = articles;

    }
}
