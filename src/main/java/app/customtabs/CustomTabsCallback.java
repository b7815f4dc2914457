package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The callback a custom tabs session reports to. CustomTabsService's proxy writes a Stub into the
 * parcel as a binder, so only the binder side is needed here.
 */
public interface CustomTabsCallback extends IInterface {
    String DESCRIPTOR = "android.support.customtabs.ICustomTabsCallback";

    abstract class Stub extends Binder implements CustomTabsCallback {
        public Stub() {
            // The descriptor lets the remote side find this interface on the binder.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
