package com.kh_super.android.supermerchant;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the keep-alive SaveService: the helper service calls onFinishBind once it
 * is bound to it.
 * Written in the form the AIDL compiler generates: the interface, a {@link Stub} that a service
 * implements and returns from onBind, and a Proxy that {@link Stub#asInterface} gives a client
 * bound to another process.
 */
public interface SaveServiceAIDL extends IInterface {

    /** Local-side IPC implementation. */
    abstract class Stub extends Binder implements SaveServiceAIDL {
        private static final String DESCRIPTOR = "com.kh_super.android.supermerchant.SaveServiceAIDL";

        static final int TRANSACTION_onFinishBind = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The interface of a bound binder: the object itself when it lives in this process, a
         * proxy otherwise; null for null.
         */
        public static SaveServiceAIDL asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof SaveServiceAIDL) {
                return (SaveServiceAIDL) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onFinishBind:
                    data.enforceInterface(DESCRIPTOR);
                    this.onFinishBind();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements SaveServiceAIDL {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onFinishBind() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onFinishBind, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void onFinishBind() throws RemoteException;
}
