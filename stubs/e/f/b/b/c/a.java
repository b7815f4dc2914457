// Stand-in for Play services' IObjectWrapper binder interface (used only by StringUtil.readBinder):
// a binder-backed wrapper object.
package e.f.b.b.c;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface a extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    /** The local side, and m0 to get an a from any binder. */
    abstract class a_2 extends Binder implements a {
        public a_2() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** null for null; the local object when the binder is one; else a proxy over the binder. */
        public static a m0(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a) {
                return (a) local;
            }
            return new Proxy(binder);
        }

        private static final class Proxy implements a {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
