/*
 * Collects unrelated static helpers: drawable attribute id arrays, builders that chain elements
 * onto r0.h_2 through C, a recursive mapper from Kotlin types to JVM class names, small set
 * builders, main-thread and FIPS checks, JSON-driven ad unit lookup, script dispatch into an ez
 * view, and creation of an app-open loader. mapType resolves a type's descriptor and, for class
 * types, calls mapClassName, which climbs through enclosing classes to build a slash-and-dollar
 * name. getEffectiveAdUnitId relies on hasMatchingRegex for each entry's "including" and
 * "excluding" lists. wrapWithOrigin and copyWithOrigin unwrap je.g1_2 delegates before attaching
 * an origin type.
 */
package app.analytics

import android.content.Context
import android.os.Looper

import java.util.Collections
import java.util.logging.Level
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

import je.x_2

import org.json.JSONArray
import org.json.JSONObject

import app.util.bn1
import app.util.dk1
import app.util.dr
import app.util.en1
import app.util.er0
import app.util.ez
import app.util.hn1
import app.util.ik1
import app.util.kk1
import app.util.l90
import app.util.lk1
import app.util.q80
import app.util.qn1
import app.util.rq1
import app.util.sh
import app.util.uk1
import app.util.v90
import app.util.vt0
import app.util.w42
import app.util.wq0
import app.util.zj1

object AdsUtils : h3.a_2, er0 {

    /**
     * Attribute ids in a fixed order; index-based reads of a styled-attribute lookup built from
     * this array follow this order, so reordering changes which index yields which attribute.
     */
    @JvmField
    val DRAWABLE_ATTRS =
        intArrayOf(
            android.R.attr.dither,
            android.R.attr.visible,
            android.R.attr.variablePadding,
            android.R.attr.constantSize,
            android.R.attr.enterFadeDuration,
            android.R.attr.exitFadeDuration,
        )

    @JvmField
    val ID_DRAWABLE_ATTRS = intArrayOf(android.R.attr.id, android.R.attr.drawable)

    @JvmField
    val TRANSITION_ATTRS = intArrayOf(
        android.R.attr.drawable,
        android.R.attr.toId,
        android.R.attr.fromId,
        android.R.attr.reversible,
    )

    @JvmField
    val pool = vt0(1)

    /**
     * Both overloads build a t.f_2 element and chain it onto the receiver through C: this one
     * supplies a color wrapped in w0.t_2 and no brush, the other a brush and no color, each with
     * its own float and trailing int.
     */
    @JvmStatic
    fun r0.h_2.background(color: Long, shape: w0.l0_2): r0.h_2 =
        C(t.f_2(w0.t_2(color), null, 0.0f, shape, 6))

    @JvmStatic
    fun r0.h_2.background(brush: w0.n, shape: w0.l0_2): r0.h_2 =
        C(t.f_2(null, brush, 1.0f, shape, 1))

    /**
     * Builds a slash-separated name: class C in package a.b gives "a/b/C", and class Inner nested
     * in C gives "a/b/C$Inner" by recursing on C. A container that is neither a package nor a
     * class throws IllegalArgumentException.
     */
    @JvmStatic
    fun mapClassName(
        klass: uc.e_2,
        typeMappingConfiguration: ld.p_2,
    ): String {
        typeMappingConfiguration.c(klass)
        val container = klass.c_5()
        val name = klass.d()
        // A null name, or one whose A flag is set, is replaced by sd.g_2.d before f() turns it
        // into the identifier.
        val identifier = (
            if (name == null ||
                name.A
            ) {
                sd.g_2.d
            } else {
                name
            }
            ).f()
        if (container is uc.f0_2) {
            val packageFqName = container.f()
            val qualified =
                if (packageFqName.d()) {
                    identifier
                } else {
                    val fqNameString = packageFqName.b()
                    "${te.i_2.M(fqNameString, '.', '/')}/$identifier"
                }
            return qualified
        }
        val outerClass = if (container is uc.e_2) container else null
        return if (outerClass == null) {
            throw IllegalArgumentException("Unexpected container: $container for $klass")
        } else {
            // The configuration sees the outer class before the recursive call builds the outer
            // name.
            typeMappingConfiguration.a(outerClass)
            "${mapClassName(outerClass, typeMappingConfiguration)}\$$identifier"
        }
    }

