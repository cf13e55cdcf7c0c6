/*
 * Holds one page of videos. The "feed" array becomes videos and "context" becomes context.
 */
package co.ixsara.theanfieldwrap.data.responses;

import com.google.gson.annotations.SerializedName;

import co.ixsara.theanfieldwrap.data.Video;
import co.ixsara.theanfieldwrap.networking.BaseResponse;

import java.util.List;

public class VideosResponse extends BaseResponse {

    @SerializedName("context")
    String context;
    @SerializedName("feed")
    List<Video> videos;

    /**
     * Leaves both fields null until Gson or the setters fill them.
     */
    public VideosResponse() {
    }

    public String getContext() {
        return context;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    /**
     * Status and message go to the BaseResponse constructor, and the list is stored as given.
     */
    public VideosResponse(boolean status, String message, String context, List<Video> videos) {
        super(status, message);
        this.context = context;
        this.videos = videos;
    }

}
