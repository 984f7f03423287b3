/*
 * A collection of unrelated helpers for type descriptors, class erasure, member signature strings
 * and the system proxy, along with a few interface overrides. convertReadOnlyToMutable and
 * isMutable take a descriptor's name from vd.f_2.g and look it up in two different tables
 * (tc.c_2.l and tc.c_2.k). jvmErasure calls itself on bounds until it reaches a class. The methods
 * share no state; the companion holds only separate instances and an attribute id array.
 */
package app.analytics

import com.vitality.vpn.illimited.R

import java.net.Proxy
import java.net.ProxySelector
import java.net.URISyntaxException
import java.net.URL

import app.util.dr0
import app.util.er0
import app.util.ll2
import app.util.lw0
import app.util.of_2
import app.util.pf_2
import app.util.rg
import app.util.yf

import w8.ia_2

class JvmTypeUtils : a9.y1_2, pf_2, er0, lw0 {

    /**
     * Resolves readOnly's name through tc.c_2.l. A name with no entry throws
     * IllegalArgumentException instead of returning null. A name that is found is passed to
     * zd.a_2.e(readOnly).j.
     */
    fun convertReadOnlyToMutable(readOnly: uc.e_2): uc.e_2 {
        val fqName = vd.f_2.g(readOnly)
        val mutableName = tc.c_2.l.get(fqName)
            ?: throw IllegalArgumentException("Given class " + readOnly + " is not a read-only collection")
        return zd.a_2.e(readOnly).j(mutableName)
    }

    override fun zza_3(): Any? {
        return ia_2.A.zza().v()
    }

    // Only checks the type of the item.
    override fun a(item: Any?, extra: r8.a_2?) {
        // Besides a non-ll2 value, a null item also fails this cast because the target type is
        // non-null. extra is never read.
        item as ll2
    }

    /**
     * The cast throws on null or on any type other than dr0 before f() can run.
     */
    override fun d(item: Any?) {
        (item as dr0).f()
    }

    /**
     * True only when the name is a key of tc.c_2.k, which is a different table from the one
     * convertReadOnlyToMutable reads.
     */
    fun isMutable(mutable: uc.e_2): Boolean {
        val fqName = vd.f_2.g(mutable)
        return tc.c_2.k.containsKey(fqName)
    }

    /**
     * Each call builds a new two-element array holding new objects, so callers never share
     * instances.
     */
    override fun zza(): Array<of_2> {
        return arrayOf(rg(), yf())
    }

    /**
     * The five instance fields hold five distinct objects, so an identity comparison between any
     * two of them is false.
     */
    companion object {

        @JvmField
        val INSTANCE = JvmTypeUtils()

        @JvmField
        val DEFAULT = JvmTypeUtils()

        @JvmField
        val SHARED = JvmTypeUtils()

        @JvmField
        val PRIMARY = JvmTypeUtils()

        @JvmField
        val SECONDARY = JvmTypeUtils()

        @JvmField
        val LOTTIE_VIEW_ATTRS = intArrayOf(
            R.attr.lottie_autoPlay, R.attr.lottie_cacheComposition,
            R.attr.lottie_clipToCompositionBounds, R.attr.lottie_colorFilter,
            R.attr.lottie_enableMergePathsForKitKatAndAbove, R.attr.lottie_fallbackRes, R.attr.lottie_fileName,
            R.attr.lottie_ignoreDisabledSystemAnimations, R.attr.lottie_imageAssetsFolder, R.attr.lottie_loop,
            R.attr.lottie_progress, R.attr.lottie_rawRes, R.attr.lottie_renderMode, R.attr.lottie_repeatCount,
            R.attr.lottie_repeatMode, R.attr.lottie_speed, R.attr.lottie_url
        )

        // A type parameter erases to its first upper bound that is a class, else to its first upper bound.
        @JvmStatic
        fun jvmErasure(classifier: lc.c_2): lc.b_2 {
            // A class classifier is already erased and is returned as is.
            if (classifier is lc.b_2) {
                return classifier
            }
            // Anything that is neither a class nor a type parameter cannot be erased, so it
            // throws.
            if (classifier !is lc.m_2) {
                throw oc.n0_2("Cannot calculate JVM erasure for type: " + classifier)
            }
            val upperBounds: List<lc.l_2> = classifier.upperBounds
            var classBound: lc.l_2? = null
            for (candidate in upperBounds) {
                // Each bound must be an oc.k0_2, or this cast throws ClassCastException.
                val descriptor = (candidate as oc.k0_2).a.X0().x()
                val classDescriptor = descriptor as? uc.e_2
                if (classDescriptor != null &&
                    classDescriptor.q() != uc.f_2.INTERFACE &&
                    classDescriptor.q() != uc.f_2.ANNOTATION_CLASS
                ) {
                    classBound = candidate
                    break
                }
            }
            var bound: lc.l_2? = classBound
            if (bound == null) {
                bound = ub.s_2.d0(upperBounds) as lc.l_2?
            }
            if (bound != null) {
                val boundClassifier = bound.a()
                if (boundClassifier != null) {
                    // A bound that is itself a type parameter is erased in turn. For example, with
                    // T : U and U : Number, T resolves through U to Number's class.
                    return jvmErasure(boundClassifier)
                }
                throw oc.n0_2("Cannot calculate JVM erasure for type: " + bound)
            }
            // When no bound is found, the erasure falls back to the class of Any.
            return ec.w_2.a(Any::class.java)
        }

        /**
         * Joins an internal class name to a JVM method descriptor with a dot. For example,
         * "java/lang/String" and "length()I" give "java/lang/String.length()I". The internal name
         * comes from the class id when mapper.h finds one, and from a9.c_2.c otherwise.
         */
        @JvmStatic
        fun signature(classDescriptor: uc.e_2, jvmDescriptor: String): String {
            val mapper = tc.c_2.a
            val fqName = zd.a_2.g(classDescriptor).j()
            val classId = mapper.h(fqName)
            val internalName: String
            if (classId != null) {
                internalName = ae.b_2.b(classId).e()
            } else {
                internalName = a9.c_2.c(classDescriptor, y5.d_2.B)
            }
            return internalName + "." + jvmDescriptor
        }

        @JvmStatic
        @Throws(URISyntaxException::class)
        fun findSystemProxy(url: URL): Proxy? {
            // The property is set for the whole JVM on every call, not just for this lookup.
            System.setProperty("java.net.useSystemProxies", "true")
            val list: List<Proxy>? = ProxySelector.getDefault().select(url.toURI())
            if (list != null) {
                // A DIRECT proxy has a null address(), so it is skipped. The first proxy that has
                // an address wins, and null means none was found.
                for (proxy in list) {
                    if (proxy.address() != null) {
                        return proxy
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun mapJavaToKotlin(utils: JvmTypeUtils, fqName: sd.c_2?, builtIns: rc.f_2): uc.e_2? {
            // Returns null when no class id maps from fqName.
            val classId = tc.c_2.a.g(fqName)
            return if (classId != null) builtIns.j(classId.b()) else null
        }

        @JvmStatic
        fun <T> createHolder(factory: dc.a_2<T>): l1.i_2<T> {
            return l1.i_2(factory)
        }
    }
}
