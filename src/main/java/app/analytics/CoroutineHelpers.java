/*
 * Static helpers, mostly for coroutines: starting a deferred or launched coroutine in a scope,
 * getting a lifecycle-bound scope, blocking the thread until a coroutine finishes, and running a
 * block in another context from a suspending call. Alongside them sit precondition checks, a
 * reader for long pairs from a byte buffer, a colour scaling helper, image metadata decoding and a
 * flag value supplier. startCoroutineDefaults fills in defaults through a bit mask and hands off
 * to startCoroutine, which getLifecycleScope relies on.
 */
package app.analytics;

import android.graphics.Path;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import app.util.bs;
import app.util.eo1;
import app.util.go0;
import app.util.gx;
import app.util.iv2;
import app.util.j51;
import app.util.rq1;

import ue.x_2;

import w8.ia_2;

public final class CoroutineHelpers implements ValueSupplier {
    public static final CoroutineHelpers INSTANCE = new CoroutineHelpers();
    public static final eo1 lock = new eo1();
    public static final wb.d_2[] EMPTY_ELEMENTS = new wb.d_2[0];
    /**
     * Merges the scope's context with wb.h_2.z, starts a ue.g0_2 in mode 1 and returns it.
     */
    public static ue.f0_2 startDeferred(ue.a0_2 scope, dc.p_2 block) {
        wb.f_2 context = ue.w_2.c(scope, wb.h_2.z);
        ue.g0_2 coroutine = new ue.g0_2<>(context, true);
        coroutine.z0(1, coroutine, block);
        return coroutine;
    }
    /**
     * Returns the scope cached on the lifecycle, creating it on first use. Creation loops on
     * compareAndSet, so when two threads race only one scope is stored; the loser rereads the
     * field and returns the winner's scope from inside the loop.
     */
    public static final androidx.lifecycle.m_2 getLifecycleScope(androidx.lifecycle.r_2 owner) {
        rq1.h(owner, "<this>");
        androidx.lifecycle.j_2 lifecycle = owner.a();
        rq1.g(lifecycle, "lifecycle");
        LifecycleCoroutineScopeImpl scope;
        ue.i1_2 mainDispatcher;
        do {
            scope = (LifecycleCoroutineScopeImpl) lifecycle.a_5.get();
            if (scope != null) {
                return scope;
            }
            ue.q_2 job = JobFactory.createJob();
            af.c_2 defaultDispatcher = ue.l0_2.a;
            mainDispatcher = ze.l_2.a;
            ue.i1_2 immediateDispatcher = mainDispatcher.o0();
            // The scope's context is the new job plus the immediate main dispatcher.
            wb.f_2 context = wb.f_2.a_2.a_3.c((ue.g1_2) job, immediateDispatcher);
            scope = new LifecycleCoroutineScopeImpl(lifecycle, context);
        } while (!lifecycle.a_5.compareAndSet(null, scope));
        // Only the thread whose scope was stored reaches this line and starts the n coroutine.
        // Mask 2 turns the passed start of 0 into 1.
        startCoroutineDefaults(scope, mainDispatcher.o0(), 0, new androidx.lifecycle.n(scope, null), 2);
        return scope;
    }
    /**
     * Runs block on the calling thread and parks the thread until the coroutine finishes, then
     * returns its result or throws its failure. Any throwable, checked or not, is rethrown
     * unchanged through sneakyThrow.
     */
    public static final Object runBlocking(wb.f_2 context, dc.p_2 block) {
        try {
            Thread thread = Thread.currentThread();
            wb.e_2.a_2 interceptorKey = wb.e_2.a_2.z;
            x_2 baseContext = (x_2) context;
            wb.e_2 interceptor = baseContext.b(interceptorKey);
            ue.q0_2 eventLoop;
            wb.f_2 newContext;
            af.c_2 defaultDispatcher;
            // With no interceptor in the context, a thread-local event loop is obtained and added
            // to the context. Otherwise the given interceptor is kept and only the loop already
            // current for the thread is looked up.
            if (interceptor == null) {
                ue.u1_2 threadLocalLoop = ue.u1_2.a;
                eventLoop = ue.u1_2.a();
                wb.f_2 combined = wb.f_2.a_2.a_3.c(baseContext, eventLoop);
                newContext = ue.w_2.a(wb.h_2.z, combined, true);
                defaultDispatcher = ue.l0_2.a;
                // The default dispatcher is added only when the merged context has no interceptor
                // and is not itself that dispatcher.
                if (newContext != defaultDispatcher && newContext.b(interceptorKey) == null) {
                    newContext = newContext.V(defaultDispatcher);
                }
            } else {
                if (interceptor instanceof ue.q0_2) {
                    ue.q0_2 interceptorLoop = (ue.q0_2) interceptor;
                }
                ue.u1_2 threadLocalLoop = ue.u1_2.a;
                eventLoop = ue.u1_2.b.get();
                newContext = ue.w_2.a(wb.h_2.z, baseContext, true);
                defaultDispatcher = ue.l0_2.a;
                if (newContext != defaultDispatcher && newContext.b(interceptorKey) == null) {
                    newContext = newContext.V(defaultDispatcher);
                }
            }
            ue.e_2 coroutine = new ue.e_2<>(newContext, thread, eventLoop);
            coroutine.z0(1, coroutine, block);
            ue.q0_2 loop = coroutine.C;
            // r0(false) here and o0(false) in the finally block bracket the wait on the event
            // loop. The finally block runs even when waiting throws.
            if (loop != null) {
                int useCountUnit = ue.q0_2.E;
                loop.r0(false);
            }
            completed: {
                try {
                    // park until the coroutine is no longer incomplete
                    while (!Thread.interrupted()) {
                        ue.q0_2 currentLoop = coroutine.C;
                        // The park time comes from the event loop when there is one; without a
                        // loop, the thread parks with no time limit until it is unparked.
                        long parkNanos = currentLoop != null ? currentLoop.t0() : Long.MAX_VALUE;
                        // Once the state is no longer a ue.w0_2, the coroutine has completed and
                        // the wait ends.
                        if (!(coroutine.X() instanceof ue.w0_2)) {
                            break completed;
                        }
                        LockSupport.parkNanos(coroutine, parkNanos);
                    }
                    // Interruption cancels the coroutine with an InterruptedException and then
                    // throws that same exception.
                    InterruptedException interrupted = new InterruptedException();
                    coroutine.v(interrupted);
                    throw interrupted;
                } finally {
                    ue.q0_2 currentLoop = coroutine.C;
                    if (currentLoop != null) {
                        int useCountUnit = ue.q0_2.E;
                        currentLoop.o0(false);
                    }
                }
            }
            // A completed ue.s_2 state carries a failure, and its throwable is thrown; any other
            // state is returned as the result.
            Object state = StateUtils.unwrapState(coroutine.X());
            ue.s_2 failure;
            if (state instanceof ue.s_2) {
                failure = (ue.s_2) state;
            } else {
                failure = null;
            }
            if (failure != null) {
                throw failure.a;
            }
            return state;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    /**
     * Runs block in the given context merged with the caller's, choosing among three paths. If the
     * merge leaves the context unchanged, block runs directly in a ze.q_2. If the interceptor is
     * the same, block starts undispatched, with thread context values swapped in and restored in
     * finally. Otherwise block is dispatched and A0() of the dispatched coroutine is returned.
     */
    public static final Object withContextCompat(wb.f_2 context, dc.p_2 block, wb.d_2 continuation) {
        wb.f_2 oldContext = continuation.getContext();
        wb.f_2 plus = ue.w_2.b(context) ? ue.w_2.a(oldContext, context, false) : oldContext.V(context);
        // Checked before any path starts, so block never runs in a context that ensureActive
        // rejects.
        ContextChecks.ensureActive(plus);
        if (plus == oldContext) {
            ze.q_2 scope = new ze.q_2<>(plus, continuation);
            return CoroutineStarts.startUndispatched(scope, scope, block);
        }
        wb.e_2.a_2 key = wb.e_2.a_2.z;
        // Equal interceptors in both contexts let block start at once without being dispatched.
        if (rq1.c(plus.b(key), oldContext.b(key))) {
            ue.y1_2 undispatched = new ue.y1_2<>(plus, continuation);
            Object oldThreadState = ze.u_2.c(plus, null);
            try {
                return CoroutineStarts.startUndispatched(undispatched, undispatched, block);
            } finally {
                ze.u_2.a(plus, oldThreadState);
            }
        }
        ue.j0_2 dispatched = new ue.j0_2<>(plus, continuation);
        a2.c_2.q(block, dispatched, dispatched);
        return dispatched.A0();
    }
    public static final w0.d0_2 createPathWrapper() {
        return new w0.h_2(new Path());
    }
    /**
     * Reads a length-prefixed block of 18-byte entries into two parallel long arrays. Afterwards
     * it moves the reader to the end of the block, however many entries were consumed.
     */
    public static q7.k1_2 readLongPairs(j51 data) {
        data.g(1);
        int length = data.p();
        // endPosition is measured from the reader's position after the length has been read.
        long endPosition = (long) data.b + length;
        // each entry takes 18 bytes: two longs followed by two skipped bytes
        int count = length / 18;
        // For length 40, count is 2, the entries use 36 bytes, and the final skip covers the
        // remaining 4.
        long[] firstValues = new long[count];
        long[] secondValues = new long[count];
        int index = 0;
        while (index < count) {
            long value = data.u();
            // an entry starting with -1 ends the list
            if (value == -1L) {
                // Both arrays are trimmed so that their lengths equal the number of entries read
                // before the -1.
                firstValues = Arrays.copyOf(firstValues, index);
                secondValues = Arrays.copyOf(secondValues, index);
                break;
            }
            firstValues[index] = value;
            secondValues[index] = data.u();
            data.g(2);
            index++;
        }
        // Skips whatever remains up to endPosition, including leftover bytes and any entries after
        // an early -1.
        data.g((int) (endPosition - ((long) data.b)));
        return new q7.k1_2(firstValues, secondValues, 3);
    }
    @Override
    public Object getValue() {
        FlagSource source = FlagSources.current;
        return Integer.valueOf((int) ia_2.A.zza().I());
    }

    /**
     * Compares exact runtime classes, so a subclass instance and a parent instance do not match;
     * rq1.h checks both arguments for null first.
     */
    public static final boolean isSameClass(Object a, Object b) {
        rq1.h(a, "a");
        rq1.h(b, "b");
        return a.getClass() == b.getClass();
    }

    /**
     * message is turned into text with String.valueOf only on failure, so a null message gives the
     * text "null".
     */
    public static void checkArgument(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /**
     * Returns value unchanged so the check can be used inline; zero passes.
     */
    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static int checkNonNegativeWithMessage(int value, String message) {
        if (value < 0) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    /**
     * Returns the reference on success so the check can wrap an assignment.
     */
    public static Object checkNotNull(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * A start of 0 is not accepted: throw null raises a NullPointerException. Mode 2 gets a
     * ue.h1_2 that holds block, and any other mode gets a ue.r1_2.
     */
    public static final ue.b1_2 startCoroutine(ue.a0_2 scope, wb.f_2 context, int start, dc.p_2 block) {
        wb.f_2 plus = ue.w_2.c(scope, context);
        if (start == 0) {
            throw null;
        }
        ue.a_2<tb.q_2> coroutine = start == 2 ? new ue.h1_2(plus, block) : new ue.r1_2(plus, true);
        coroutine.z0(start, coroutine, block);
        return coroutine;
    }


    /**
     * Bit 1 of mask replaces context with wb.h_2.z, and bit 2 replaces start with 1, whatever
     * values were passed. For example, mask 3 ignores both arguments.
     */
    public static ue.b1_2 startCoroutineDefaults(ue.a0_2 scope, wb.f_2 context, int start, dc.p_2 block, int mask) {
        if ((mask & 1) != 0) {
            context = wb.h_2.z;
        }
        if ((mask & 2) != 0) {
            start = 1;
        }
        return startCoroutine(scope, context, start, block);
    }

    /**
     * A NaN fraction, or one of 1 or more, returns color unchanged. Otherwise the value from
     * w0.t_2.d is multiplied by fraction and passed to w0.t_2.b with color, so 0.8 with fraction
     * 0.5 gives 0.4.
     */
    public static final long scaleColorAlpha(long color, float fraction) {
        if (Float.isNaN(fraction) || fraction >= 1.0f) {
            return color;
        }
        return w0.t_2.b(color, w0.t_2.d(color) * fraction);
    }

    /**
     * With parseFrames false the decoder gets FrameFilter.SKIP_ALL, and with true it gets a null
     * filter. A null result, or one whose z array is empty, yields null.
     */
    public static gx decodeImage(iv2 input, boolean parseFrames) {
        FrameFilter filter;
        if (parseFrames) {
            filter = null;
        } else {
            int ignored = r8.r1_2.a;
            filter = FrameFilter.SKIP_ALL;
        }
        gx metadata = new go0().c(input, filter);
        if (metadata == null || metadata.z.length == 0) {
            return null;
        }
        return metadata;
    }

    /**
     * Adds the supplier's string only when TextUtils.isEmpty reports it as neither null nor empty.
     */
    public static void addIfNotEmpty(List list, bs source) {
        String str = (String) source.e();
        if (TextUtils.isEmpty(str)) {
            return;
        }
        list.add(str);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