    /**
     * Reads bounds as left, top, right, bottom and needs at least four entries; {0, 0, 100, 40}
     * gives min(100, 40) = 40.
     */
    @JvmStatic
    fun minRectDimension(bounds: IntArray): Int = Math.min(bounds[2] - bounds[0], bounds[3] - bounds[1])

    // Maps a type to its JVM form through the factory, reporting class types to writeGenericType.
    @JvmStatic
    fun mapType(
        kotlinType: je.z_2,
        mode: ld.q_2,
        writeGenericType: dc.q_2,
    ): Any? {
        // Fixed singletons rather than parameters; every recursive call below uses the same
        // factory and configuration.
        val factory = k1_2.B
        val configuration = y5.d_2.B
        // When q0_2.Y holds, the type is rebuilt through q0_2.B from its built-ins, annotations,
        // receiver, context receivers and parameter types plus one extra trailing type derived
        // from q0_2.N, keeps its Y0 flag through e1_3, and that rebuilt type is mapped instead.
        if (q0_2.Y(kotlinType)) {
            q0_2.Y(kotlinType)
            val builtIns = f_2.h(kotlinType)
            val annotations = kotlinType.u()
            val receiverType = q0_2.M(kotlinType)
            val contextReceivers = q0_2.J(kotlinType)
            val parameters = q0_2.P(kotlinType)
            val parameterTypes = ArrayList<Any?>(ub.o_2.P(parameters, 10))
            for (projection in parameters) {
                parameterTypes.add((projection as je.y0_2).b())
            }
            return mapType(
                q0_2.B(
                    builtIns,
                    annotations,
                    receiverType,
                    contextReceivers,
                    ub.s_2.o0(
                        parameterTypes,
                        je.a0_2.e(je.t0_2.B, rc.k_2.a.n(), l1_2.y(f_2.b(q0_2.N(kotlinType))), false, null),
                    ),
                    f_2.h(kotlinType).q(),
                    false,
                ).e1_3(kotlinType.Y0()),
                mode,
                writeGenericType,
            )
        }
        // First pass: primitives, primitive arrays and names known to tc.c_2.a; a non-null result
        // here skips the descriptor-based path below.
        val typeMarker = g0_2.A.a0(kotlinType)
        var mapped: Any? = null
        if (ke.a_2.a_3.K(typeMarker)) {
            val primitiveType = ke.a_2.a_3.u(typeMarker)
            if (primitiveType != null) {
                mapped = factory.m(primitiveType)
                // A primitive whose type is nullable by either check is passed through factory.h.
                val nullable = ke.a_2.a_3.X(kotlinType) || k0_2.h(kotlinType)
                if (nullable) {
                    mapped = factory.h(mapped)
                }
            } else {
                val arrayElementType = ke.a_2.a_3.t(typeMarker)
                if (arrayElementType != null) {
                    val builder = ib.c_2.a('[')
                    val jvmPrimitiveType = ae.c_2.N.get(arrayElementType) as ae.c_2?
                    if (jvmPrimitiveType == null) {
                        ae.c_2.b(4)
                        throw NullPointerException()
                    }
                    mapped = factory.k(builder.append(jvmPrimitiveType.f()).toString())
                } else if (ke.a_2.a_3.d0(typeMarker)) {
                    val fqName = ke.a_2.a_3.q(typeMarker)
                    val classId = tc.c_2.a.h(fqName)
                    if (classId != null) {
                        // Without mode.g, a class id listed in tc.c_2.o yields null and so falls
                        // through to the descriptor path; with mode.g every found class id is
                        // mapped here.
                        if (!mode.g) {
                            val isMutable = tc.c_2.o.any { it.a == classId }
                            mapped = if (isMutable) null else factory.l(ae.b_2.b(classId).e())
                        } else {
                            mapped = factory.l(ae.b_2.b(classId).e())
                        }
                    }
                }
            }
        }
        if (mapped != null) {
            if (mode.a) {
                mapped = factory.h(mapped)
            }
            // writeGenericType is told about every result from the first pass, after mode.a has
            // applied factory.h.
            writeGenericType.d0(kotlinType, mapped, mode)
            return mapped
        }
        val constructor = kotlinType.X0()
        if (constructor is x_2) {
            var alternative = constructor.a
            // An intersection-style constructor without an alternative type is mapped as the
            // common supertype of its types.
            if (alternative == null) {
                alternative = configuration.f(constructor.b)
            }
            return mapType(f_2.p(alternative), mode, writeGenericType)
        }
        val descriptor = constructor.x()
            ?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")
        // A descriptor flagged by le.j_2.f maps to "error/NonExistentClass" without notifying
        // writeGenericType.
        if (le.j_2.f(descriptor)) {
            val errorType = factory.l("error/NonExistentClass")
            descriptor as uc.e_2
            return errorType
        }
        val isClass = descriptor is uc.e_2
        // Array types must carry exactly one type argument, or an UnsupportedOperationException is
        // thrown.
        if (isClass && rc.f_2.A(kotlinType)) {
            if (kotlinType.V0().size != 1) {
                throw UnsupportedOperationException("arrays must have one type argument")
            }
            val memberProjection = kotlinType.V0()[0] as je.y0_2
            val memberType = memberProjection.b()
            val elementType: Any?
            if (memberProjection.c() == je.i1_2.IN_VARIANCE) {
                elementType = factory.l("java/lang/Object")
            } else {
                val projectionKind = memberProjection.c()
                // Unless mode.c is set, the element mode is chosen by projection ordinal: 0 picks
                // mode.i, 1 picks mode.h, others mode.f, each falling back to mode when null.
                val elementMode: ld.q_2 =
                    if (!mode.c) {
                        when (projectionKind.ordinal) {
                            0 -> mode.i ?: mode
                            1 -> mode.h ?: mode
                            else -> mode.f ?: mode
                        }
                    } else {
                        mode
                    }
                elementType = mapType(memberType, elementMode, writeGenericType)
            }
            return factory.k(ib.c_2.a('[').append(factory.A(elementType)).toString())
        }
        if (isClass) {
            // Expansion through j1_2.b is retried with a copy of mode whose second flag is true,
            // so the recursive call cannot expand again.
            if (vd.h_2.b(descriptor) && !mode.b) {
                val expandedType = j1_2.b(kotlinType, HashSet<Any?>()) as je.z_2?
                if (expandedType != null) {
                    return mapType(
                        expandedType,
                        ld.q_2(mode.a, true, mode.c, mode.d, mode.e, mode.f, mode.g, mode.h, mode.i),
                        writeGenericType,
                    )
                }
            }
            val classType: Any?
            if (mode.c && rc.f_2.F(descriptor as uc.e_2)) {
                classType = factory.q()
            } else {
                var classDescriptor = descriptor as uc.e_2
                classDescriptor.a()
                // An enum entry is replaced by its container, so an entry maps to its enum class
                // name.
                if (classDescriptor.q() == uc.f_2.ENUM_ENTRY) {
                    classDescriptor = classDescriptor.c_5() as uc.e_2
                }
                classType = factory.l(mapClassName(classDescriptor.a(), configuration))
            }
            writeGenericType.d0(kotlinType, classType, mode)
            return classType
        }
        // This descriptor kind maps to its upper bound from f_2.i, passed through f_2.m when Y0()
        // holds, and reports to qe.b_2.b.A instead of the caller's writeGenericType.
        if (descriptor is uc.y0_2) {
            val upperBound = f_2.i(descriptor)
            return mapType(if (kotlinType.Y0()) f_2.m(upperBound) else upperBound, mode, qe.b_2.b.A)
        }
        // Only a uc.x0_2 descriptor with mode.j reaches its underlying type G0; any other
        // descriptor throws.
        if (descriptor !is uc.x0_2 || !mode.j) {
            throw UnsupportedOperationException("Unknown type $kotlinType")
        }
        val underlyingType = descriptor.G0()
        try {
            return mapType(underlyingType, mode, writeGenericType)
        } catch (e: Throwable) {
            throw e
        }
    }

