/*
 * Binder proxy that sends a parcel to a remote IBinder and returns the reply. A caller first gets
 * a parcel from b(), which already carries the interface token b, writes its arguments into it,
 * and then passes it with a transaction code to a(int, Parcel).
 */
package c.b.b.a.e.c;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 implements IInterface {

    public final IBinder a;
    public final String b;

    public a_2(IBinder remote, String descriptor) 
    {
        this.a = remote;
        this.b = descriptor;
    }

    public final Parcel a(int code, Parcel data) throws RemoteException 
    {
        // The reply is returned to the caller, who must recycle it; on a RuntimeException it is
        // recycled here before the exception is rethrown.
        Parcel reply = Parcel.obtain();

        try {
            // Flag 0 makes this a two-way call that waits for the reply.
            a.transact(code, data, reply, 0);
            // Rethrows locally any exception the remote side wrote into the reply.
            reply.readException();

            return reply;
        }

        catch (RuntimeException e) {
            reply.recycle();

            // Re-throw RuntimeExceptions passed from the service, not wrapped
            throw e;
        }

        finally {
            // data is recycled on every outcome, so callers must not use it after a(...) returns
            // or throws.
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() 
    {
        return a;
    }

    public final Parcel b() 
    {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(b);

        return data;
    }
}
