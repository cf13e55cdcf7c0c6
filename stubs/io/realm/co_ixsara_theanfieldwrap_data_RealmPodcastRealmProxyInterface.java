/* Stand-in for the interface that Realm's annotation processor generates for the RealmPodcast model (see Realm). */
package io.realm;

public interface co_ixsara_theanfieldwrap_data_RealmPodcastRealmProxyInterface {
    String realmGet$content();
    int realmGet$cost();
    String realmGet$createdDate();
    String realmGet$fileLocation();
    String realmGet$largeImage();
    String realmGet$mediumImage();
    String realmGet$podcastFullUrl();
    String realmGet$podcastLength();
    Long realmGet$postId();
    boolean realmGet$premium();
    boolean realmGet$purchased();
    int realmGet$subLevel();
    String realmGet$thumbnail();
    String realmGet$title();
    void realmSet$content(String content);
    void realmSet$cost(int cost);
    void realmSet$createdDate(String createdDate);
    void realmSet$fileLocation(String fileLocation);
    void realmSet$largeImage(String largeImage);
    void realmSet$mediumImage(String mediumImage);
    void realmSet$podcastFullUrl(String podcastFullUrl);
    void realmSet$podcastLength(String podcastLength);
    void realmSet$postId(Long postId);
    void realmSet$premium(boolean premium);
    void realmSet$purchased(boolean purchased);
    void realmSet$subLevel(int subLevel);
    void realmSet$thumbnail(String thumbnail);
    void realmSet$title(String title);
}
