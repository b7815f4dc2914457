/*
 * Reusable dialog button listener that only dismisses the dialog it was clicked in; its one shared
 * instance holds no state.
 */
package com.app.search.hd.image.downloader.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
   public static final DismissClickListener instance = new DismissClickListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
