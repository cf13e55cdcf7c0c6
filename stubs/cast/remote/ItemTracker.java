package cast.remote;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.MediaQueueItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cast framework's MediaQueue: the ids of the device's queue, fetched when it is
 * made, and a cache of its items. Items asked for and not cached are fetched together a short
 * while after the first ask; evictedIds keeps the ids of items the cache dropped for room.
 */
public class ItemTracker {
  final List<Integer> evictedIds = new ArrayList<>();
  private final RemoteMediaSession session;
  private final RemovedIdCache cache;
  private final List<Integer> toFetch = new ArrayList<>();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private int[] itemIds = new int[0];

  public ItemTracker(RemoteMediaSession session, int cacheSize) {
    this.session = session;
    cache = new RemovedIdCache(this, cacheSize);
    // Only fresh id lists and fetched items are heard here; the real MediaQueue also follows items
    // inserted, updated and removed.
    session.registerCallback(new RemoteMediaSession.Callback() {
      @Override
      public void onItemIdsReceived(int[] ids) {
        itemIds = ids;
      }

      @Override
      public void onItemsReceived(MediaQueueItem[] items) {
        for (MediaQueueItem item : items) {
          evictedIds.remove(Integer.valueOf(item.getItemId()));
          cache.put(item.getItemId(), item);
        }
      }
    });
    session.fetchItemIds();
  }

  /** The item if cached; else null, and the item is fetched with the others asked for. */
  public MediaQueueItem getItemAtIndex(int index) {
    int itemId = itemIds[index];
    MediaQueueItem item = (MediaQueueItem) cache.get(itemId);
    if (item == null && !toFetch.contains(itemId)) {
      if (toFetch.isEmpty()) {
        handler.postDelayed(new TimeoutTask(this), 300);
      }
      toFetch.add(itemId);
    }
    return item;
  }

  void handleTimeout() {
    int[] ids = toFetch.stream().mapToInt(Integer::intValue).toArray();
    toFetch.clear();
    session.fetchItems(ids);
  }
}
