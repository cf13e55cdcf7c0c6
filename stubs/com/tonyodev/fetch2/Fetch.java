/*
 * Stand-in for the Fetch2 download manager (com.tonyodev.fetch2), which no registry serves: it
 * downloads each request over HTTP into its file on a worker thread, keeps the downloads of the
 * process, and tells its listeners of each step on the main thread.
 */
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Fetch {
    /**
     * Downloads live only in this map for the life of the process, unlike Fetch2, which keeps them
     * in a database so they survive a restart.
     */
    private final Map<Integer, Download> downloads = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<FetchListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private Fetch() {
    }

    public static final class Impl {
        private static FetchConfiguration configuration;
        private static Fetch instance;

        public static synchronized void setDefaultInstanceConfiguration(FetchConfiguration fetchConfiguration) {
            configuration = fetchConfiguration;
        }

        public static synchronized Fetch getDefaultInstance() {
            if (configuration == null)
                throw new IllegalStateException("Global Fetch Configuration not set");
            // The configuration is only checked for being set; none of its settings reach the
            // instance, whereas Fetch2 builds its default instance from them.
            if (instance == null) instance = new Fetch();
            return instance;
        }
    }

    /**
     * The error callback func2 is ignored, and func is always posted, unlike Fetch2, which calls
     * func2 instead when a request cannot be enqueued.
     */
    public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
        Download download = new Download(request, System.currentTimeMillis());
        downloads.put(download.id, download);
        tell(listener -> listener.onAdded(download));
        download.status = Status.QUEUED;
        tell(listener -> listener.onQueued(download, false));
        if (func != null) main.post(() -> func.call(request));
        worker.execute(() -> run(download));
        return this;
    }

    private void run(Download download) {
        if (download.status != Status.QUEUED) return;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(download.url).openConnection();
            if (connection.getResponseCode() >= 300) {
                fail(download, connection.getResponseCode() == 404 ? Error.HTTP_NOT_FOUND : Error.REQUEST_NOT_SUCCESSFUL, null);
                return;
            }
            download.total = connection.getContentLengthLong();
            if (!moveOn(download, Status.QUEUED, Status.DOWNLOADING)) return;
            tell(listener -> listener.onStarted(download, new ArrayList<>(), 1));
            File file = new File(download.file);
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[16 * 1024];
                long start = System.currentTimeMillis();
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (download.status != Status.DOWNLOADING) return;
                    out.write(buffer, 0, n);
                    download.downloaded += n;
                    long speed = download.downloaded * 1000 / Math.max(1, System.currentTimeMillis() - start);
                    long eta = download.total > 0 ? (download.total - download.downloaded) * 1000 / Math.max(1, speed) : -1;
                    // Progress is sent for every buffer read, up to 16 KB each, unlike Fetch2,
                    // which reports progress at a set interval.
                    tell(listener -> listener.onProgress(download, eta, speed));
                }
            }
            if (moveOn(download, Status.DOWNLOADING, Status.COMPLETED)) tell(listener -> listener.onCompleted(download));
        } catch (SocketTimeoutException e) {
            fail(download, Error.CONNECTION_TIMED_OUT, e);
        } catch (IOException e) {
            fail(download, Error.NO_NETWORK_CONNECTION, e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /** Moves the download from one state to the next, unless it has left that state (deleted). */
    private static boolean moveOn(Download download, Status from, Status to) {
        synchronized (download) {
            if (download.status != from) return false;
            download.status = to;
            return true;
        }
    }

    private void fail(Download download, Error error, Throwable throwable) {
        if (!moveOn(download, download.status == Status.QUEUED ? Status.QUEUED : Status.DOWNLOADING, Status.FAILED)) return;
        download.error = error;
        tell(listener -> listener.onError(download, error, throwable));
    }

    /** With notify, the listener is first told the state of each download there is. */
    public Fetch addListener(FetchListener listener, boolean notify) {
        main.post(() -> {
            if (notify) {
                for (Download download : snapshot()) {
                    switch (download.status) {
                        case ADDED: listener.onAdded(download); break;
                        case QUEUED: listener.onQueued(download, false); break;
                        case DOWNLOADING: listener.onProgress(download, -1, 0); break;
                        case COMPLETED: listener.onCompleted(download); break;
                        case FAILED: listener.onError(download, download.error, null); break;
                        default: break;
                    }
                }
            }
            listeners.add(listener);
        });
        return this;
    }

    public Fetch removeListener(FetchListener listener) {
        main.post(() -> listeners.remove(listener));
        return this;
    }

    /** Deletes the downloads and their files. */
    public Fetch deleteAll() {
        return deleteAllWithStatus(null);
    }

    public Fetch deleteAllWithStatus(Status status) {
        for (Download download : snapshot()) {
            if (status == null || download.status == status) delete(download);
        }
        return this;
    }

    /** Deletes the download of this id, if there is one, and its file. */
    public Fetch delete(int id) {
        Download download = downloads.get(id);
        if (download != null) delete(download);
        return this;
    }

    private void delete(Download download) {
        downloads.remove(download.id);
        synchronized (download) {
            download.status = Status.DELETED;
        }
        new File(download.file).delete();
        tell(listener -> listener.onDeleted(download));
    }

    private List<Download> snapshot() {
        synchronized (downloads) {
            return new ArrayList<>(downloads.values());
        }
    }

    private interface Event {
        void send(FetchListener listener);
    }

    private void tell(Event event) {
        main.post(() -> {
            for (FetchListener listener : new ArrayList<>(listeners)) event.send(listener);
        });
    }
}
