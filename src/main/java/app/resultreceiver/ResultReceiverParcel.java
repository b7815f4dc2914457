/*
 * A Parcelable that moves a result-receiver binder between processes. On the first write it
 * creates a ReceiverStub, whose incoming calls reach this object's onReceiveResult. On a read, the
 * constructor turns the binder back into the local object when it lives in this process, or into a
 * Proxy otherwise. Android rebuilds instances through CREATOR.
 */
package app.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable that carries a result receiver binder across processes.
 */
@SuppressLint({"BanParcelableUsage"})
public class ResultReceiverParcel implements Parcelable {

    // The Stub's onTransact casts to this type to find the parcel that receives the result.
    public class ReceiverStub extends ResultReceiverInterface.Stub {
        // Receiver that gets the delivered results
        final ResultReceiverParcel outer = ResultReceiverParcel.this;
    }

    // Stays null after reading a null binder, until writeToParcel creates a stub.
    public ResultReceiverInterface receiver;

    public ResultReceiverParcel(Parcel in) {
        ResultReceiverInterface resultReceiverInterface;
        IBinder binder = in.readStrongBinder();
        int noTransaction = ResultReceiverInterface.Stub.NO_TRANSACTION;
        if (binder == null) {
            resultReceiverInterface = null;
        } else {
            // A non-null result means the binder was attached in this process under the same
            // descriptor, so calls can go straight to the object without IPC.
            IInterface iInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (iInterface == null || !(iInterface instanceof ResultReceiverInterface)) {
                resultReceiverInterface = new ResultReceiverInterface.Stub.Proxy(binder);
            } else {
                resultReceiverInterface = (ResultReceiverInterface) iInterface;
            }
        }
        this.receiver = resultReceiverInterface;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Does nothing here, so delivered results are dropped unless a subclass overrides this.
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The lock makes concurrent writes share a single lazily created stub instead of each
        // making their own.
        synchronized (this) {

            if (this.receiver == null) {
                this.receiver = new ReceiverStub();
            }
            out.writeStrongBinder(this.receiver.asBinder());
        }
    }

    public static final Parcelable.Creator<ResultReceiverParcel> CREATOR = new Parcelable.Creator<ResultReceiverParcel>() {
        public ResultReceiverParcel createFromParcel(Parcel in) {
            return new ResultReceiverParcel(in);
        }

        public ResultReceiverParcel[] newArray(int size) {
            return new ResultReceiverParcel[size];
        }
    };
}
