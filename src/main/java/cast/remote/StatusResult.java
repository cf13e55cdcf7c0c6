/*
 * Wraps a Status as a session operation result. The operation passed to the constructor is not
 * kept; only the status is.
 */
package cast.remote;

import com.google.android.gms.common.api.Status;

final class StatusResult implements RemoteMediaSession.OperationResult {
  private final Status status;

  StatusResult(RemoteMediaSession.PendingOperation factory, Status status) {

    this.status = status;
  }

  @Override
  public final Status getStatus() {
    // Returns the exact Status object given at construction.
    return status;
  }
}
