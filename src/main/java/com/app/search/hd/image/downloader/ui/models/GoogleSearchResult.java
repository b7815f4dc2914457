/*
 * Serializable image search result with public fields for its URLs, size, format and title, plus
 * an activated flag kept behind accessors. toString joins a subset of these fields into one line.
 */
package com.app.search.hd.image.downloader.ui.models;

import java.io.Serializable;

public class GoogleSearchResult implements Serializable {
    public String absolutePath;
    public boolean fromLocal = false;
    public String format;
    public int height;
    private boolean activated = false;
    public String  id;
    public String originalUrl;
    public String rid;
    public String thumbnailUrl;
    /**
     * Defaults to an empty string, so toString shows an empty title rather than null when none was
     * set.
     */
    public String title = "";
    public String websiteUrl;
    public int width;

    public boolean isActivated() {
        return this.activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    @Override
    public String toString() {
        return "title: " + this.title + " thumbnailUrl: " + this.thumbnailUrl + " originalUrl: " + this.originalUrl + " websiteUrl: " + this.websiteUrl + " width: " + this.width + " height: " + this.height + " format: " + this.format + " ";
    }
}
