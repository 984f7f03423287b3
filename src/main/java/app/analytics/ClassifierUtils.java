/*
 * Static helpers that read no fields of the class: an index-keyed type-checking error thrower,
 * rewriting of je.t0_2 annotation attributes, two mutually recursive classifier checks, a bit-flag
 * builder for elements with a matching bit-7 test, hash-map sizing, singleton-map conversion and
 * summing parent elevation into a drawable. INSTANCE and instanceB are distinct instances,
 * flagsTable is a shared zz0 built with 1, and the interface methods zza_3 and a use none of them.
 */
package app.analytics;

import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import app.analytics.a2_2;
import app.analytics.f_2;
import app.analytics.l1_2;
import app.analytics.y1_2;
import app.analytics.z1_2;

import app.util.rq1;
import app.util.zz0;

import w8.ia_2;

public class ClassifierUtils implements y1_2, qe.a_2.c_2 {

    public static final ClassifierUtils INSTANCE = new ClassifierUtils();

    public static final zz0 flagsTable = new zz0(1);

    public static final ClassifierUtils instanceB = new ClassifierUtils();

    public static void throwArgumentError(int i) {
        String format;
        int argCount;
        String methodName;
        switch (i) {
            case 7:
            case 10:
                format = "@NotNull method %s.%s must not return null";
                break;
            default:
                format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
        }
        switch (i) {
            case 7:
            case 10:
                argCount = 2;
                break;
            default:
                argCount = 3;
                break;
        }
        Object[] args = new Object[argCount];
        // Indices not listed here, such as 0, 2, 17 and 19, name the parameter "subtype".
        switch (i) {
            case 1:
            case 3:
            case 18:
            case 20:
                args[0] = "supertype";
                break;
            case 4:
                args[0] = "typeCheckingProcedureCallbacks";
                break;
            case 5:
            case 8:
            case 23:
                args[0] = "parameter";
                break;
            case 6:
            case 9:
                args[0] = "argument";
                break;
            case 7:
            case 10:
                args[0] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure";
                break;
            case 11:
                args[0] = "type1";
                break;
            case 12:
                args[0] = "type2";
                break;
            case 13:
                args[0] = "typeParameter";
                break;
            case 14:
                args[0] = "typeArgument";
                break;
            case 15:
                args[0] = "typeParameterVariance";
                break;
            case 16:
                args[0] = "typeArgumentVariance";
                break;
            case 21:
                args[0] = "subtypeArgumentProjection";
                break;
            case 22:
                args[0] = "supertypeArgumentProjection";
                break;
            default:
                args[0] = "subtype";
                break;
        }
        // For 7 and 10, args[1] holds the method name after the class path in args[0]; for the
        // rest it holds the class path.
        switch (i) {
            case 7:
                methodName = "getOutType";
                break;
            case 10:
                methodName = "getInType";
                break;
            default:
                methodName = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure";
                break;
        }
        args[1] = methodName;
        // The return-value variants (7 and 10) only have two format arguments.
        switch (i) {
            case 5:
            case 6:
                args[2] = "getOutType";
                break;
            case 7:
            case 10:
                break;
            case 8:
            case 9:
                args[2] = "getInType";
                break;
            case 11:
            case 12:
                args[2] = "equalTypes";
                break;
            case 13:
            case 14:
            case 15:
            case 16:
                args[2] = "getEffectiveProjectionKind";
                break;
            case 17:
            case 18:
                args[2] = "isSubtypeOf";
                break;
            case 19:
            case 20:
                args[2] = "checkSubtypeForTheSameConstructor";
                break;
            case 21:
            case 22:
            case 23:
                args[2] = "capture";
                break;
            // Indices 0 to 4, and any beyond 23 or below 0, land here.
            default:
                args[2] = "findCorrespondingSupertype";
                break;
        }
        String message = String.format(format, args);
        RuntimeException error;
        switch (i) {
            case 7:
            case 10:
                error = new IllegalStateException(message);
                break;
            default:
                error = new IllegalArgumentException(message);
                break;
        }
        throw error;
    }

