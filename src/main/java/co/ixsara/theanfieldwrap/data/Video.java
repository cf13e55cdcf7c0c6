/*
 * Holds one video entry that Gson maps from JSON, with @SerializedName naming each key; for
 * example, "thumbnail_image" fills thumbnail and "post_id" fills postId. @Parcel lets
 * Video$$Parcelable carry it in a Parcel through the getters and setters. Both that class and Gson
 * use the no-argument constructor to create an empty Video before filling it.
 */
package co.ixsara.theanfieldwrap.data;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Video {

    @SerializedName("post_id")
    String postId;

    @SerializedName("title")
    String title;

    @SerializedName("content")
    String content;

    /**
     * Kept as the raw String from JSON; nothing here parses it as a date.
     */
    @SerializedName("created_date")
    String createdDate;

    /**
     * Primitive int: a missing "cost" key leaves 0, so a zero cost looks the same as an absent
     * one.
     */
    @SerializedName("cost")
    int cost;

    @SerializedName("video_url")
    String videoUrl;

    @SerializedName("thumbnail_image")
    String thumbnail;

    @SerializedName("medium_image")
    String mediumImage;

    @SerializedName("large_image")
    String largeImage;

    /**
     * Primitive boolean, so an absent "purchased" key reads as false; its getter is isPurchased
     * rather than getPurchased.
     */
    @SerializedName("purchased")
    boolean purchased;

    @SerializedName("type")
    String type;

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
     * Lists every field in declaration order with the strings quoted; a null field prints as null
     * inside the quotes, for example title='null'.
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

    /**
     * Assigns all eleven fields in one call, taking the arguments in the same order as the field
     * declarations.
     */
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