    @JvmStatic
    fun je.z_2.unwrapDelegate(): je.z_2? {
        return if (this is je.g1_2) b0() else null
    }

    /**
     * Accepts only wq0 instances; any other object fails the cast.
     */
    override fun release(obj: Any?) {
        (obj as wq0).f()
    }

    /**
     * Returns null as soon as any element's g() is null; otherwise returns the union of all names,
     * and an empty iterable yields an empty set.
     */
    @JvmStatic
    fun unionOfSets(iterable: Iterable<*>): Set<*>? {
        val hashSet = HashSet<sd.e_2>()
        for (item in iterable) {
            val names = (item as ce.i_2).g() ?: return null
            ub.q_2.U(hashSet, names)
        }
        return hashSet
    }

    /**
     * An empty call returns the shared ub.w_2.z instead of building a new set.
     */
    @JvmStatic
    fun varargSet(vararg elements: Any?): Set<Any?> =
        if (elements.isNotEmpty()) {
            ub.m_2.l0(elements)
        } else {
            ub.w_2.z
        }

    @JvmStatic
    fun newHashSetOf(vararg elements: Any?): HashSet<Any?> {
        // Capacity comes from h0_2.g of the argument count; duplicate arguments collapse into one
        // entry.
        val set = HashSet<Any?>(h0_2.g(elements.size))
        ub.m_2.i0(elements, set)
        return set
    }

