/* Stand-in for Fetch2's FetchConfiguration (see Fetch). */
package com.tonyodev.fetch2;

import android.content.Context;

public class FetchConfiguration {
    final Context context;

    private FetchConfiguration(Context context) {
        this.context = context;
    }

    /**
     * Keeps only the application context, unlike Fetch2's builder, which also takes download
     * settings.
     */
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(context);
        }
    }
}
