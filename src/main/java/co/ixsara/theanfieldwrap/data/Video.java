package co.ixsara.theanfieldwrap.data;

import ac.c_2;

import org.parceler.Parcel;

@Parcel
public class Video {

    @c_2("post_id")
    String postId;

    @c_2("title")
    String title;

    @c_2("content")
    String content;

    /**
     * Kept as the raw string; this class does no date parsing.
     */
    @c_2("created_date")
    String createdDate;

    /**
     * Primitive int, so a missing key gives 0.
     */
    @c_2("cost")
    int cost;

    @c_2("video_url")
    String videoUrl;

    @c_2("thumbnail_image")
    String thumbnail;

    @c_2("medium_image")
    String mediumImage;

    @c_2("large_image")
    String largeImage;

    /**
     * Primitive boolean, so a missing key gives false, not null.
     */
    @c_2("purchased")
    boolean purchased;

    @c_2("type")
    String type;

    /**
     * Needed by Video$$Parcelable.read, which creates an empty instance and then calls the
     * setters.
     */
    public Video() {
    }

    public String getContent() {
        return content;
    }

    public int getCost() {
        return cost;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public String getMediumImage() {
        return mediumImage;
    }

    public String getPostId() {
        return postId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public void setMediumImage(String mediumImage) {
        this.mediumImage = mediumImage;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Includes every field, content and URLs too, so the output can be long.
     */
    @Override
    public String toString() {
        return "Video{" +
                "postId='" + postId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", cost=" + cost +
                ", videoUrl='" + videoUrl + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", mediumImage='" + mediumImage + '\'' +
                ", largeImage='" + largeImage + '\'' +
                ", purchased=" + purchased +
                ", type='" + type + '\'' +
                '}';
    }

    public Video(String postId, String title, String content, String createdDate, int cost, String videoUrl, String thumbnail, String mediumImage, String largeImage, boolean purchased, String type) {
        this.postId = postId;
        this.title = title;
        this.content = content;
        this.createdDate = createdDate;
        this.cost = cost;
        this.videoUrl = videoUrl;
        this.thumbnail = thumbnail;
        this.mediumImage = mediumImage;
        this.largeImage = largeImage;
        this.purchased = purchased;
        this.type = type;
    }
}
