/*
 * A Realm record that keeps a saved copy of a podcast's descriptive fields, keyed by postId. It
 * omits the transient Download handle and playing flag. It can be built from a Podcast together
 * with a file path, or from each value given separately. As in the other Realm models, the getters
 * and setters route through realmGet$ and realmSet$ so a proxy subclass can redirect them to the
 * stored record. The realm$injectObjectContext call runs first whenever the instance is a
 * RealmObjectProxy.
 */
package co.ixsara.theanfieldwrap.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.co_ixsara_theanfieldwrap_data_RealmPodcastRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmPodcast extends RealmObject implements co_ixsara_theanfieldwrap_data_RealmPodcastRealmProxyInterface {

    /**
     * A boxed Long primary key that copies Podcast's nullable postId unchanged.
     */
    @PrimaryKey
    Long postId;

    String title;

    String content;

    String createdDate;

    boolean premium;

    String podcastFullUrl;

    String thumbnail;

    String mediumImage;

    String largeImage;

    String podcastLength;

    boolean purchased;

    int cost;

    int subLevel;

    /**
     * Holds the path given to the Podcast-based constructor, not the Podcast's own fileLocation.
     */
    String fileLocation;

    /**
     * Realm needs this no-argument constructor to create instances of its own.
     */
    public RealmPodcast() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies every persisted Podcast field except fileLocation, which comes from pathToFile, so a
     * caller can store where a file was saved. For example, a podcast whose fileLocation is null,
     * stored with "/x/ep.mp3", ends up with the path "/x/ep.mp3".
     */
    public RealmPodcast(Podcast podcast, String pathToFile) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The proxy check above must come before these setters, so a proxy has its context before
        // the first realmSet$ call.
        realmSet$premium(podcast.isPremium());
        realmSet$postId(podcast.getPostId());
        realmSet$title(podcast.getTitle());
        realmSet$content(podcast.getContent());
        realmSet$createdDate(podcast.getCreatedDate());
        realmSet$podcastFullUrl(podcast.getPodcastFullUrl());
        realmSet$thumbnail(podcast.getThumbnail());
        realmSet$mediumImage(podcast.getMediumImage());
        realmSet$largeImage(podcast.getLargeImage());
        realmSet$podcastLength(podcast.getPodcastLength());
        realmSet$fileLocation(pathToFile);
        realmSet$cost(podcast.getCost());
        realmSet$purchased(podcast.isPurchased());
        realmSet$subLevel(podcast.getSubLevel());

    }

    /**
     * The parameter order differs from Podcast's constructor. Here premium comes first, and
     * fileLocation, cost, purchased and subLevel close the list. A positional call copied from
     * Podcast would not compile, or could swap the like-typed strings.
     */
    public RealmPodcast(boolean premium, Long postId, String title, String content,
                        String createdDate, String podcastFullUrl, String thumbnail,
                        String mediumImage, String largeImage, String podcastLength,
                        String fileLocation, int cost, boolean purchased,
                        int subLevel) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$premium(premium);
        realmSet$postId(postId);
        realmSet$title(title);
        realmSet$content(content);
        realmSet$createdDate(createdDate);
        realmSet$podcastFullUrl(podcastFullUrl);
        realmSet$thumbnail(thumbnail);
        realmSet$mediumImage(mediumImage);
        realmSet$largeImage(largeImage);
        realmSet$podcastLength(podcastLength);
        realmSet$fileLocation(fileLocation);
        realmSet$cost(cost);
        realmSet$purchased(purchased);
        realmSet$subLevel(subLevel);
    }

    /**
     * Each getter reads through realmGet$ so a managed proxy returns the stored value rather than
     * the field.
     */
    public String getContent() {
        return realmGet$content();
    }

    public int getCost() {
        return realmGet$cost();
    }

    public String getCreatedDate() {
        return realmGet$createdDate();
    }

    public String getFileLocation() {
        return realmGet$fileLocation();
    }

    public String getLargeImage() {
        return realmGet$largeImage();
    }

    public String getMediumImage() {
        return realmGet$mediumImage();
    }

    public String getPodcastFullUrl() {
        return realmGet$podcastFullUrl();
    }

    public String getPodcastLength() {
        return realmGet$podcastLength();
    }

    public Long getPostId() {
        return realmGet$postId();
    }

    public int getSubLevel() {
        return realmGet$subLevel();
    }

    public String getThumbnail() {
        return realmGet$thumbnail();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public boolean isPremium() {
        return realmGet$premium();
    }

    public boolean isPurchased() {
        return realmGet$purchased();
    }

    /**
     * Each setter writes through realmSet$, which on a managed proxy updates the stored record.
     */
    public void setContent(String content) {
        realmSet$content(content);
    }

    public void setCost(int cost) {
        realmSet$cost(cost);
    }

    public void setCreatedDate(String createdDate) {
        realmSet$createdDate(createdDate);
    }

    public void setFileLocation(String fileLocation) {
        realmSet$fileLocation(fileLocation);
    }

    public void setLargeImage(String largeImage) {
        realmSet$largeImage(largeImage);
    }

    public void setMediumImage(String mediumImage) {
        realmSet$mediumImage(mediumImage);
    }

    public void setPodcastFullUrl(String podcastFullUrl) {
        realmSet$podcastFullUrl(podcastFullUrl);
    }

    public void setPodcastLength(String podcastLength) {
        realmSet$podcastLength(podcastLength);
    }

    public void setPostId(Long postId) {
        realmSet$postId(postId);
    }

    public void setPremium(boolean premium) {
        realmSet$premium(premium);
    }

    public void setPurchased(boolean purchased) {
        realmSet$purchased(purchased);
    }

    public void setSubLevel(int subLevel) {
        realmSet$subLevel(subLevel);
    }

    public void setThumbnail(String thumbnail) {
        realmSet$thumbnail(thumbnail);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    /**
     * These bodies touch only the Java fields. They are correct for a detached copy and can be
     * overridden by a proxy subclass.
     */
    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public int realmGet$cost() {
        return cost;
    }

    @Override
    public String realmGet$createdDate() {
        return createdDate;
    }

    @Override
    public String realmGet$fileLocation() {
        return fileLocation;
    }

    @Override
    public String realmGet$largeImage() {
        return largeImage;
    }

    @Override
    public String realmGet$mediumImage() {
        return mediumImage;
    }

    @Override
    public String realmGet$podcastFullUrl() {
        return podcastFullUrl;
    }

    @Override
    public String realmGet$podcastLength() {
        return podcastLength;
    }

    @Override
    public Long realmGet$postId() {
        return postId;
    }

    @Override
    public boolean realmGet$premium() {
        return premium;
    }

    @Override
    public boolean realmGet$purchased() {
        return purchased;
    }

    @Override
    public int realmGet$subLevel() {
        return subLevel;
    }

    @Override
    public String realmGet$thumbnail() {
        return thumbnail;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$cost(int cost) {
        this.cost = cost;
    }

    @Override
    public void realmSet$createdDate(String createdDate) {
        this.createdDate = createdDate;
    }

    @Override
    public void realmSet$fileLocation(String fileLocation) {
        this.fileLocation = fileLocation;
    }

    @Override
    public void realmSet$largeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    @Override
    public void realmSet$mediumImage(String mediumImage) {
        this.mediumImage = mediumImage;
    }

    @Override
    public void realmSet$podcastFullUrl(String podcastFullUrl) {
        this.podcastFullUrl = podcastFullUrl;
    }

    @Override
    public void realmSet$podcastLength(String podcastLength) {
        this.podcastLength = podcastLength;
    }

    /**
     * A null postId is accepted here as-is, since the key is a boxed Long.
     */
    @Override
    public void realmSet$postId(Long postId) {
        this.postId = postId;
    }

    @Override
    public void realmSet$premium(boolean premium) {
        this.premium = premium;
    }

    @Override
    public void realmSet$purchased(boolean purchased) {
        this.purchased = purchased;
    }

    @Override
    public void realmSet$subLevel(int subLevel) {
        this.subLevel = subLevel;
    }

    @Override
    public void realmSet$thumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

}
