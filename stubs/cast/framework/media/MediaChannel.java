package cast.framework.media;

import android.os.SystemClock;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the cast framework's internal media control channel. Each command becomes a JSON
 * message of the cast media protocol, sent through the MessageSender; its RequestCallback hears
 * the status code once the receiver answers, or once the send fails (reportFailure). Commands
 * other than load and status need a media session. Answers update the media status and reach the
 * ChannelListener.
 */
public final class MediaChannel {
  public static final String NAMESPACE = Namespaces.get("com.google.cast.media");

  public interface RequestCallback {
    void onRequestDone(int statusCode);
  }

  public interface MessageSender {
    void sendMessage(String namespace, String message, long requestId);
  }

  private final MessageSender sender;
  private final ChannelListener listener;
  private final Map<Long, RequestCallback> pending = new HashMap<>();
  private long lastRequestId;
  private MediaStatus status;
  private long statusTime;

  public MediaChannel(MessageSender sender, ChannelListener listener) {
    this.sender = sender;
    this.listener = listener;
  }

  public void load(RequestCallback callback, MediaInfo mediaInfo, MediaLoadOptions options) {
    send(callback, "LOAD", options.getCustomData(), "media", mediaInfo.toJson(), "autoplay", options.getAutoplay(),
        "currentTime", options.getPlayPosition() / 1000.0);
  }

  /** Play. */
  public void sendJsonRequest(RequestCallback callback, JSONObject customData) throws RequestException {
    command(callback, "PLAY", customData);
  }

  /** Pause. */
  public void setJson(RequestCallback callback, JSONObject customData) throws RequestException {
    command(callback, "PAUSE", customData);
  }

  public void seek(RequestCallback callback, long positionMs, int resumeState, JSONObject customData) throws RequestException {
    String state = resumeState == MediaSeekOptions.RESUME_STATE_PLAY ? "PLAYBACK_START"
        : resumeState == MediaSeekOptions.RESUME_STATE_PAUSE ? "PLAYBACK_PAUSE" : "";
    command(callback, "SEEK", customData, "currentTime", positionMs / 1000.0, "resumeState", state);
  }

  /** Queue update: jump moves the current item that many places along the queue. */
  public void sendJson(RequestCallback callback, int currentItemId, long positionMs, MediaQueueItem[] items, int jump,
      Integer repeatMode, JSONObject customData) throws RequestException {
    // Only jump goes into the message here. currentItemId, positionMs, items and repeatMode are
    // ignored, whereas the cast media protocol's QUEUE_UPDATE request carries them as
    // currentItemId, currentTime, items and repeatMode.
    command(callback, "QUEUE_UPDATE", customData, "jump", jump);
  }

  /** Active tracks. */
  public void sendLongArrayRequest(RequestCallback callback, long[] trackIds) throws RequestException {
    command(callback, "EDIT_TRACKS_INFO", null, "activeTrackIds", trackIds);
  }

  /** Queue item ids. */
  public void sendBooleanRequest(RequestCallback callback) throws RequestException {
    command(callback, "QUEUE_GET_ITEM_IDS", null);
  }

  /** Queue items by id. */
  public void sendIntArrayRequest(RequestCallback callback, int[] itemIds) throws RequestException {
    command(callback, "QUEUE_GET_ITEMS", null, "itemIds", itemIds);
  }

  /** Stop. */
  public void sendSimpleRequest(RequestCallback callback) throws RequestException {
    command(callback, "STOP", null);
  }

  /** Status. */
  public void sendPlainRequest(RequestCallback callback) {
    send(callback, "GET_STATUS", null);
  }

  public void reportFailure(long requestId, int statusCode) {
    finish(requestId, statusCode);
  }

  private void finish(long requestId, int statusCode) {
    RequestCallback callback = pending.remove(requestId);
    if (callback != null) {
      callback.onRequestDone(statusCode);
    }
  }

  private void command(RequestCallback callback, String type, JSONObject customData, Object... fields) throws RequestException {
    if (status == null) {
      throw new RequestException("No current media session");
    }
    send(callback, type, customData, fields);
  }

  private void send(RequestCallback callback, String type, JSONObject customData, Object... fields) {
    long requestId = ++lastRequestId;
    Map<String, Object> message = new HashMap<>();
    message.put("type", type);
    message.put("requestId", requestId);
    if (customData != null) {
      message.put("customData", customData);
    }
    for (int i = 0; i < fields.length; i += 2) {
      message.put((String) fields[i], fields[i + 1]);
    }
    pending.put(requestId, callback);
    sender.sendMessage(NAMESPACE, new JSONObject(message).toString(), requestId);
  }

  public void onMessageReceived(String message) {
    try {
      JSONObject answer = new JSONObject(message);
      String type = answer.getString("type");
      if (type.equals("MEDIA_STATUS")) {
        JSONArray statuses = answer.getJSONArray("status");
        status = statuses.length() == 0 ? null : new MediaStatus(statuses.getJSONObject(0));
        statusTime = SystemClock.elapsedRealtime();
        listener.onStatusUpdated();
      } else if (type.equals("QUEUE_ITEM_IDS")) {
        JSONArray ids = answer.getJSONArray("itemIds");
        int[] itemIds = new int[ids.length()];
        for (int i = 0; i < itemIds.length; i++) {
          itemIds[i] = ids.getInt(i);
        }
        listener.onItemIdsReceived(itemIds);
      } else if (type.equals("QUEUE_ITEMS")) {
        JSONArray array = answer.getJSONArray("items");
        MediaQueueItem[] items = new MediaQueueItem[array.length()];
        for (int i = 0; i < items.length; i++) {
          items[i] = new MediaQueueItem(array.getJSONObject(i));
        }
        listener.onItemsReceived(items);
      }
      finish(answer.optLong("requestId"), type.equals("INVALID_REQUEST") ? CastStatusCodes.INVALID_REQUEST : CastStatusCodes.SUCCESS);
    } catch (JSONException e) {
      throw new IllegalArgumentException("Malformed media message: " + message, e);
    }
  }

  public MediaStatus getMediaStatus() {
    return status;
  }

  /** The last reported position, run on at the playback rate while playing, up to the duration. */
  public long getApproximateStreamPosition() {
    if (status == null) {
      return 0;
    }
    long position = status.getStreamPosition();
    if (status.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING) {
      position += (long) ((SystemClock.elapsedRealtime() - statusTime) * status.getPlaybackRate());
    }
    long duration = status.getMediaInfo() == null ? 0 : status.getMediaInfo().getStreamDuration();
    return duration > 0 ? Math.min(position, duration) : position;
  }
}
