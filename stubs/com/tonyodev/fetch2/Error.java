/* Stand-in for Fetch2's Error, the reason a download failed (see Fetch). */
package com.tonyodev.fetch2;

public enum Error {
    NONE, UNKNOWN, HTTP_NOT_FOUND, REQUEST_NOT_SUCCESSFUL, CONNECTION_TIMED_OUT, NO_NETWORK_CONNECTION
}