    /**
     * Only type 1 yields a z9.d_2; every other value, 0 and negatives included, yields a new
     * z9.h_2.
     */
    public static w5.y_2 createTreatment(int type) {
        if (type != 0) {
            if (type != 1) {
                return new z9.h_2();
            }
            return new z9.d_2();
        }
        return new z9.h_2();
    }

    @Override
    public Object zza_3() {
        z1_2 flags = a2_2.c;
        return ia_2.A.zza().zza();
    }

    @Override
    public Iterable a(Object obj) {
        return ((uc.b_2) obj).a().g();
    }

    // Drops any existing annotation attribute and adds one for the given annotations, if any.
    public static final je.t0_2 replaceAnnotations(je.t0_2 attributes, vc.h_2 annotations) {
        // Identity check: attributes already holding this exact annotations object come back
        // unchanged.
        if (je.i_2.a(attributes) == annotations) {
            return attributes;
        }
        // Any existing annotation attribute is stripped first, keeping only entries for which
        // rq1.c against it is false.
        je.h_2 existing = je.i_2.b(attributes);
        if (existing != null) {
            je.t0_2 filtered;
            if (!attributes.isEmpty()) {
                Iterable entries = attributes.z;
                ArrayList list = new ArrayList<>();
                for (Object entry : entries) {
                    if (!rq1.c((je.r0_2) entry, existing)) {
                        list.add(entry);
                    }
                }
                // A new container is built only if something was removed; otherwise the original
                // instance is kept.
                if (list.size() != attributes.z.f()) {
                    filtered = je.t0_2.A.c(list);
                } else {
                    filtered = attributes;
                }
            } else {
                filtered = attributes;
            }
            if (filtered != null) {
                attributes = filtered;
            }
        }
        // With nothing to add, the stripped attributes are the result.
        if (!annotations.iterator().hasNext() && annotations.isEmpty()) {
            return attributes;
        }
        je.h_2 added = new je.h_2(annotations);
        je.t0_2.a_2 registry = je.t0_2.A;
        // The registry maps the new attribute's b() key to a slot, and insertion happens only when
        // that slot is empty, so an occupied slot leaves attributes as they are.
        int index = registry.b(added.b());
        if (attributes.z.get(index) == null) {
            // An empty container is replaced outright; otherwise the registry rebuilds one from
            // the current entries plus the new attribute.
            if (attributes.isEmpty()) {
                attributes = new je.t0_2(l1_2.y(added));
            } else {
                attributes = registry.c(ub.s_2.o0(ub.s_2.x0(attributes), added));
            }
        }
        return attributes;
    }

    /**
     * Tests bit 7, value 128, which computeFlags sets for k1.m0_2, k1.n0_2 and k1.z_2; 0x81 gives
     * true, 0x7F gives false.
     */
    public static final boolean hasFlag0x80(int flags) {
        return (flags & 128) != 0;
    }

    /**
     * True when the classifier passes vd.h_2.b and its zd.a_2.g value differs from rc.j_2.f, or
     * when isSpecialTypeParameter accepts the type; the two methods call each other.
     */
    public static final boolean isSpecialType(je.z_2 type) {
        uc.h_2 classifier = type.X0().x();
        return (classifier != null && vd.h_2.b(classifier)
                && !rq1.c(zd.a_2.g((uc.e_2) classifier), rc.j_2.f))
                || isSpecialTypeParameter(type);
    }

