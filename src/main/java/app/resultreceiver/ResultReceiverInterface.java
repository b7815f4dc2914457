/*
 * Server side of a result-receiver Binder interface. The Stub registers itself under a descriptor,
 * and onTransact unpacks an incoming call and hands it to the enclosing ResultReceiverParcel's
 * onReceiveResult. The Proxy only wraps a remote IBinder.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultReceiverInterface extends IInterface {

   public abstract static class Stub extends Binder implements ResultReceiverInterface {
      public static final int NO_TRANSACTION = 0;

      /**
       * Construct the stub and attach it to the interface.
       */
      public Stub() {
         // Attaching lets queryLocalInterface with the same descriptor return this object within
         // one process, which ResultReceiverParcel relies on to skip the proxy.
         this.attachInterface(this, "android.support.v4.os.IResultReceiver");
      }

      public static class Proxy implements ResultReceiverInterface {
         public IBinder remote;

         public Proxy(IBinder remote) {
             this.remote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.remote;
         }
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch(code) {
         case INTERFACE_TRANSACTION:
            reply.writeString("android.support.v4.os.IResultReceiver");
            return true;
         // The data holds a result code, then a presence flag: a nonzero flag means a Bundle
         // follows, and zero yields null.
         case FIRST_CALL_TRANSACTION:
            data.enforceInterface("android.support.v4.os.IResultReceiver");
            int _arg0 = data.readInt();
            Bundle _arg1;
            if(data.readInt() != 0) {
               _arg1 = (Bundle)Bundle.CREATOR.createFromParcel(data);
            } else {
               _arg1 = null;
            }
            // Only a ReceiverStub can serve this call; the cast reaches the outer parcel that
            // receives the result.
            ResultReceiverParcel.ReceiverStub stub = (ResultReceiverParcel.ReceiverStub) this;
            stub.outer.onReceiveResult(_arg0, _arg1);
            return true;
         default:
            // Unknown codes fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
         }
      }

      @Override
      public IBinder asBinder() {
         return this;
      }
   }
}
