/*
 * Routes the settings screen's buttons by an integer action code fixed at construction.
 * SettingsActivity creates one listener per button and passes itself as the target. On each click,
 * onClick casts the target back to SettingsActivity and does one of three things: finishes the
 * activity, starts another activity with an Intent, or calls the static sendFeedbackEmail helper
 * with a localized subject.
 */
package com.app.search.hd.image.downloader.ui;

import android.content.Intent;
import android.view.View;

import com.app.search.hd.image.downloader.License;
import com.app.search.hd.image.downloader.R;

// Actions: 0 back, 1 privacy policy, 2 about, 3 feature request, 4 feedback, 5 licences.
public final class NavigationClickListener implements View.OnClickListener {
   /**
    * Fixed per button; every click branches on this value.
    */
   public final int action;
   /**
    * Typed Object but cast to SettingsActivity in every branch, so a target of any other type
    * fails with a ClassCastException on click.
    */
   public final Object target;

   public NavigationClickListener(int action, Object target) {
      this.action = action;
      this.target = target;
   }


   @Override
   public final void onClick(View view) {
      int action = this.action;
      if(action != 0) {
         if(action != 1) {
            if(action != 2) {
               if(action != 3) {
                  if(action != 4) {
                     if(action != 5) {
                        // Codes outside 0 to 5 reach this line; throw null raises a
                        // NullPointerException.
                        throw null;
                     } else {
                        ((SettingsActivity)this.target).startActivity(new Intent((SettingsActivity)this.target, License.class));
                     }
                  } else {
                     SettingsActivity activity = (SettingsActivity)this.target;
                     String subject = ((SettingsActivity)this.target).getString(R.string.feedback);
                     SettingsActivity.sendFeedbackEmail(activity, subject);
                  }
               } else {
                  // Actions 3 and 4 share the mail helper and differ only in the subject string
                  // resource they pass.
                  SettingsActivity activity = (SettingsActivity)this.target;
                  String subject = ((SettingsActivity)this.target).getString(R.string.request_new_feature);
                  SettingsActivity.sendFeedbackEmail(activity, subject);
               }
            } else {
               Intent aboutIntent = new Intent((SettingsActivity)this.target, AboutActivity.class);
               ((SettingsActivity)this.target).startActivity(aboutIntent);
            }
         } else {
            Intent browseIntent = new Intent((SettingsActivity)this.target, BrowseActivity.class);
            // BrowseActivity receives the policy page address under the "url" extra key.
            browseIntent.putExtra("url", "https://privacy.example/image_Search_privacy_policy.html");
            ((SettingsActivity)this.target).startActivity(browseIntent);
         }
      } else {
         ((SettingsActivity)this.target).finish();
      }

   }
}
