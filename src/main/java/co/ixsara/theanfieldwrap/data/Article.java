/*
 * Data holder for an article: Gson fills it from JSON, each @SerializedName giving the JSON key,
 * and @Parcel lets Article$$Parcelable copy it into a Parcel through the public getters and
 * setters. Fields are package-private and plain, with no validation or derived values.
 */
package co.ixsara.theanfieldwrap.data;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Article {
    /**
     * A boxed Long, so it stays null when the JSON lacks post_id, and Article$$Parcelable writes a
     * null flag for it.
     */
    @SerializedName("post_id")
    Long postId;
    @SerializedName("title")
    String title;
    @SerializedName("content")
    String content;
    @SerializedName("created_date")
    String createdDate;
    /**
     * Primitive, so a missing featured key leaves it false.
     */
    @SerializedName("featured")
    boolean featured;
    @SerializedName("author")
    String author;
    @SerializedName("thumbnail_image")
    String thumbnail;
    @SerializedName("medium_image")
    String mediumImage;
    @SerializedName("large_image")
    String largeImage;

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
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

    public Long getPostId() {
        return postId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public void setMediumImage(String mediumImage) {
        this.mediumImage = mediumImage;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Needed by Article$$Parcelable.read, which creates an empty Article and then calls each
     * setter in parcel order.
     */
    public Article() {
    }

    /**
     * Sets every field at once; the argument order here differs from the order Article$$Parcelable
     * writes the fields.
     */
    public Article(Long postId, String title, String content, String createdDate,
                   boolean featured, String author, String thumbnail, String mediumImage,
                   String largeImage) {
        this.postId = postId;
        this.title = title;
        this.content = content;
        this.createdDate = createdDate;
        this.featured = featured;
        this.author = author;
        this.thumbnail = thumbnail;
        this.mediumImage = mediumImage;
        this.largeImage = largeImage;
    }
}
