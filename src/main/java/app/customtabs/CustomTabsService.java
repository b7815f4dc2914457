/*
 * Declares a Binder client for a custom tabs service with two calls, newSession and warmup. The
 * Proxy turns each call into a Parcel carrying the interface token and arguments, sends it through
 * the remote IBinder under a fixed transaction code, and reads back an int as a boolean result.
 * Stub holds only the transaction constant and the Proxy.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsService extends IInterface {
   boolean newSession(CustomTabsCallback cb) throws RemoteException;
   boolean warmup(long flags) throws RemoteException;

   public abstract static class Stub extends Binder implements CustomTabsService {
      public static final int NO_TRANSACTION = 0;

      public static class Proxy implements CustomTabsService {
         public IBinder remote;

         public Proxy(IBinder remote) {
             this.remote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.remote;
         }

         @Override
         public boolean newSession(CustomTabsCallback callback) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            boolean _result;
            try {
               // The receiving side checks this token against its own descriptor, so it must match
               // the service's descriptor string exactly.
               _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
               // The cast requires the callback to be a CustomTabsCallback.Stub; any other
               // implementation throws ClassCastException before anything is sent.
               _data.writeStrongBinder((CustomTabsCallback.Stub) callback);
               // Code 3 is what this call uses on the remote side; flags 0 makes transact wait for
               // the reply.
               this.remote.transact(3, _data, _reply, 0);
               // Rethrows any exception the remote side wrote, so the result int is read only
               // after a successful call.
               _reply.readException();
               _result = _reply.readInt() != 0;
            } finally {
               // Recycling in finally returns both parcels to the pool even when transact or
               // readException throws.
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         @Override
         public boolean warmup(long flags) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            boolean _result;
            try {
               _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
               _data.writeLong(flags);
               // Same layout as newSession, but with code 2 and a long argument in place of the
               // binder.
               this.remote.transact(2, _data, _reply, 0);
               _reply.readException();
               _result = _reply.readInt() != 0;
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }
      }
   }
}
