/*
 * Reply for a single podcast fetched from the server, returned by getPodcastByIdRemote. The
 * "context" and "podcast" keys fill the fields, and status and message pass to BaseResponse's
 * constructor.
 */
package co.ixsara.theanfieldwrap.data.responses;

import com.google.gson.annotations.SerializedName;

import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.networking.BaseResponse;

public class PodcastByIdResponse extends BaseResponse {

    @SerializedName("context")
    String context;
    @SerializedName("podcast")
    Podcast podcast;

    /**
     * This is the only constructor, so code that builds one must supply all four values.
     */
    public PodcastByIdResponse(boolean status, String message, String context, Podcast podcast) {
        super(status, message);
        this.context = context;
        this.podcast = podcast;
    }

    public String getContext() {
        return context;
    }

    public Podcast getPodcast() {
        return podcast;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setPodcast(Podcast podcast) {
        this.podcast = podcast;
    }
}
