package cast.remote;

import android.util.LruCache;

/**
 * LRU cache whose evicted keys are passed back to the tracker.
 */
final class RemovedIdCache extends LruCache {
  private final ItemTracker owner;

  RemovedIdCache(ItemTracker owner, int maxSize) {
    super(maxSize);
    this.owner = owner;
  }

  // Keys of entries evicted for space are handed back to the owner.
  @Override
  protected final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
    Integer id = (Integer) key;
    // Only evictions for space count; explicit removals and replacements are not recorded.
    if (evicted) {
      owner.evictedIds.add(id);
    }
  }
}
