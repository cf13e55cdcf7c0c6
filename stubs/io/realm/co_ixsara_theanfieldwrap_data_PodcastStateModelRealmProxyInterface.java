/* Stand-in for the interface that Realm's annotation processor generates for the PodcastStateModel model (see Realm). */
package io.realm;

public interface co_ixsara_theanfieldwrap_data_PodcastStateModelRealmProxyInterface {
    long realmGet$podcastDuration();
    long realmGet$podcastPosition();
    long realmGet$postId();
    long realmGet$userId();
    void realmSet$podcastDuration(long podcastDuration);
    void realmSet$podcastPosition(long podcastPosition);
    void realmSet$postId(long postId);
    void realmSet$userId(long userId);
}
