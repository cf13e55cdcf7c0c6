package downloads;

import android.content.Context;

import java.io.File;

/**
 * Clears what the downloads left on the device.
 */
public class ErrorMessages {

    /** Deletes the downloaded episode files. */
    public static void clear(Context context) {
        File[] files = PodcastDownloader.directory(context).listFiles();
        // listFiles gives null when the directory doesn't exist yet or can't be read, and then
        // there is nothing to delete.
        if (files == null) return;
        for (File file : files) file.delete();
    }
}
