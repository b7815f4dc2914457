/*
 * Immutable holder of one key string set at construction.
 */
package com.app.search.hd.image.downloader.ui.models;

public final class SavePost
{
   private final String key;

   public SavePost(String key) {
      this.key = key;
   }

   public final String getKey() {
      return this.key;
   }

}
