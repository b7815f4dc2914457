package com.app.search.hd.image.downloader.ui.models;

/**
 * One entry of the categories tab: its title, the search query it runs (tag) and its image.
 */
public class Category {
    private int id;
    private String title;
    private String tag;
    private int drawable;

    public Category(int id, String title, String tag, int drawable) {
        this.id = id;
        this.title = title;
        this.tag = tag;
        this.drawable = drawable;
    }

    public int getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTag() {
        return this.tag;
    }

    public int getDrawable() {
        return this.drawable;
    }
}
