/*
 * Proxy that wraps a remote cast service binder under its interface descriptor; it adds no calls
 * of its own.
 */
package cast.framework.media;

import android.os.IBinder;

public final class CastServiceProxy extends BinderProxy implements CastService {
  CastServiceProxy(IBinder binder) {
    super(binder, "com.google.android.gms.cast.internal.ICastService");
  }
}
