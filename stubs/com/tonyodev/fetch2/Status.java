/* Stand-in for Fetch2's Status of a download (see Fetch). */
package com.tonyodev.fetch2;

public enum Status {
    NONE, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED, ADDED
}
