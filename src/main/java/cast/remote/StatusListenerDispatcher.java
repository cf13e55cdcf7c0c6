/*
 * Relays media channel events to the owner session's registered listeners and callbacks. The five
 * item events go only to owner.callbacks, while the status-type events go to owner.listeners first
 * and then to owner.callbacks. Metadata and status events first copy ad-break data from
 * owner.mediaParser into the current MediaStatus and MediaInfo. Status events also call
 * owner.refreshState before anyone is notified, so receivers see state that is already updated.
 */
package cast.remote;

import cast.framework.media.ChannelListener;

import java.util.Iterator;
import java.util.List;

final class StatusListenerDispatcher implements ChannelListener {
  private final RemoteMediaSession owner;

  StatusListenerDispatcher(RemoteMediaSession owner) {

    this.owner = owner;
  }

  // Updates the session state and the media info from the owner's parser.
  private final void refreshAdBreakInfo() {
    // With no parser nothing changes; a null status or null media info also stops the update at
    // that step.
    if (owner.mediaParser != null) {
      com.google.android.gms.cast.MediaStatus status = owner.getSessionState();
      if (status != null) {
        // The parser's state result becomes the status's playing-ad flag, then its item list is
        // read from the same updated status.
        status.setIsPlayingAd(owner.mediaParser.parseState(status));
        List<com.google.android.gms.cast.AdBreakInfo> adBreaks = owner.mediaParser.parseItems(status);
        // The ad-break list replaces the one on the current MediaInfo only when one exists;
        // otherwise the parsed list is dropped.
        com.google.android.gms.cast.MediaInfo mediaInfo = owner.getMediaInfo();
        if (mediaInfo != null) {
          mediaInfo.setAdBreaks(adBreaks);
        }
      }
    }
  }

  @Override
  public final void onItemsInserted(int[] ids, int position) {
    // Item events reach only the callbacks; owner.listeners are not told about inserts, updates,
    // removals or received items.
    for (RemoteMediaSession.Callback listener: owner.callbacks) {
      listener.onItemsInserted(ids, position);
    }
  }

  @Override
  public final void onItemsUpdated(int[] array) {
    for (RemoteMediaSession.Callback listener: owner.callbacks) {
      listener.onItemsUpdated(array);
    }
  }

  @Override
  public final void onItemsRemoved(int[] array) {
    for (RemoteMediaSession.Callback listener: owner.callbacks) {
      listener.onItemsRemoved(array);
    }
  }

  @Override
  public final void onItemIdsReceived(int[] array) {
    for (RemoteMediaSession.Callback listener: owner.callbacks) {
      listener.onItemIdsReceived(array);
    }
  }

  @Override
  public final void onItemsReceived(com.google.android.gms.cast.MediaQueueItem[] items) {
    for (RemoteMediaSession.Callback listener: owner.callbacks) {
      listener.onItemsReceived(items);
    }
  }

  @Override
  public final void onAdBreakStatusUpdated() {
    // Listeners run before callbacks; the raw iterator casts each element to Listener.
    for (Iterator iterator = owner.listeners.iterator(); iterator.hasNext();) {
      RemoteMediaSession.Listener statusListener = (RemoteMediaSession.Listener) iterator.next();
      statusListener.onAdBreakStatusUpdated();
    }
    // Callbacks are notified after every listener has returned.
    for (RemoteMediaSession.Callback listener: owner.callbacks) {
      listener.onAdBreakStatusUpdated();
    }
  }

  @Override
  public final void onMetadataUpdated() {
    // Refreshes ad-break data but, unlike onStatusUpdated, does not call owner.refreshState.
    refreshAdBreakInfo();
    for (Iterator iterator = owner.listeners.iterator(); iterator.hasNext();) {
      RemoteMediaSession.Listener statusListener = (RemoteMediaSession.Listener) iterator.next();
      statusListener.onMetadataUpdated();
    }
    for (RemoteMediaSession.Callback listener: owner.callbacks) {
      listener.onMetadataUpdated();
    }
  }

  @Override
  public final void onPreloadStatusUpdated() {
    // Preload events pass straight through, with no ad-break refresh or state update first.
    for (Iterator iterator = owner.listeners.iterator(); iterator.hasNext();) {
      RemoteMediaSession.Listener statusListener = (RemoteMediaSession.Listener) iterator.next();
      statusListener.onPreloadStatusUpdated();
    }
    for (RemoteMediaSession.Callback listener: owner.callbacks) {
      listener.onPreloadStatusUpdated();
    }
  }

  @Override
  public final void onQueueStatusUpdated() {
    // Queue events pass straight through to listeners and then callbacks without any refresh.
    for (Iterator iterator = owner.listeners.iterator(); iterator.hasNext();) {
      RemoteMediaSession.Listener statusListener = (RemoteMediaSession.Listener) iterator.next();
      statusListener.onQueueStatusUpdated();
    }
    for (RemoteMediaSession.Callback listener: owner.callbacks) {
      listener.onQueueStatusUpdated();
    }
  }

  @Override
  public final void onStatusUpdated() {
    // Ad break info is refreshed, then owner state, both before any listener or callback runs.
    refreshAdBreakInfo();
    // Must run after refreshAdBreakInfo and before the loops, so owner state reflects the new
    // status when listeners read it.
    owner.refreshState();
    for (Iterator iterator = owner.listeners.iterator(); iterator.hasNext();) {
      RemoteMediaSession.Listener statusListener = (RemoteMediaSession.Listener) iterator.next();
      statusListener.onStatusUpdated();
    }
    for (RemoteMediaSession.Callback listener: owner.callbacks) {
      listener.onStatusUpdated();
    }
  }
}
