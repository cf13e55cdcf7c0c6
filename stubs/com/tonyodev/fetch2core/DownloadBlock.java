/* Stand-in for Fetch2's DownloadBlock, a part of a download (see Fetch); the stand-in downloads in one block. */
package com.tonyodev.fetch2core;

public interface DownloadBlock {
    int getDownloadId();
}
