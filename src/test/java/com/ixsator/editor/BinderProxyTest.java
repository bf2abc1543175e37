/*
 * Drives a_2 against an in-process Binder. The tests expect b() to hand out a parcel for the
 * arguments, and a(code, parcel) to send it and return the reply parcel ready to read. A
 * service-side exception must come back out of a() as the same exception type.
 */
package com.ixsator.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Binder;
import android.os.Parcel;

import c.b.b.a.e.c.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderProxyTest {
    private static final String TOKEN = "editor.test.IDoubler";

    /** Doubles the number it is sent; code 2 answers with the service's exception. */
    private final Binder service = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // The parcel must open with TOKEN. Otherwise enforceInterface throws, so the first
            // test shows that b() writes it.
            data.enforceInterface(TOKEN);
            if (code == 2) {
                // The exception goes into the reply, and the second test expects a() to rethrow it
                // as IllegalStateException.
                reply.writeException(new IllegalStateException("refused"));
            } else {
                reply.writeNoException();
                // For example, the first test sends 21 and reads back 42.
                reply.writeInt(data.readInt() * 2);
            }
            return true;
        }
    };

    private final a_2 proxy = new a_2(service, TOKEN);

    @Test
    public void transactsAParcelWithTheTokenAndReturnsTheReply() throws Exception {
        Parcel data = proxy.b();
        data.writeInt(21);

        assertEquals(42, proxy.a(1, data).readInt());
    }

    @Test
    public void aServiceExceptionIsRethrown() {
        assertThrows(IllegalStateException.class, () -> proxy.a(2, proxy.b()));
    }
}
