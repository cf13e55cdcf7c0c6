/*
 * Holds one page of podcasts. Gson reads the "feed" array into podcasts and "context" into
 * context; the article and video list replies use the same "feed" key.
 */
package co.ixsara.theanfieldwrap.data.responses;

import com.google.gson.annotations.SerializedName;

import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.networking.BaseResponse;

import java.util.List;

public class PodcastsResponse extends BaseResponse {

    @SerializedName("context")
    String context;
    @SerializedName("feed")
    List<Podcast> podcasts;

    /**
     * Leaves both fields null until Gson or the setters fill them.
     */
    public PodcastsResponse() {
    }

    public String getContext() {
        return context;
    }

    public List<Podcast> getPodcasts() {
        return podcasts;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setPodcasts(List<Podcast> podcasts) {
        this.podcasts = podcasts;
    }

    /**
     * Unlike the article and video list replies, this sets status and message through
     * BaseResponse's setters. It then stores context and the list as given.
     */
    public PodcastsResponse(boolean status, String message, String context, List<Podcast> podcasts) {
        this.setSuccess(status);
        this.setMessage(message);
        this.context = context;
        this.podcasts = podcasts;
    }
}
