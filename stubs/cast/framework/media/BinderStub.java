package cast.framework.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the cast framework's internal binder stub base: a Binder registered under its
 * interface descriptor, which checks the caller's interface token and hands each call to
 * dispatchTransaction.
 */
public class BinderStub extends Binder implements IInterface {

  protected BinderStub(String descriptor) {
    attachInterface(this, descriptor);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    return false;
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code > LAST_CALL_TRANSACTION) {
      return super.onTransact(code, data, reply, flags);
    }
    data.enforceInterface(getInterfaceDescriptor());
    return dispatchTransaction(code, data, reply, flags);
  }
}
