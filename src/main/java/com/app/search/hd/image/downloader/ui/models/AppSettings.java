package com.app.search.hd.image.downloader.ui.models;

/**
 * Every field is final and set inline, so all instances return the same values from their getters.
 */
public final class AppSettings {

   private final String interstitial_ads_priority = "google";
   private final String native_ads_priority = "google";
   private final String banner_ads_priority = "google";
   private final int interstitial_ads_click = 3;
   public final int getOpen_ads_click() {
      return this.open_ads_click;
   }
   private final int open_ads_click = 3;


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
