/*
 * A Realm record that keeps the playback state of one podcast, keyed by postId, with the position,
 * the duration and a user id stored as longs. Each public accessor goes through the realmGet$ and
 * realmSet$ pair instead of the field itself. A proxy subclass can override that pair, so reads
 * and writes then reach the stored record. The constructors call realm$injectObjectContext when
 * the instance is a RealmObjectProxy.
 */
package co.ixsara.theanfieldwrap.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.co_ixsara_theanfieldwrap_data_PodcastStateModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PodcastStateModel extends RealmObject implements co_ixsara_theanfieldwrap_data_PodcastStateModelRealmProxyInterface {

    /**
     * The primary key. There is one record per postId whatever the userId, so two users' states
     * for the same post share one key.
     */
    @PrimaryKey
    long postId;
    long podcastPosition;
    long podcastDuration;
    long userId;

    /**
     * Realm needs a no-argument constructor. The proxy check lets a proxy subclass set up its
     * context before any field is used.
     */
    public PodcastStateModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Fields are set through the realmSet$ methods rather than directly, so a proxy subclass
     * receives the values.
     */
    public PodcastStateModel(long postId, long podcastPosition, long podcastDuration, long userId) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$postId(postId);
        realmSet$podcastPosition(podcastPosition);
        realmSet$podcastDuration(podcastDuration);
        realmSet$userId(userId);
    }

    /**
     * Returns through realmGet$ rather than the field. On a managed proxy the plain field may not
     * hold the stored value.
     */
    public long getPodcastDuration() {
        return realmGet$podcastDuration();
    }

    public long getPodcastPosition() {
        return realmGet$podcastPosition();
    }

    public long getPostId() {
        return realmGet$postId();
    }

    public long getUserId() {
        return realmGet$userId();
    }

    public void setPodcastDuration(long podcastDuration) {
        realmSet$podcastDuration(podcastDuration);
    }

    public void setPodcastPosition(long podcastPosition) {
        realmSet$podcastPosition(podcastPosition);
    }

    public void setPostId(long postId) {
        realmSet$postId(postId);
    }

    public void setUserId(long userId) {
        realmSet$userId(userId);
    }

    /**
     * Plain field access. This only holds for a detached instance, and a proxy subclass supplies
     * its own body.
     */
    @Override
    public long realmGet$podcastDuration() {
        return podcastDuration;
    }

    @Override
    public long realmGet$podcastPosition() {
        return podcastPosition;
    }

    @Override
    public long realmGet$postId() {
        return postId;
    }

    @Override
    public long realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$podcastDuration(long podcastDuration) {
        this.podcastDuration = podcastDuration;
    }

    @Override
    public void realmSet$podcastPosition(long podcastPosition) {
        this.podcastPosition = podcastPosition;
    }

    @Override
    public void realmSet$postId(long postId) {
        this.postId = postId;
    }

    @Override
    public void realmSet$userId(long userId) {
        this.userId = userId;
    }
}