    // Capacity for a hash map that should hold the given number of entries without resizing.
    public static final int mapCapacity(int expectedSize) {
        // Negative sizes pass through unchanged. Sizes 0 to 2 grow by one, so 2 gives 3. Sizes
        // below 2^30 become the truncated size / 0.75 + 1, so 3 gives 5 and 12 gives 17. Larger
        // sizes saturate at Integer.MAX_VALUE.
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                expectedSize++;
            } else if (expectedSize < 1073741824) {
                expectedSize = (int) (expectedSize / 0.75F + 1.0F);
            } else {
                expectedSize = Integer.MAX_VALUE;
            }
        }
        return expectedSize;
    }

    public static final boolean isSpecialTypeParameter(je.z_2 type) {
        uc.h_2 classifier = type.X0().x();
        uc.y0_2 parameter;
        // Any classifier other than a uc.y0_2, null included, makes the method return false;
        // otherwise the type f_2.i derives from it goes back through isSpecialType.
        if (classifier instanceof uc.y0_2) {
            parameter = (uc.y0_2) classifier;
        } else {
            parameter = null;
        }
        if (parameter == null) {
            return false;
        }
        return isSpecialType(f_2.i(parameter));
    }

    /**
     * Starts at 1, or 3 for a k1.r_2, then ORs in one bit per matching type. The tests are
     * independent, so an element that is both k1.r_2 and k1.k0_2 gives 3 | 256 = 259.
     */
    public static final int computeFlags(r0.h_2.b_2 element) {
        rq1.h(element, "element");
        int i = element instanceof k1.r_2 ? 3 : 1;
        if (element instanceof k1.j_2) {
            i |= 512;
        }
        if (element instanceof t0.f_2) {
            i |= 4;
        }
        if (element instanceof q1.l_2) {
            i |= 8;
        }
        if (element instanceof h1.w_2) {
            i |= 16;
        }
        if ((element instanceof l1.d_2) || (element instanceof l1.g_2) || (element instanceof u0.o_2)) {
            i |= 32;
        }
        if (element instanceof k1.k0_2) {
            i |= 256;
        }
        if (element instanceof k1.p0_2) {
            i |= 64;
        }
        return ((element instanceof k1.m0_2) || (element instanceof k1.n0_2) || (element instanceof k1.z_2)) ? i | 128 : i;
    }

    public static final Map singletonMapOf(tb.h_2 pair) {
        // Key is pair.z and value is pair.A; Collections.singletonMap returns an immutable map.
        Map singletonMap = Collections.singletonMap(pair.z, pair.A);
        rq1.g(singletonMap, "singletonMap(pair.first, pair.second)");
        return singletonMap;
    }

    // Sums the elevation of all parent views into the drawable's state and refreshes it when it changed.
    public static void updateParentElevation(View view, z9.f_2 drawable) {
        z9.f_2.b_2 state = drawable.z;
        boolean enabled = false;
        // Nothing happens unless state.b exists and its a flag is set.
        if (state.b != null && state.b.a) {
            enabled = true;
        }
        if (enabled) {
            float elevation = 0.0f;
            // Climbs while the parent is a View, adding b3.w_2.i_2.i for each one; the first
            // non-View parent ends the sum.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                View parentView = (View) parent;
                WeakHashMap<View, b3.c0_2> animators = b3.w_2.a;
                elevation += b3.w_2.i_2.i(parentView);
            }
            z9.f_2.b_2 currentState = drawable.z;
            // Writing the value and calling w() only on change spares a refresh when the total is
            // unchanged.
            if (currentState.m != elevation) {
                currentState.m = elevation;
                drawable.w();
            }
        }
    }

    public static final Map toSingletonMap(Map map) {
        // Only the first entry the iteration yields is kept and any further entries are dropped;
        // an empty map makes next() throw NoSuchElementException.
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        rq1.g(singletonMap, "with(entries.iterator().…ingletonMap(key, value) }");
        return singletonMap;
    }

    public static final je.t0_2 toAttributes(vc.h_2 annotations) {
        je.t0_2 attributes;
        // Empty annotations share je.t0_2.B; otherwise the registry builds a container holding a
        // single je.h_2 for them.
        if (annotations.isEmpty()) {
            attributes = je.t0_2.B;
        } else {
            attributes = je.t0_2.A.c(l1_2.y(new je.h_2(annotations)));
        }
        return attributes;
    }
}
