/*
 * Saves a settings checkbox's new state to shared preferences as soon as the user toggles it.
 * SettingsActivity creates two of these listeners that share one editor. The index picks which
 * string resource names the key. The activity is used only to resolve that string.
 */
package com.app.search.hd.image.downloader.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.app.search.hd.image.downloader.R;

// Index 0 stores the safe mode setting, index 1 the history setting.
public final class PreferenceToggleListener implements CompoundButton.OnCheckedChangeListener {
   public final int index;
   public final Object activity;
   public final Object editor;

   public PreferenceToggleListener(int index, Object activity, Object editor) {
      this.index = index;
      this.activity = activity;
      this.editor = editor;
   }


   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      int index = this.index;
      // Index 1 saves with commit, which writes synchronously, while index 0 uses apply, which
      // queues the disk write.
      if(index != 0) {
         if(index != 1) {
            throw null;
         }
         ((SharedPreferences.Editor)this.editor).putBoolean(((SettingsActivity)this.activity).getString(R.string.isHistory), isChecked).commit();
      }

      else {
         ((SharedPreferences.Editor)this.editor).putBoolean(((SettingsActivity)this.activity).getString(R.string.active_safe_mode_key), isChecked).apply();
      }
   }
}
