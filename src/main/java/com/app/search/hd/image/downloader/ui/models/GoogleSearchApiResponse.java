/*
 * Plain holder of nine public String fields with no methods; callers read and assign them
 * directly.
 */
package com.app.search.hd.image.downloader.ui.models;

public class GoogleSearchApiResponse {
    public String id;
    public String ity;
    public String oh;
    public String ou;
    public String ow;
    public String pt;
    public String rid;
    public String ru;
    public String tu;
}