    @JvmStatic
    fun singletonSet(element: Any?): Set<Any?> = Collections.singleton(element)

    @JvmStatic
    fun je.h1_2.copyWithOrigin(origin: je.z_2): je.h1_2 {
        // The origin is unwrapped first, so an origin that is not je.g1_2 becomes null and
        // wrapWithOrigin then attaches no origin to a non-delegating receiver.
        return wrapWithOrigin(origin.unwrapDelegate())
    }

    @JvmStatic
    fun isEnabled(): Boolean = rq1.c(null, true)

    @JvmStatic
    fun r0.h_2.withCallback(callback: dc.l_2): r0.h_2 = C(k1.l0_2(callback))

    @JvmStatic
    fun r0.h_2.withProperties(merge: Boolean, properties: dc.l_2): r0.h_2 =
        C(q1.m_2(merge, properties, androidx.compose.ui.platform.d1_2.a.A))

    /**
     * A delegating receiver is replaced by its L0() and rewrapped; an origin is attached only when
     * non-null and rq1.c(origin, this) is false, turning je.g0_2 into je.j0_2 and je.t_2 into
     * je.v_2, while other kinds throw tb.f_2.
     */
    @JvmStatic
    fun je.h1_2.wrapWithOrigin(origin: je.z_2?): je.h1_2 {
        return when {
            this is je.g1_2 -> L0().wrapWithOrigin(origin)
            origin != null && !rq1.c(origin, this) -> when (this) {
                is je.g0_2 -> je.j0_2(this, origin)
                is je.t_2 -> je.v_2(this, origin)
                else -> throw tb.f_2()
            }

            else -> this
        }
    }

    /**
     * Returns "effective_ad_unit_id" of the first entry under key whose "including" patterns match
     * value and whose "excluding" patterns do not; a missing config, missing key or no match gives
     * "". With including ["^ab"] and no excluding list, value "abc" matches.
     */
    @JvmStatic
    fun getEffectiveAdUnitId(
        config: JSONObject?,
        value: String?,
        key: String?,
    ): String {
        if (config == null) {
            return ""
        }
        val entries = config.optJSONArray(key)
        if (entries != null) {
            for (index in 0 until entries.length()) {
                val entry = entries.optJSONObject(index)
                if (entry != null) {
                    val including = entry.optJSONArray("including")
                    val excluding = entry.optJSONArray("excluding")
                    // A missing "excluding" array never excludes, while a missing "including"
                    // array never matches.
                    if (hasMatchingRegex(including, value) &&
                        !hasMatchingRegex(excluding, value)
                    ) {
                        return entry.optString("effective_ad_unit_id", "")
                    }
                }
            }
        }
        return ""
    }

