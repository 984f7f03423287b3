/*
 * Loads Lottie compositions from resources, raw files, assets, JSON strings and content URIs. It
 * also provides a channel factory, 4x4 matrix products, a compare-and-set retry loop and small
 * conversions. createTask picks a loader and a cache key for each spec type. parseCompositionAsync
 * suspends on that task and then runs the image and font steps only when the composition has
 * entries for them. rememberComposition keeps the composition state and the task across
 * recompositions. Throughout, the string "__LottieInternalDefaultCacheKey__" is a sentinel meaning
 * "derive the cache key from the spec".
 */
package app.analytics

import android.content.Context
import android.net.Uri

import java.io.FileInputStream
import java.io.InputStream
import java.util.zip.ZipInputStream
import java.util.Locale
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import app.util.er0
import app.util.up0

import w8.c9_2
import w8.d9_2
import w8.zb_2

class LottieHelper : a9.y1_2, er0 {

    override fun zza_3(): Any? {
        return zb_2.A.zza().a()
    }

    override fun d(item: Any?) {
        (item as up0).k()
    }

    companion object {

        @JvmField
        val ZERO: Int = 0

        @JvmField
        val INSTANCE = LottieHelper()

        @JvmField
        val SHARED = LottieHelper()

        @JvmField
        val PRIMARY_FLAGS = c9_2()

        @JvmField
        val SECONDARY_FLAGS = d9_2()

        // Bit 1 of mode resets the capacity to 0, bit 2 resets the overflow policy to SUSPEND.
        @JvmStatic
        fun createChannel(
            i: Int,
            onBufferOverflow: we.d_2,
            mode: Int
        ): we.e_2<*> {
            // Worked cases: (5, DROP_OLDEST, mode 0) gives we.c_2(5, DROP_OLDEST). (5,
            // DROP_OLDEST, mode 3) forces capacity 0 and SUSPEND, which gives we.s_2. (1,
            // DROP_OLDEST, mode 0) gives we.l_2, the same class as capacity -1.
            var capacity = i
            var overflow = onBufferOverflow
            if (mode and 1 != 0) {
                capacity = 0
            }
            if (mode and 2 != 0) {
                overflow = we.d_2.SUSPEND
            }
            val bufferedChannel: we.a_2<*>
            if (capacity != -2) {
                if (capacity != -1) {
                    if (capacity != 0) {
                        if (capacity != Int.MAX_VALUE) {
                            // Capacity 1 with DROP_OLDEST is built as the same we.l_2 channel that
                            // the -1 branch uses, not as a one-slot we.c_2.
                            if (capacity == 1 && overflow == we.d_2.DROP_OLDEST) {
                                bufferedChannel = we.l_2<Any?>(null)
                            } else {
                                bufferedChannel = we.c_2<Any?>(capacity, overflow, null)
                            }
                        } else {
                            bufferedChannel = we.m_2<Any?>(null)
                        }
                    } else if (overflow == we.d_2.SUSPEND) {
                        bufferedChannel = we.s_2<Any?>(null)
                    } else {
                        bufferedChannel = we.c_2<Any?>(1, overflow, null)
                    }
                } else {
                    // Capacity -1 accepts only SUSPEND. Any other policy is rejected, even though
                    // the resulting channel class is the same.
                    if (overflow != we.d_2.SUSPEND) {
                        throw IllegalArgumentException(
                            "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                        )
                    }
                    bufferedChannel = we.l_2<Any?>(null)
                }
            } else {
                // For capacity -2, the buffer size is we.e_2.a_2.b under SUSPEND and 1 under any
                // other policy.
                var bufferCapacity = 1
                if (overflow == we.d_2.SUSPEND) {
                    bufferCapacity = we.e_2.a_2.b
                }
                bufferedChannel = we.c_2<Any?>(bufferCapacity, overflow, null)
            }
            return bufferedChannel
        }

        @JvmStatic
        suspend fun parseCompositionAsync(
            context: Context,
            spec: y4.m_2,
            imageAssetsFolder: String?,
            fontAssetsFolder: String?,
            fontFileExtension: String?,
            cacheKey: String?,
        ): u4.h_2 {
            // A null task occurs only for a file spec, and only when isActive is true. This call
            // passes false, so it opens the file, and in practice the throw does not happen here.
            val task = createTask(context, spec, cacheKey, false)
                ?: throw IllegalArgumentException("Unable to create parsing task for $spec.")
            // The task receives two callbacks, both holding the cancellable continuation.
            // cancellable.t() either returns a result that is already available or suspends until
            // a callback completes it.
            val h = suspendCoroutineUninterceptedOrReturn<u4.h_2> { continuation ->
                val cancellable = ue.j_2<u4.h_2>(continuation.intercepted(), 1)
                cancellable.v()
                task.b(y4.o_2<u4.h_2>(cancellable))
                task.a(y4.p_2<u4.h_2>(cancellable))
                cancellable.t()
            }

            // The step that takes imageAssetsFolder is started only when h.d is non-empty.
            // Likewise, the font step below runs only when h.e is non-empty.
            if (!h.d.isEmpty()) {
                a9.i0_2.n(ue.l0_2.b, y4.r_2(h, context, imageAssetsFolder, null))
            }

            if (!h.e.isEmpty()) {
                a9.i0_2.n(ue.l0_2.b, y4.q_2(h, context, fontAssetsFolder, fontFileExtension, null))
            }

            return h
        }

        @JvmStatic
        fun createTask(
            context: Context,
            spec: y4.m_2,
            cacheKey: String?,
            isActive: Boolean,
        ): u4.l0_2<u4.h_2>? {
            var result: u4.l0_2<u4.h_2>? = null
            when (spec) {
                is y4.m_2.e_2 -> {
                    // With the sentinel key, the resource loader receives a key computed by
                    // u4.q_2.n from the resource id. Otherwise it receives the caller's key
                    // unchanged.
                    val useDefaultKey = cacheKey == "__LottieInternalDefaultCacheKey__"
                    result = if (useDefaultKey) {
                        val resId = spec.a
                        u4.q_2.h(context, resId, u4.q_2.n(context, resId))
                    } else {
                        u4.q_2.h(context, spec.a, cacheKey)
                    }
                }
                is y4.m_2.f_2 -> {
                    val useDefaultKey = cacheKey == "__LottieInternalDefaultCacheKey__"
                    result = if (useDefaultKey) {
                        // With the sentinel key, the two-argument overload j is called and no key
                        // is passed; otherwise k receives the caller's key.
                        u4.q_2.j(context, spec.a)
                    } else {
                        u4.q_2.k(context, spec.a, cacheKey)
                    }
                }
                is y4.m_2.c_2 -> {
                    // With isActive (the composition's own pass) the file is not opened and there
                    // is no task. With the sentinel key, the file name is the cache key.
                    if (!isActive) {
                        // The file is opened immediately, so a missing file throws here rather
                        // than inside the task.
                        val stream = FileInputStream(spec.a)
                        val key = if (cacheKey == "__LottieInternalDefaultCacheKey__") spec.a else cacheKey
                        // A name that te.i_2.H matches with "zip" is read through ZipInputStream;
                        // any other file is read as a plain stream.
                        result = if (te.i_2.H(spec.a, "zip")) {
                            u4.q_2.l(ZipInputStream(stream), key)
                        } else {
                            u4.q_2.e(stream, key)
                        }
                    }
                }
                is y4.m_2.a_2 -> {
                    val useDefaultKey = cacheKey == "__LottieInternalDefaultCacheKey__"
                    result = if (useDefaultKey) {
                        u4.q_2.b(context, spec.a)
                    } else {
                        u4.q_2.c(context, spec.a, cacheKey)
                    }
                }
                is y4.m_2.d_2 -> {
                    // With the sentinel key, this spec and the next one derive their cache key
                    // from the spec: the JSON string's hash, or the content address.
                    var key = cacheKey
                    if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                        // The derived key is the decimal form of the string's hash. For example,
                        // the JSON text "abc" hashes to 96354, so its key is "96354".
                        key = spec.a.hashCode().toString()
                    }
                    result = u4.q_2.a(key, u4.l_2(spec.a, key))
                }
                is y4.m_2.b_2 -> {
                    val contentResolver = context.contentResolver
                    // openInputStream may return null, and that null is passed on to u4.q_2.e
                    // unchanged.
                    val stream: InputStream? = contentResolver.openInputStream(spec.a)
                    var key = cacheKey
                    if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                        key = spec.a.toString()
                    }
                    result = u4.q_2.e(stream, key)
                }
                else -> throw tb.f_2()
            }
            return result
        }

