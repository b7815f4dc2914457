/*
 * Builds the settings screen: it loads a banner ad, shows the app version, restores two checkboxes
 * from the app-private preferences file, and attaches a listener to every row. Navigation rows
 * share NavigationClickListener, keyed by action code. The checkboxes share
 * PreferenceToggleListener and one editor. Clearing history goes through a confirmation dialog
 * before the clear task runs. Views are fetched through findCachedView, which keeps an id-to-view
 * map for the activity's lifetime.
 */
package com.app.search.hd.image.downloader.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.banner.BannerAds;

import actions.ClearHistoryTask;
import actions.DeleteHistoryCallback;
import actions.ErrorLogger;

import com.app.search.hd.image.downloader.BuildConfig;
import com.app.search.hd.image.downloader.R;

import java.util.HashMap;

public final class SettingsActivity extends AppCompatActivity
{
    /**
     * Raw map from Integer id to View, null until the first findCachedView call creates it.
     */
    public HashMap _$_findViewCache;

    // Opens a mail app with the given subject; shows the error as a toast if that fails.
    public static final void sendFeedbackEmail(SettingsActivity activity, String subject) {

       try {
          // SENDTO with a mailto URI limits the chooser to apps that handle email, and the subject
          // doubles as the chooser title.
          Intent intent = new Intent("android.intent.action.SENDTO");
          intent.setData(Uri.parse("mailto:support@contact.example"));
          intent.putExtra("android.intent.extra.SUBJECT", subject);
          activity.startActivity(Intent.createChooser(intent, subject));
       } catch (Exception e) {

          // Any exception from building or starting the intent is shown as a centered short toast
          // of its message instead of propagating.
          Toast toast = Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT);
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
       }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.settings_activity);
      // Mode 0 is MODE_PRIVATE and the file is named by the application id; the single editor made
      // here is handed to both toggle listeners.
      SharedPreferences prefs = this.getSharedPreferences(BuildConfig.APPLICATION_ID, 0);
      SharedPreferences.Editor editor;
      editor = prefs.edit();
      View bannerContainer = this.findViewById(R.id.banner_ad_container);
      BannerAds.loadBanner(this, (ViewGroup) bannerContainer);
        ((ImageView)this.findCachedView(R.id.back)).setOnClickListener(new NavigationClickListener(0, this));
      TextView appVersion;
      appVersion = (TextView) this.findCachedView(R.id.appVersion);
      appVersion.setText("1.2.1");
      // Both boxes are restored before their listeners are attached below, so setting the saved
      // state does not trigger a write back.
      CheckBox safeModeBox = (CheckBox)this.findCachedView(R.id.isSavedMode);
      // An absent key reads as true, so safe mode and history both start enabled.
      safeModeBox.setChecked(prefs.getBoolean(this.getString(R.string.active_safe_mode_key), true));
      CheckBox historyBox = (CheckBox)this.findCachedView(R.id.isHistory);
      historyBox.setChecked(prefs.getBoolean(this.getString(R.string.isHistory), true));
      ((CheckBox)this.findCachedView(R.id.isSavedMode)).setOnCheckedChangeListener(new PreferenceToggleListener(0, this, editor));
      ((CheckBox)this.findCachedView(R.id.isHistory)).setOnCheckedChangeListener(new PreferenceToggleListener(1, this, editor));
      ((TextView)this.findCachedView(R.id.clearHistory)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Shows a Delete/Cancel confirmation; history is cleared only from the positive
            // button.
            AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
            String message = SettingsActivity.this.getString(R.string.confirm_delete);
            builder.setTitle(R.string.Delete);
            builder.setMessage(message);
            DialogInterface.OnClickListener deleteListener;
            deleteListener = new DialogInterface.OnClickListener() {
               @Override
               public final void onClick(DialogInterface dialog, int which) {
                  SettingsActivity settingsActivity = SettingsActivity.this;
                  // Runs a ClearHistoryTask bound to this activity, passes ErrorLogger.INSTANCE
                  // along the chain, and ends with a DeleteHistoryCallback also bound to this
                  // activity.
                  k.b.b(new ClearHistoryTask<>(settingsActivity)).a(ErrorLogger.INSTANCE).e(k.n.a.a()).c(k.h.b.a.a()).d(new DeleteHistoryCallback<>(settingsActivity));
               }
            };
            builder.setPositiveButton(R.string.Delete, deleteListener);
            // Cancel reuses the stateless shared listener, which only dismisses.
            DialogInterface.OnClickListener cancelListener = DismissClickListener.instance;
            builder.setNegativeButton(R.string.Cancel, cancelListener);
            builder.create().show();
         }
      });
        ((TextView)this.findCachedView(R.id.privacy_policy)).setOnClickListener(new NavigationClickListener(1, this));
        ((TextView)this.findCachedView(R.id.disclamier)).setOnClickListener(new NavigationClickListener(2, this));
        ((TextView)this.findCachedView(R.id.request_new_feature)).setOnClickListener(new NavigationClickListener(3, this));
        ((TextView)this.findCachedView(R.id.feedback)).setOnClickListener(new NavigationClickListener(4, this));
        ((TextView)this.findCachedView(R.id.open_source_licences)).setOnClickListener(new NavigationClickListener(5, this));
    }

    // Looks up a view by id once and caches it.
    public View findCachedView(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View)this._$_findViewCache.get(id);
        // A view that is not found is stored as null, which fails this check again next time, so a
        // missing id is looked up on every call.
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }
}
