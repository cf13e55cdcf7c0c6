/*
 * Each media command wraps its request in an operation, which run executes on the connection at
 * once and returns as the pending result; the operation's request callback later sets that result
 * from a status code. The channel gets the device's answers through the message callback that the
 * constructor registers for its namespace.
 */
package cast.remote;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cast.framework.media.ClientConnection;
import cast.framework.media.MediaChannel;

/**
 * Stand-in for the cast framework's RemoteMediaClient: the media commands of a cast session. Each
 * runs as a pending operation on a MediaChannel whose messages go over the session's connection to
 * the stand-in device; the status the device reports reaches the listeners and callbacks, and
 * progress listeners tick while the media plays. No Play services API client exists here, so the
 * operations get none.
 */
public class RemoteMediaSession {
  final Object lock = new Object();
  final MediaChannel mediaChannel;
  final List<Callback> callbacks = new CopyOnWriteArrayList<>();
  final List<Listener> listeners = new CopyOnWriteArrayList<>();
  ParseAdsInfoCallback mediaParser;
  private final ClientConnection connection;
  private final Map<ProgressListener, Runnable> progressTicks = new HashMap<>();
  private final Handler handler = new Handler(Looper.getMainLooper());

  public RemoteMediaSession(ClientConnection connection) {
    this.connection = connection;
    mediaChannel = new MediaChannel(new RequestSender(), new StatusListenerDispatcher(this));
    connection.setMessageReceivedCallback(MediaChannel.NAMESPACE, mediaChannel::onMessageReceived);
  }

  public interface ProgressListener {
    void onProgressUpdated(long progressMs, long durationMs);
  }

  public interface Listener {
    void onStatusUpdated();
    void onMetadataUpdated();
    void onQueueStatusUpdated();
    void onPreloadStatusUpdated();
    void onAdBreakStatusUpdated();
  }

  public abstract static class Callback {
    public void onStatusUpdated() { }
    public void onMetadataUpdated() { }
    public void onQueueStatusUpdated() { }
    public void onPreloadStatusUpdated() { }
    public void onAdBreakStatusUpdated() { }
    public void onItemsInserted(int[] itemIds, int insertBefore) { }
    public void onItemsUpdated(int[] itemIds) { }
    public void onItemsRemoved(int[] itemIds) { }
    public void onItemIdsReceived(int[] itemIds) { }
    public void onItemsReceived(MediaQueueItem[] items) { }
  }

  /** Reads ad state that the receiver reports in its own way. */
  public interface ParseAdsInfoCallback {
    boolean parseState(MediaStatus status);
    List<AdBreakInfo> parseItems(MediaStatus status);
  }

  public interface OperationResult extends Result {
  }

  /** A command's result, set when the device answers it or its sending fails. */
  abstract class PendingOperation extends BasePendingResult<OperationResult> {
    final MediaChannel.RequestCallback requestCallback = statusCode -> setResult(new StatusResult(this, new Status(statusCode)));

    PendingOperation(GoogleApiClient client) {
      super(client);
    }

    /** The flag marks requests the queue makes for itself; here they run like the others. */
    PendingOperation(GoogleApiClient client, boolean internal) {
      super(client);
    }

    @Override
    protected OperationResult createFailedResult(Status status) {
      return new StatusResult(this, status);
    }

    protected abstract void doExecute(ClientConnection connection);
  }

  /** Sends the channel's messages over the connection; a failed send fails its request. */
  final class RequestSender implements MediaChannel.MessageSender {
    final RemoteMediaSession owner = RemoteMediaSession.this;

    @Override
    public void sendMessage(String namespace, String message, long requestId) {
      new ResultCallback(this, requestId).onResult(connection.sendMessage(namespace, message));
    }
  }

  private PendingResult<OperationResult> run(PendingOperation operation) {
    operation.doExecute(connection);
    return operation;
  }

  public PendingResult<OperationResult> load(MediaInfo mediaInfo, MediaLoadOptions options) {
    return run(new LoadMediaOperation(this, null, mediaInfo, options));
  }

  public PendingResult<OperationResult> play(JSONObject customData) {
    return run(new JsonRequestOperation(this, null, customData));
  }

  public PendingResult<OperationResult> pause(JSONObject customData) {
    return run(new SetJsonOperation(this, null, customData));
  }

  public PendingResult<OperationResult> stop() {
    return run(new SimpleRequestOperation(this, null));
  }

  public PendingResult<OperationResult> seek(long position, int resumeState, JSONObject customData) {
    return run(new SeekRequestOperation(this, null, position, resumeState, customData));
  }

  public PendingResult<OperationResult> queueNext(JSONObject customData) {
    return run(new SendJsonIndexOperation(this, null, customData));
  }

  public PendingResult<OperationResult> queuePrev(JSONObject customData) {
    return run(new SendJsonOperation(this, null, customData));
  }

  public PendingResult<OperationResult> setActiveMediaTracks(long[] trackIds) {
    return run(new LongArrayRequestOperation(this, null, trackIds));
  }

  public PendingResult<OperationResult> requestStatus() {
    return run(new PlainRequestOperation(this, null));
  }

  PendingResult<OperationResult> fetchItemIds() {
    return run(new BooleanRequestOperation(this, null, true));
  }

  PendingResult<OperationResult> fetchItems(int[] itemIds) {
    return run(new IntArrayRequestOperation(this, null, true, itemIds));
  }

  public MediaStatus getSessionState() {
    return mediaChannel.getMediaStatus();
  }

  public MediaInfo getMediaInfo() {
    return getSessionState() == null ? null : getSessionState().getMediaInfo();
  }

  public boolean hasMediaSession() {
    return getSessionState() != null;
  }

  public boolean isLiveStream() {
    return getMediaInfo() != null && getMediaInfo().getStreamType() == MediaInfo.STREAM_TYPE_LIVE;
  }

  public long getStreamDuration() {
    return getMediaInfo() == null ? 0 : getMediaInfo().getStreamDuration();
  }

  public long getApproximateStreamPosition() {
    return mediaChannel.getApproximateStreamPosition();
  }

  public void addListener(Listener listener) {
    listeners.add(listener);
  }

  public void registerCallback(Callback callback) {
    callbacks.add(callback);
  }

  public void unregisterCallback(Callback callback) {
    callbacks.remove(callback);
  }

  public void setParseAdsInfoCallback(ParseAdsInfoCallback callback) {
    mediaParser = callback;
  }

  /** Ticks the listener now, then every period while the media plays. */
  public void addProgressListener(ProgressListener listener, long periodMs) {
    Runnable tick = new Runnable() {
      @Override
      public void run() {
        listener.onProgressUpdated(getApproximateStreamPosition(), getStreamDuration());
        if (hasMediaSession() && getSessionState().getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING) {
          handler.postDelayed(this, periodMs);
        }
      }
    };
    progressTicks.put(listener, tick);
    handler.post(tick);
  }

  public void removeProgressListener(ProgressListener listener) {
    handler.removeCallbacks(progressTicks.remove(listener));
  }

  /** A new status restarts the progress ticks from it. */
  void refreshState() {
    for (Runnable tick : progressTicks.values()) {
      handler.removeCallbacks(tick);
      handler.post(tick);
    }
  }
}
