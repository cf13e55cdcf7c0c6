package cast.framework.media;

import com.google.android.gms.cast.MediaQueueItem;

/**
 * Stand-in for the cast framework's internal media-channel listener: the events MediaChannel
 * raises as the device's answers arrive.
 */
public interface ChannelListener {
  void onStatusUpdated();
  void onMetadataUpdated();
  void onQueueStatusUpdated();
  void onPreloadStatusUpdated();
  void onAdBreakStatusUpdated();
  void onItemsInserted(int[] ids, int position);
  void onItemsUpdated(int[] ids);
  void onItemsRemoved(int[] ids);
  void onItemIdsReceived(int[] ids);
  void onItemsReceived(MediaQueueItem[] items);
}
