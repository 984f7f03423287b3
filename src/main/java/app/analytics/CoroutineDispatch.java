/*
 * Shared instances of the class, a bg0 dispatcher and two marker objects labelled "UNDEFINED" and
 * "REUSABLE_CLAIMED" sit beside resumeContinuation. That method resumes a continuation in one of
 * four ways: directly, through its dispatcher, queued on the current thread's event loop, or
 * inline on that loop. The other methods are one-line adapters for the implemented interfaces.
 */
package app.analytics;

import java.util.Collection;
import java.util.concurrent.CancellationException;

import app.analytics.a2_2;
import app.analytics.y1_2;
import app.analytics.z1_2;

import app.util.bg0;
import app.util.i60;
import app.util.jk1;
import app.util.rq1;

import w8.ca_2;
import w8.da_2;

public final class CoroutineDispatch implements y1_2, f5.e0_2, qe.a_2.c_2, jk1 {

    public static final CoroutineDispatch INSTANCE = new CoroutineDispatch();

    public static final CoroutineDispatch instanceA = new CoroutineDispatch();
    public static final CoroutineDispatch instanceB = new CoroutineDispatch();
    public static final bg0 dispatcher = new bg0(0);
    public static final CoroutineDispatch instanceD = new CoroutineDispatch();
    public static final ze.s_2 undefinedMarker = new ze.s_2("UNDEFINED");
    public static final ze.s_2 reusableClaimedMarker = new ze.s_2("REUSABLE_CLAIMED");

    // Resumes directly, dispatches, or runs on the thread's event loop depending on the dispatcher.
    public static final void resumeContinuation(wb.d_2 continuation, Object result, dc.l_2 onCancellation) {
        // Anything other than a ze.d_2 resumes at once, ignoring onCancellation.
        if (!(continuation instanceof ze.d_2)) {
            continuation.q(result);
            return;
        }
        ze.d_2 dispatched = (ze.d_2) continuation;
        Object state = c6.o_2.G(result, onCancellation);
        // State and mode 1 are stored before m0 hands the object over.
        if (dispatched.C.n0(dispatched.getContext())) {
            dispatched.E = state;
            dispatched.B = 1;
            dispatched.C.m0(dispatched.getContext(), dispatched);
            return;
        }
        ue.u1_2 eventLoops = ue.u1_2.a;
        ue.q0_2 eventLoop = ue.u1_2.a();
        // If the loop's s0 is true, the continuation is queued there with the same fields instead
        // of running now.
        if (eventLoop.s0()) {
            dispatched.E = state;
            dispatched.B = 1;
            eventLoop.q0(dispatched);
            return;
        }
        // Balanced by o0(true) on every exit: normal completion, a handled error, and just before
        // a fatal one is rethrown.
        eventLoop.r0(true);
        try {
            ue.b1_2 job = (ue.b1_2) dispatched.getContext().b(ue.b1_2.b_2.z);
            boolean cancelled = false;
            // A present job whose a() is false counts as cancelled. Its S() cause goes to a ue.t_2
            // state's b through h0, and the continuation resumes with c6.o_2.g(cause).
            if (job != null && !job.a()) {
                cancelled = true;
            }
            if (cancelled) {
                CancellationException cause = job.S();
                if (state instanceof ue.t_2) {
                    ((ue.t_2) state).b.h0(cause);
                }
                dispatched.q(c6.o_2.g(cause));
            } else {
                wb.d_2 delegate = dispatched.D;
                Object countOrElement = dispatched.F;
                wb.f_2 context = delegate.getContext();
                // The context switched by ze.u_2.c is restored afterward, unless ue.w_2.d returned
                // an object whose A0() is false.
                Object oldValue = ze.u_2.c(context, countOrElement);
                ue.y1_2 undispatched = oldValue != ze.u_2.a_5 ? ue.w_2.d(delegate, context, oldValue) : null;
                try {
                    dispatched.D.q(result);
                } finally {
                    if (undispatched == null || undispatched.A0()) {
                        ze.u_2.a(context, oldValue);
                    }
                }
            }
            // Runs the loop's u0 until it returns false.
            do {
            } while (eventLoop.u0());
        } catch (Throwable error) {
            try {
                dispatched.h(error, null);
            } catch (Throwable fatal) {
                eventLoop.o0(true);
                throw fatal;
            }
        }
        eventLoop.o0(true);
    }

    @Override
    public Object zza_3() {
        z1_2 flags = a2_2.c;
        return ((da_2) ca_2.A.z.zza()).zza();
    }

    @Override
    public Iterable a(Object obj) {
        Collection<je.z_2> supertypes = ((uc.e_2) obj).n().q();
        rq1.g(supertypes, "it.typeConstructor.supertypes");
        return se.n.g1(se.n.m1(ub.s_2.V(supertypes), gd.r_2.A));
    }

    @Override
    public void d(Object obj) {
        ((i60) obj).i();
    }

    @Override
    public Object e(g5.c_2 reader, float scale) throws g5.b_2 {
        // The read float is multiplied by scale: 2.0 at scale 1.5 gives 3.0.
        return Float.valueOf(f5.o_2.d(reader) * scale);
    }
}
