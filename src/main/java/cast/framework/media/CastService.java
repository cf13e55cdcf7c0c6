/*
 * Marker binder interface for the cast service; it declares no methods of its own.
 */
package cast.framework.media;

import android.os.IInterface;

public interface CastService extends IInterface {}