        @JvmStatic
        fun rememberComposition(spec: y4.m_2, composer: f0.h_2): y4.l_2? {
            // The three composer.f calls are balanced by the three composer.E calls, the last of
            // which runs after the value is read. Adding or removing one of them unbalances the
            // pairs.
            composer.f(1388713460)
            val retry = y4.t_2(null)
            val context = composer.n(androidx.compose.ui.platform.w_2.b_4) as Context
            composer.f(-3686930)
            val specChanged = composer.J(spec)
            var rememberedState = composer.h()
            // A new state holding an empty y4.l_2 is created and stored with composer.y. This
            // happens when spec has changed or when composer.h returns the marker f0.h_2.a_2.b.
            if (specChanged || rememberedState === f0.h_2.a_2.b) {
                rememberedState = e6.n.T(y4.l_2())
                composer.y(rememberedState)
            }
            composer.E()
            val compositionState = rememberedState as f0.v0_2
            composer.f(-3686552)
            // The task is recreated when either key changes. Because the second key is a constant,
            // in practice only spec changes trigger it.
            val keysChanged = composer.J(spec) or composer.J("__LottieInternalDefaultCacheKey__")
            val rememberedTask = composer.h()
            if (keysChanged || rememberedTask === f0.h_2.a_2.b) {
                // The task is created with isActive = true, so file specs, which can't be opened
                // here, get no task.
                composer.y(createTask(context, spec, "__LottieInternalDefaultCacheKey__", true))
            }
            composer.E()
            // The cache key, the "fonts/" folder and the ".ttf" extension are fixed here, and
            // compositionState is handed to y4.u_2.
            a9.n0_2.f(
                spec,
                "__LottieInternalDefaultCacheKey__",
                y4.u_2(
                    retry, context, spec, null, "fonts/", ".ttf",
                    "__LottieInternalDefaultCacheKey__", compositionState, null
                ),
                composer
            )
            val value = compositionState.value as y4.l_2?
            composer.E()
            return value
        }

