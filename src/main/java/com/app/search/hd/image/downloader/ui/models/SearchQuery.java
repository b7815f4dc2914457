/*
 * A mutable holder: the constructor sets all six fields, and each field has its own getter and
 * setter, so a query can be built once and then have single filters changed in place.
 */
package com.app.search.hd.image.downloader.ui.models;

/**
 * The text of an image search and its filters, each filter held as its tbs code ("" for any).
 */
public class SearchQuery {
    private String query;
    private String type;
    private String size;
    private String color;
    private String time;
    private String usageRight;

    /**
     * All six parameters are Strings in field order (query, type, size, color, time, usageRight),
     * so swapped arguments still compile and go unnoticed.
     */
    public SearchQuery(String query, String type, String size, String color, String time, String usageRight) {
        this.query = query;
        this.type = type;
        this.size = size;
        this.color = color;
        this.time = time;
        this.usageRight = usageRight;
    }

    public String getQuery() {
        return this.query;
    }

    public String getType() {
        return this.type;
    }

    public String getSize() {
        return this.size;
    }

    public String getColor() {
        return this.color;
    }

    public String getTime() {
        return this.time;
    }

    public String getUsageRight() {
        return this.usageRight;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUsageRight(String usageRight) {
        this.usageRight = usageRight;
    }
}
