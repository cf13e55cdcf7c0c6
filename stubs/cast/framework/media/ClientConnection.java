package cast.framework.media;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Stand-in for the cast framework's internal Cast API client: a session's connection to the
 * stand-in device. It launches the receiver app, sends it messages, and takes the device
 * controller's callbacks, handing each text message to the callback set for its namespace.
 */
public final class ClientConnection {
  private final StandInCastDevice device = StandInCastDevice.module;
  private final Map<String, Consumer<String>> messageCallbacks = new HashMap<>();
  private final CastDeviceControllerListenerStub listener = new CastDeviceControllerListenerStub() {
    @Override
    public void onMessageReceived(String namespace, String message) {
      Consumer<String> callback = messageCallbacks.get(namespace);
      if (callback != null) {
        callback.accept(message);
      }
    }

    // The stand-in device sends no other callback.
    @Override public void onActiveInputChanged(int activeInputState) { }
    @Override public void onStatusUpdated(StatusInfo statusInfo) { }
    @Override public void onVolumeChanged(String applicationId, double volume, boolean muted) { }
    @Override public void onInputStateChanged(int inputState) { }
    @Override public void onRequestFailed(String namespace, long requestId, int inputId) { }
    @Override public void onBinaryMessageReceived(String namespace, byte[] message) { }
    @Override public void onStandbyChanged(int state) { }
    @Override public void onRequestCompleted(String namespace, long requestId) { }
    @Override public void onDisconnected(int reason) { }
    @Override public void onGroupStatusChanged(GroupStatus group) { }
    @Override public void onApplicationConnected(ApplicationMetadata info, String sessionId, String launchSessionId, boolean relaunched) { }
    @Override public void onApplicationDisconnected(int statusCode) { }
  };

  /** Launches the receiver app for the session; false if the device has no such app. */
  public boolean launch(String appId, String sessionId) {
    return device.launch(appId, sessionId, listener);
  }

  public void disconnect(boolean stopApplication) {
    device.leave(listener, stopApplication);
  }

  public Status sendMessage(String namespace, String message) {
    return device.receive(listener, namespace, message);
  }

  public void setMessageReceivedCallback(String namespace, Consumer<String> callback) {
    messageCallbacks.put(namespace, callback);
  }
}
