/*
 * Holds one podcast episode as the backend's JSON describes it, mapped field by field through
 * Gson's @SerializedName keys. It is marked for Parceler, whose Parcelable adapter fills it
 * through the no-argument constructor and the setters. It also carries two runtime-only values: a
 * Download handle and a playing flag. Both are transient, so Gson's default settings neither read
 * nor write them, while the Parcel adapter still carries them.
 */
package co.ixsara.theanfieldwrap.data;

import org.parceler.Parcel;

import com.tonyodev.fetch2.Download;

import com.google.gson.annotations.SerializedName;

@Parcel
public class Podcast {

    /**
     * A boxed Long, so a missing "post_id" stays null rather than 0. The Parcel adapter writes a
     * presence marker for this reason.
     */
    @SerializedName("post_id")
    Long postId;

    @SerializedName("title")
    String title;

    @SerializedName("content")
    String content;

    @SerializedName("created_date")
    String createdDate;

    @SerializedName("premium")
    boolean premium;

    @SerializedName("podcast_full_url")
    String podcastFullUrl;

    /**
     * The JSON key "thumbnail_image" maps to the shorter field name thumbnail.
     */
    @SerializedName("thumbnail_image")
    String thumbnail;

    @SerializedName("medium_image")
    String mediumImage;

    @SerializedName("large_image")
    String largeImage;

    @SerializedName("podcast_length")
    String podcastLength;

    @SerializedName("purchased")
    boolean purchased;

    @SerializedName("cost")
    int cost;

    @SerializedName("sub_level")
    int subLevel;

    /**
     * Filled from the JSON key "file_path". RealmPodcast ignores this value and stores the path
     * passed to its own constructor instead.
     */
    @SerializedName("file_path")
    String fileLocation;

    /**
     * The download state for this episode, attached at runtime. It is never part of the JSON.
     */
    transient Download download;

    /**
     * The playback flag, starting false. It lives only in memory and in parcels.
     */
    transient boolean isPlaying = false;

    /**
     * Required by the Parcel adapter's read, which calls new Podcast() and then the setters.
     */
    public Podcast() {

    }

    /**
     * Sets every JSON-backed field except fileLocation. That field, download and isPlaying keep
     * their defaults: null, null and false.
     */
    public Podcast(Long postId, String title, String content, String createdDate,
                   boolean premium, String podcastFullUrl, String thumbnail, String mediumImage,
                   String largeImage, String podcastLength, boolean purchased, int cost,
                   int subLevel) {

        this.postId = postId;
        this.title = title;
        this.content = content;
        this.createdDate = createdDate;
        this.premium = premium;
        this.podcastFullUrl = podcastFullUrl;
        this.thumbnail = thumbnail;
        this.mediumImage = mediumImage;
        this.largeImage = largeImage;
        this.podcastLength = podcastLength;
        this.purchased = purchased;
        this.cost = cost;
        this.subLevel = subLevel;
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

    public Download getDownload() {
        return download;
    }

    public String getFileLocation() {
        return fileLocation;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public String getMediumImage() {
        return mediumImage;
    }

    public String getPodcastFullUrl() {
        return podcastFullUrl;
    }

    public String getPodcastLength() {
        return podcastLength;
    }

    public Long getPostId() {
        return postId;
    }

    public int getSubLevel() {
        return subLevel;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isPremium() {
        return premium;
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

    public void setDownload(Download download) {
        this.download = download;
    }

    public void setFileLocation(String fileLocation) {
        this.fileLocation = fileLocation;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public void setMediumImage(String mediumImage) {
        this.mediumImage = mediumImage;
    }

    /**
     * The parameter is named playing but writes the isPlaying field, which is also what
     * isPlaying() returns.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setPodcastFullUrl(String podcastFullUrl) {
        this.podcastFullUrl = podcastFullUrl;
    }

    public void setPodcastLength(String podcastLength) {
        this.podcastLength = podcastLength;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public void setSubLevel(int subLevel) {
        this.subLevel = subLevel;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
