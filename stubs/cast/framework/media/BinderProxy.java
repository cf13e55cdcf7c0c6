package cast.framework.media;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the cast framework's internal binder proxy base: writes the interface token, sends
 * a call to the remote binder and reads back its exception header.
 */
public class BinderProxy implements IInterface {
  private final IBinder remote;
  private final String descriptor;

  protected BinderProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  protected Parcel obtainParcel() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(descriptor);
    return data;
  }

  /** Sends the call and returns the reply, past its exception header; the caller recycles it. */
  protected Parcel transactAndRead(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, data, reply, 0);
      reply.readException();
      return reply;
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }
  }

  /** Sends a call that has no reply value. */
  protected void transact(int code, Parcel data) throws RemoteException {
    transactAndRead(code, data).recycle();
  }
}
