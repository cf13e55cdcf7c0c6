/* Stand-in for Fetch2's Request: a URL to download into a file (see Fetch). */
package com.tonyodev.fetch2;

public class Request {
    private final String url;
    private final String file;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public int getId() {
        return (url + file).hashCode();
    }
}