        @JvmStatic
        fun toJavaLocale(locale: z1.c_2): Locale {
            val platformLocale = locale.a
            // The platform locale must be a z1.a_2, or the cast throws ClassCastException.
            return (platformLocale as z1.a_2).a
        }

        @JvmStatic
        fun ensureTrailingSlash(path: String?): String? {
            var result = path
            // A null path, or one that te.i_2.J flags, becomes null. Otherwise "/" is appended
            // unless te.m_2.R(result, '/') holds.
            if (result == null || te.i_2.J(result)) {
                result = null
            } else if (!te.m_2.R(result, '/')) {
                result = result + "/"
            }
            return result
        }

        // Replaces matrix with the 4x4 product other x matrix.
        @JvmStatic
        fun multiplyInto(matrix: FloatArray, other: FloatArray) {
            // All sixteen products are computed into locals before any write, because each product
            // reads the original entries of matrix. Writing matrix[0] first would corrupt m01
            // through m33. Entry r*4+c is the sum over k of other[r*4+k] * matrix[k*4+c].
            val m00 = rowTimesColumn(other, 0, matrix, 0)
            val m01 = rowTimesColumn(other, 0, matrix, 1)
            val m02 = rowTimesColumn(other, 0, matrix, 2)
            val m03 = rowTimesColumn(other, 0, matrix, 3)
            val m10 = rowTimesColumn(other, 1, matrix, 0)
            val m11 = rowTimesColumn(other, 1, matrix, 1)
            val m12 = rowTimesColumn(other, 1, matrix, 2)
            val m13 = rowTimesColumn(other, 1, matrix, 3)
            val m20 = rowTimesColumn(other, 2, matrix, 0)
            val m21 = rowTimesColumn(other, 2, matrix, 1)
            val m22 = rowTimesColumn(other, 2, matrix, 2)
            val m23 = rowTimesColumn(other, 2, matrix, 3)
            val m30 = rowTimesColumn(other, 3, matrix, 0)
            val m31 = rowTimesColumn(other, 3, matrix, 1)
            val m32 = rowTimesColumn(other, 3, matrix, 2)
            val m33 = rowTimesColumn(other, 3, matrix, 3)
            matrix[0] = m00
            matrix[1] = m01
            matrix[2] = m02
            matrix[3] = m03
            matrix[4] = m10
            matrix[5] = m11
            matrix[6] = m12
            matrix[7] = m13
            matrix[8] = m20
            matrix[9] = m21
            matrix[10] = m22
            matrix[11] = m23
            matrix[12] = m30
            matrix[13] = m31
            matrix[14] = m32
            matrix[15] = m33
        }

        @JvmStatic
        fun getValue(
            p: f0.v0_2
        ): y4.l_2? {
            // The cast fails if the state holds a value that is not a y4.l_2.
            val value = p.value as y4.l_2?
            return value
        }

        // Square root of a real number as a complex value.
        @JvmStatic
        fun complexSqrt(value: Double): s.p_2 {
            // For example, -4.0 gives s.p_2(0.0, 2.0) and 9.0 gives s.p_2(3.0, 0.0). NaN fails the
            // < 0 test, so it yields sqrt(NaN) in the first slot.
            return if (value < 0.0) s.p_2(0.0, Math.sqrt(Math.abs(value))) else s.p_2(Math.sqrt(value), 0.0)
        }

        @JvmStatic
        fun rowTimesColumn(left: FloatArray, row: Int, right: FloatArray, column: Int): Float {
            // Both arrays are read as row-major 4x4, so each needs 16 entries and row and column
            // must be in 0..3. For example, row 1 and column 2 read left[4..7] and right[2],
            // right[6], right[10], right[14].
            val rowStart = row * 4
            val partial0 = left[rowStart + 0] * right[0 + column]
            val partial1 = left[rowStart + 1] * right[4 + column] + partial0
            val partial2 = left[rowStart + 2] * right[8 + column] + partial1
            return left[rowStart + 3] * right[12 + column] + partial2
        }

        @JvmStatic
        fun <T, V> compareAndSet(
            updater: AtomicReferenceFieldUpdater<T, V>,
            target: T,
            expected: V,
            update: V
        ): Boolean {
            // compareAndSet compares by identity. A failed attempt is retried as long as the field
            // still holds expected. The method returns false only after two successive reads both
            // show a different value; if the second read sees expected again, the loop continues.
            while (true) {
                val succeeded: Boolean
                if (updater.compareAndSet(target, expected, update)) {
                    succeeded = true
                } else {
                    if (updater.get(target) === expected) {
                        continue
                    }
                    succeeded = false
                }
                if (succeeded) {
                    return true
                }
                if (updater.get(target) !== expected) {
                    return false
                }
            }
        }
    }
}
