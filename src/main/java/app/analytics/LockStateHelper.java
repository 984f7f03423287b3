/*
 * Collects static helpers and two instances of the class itself. It supplies a flag value, builds
 * a component through AnalyticsConnectorRegistrar, and declares lock-state marker symbols with
 * holders wrapping them. It also holds small conversions for cancellation, node state, integer
 * codes and UTF-8 bytes.
 */
package app.analytics;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.util.concurrent.CancellationException;

import app.util.rq1;

import w8.ia_2;

public final class LockStateHelper implements ValueSupplier, ka.e_2 {

    public static final LockStateHelper INSTANCE = new LockStateHelper();

    public static final ze.s_2 unlockFail = new ze.s_2("UNLOCK_FAIL");
    public static final ze.s_2 locked = new ze.s_2("LOCKED");
    public static final ze.s_2 unlocked = new ze.s_2("UNLOCKED");

    /**
     * Static fields initialize top to bottom, so these holders must stay below the symbols they
     * wrap, or they would wrap null.
     */
    public static final bf.a_2 lockedStateHolder = new bf.a_2(locked);
    public static final bf.a_2 unlockedStateHolder = new bf.a_2(unlocked);

    public static final LockStateHelper SHARED = new LockStateHelper();

    @Override
    public Object getValue() {
        FlagSource source = FlagSources.current;
        // Returns the flag value from ia_2.A as it is, without conversion.
        return ia_2.A.zza().C();
    }

    /**
     * The cause is attached through initCause because this CancellationException constructor takes
     * only a message; a fresh exception has no cause yet, so initCause does not throw.
     */
    public static final CancellationException createCancellation(String message, Throwable cause) {
        CancellationException exception = new CancellationException(message);
        exception.initCause(cause);
        return exception;
    }

    public static final boolean isEnabled(m1.x0_2 node) {
        rq1.h(node, "<this>");
        return node.g().F;
    }

    /**
     * Any state other than 3 counts as not finished.
     */
    public static final boolean isNotFinished(int state) {
        ib.c_2.b(state, "<this>");
        return state != 3;
    }

    // maps 0..4 to 1..5, anything else to 0
    public static int toCode(int value) {
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    if (value != 3) {
                        if (value != 4) {
                            return 0;
                        }
                        return 5;
                    }
                    return 4;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    // UTF-8 continuation bytes lie in -128..-65
    public static boolean isNotContinuationByte(byte b) {
        // An ASCII or lead byte returns true; for example, 0x41 is 65 and 0xC3 is -61.
        return b > -65;
    }

    @Override
    public Object a(ka.c_2 container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }
}
