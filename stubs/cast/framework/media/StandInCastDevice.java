package cast.framework.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Stand-in for a cast device and for the cast module of Google Play services that talks to it;
 * neither exists here. The last one made is the module this process has loaded.
 *
 * As the module it serves the session manager binder (1 current session, 2 and 3 add and remove a
 * session listener, 4 register a session provider, 6 end the current session, 7 its own wrapper),
 * and the module side of each session (1 its wrapper, 5 connected, 6 connecting, 12 failed to
 * start, 13 ended). Selecting the route of a registered provider's category asks that provider
 * for a session and starts it through the session's delegate; the manager's listeners hear each
 * step. It also fetches images for a bitmap fetch task, reporting progress as it reads.
 *
 * As the device it runs the receiver apps it is given. A session's connection launches one; the
 * running app takes media messages of the cast media protocol and answers each to the connection's
 * device-controller listener. It keeps a queue of the media loaded (each load adds an item and
 * plays it), the current item, the play state and the position, which runs on while playing.
 */
public final class StandInCastDevice {
  private static final String SESSION = "com.google.android.gms.cast.framework.ISession";
  private static final String SESSION_PROXY = "com.google.android.gms.cast.framework.ISessionProxy";
  private static final String PROVIDER = "com.google.android.gms.cast.framework.ISessionProvider";
  private static final String LISTENER = "com.google.android.gms.cast.framework.ISessionManagerListener";
  private static final String CONTROLLER = "com.google.android.gms.cast.internal.ICastDeviceControllerListener";

  static StandInCastDevice module;

  private final List<String> receiverApps;
  private final List<IBinder> listeners = new ArrayList<>();
  private final Map<String, IBinder> providers = new HashMap<>();
  private ModuleSession current;
  private int sessionCount;

  private String runningApp;
  private CastDeviceControllerListenerStub controller;
  private final List<JSONObject> queue = new ArrayList<>();
  private JSONObject item;
  private int nextItemId = 1;
  private int mediaSessionId;
  private boolean playing;
  private double position;
  private long since;
  private JSONArray activeTrackIds = new JSONArray();
  private JSONObject customData;

