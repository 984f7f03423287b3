/*
 * Binder stub that receives transactions under the sign-in callbacks descriptor and dispatches
 * them by code. Most handled codes only read their parcelable arguments. Code 8 also hands its
 * parsed argument on by posting an h0_2 task. Handled codes end with an empty success reply, and
 * unknown codes return false to Binder.
 */
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import c9.h_2;
import c9.l_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import i8.h0_2;
import i8.j0_2;

public class SignInCallbacksStub extends Binder implements IInterface {

    public SignInCallbacksStub() {
        // Registering the descriptor lets queryLocalInterface return this object directly to
        // in-process callers that ask for the same descriptor.
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean onTransact(int code, Parcel request, Parcel reply, int flags) throws RemoteException {
        // 16777215 is Binder.LAST_CALL_TRANSACTION. Higher codes are system transactions, such as
        // interface queries, which Binder itself handles. If super declines one, the switch
        // reaches its default case.
        if (code > 16777215) {
            if (super.onTransact(code, request, reply, flags)) return true;
        } else {
            // User codes must carry a matching interface token; otherwise enforceInterface throws
            // SecurityException.
            request.enforceInterface(getInterfaceDescriptor());
        }
        // parcels are read even where the result is not used, to consume the request
        switch (code) {
            case 3: {
                g8.b_2 resolveAccountResponse = ParcelHelper.readTyped(request, g8.b_2.CREATOR);
                c9.b_2 signInResponse = ParcelHelper.readTyped(request, c9.b_2.CREATOR);
                break;
            }
            case 4:
            case 6: {
                Status status = ParcelHelper.readTyped(request, Status.CREATOR);
                break;
            }
            case 7: {
                Status status2 = ParcelHelper.readTyped(request, Status.CREATOR);
                GoogleSignInAccount account = ParcelHelper.readTyped(request, GoogleSignInAccount.CREATOR);
                break;
            }
            case 8: {
                // Code 8 requires this object to be an instance of j0_2, reached here through a
                // cast to c9.e_2.
                c9.e_2 connectCallbacks = (c9.e_2) this;
                l_2 packParcelable = ParcelHelper.readTyped(request, l_2.CREATOR);
                j0_2 connect = (j0_2) connectCallbacks;
                // The h0_2 task is handed to connect.A rather than run on the binder thread that
                // received the call.
                connect.A.post(new h0_2(connect, packParcelable));
            }
            break;
            case 9: {
                h_2 initResponse = ParcelHelper.readTyped(request, h_2.CREATOR);
                break;
            }
            // Unknown codes, and system codes that Binder did not handle, return false.
            default:
                return false;
        }
        // Writes the no-exception header that the caller's readException expects before the true
        // return.
        reply.writeNoException();
        return true;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