    /**
     * A thread with no looper gets null from myLooper and so is reported as not main.
     */
    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /**
     * Mode 1 returns the negation of w42.a(). Any other mode returns true when w42.a() is false,
     * and otherwise the reflective Conscrypt isBoringSslFIPSBuild result, or false with an INFO
     * log when that lookup or call fails.
     */
    @JvmStatic
    fun isFipsModeEnabled(mode: Int): Boolean =
        when (mode) {
            1 -> !w42.a()
            else -> {
                var flag = true
                if (w42.a()) {
                    val supported: Boolean? =
                        try {
                            Class.forName("org.conscrypt.Conscrypt").getMethod(
                                "isBoringSslFIPSBuild",
                            )
                                .invoke(null) as Boolean?
                        } catch (exception: Exception) {
                            w42.a.logp(
                                Level.INFO,
                                "com.google.crypto.tink.config.internal.TinkFipsUtil",
                                "checkConscryptIsAvailableAndUsesFipsBoringSsl",
                                "Conscrypt is not available or does not support checking for FIPS build.",
                            )
                            false
                        }
                    flag = supported!!
                }
                flag
            }
        }

    @JvmStatic
    fun dispatchAfmaEvent(
        webView: ez,
        eventName: String?,
        payload: JSONObject,
    ) {
        // For eventName "x" and payload {"a":1} the script is (window.AFMA_ReceiveMessage ||
        // function() {})('x',{"a":1}); the empty fallback function turns the call into a no-op
        // when the page defines no receiver.
        val sb =
            dd.k_2.a(
                "(window.AFMA_ReceiveMessage || function() {})('",
                eventName,
                "',",
                payload.toString(),
                ");",
            )
        l90.b("Dispatching AFMA event: " + sb.toString())
        webView.r(sb.toString())
    }

    @JvmStatic
    fun hasMatchingRegex(
        patterns: JSONArray?,
        value: String?,
    ): Boolean {
        return if (patterns == null || value == null) {
            false
        } else {
            // Null patterns or a null value give false before any pattern is compiled.
            val last = patterns.length() - 1
            for (index in 0 until (last + 1)) {
                val regex = patterns.optString(index)
                try {
                    val flagKey = dr.N7
                    val flags = q7.p_2.d
                    val pattern =
                        if (flags.c.a(flagKey) as Boolean) {
                            // Flag 2 is Pattern.CASE_INSENSITIVE, enabled only when the dr.N7 flag
                            // is true.
                            Pattern.compile(
                                regex,
                                2,
                            )
                        } else {
                            Pattern.compile(
                                regex,
                            )
                        }
                    // lookingAt anchors only at the start: "ab" matches "abc" but not "cab".
                    if (pattern.matcher(value).lookingAt()) {
                        return true
                    }
                } catch (e: PatternSyntaxException) {
                    // An invalid pattern is reported and skipped, and the loop goes on to the next
                    // one.
                    p7.q_2.C.g.g(e, "RtbAdapterMap.hasAtleastOneRegexMatch")
                }
            }
            false
        }
    }

    @JvmStatic
    fun callJsFunction(
        webView: ez,
        function: String?,
        argument: String?,
    ) {
        // Arguments are inserted verbatim, unquoted: "f" and "1" give "f(1);".
        webView.r("$function($argument);")
    }

    @JvmStatic
    fun Context.createAppOpenAd(
        params: bn1,
        provider: qn1,
    ): uk1 {
        val flagKey = dr.N4
        val flags = q7.p_2.d
        // The dr.N4 flag chooses between reading settings through state.e() and reading state.p
        // under the lock on state.a.
        val settings: q80? =
            if (flags.c.a(flagKey) as Boolean) {
                val state = p7.q_2.C.g.c() as s7.i1_2
                state.e()
            } else {
                val state = p7.q_2.C.g.c() as s7.i1_2
                synchronized(state.a) {
                    state.p
                }
            }
        var enabled = false
        if (settings != null && settings.j) {
            enabled = true
        }
        var loader: uk1? = null
        // A dk1 loader is built only when dr.d5 is positive and either dr.M4 is false or the
        // settings' j flag is set.
        if (flags.c.a(dr.d5) as Int > 0) {
            if (!(flags.c.a(dr.M4) as Boolean) || enabled) {
                val listener = zj1()
                val components = provider.a(hn1.AppOpen, this, params, sh(listener, 2))
                val executor = v90.a
                loader =
                    dk1(
                        lk1(kk1()),
                        ik1(components.a, executor),
                        components.b,
                        (components.a as en1).b.F,
                        executor,
                    )
            }
        }
        // Every other case returns a new kk1 instead of null.
        return loader ?: kk1()
    }
}