  public final IBinder sessionManager = new BinderStub("com.google.android.gms.cast.framework.ISessionManager") {
    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        case 1:
          reply.writeNoException();
          reply.writeStrongBinder(current == null ? null : current.publicWrapper());
          return true;
        case 2:
          listeners.add(data.readStrongBinder());
          break;
        case 3:
          listeners.remove(data.readStrongBinder());
          break;
        case 4:
          IBinder provider = data.readStrongBinder();
          Parcel category = call(provider, PROVIDER, 3, p -> { });
          providers.put(category.readString(), provider);
          category.recycle();
          break;
        case 6:
          ParcelUtils.readBoolean(data);
          endCurrentSession(ParcelUtils.readBoolean(data));
          break;
        case 7:
          reply.writeNoException();
          reply.writeStrongBinder(ObjectWrapper.wrap(this).asBinder());
          return true;
        default:
          return false;
      }
      reply.writeNoException();
      return true;
    }
  };

  /** A device that can run the receiver apps with these ids. */
  public StandInCastDevice(String... receiverAppIds) {
    receiverApps = Arrays.asList(receiverAppIds);
    module = this;
  }

  /** The module side of a new session, whose calls go to the given ISessionProxy delegate. */
  public static IBinder newSession(String sessionId, IBinder delegate) {
    return module.new ModuleSession(sessionId, delegate);
  }

  /** The user picks this device for the cast category of a registered provider. */
  public void selectRoute(String category) throws RemoteException {
    String sessionId = "session-" + ++sessionCount;
    Parcel reply = call(providers.get(category), PROVIDER, 1, p -> p.writeString(sessionId));
    ModuleSession session = ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(reply.readStrongBinder()));
    reply.recycle();
    current = session;
    session.connecting = true;
    notifyListeners(2, session, p -> { });
    call(session.delegate, SESSION_PROXY, 2, p -> ParcelUtils.writeParcelable(p, new Bundle())).recycle();
    if (session.connected) {
      notifyListeners(3, session, p -> p.writeString(sessionId));
    }
  }

  private void endCurrentSession(boolean stopCasting) throws RemoteException {
    if (current != null) {
      notifyListeners(5, current, p -> { });
      call(current.delegate, SESSION_PROXY, 4, p -> ParcelUtils.writeBoolean(p, stopCasting)).recycle();
    }
  }

  private void notifyListeners(int code, ModuleSession session, Consumer<Parcel> args) throws RemoteException {
    IBinder wrapper = session.publicWrapper();
    for (IBinder listener : new ArrayList<>(listeners)) {
      call(listener, LISTENER, code, p -> {
        p.writeStrongBinder(wrapper);
        args.accept(p);
      }).recycle();
    }
  }

  private static Parcel call(IBinder binder, String descriptor, int code, Consumer<Parcel> args) throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    data.writeInterfaceToken(descriptor);
    args.accept(data);
    binder.transact(code, data, reply, 0);
    data.recycle();
    reply.readException();
    return reply;
  }

  private final class ModuleSession extends BinderStub {
    final String sessionId;
    final IBinder delegate;
    boolean connecting;
    boolean connected;

    ModuleSession(String sessionId, IBinder delegate) {
      super(SESSION);
      this.sessionId = sessionId;
      this.delegate = delegate;
    }

    /** The wrapped public session, from the delegate. */
    IBinder publicWrapper() throws RemoteException {
      Parcel reply = call(delegate, SESSION_PROXY, 1, p -> { });
      IBinder wrapper = reply.readStrongBinder();
      reply.recycle();
      return wrapper;
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        case 1:
          reply.writeNoException();
          reply.writeStrongBinder(ObjectWrapper.wrap(this).asBinder());
          return true;
        case 5:
        case 6:
          reply.writeNoException();
          ParcelUtils.writeBoolean(reply, code == 5 ? connected : connecting);
          return true;
        case 12:
        case 13:
          int error = data.readInt();
          connecting = connected = false;
          if (current == this) {
            current = null;
          }
          // failed to start or ended
          notifyListeners(code == 12 ? 4 : 6, this, p -> p.writeInt(error));
          break;
        default:
          return false;
      }
      reply.writeNoException();
      return true;
    }
  }

  /** The module's image fetcher for one task, which hears the progress through the publisher. */
  public IBinder newFetchBitmapTask(IBinder progressPublisher) {
    return new BinderStub("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask") {
      @Override
      protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
          return false;
        }
        Bitmap bitmap = fetch(ParcelUtils.readParcelable(data, Uri.CREATOR), progressPublisher);
        reply.writeNoException();
        ParcelUtils.writeParcelable(reply, bitmap);
        return true;
      }
    };
  }

  private static Bitmap fetch(Uri uri, IBinder progressPublisher) throws RemoteException {
    try {
      URLConnection connection = new URL(uri.toString()).openConnection();
      long total = connection.getContentLengthLong();
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      try (InputStream in = connection.getInputStream()) {
        for (int n; (n = in.read(buffer)) > 0; ) {
          bytes.write(buffer, 0, n);
          long done = bytes.size();
          call(progressPublisher, "com.google.android.gms.cast.framework.media.internal.IFetchBitmapTaskProgressPublisher", 1, p -> {
            p.writeLong(done);
            p.writeLong(total);
          }).recycle();
        }
      }
      return BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
    } catch (IOException e) {
      return null;
    }
  }

  /** Launches the receiver app for a session's connection; false if the device has no such app. */
  boolean launch(String appId, String sessionId, CastDeviceControllerListenerStub connection) {
    if (!receiverApps.contains(appId)) {
      return false;
    }
    if (!appId.equals(runningApp)) {
      runningApp = appId;
      queue.clear();
      item = null;
    }
    controller = connection;
    if (current != null && current.sessionId.equals(sessionId)) {
      current.connecting = false;
      current.connected = true;
    }
    return true;
  }

  /** The connection goes; with stopApplication the receiver app stops too, and its media with it. */
  void leave(CastDeviceControllerListenerStub connection, boolean stopApplication) {
    if (controller == connection) {
      controller = null;
    }
    if (stopApplication) {
      runningApp = null;
    }
  }

  /** A message from a connection to the running receiver app; its answer goes back to that connection. */
  Status receive(CastDeviceControllerListenerStub connection, String namespace, String message) {
    if (runningApp == null || controller != connection) {
      return new Status(CastStatusCodes.APPLICATION_NOT_RUNNING);
    }
    if (!MediaChannel.NAMESPACE.equals(namespace)) {
      return new Status(CastStatusCodes.INVALID_REQUEST);
    }
    try {
      String answer = handle(new JSONObject(message)).toString();
      call(connection, CONTROLLER, 5, p -> {
        p.writeString(namespace);
        p.writeString(answer);
      }).recycle();
      return Status.RESULT_SUCCESS;
    } catch (JSONException | RemoteException e) {
      return new Status(CastStatusCodes.INVALID_REQUEST, e.getMessage());
    }
  }

  private JSONObject handle(JSONObject message) throws JSONException {
    String type = message.getString("type");
    JSONObject answer = new JSONObject().put("requestId", message.optLong("requestId"));
    if (item == null && !type.equals("LOAD") && !type.equals("GET_STATUS")) {
      return answer.put("type", "INVALID_REQUEST").put("reason", "INVALID_MEDIA_SESSION_ID");
    }
    position = position();
    since = SystemClock.elapsedRealtime();
    if (message.optJSONObject("customData") != null) {
      customData = message.getJSONObject("customData");
    }
    switch (type) {
      case "LOAD":
        item = new JSONObject().put("itemId", nextItemId++).put("media", message.getJSONObject("media"));
        queue.add(item);
        mediaSessionId++;
        position = message.optDouble("currentTime", 0);
        playing = message.optBoolean("autoplay", true);
        break;
      case "PLAY":
      case "PAUSE":
        playing = type.equals("PLAY");
        break;
      case "STOP":
        queue.clear();
        item = null;
        break;
      case "SEEK":
        position = message.getDouble("currentTime");
        String resumeState = message.optString("resumeState");
        playing = resumeState.equals("PLAYBACK_START") || playing && !resumeState.equals("PLAYBACK_PAUSE");
        break;
      case "QUEUE_UPDATE":
        int index = queue.indexOf(item) + message.optInt("jump");
        if (index >= 0 && index < queue.size()) {
          item = queue.get(index);
          position = 0;
        }
        break;
      case "EDIT_TRACKS_INFO":
        activeTrackIds = message.getJSONArray("activeTrackIds");
        break;
      case "QUEUE_GET_ITEM_IDS":
        JSONArray ids = new JSONArray();
        for (JSONObject queued : queue) {
          ids.put(queued.getInt("itemId"));
        }
        return answer.put("type", "QUEUE_ITEM_IDS").put("itemIds", ids);
      case "QUEUE_GET_ITEMS":
        JSONArray items = new JSONArray();
        JSONArray wanted = message.getJSONArray("itemIds");
        for (int i = 0; i < wanted.length(); i++) {
          for (JSONObject queued : queue) {
            if (queued.getInt("itemId") == wanted.getInt(i)) {
              items.put(queued);
            }
          }
        }
        return answer.put("type", "QUEUE_ITEMS").put("items", items);
    }
    JSONArray status = new JSONArray();
    if (item != null) {
      // playbackRate is always 1 here, and the position runs on at that rate; a real receiver
      // reports the rate it actually plays at.
      status.put(new JSONObject().put("mediaSessionId", mediaSessionId).put("playerState", playing ? "PLAYING" : "PAUSED")
          .put("currentTime", position).put("playbackRate", 1).put("media", item.get("media"))
          .put("currentItemId", item.get("itemId")).put("activeTrackIds", activeTrackIds)
          .put("customData", customData).put("items", new JSONArray(queue)));
    }
    return answer.put("type", "MEDIA_STATUS").put("status", status);
  }

  /** Seconds into the current item, running on while playing, up to its duration. */
  private double position() {
    if (item == null) {
      return 0;
    }
    double now = position + (playing ? (SystemClock.elapsedRealtime() - since) / 1000.0 : 0);
    double duration = item.optJSONObject("media").optDouble("duration", 0);
    return duration > 0 ? Math.min(now, duration) : now;
  }
}
