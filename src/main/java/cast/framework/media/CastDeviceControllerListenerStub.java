/*
 * Decodes incoming binder transactions carrying device controller events. For each code it reads
 * that code's arguments from the parcel in a fixed order and invokes the matching listener method.
 * Codes 1 through 13 each map to exactly one method, and subclasses implement those methods.
 */
package cast.framework.media;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;

public abstract class CastDeviceControllerListenerStub extends BinderStub implements CastDeviceControllerListener {
  public CastDeviceControllerListenerStub() {
    super("com.google.android.gms.cast.internal.ICastDeviceControllerListener");
  }
  @Override
  protected final boolean dispatchTransaction(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
    switch (what) {
      case 1: {
        onApplicationDisconnected(data.readInt());
        break;
      }
      case 2: {
        // The arguments are read as metadata, session id, launch session id, then the relaunched
        // flag; the sender must write them in that order or every later field shifts.
        onApplicationConnected(ParcelUtils.readParcelable(data, ApplicationMetadata.CREATOR), data.readString(), data.readString(), ParcelUtils.readBoolean(data));
        break;
      }
      case 3: {
        onDisconnected(data.readInt());
        break;
      }
      case 4: {
        onVolumeChanged(data.readString(), data.readDouble(), ParcelUtils.readBoolean(data));
        break;
      }
      case 5: {
        onMessageReceived(data.readString(), data.readString());
        break;
      }
      case 6: {
        // createByteArray reads a length-prefixed array into a newly allocated array, so the
        // callback gets its own copy of the bytes.
        onBinaryMessageReceived(data.readString(), data.createByteArray());
        break;
      }
      case 7: {
        onStandbyChanged(data.readInt());
        break;
      }
      case 8: {
        onActiveInputChanged(data.readInt());
        break;
      }
      case 9: {
        onInputStateChanged(data.readInt());
        break;
      }
      case 10: {
        onRequestFailed(data.readString(), data.readLong(), data.readInt());
        break;
      }
      case 11: {
        onRequestCompleted(data.readString(), data.readLong());
        break;
      }
      case 12: {
        onStatusUpdated(ParcelUtils.readParcelable(data, StatusInfo.CREATOR));
        break;
      }
      case 13: {
        onGroupStatusChanged(ParcelUtils.readParcelable(data, GroupStatus.CREATOR));
        break;
      }
      // Unknown codes return false.
      default: {
        return false;
      }
    }
    // Every handled code returns true without writing anything into the reply, not even
    // writeNoException.
    return true;
  }
}
