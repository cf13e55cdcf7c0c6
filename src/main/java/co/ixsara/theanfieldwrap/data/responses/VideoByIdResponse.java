/*
 * Reply for one video looked up by its string id through getVideoById. Gson fills "context" and
 * "video", and status and message go up to BaseResponse through its constructor.
 */
package co.ixsara.theanfieldwrap.data.responses;

import com.google.gson.annotations.SerializedName;

import co.ixsara.theanfieldwrap.data.Video;
import co.ixsara.theanfieldwrap.networking.BaseResponse;

public class VideoByIdResponse extends BaseResponse {

    @SerializedName("context")
    String context;
    @SerializedName("video")
    Video video;

    /**
     * This is the only constructor; it passes status and message to BaseResponse.
     */
    public VideoByIdResponse(boolean status, String message, String context, Video video) {
        super(status, message);
        this.context = context;
        this.video = video;
    }

    public String getContext() {
        return context;
    }

    public Video getVideo() {
        return video;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

}
