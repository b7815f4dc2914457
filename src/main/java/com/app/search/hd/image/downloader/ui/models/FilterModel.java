/*
 * Mutable, serializable filter record: an id, a query string, and five int codes for type, size,
 * color, time and license.
 */
package com.app.search.hd.image.downloader.ui.models;

import java.io.Serializable;

/**
 * Serializable, so an instance, query string included, can be written whole with Java object
 * serialization.
 */
public class FilterModel implements Serializable {
    private int color;
    private int id;
    private int license;
    private String query;
    private int size;
    private int time;
    private int type;

    /**
     * Each int field is first set to 0 and then overwritten by its argument, so the final values
     * are exactly the arguments; no range check is done.
     */
    public FilterModel(int id, String query, int type, int size, int color, int time, int license) {
        this.type = 0;
        this.size = 0;
        this.color = 0;
        this.time = 0;
        this.license = 0;
        this.id = id;
        this.query = query;
        this.type = type;
        this.size = size;
        this.color = color;
        this.time = time;
        this.license = license;
    }

    public int getColor() {
        return this.color;
    }

    public int getId() {
        return this.id;
    }

    public int getLicense() {
        return this.license;
    }

    public String getQuery() {
        return this.query;
    }

    public int getSize() {
        return this.size;
    }

    public int getTime() {
        return this.time;
    }

    public int getType() {
        return this.type;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLicense(int license) {
        this.license = license;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
