/*
 * Holds three ad priority strings that default to "google" and two ad click counts that default to
 * 3, exposed only through getters.
 */
package com.app.search.hd.image.downloader.ui.models;

/**
 * Filled by Gson from the settings node; the inline values stay for keys the node lacks.
 */
public final class AppSettings {

   /**
    * The fields are private with no setters, so code outside this class can read these values but
    * never change them.
    */
   private String interstitial_ads_priority = "google";
   private String native_ads_priority = "google";
   private String banner_ads_priority = "google";
   private int interstitial_ads_click = 3;
   public final int getOpen_ads_click() {
      return this.open_ads_click;
   }
   private int open_ads_click = 3;


   public final String getBanner_ads_priority() {
      return this.banner_ads_priority;
   }

   public final int getInterstitial_ads_click() {
      return this.interstitial_ads_click;
   }

   public final String getInterstitial_ads_priority() {
      return this.interstitial_ads_priority;
   }

   public final String getNative_ads_priority() {
      return this.native_ads_priority;
   }

}
