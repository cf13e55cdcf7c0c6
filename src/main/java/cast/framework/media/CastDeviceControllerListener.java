/*
 * Callback contract through which a cast device controller pushes events to the app. The events
 * cover application connect and disconnect, volume, text and binary messages, standby and input
 * states, request completion and failure, status and group updates, and disconnection.
 */
package cast.framework.media;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;

public interface CastDeviceControllerListener extends IInterface {
  void onActiveInputChanged(int activeInputState) throws RemoteException;
  void onStatusUpdated(StatusInfo statusInfo) throws RemoteException;
  void onVolumeChanged(String applicationId, double volume, boolean muted) throws RemoteException;
  void onInputStateChanged(int inputState) throws RemoteException;
  void onMessageReceived(String namespace, String message) throws RemoteException;
  void onRequestFailed(String namespace, long requestId, int inputId) throws RemoteException;
  void onBinaryMessageReceived(String namespace, byte[] message) throws RemoteException;
  void onStandbyChanged(int state) throws RemoteException;
  void onRequestCompleted(String namespace, long requestId) throws RemoteException;
  void onDisconnected(int reason) throws RemoteException;
  void onGroupStatusChanged(GroupStatus group) throws RemoteException;
  void onApplicationConnected(ApplicationMetadata info, String sessionId, String launchSessionId, boolean relaunched) throws RemoteException;
  void onApplicationDisconnected(int statusCode) throws RemoteException;
}
