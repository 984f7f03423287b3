/*
 * Static helpers for shared empty arrays, copying node children into a target list, method
 * signature text, binary search over the sorted prefix of int and long arrays, package fragment
 * lookup, capacity rounding and byte escaping. collectPackageFragments is the common lookup path:
 * getPackageFragments fills a new list through it, and hasNoPackageFragments falls back to that
 * list only when the provider is not a uc.i0_2.
 */
package app.analytics

import java.lang.reflect.Method

import app.util.bt1
import app.util.fl

import w8.ua_2

object MiscUtils : y1_2 {

    /**
     * Zero-length arrays have no elements to change, so these instances can be handed out wherever
     * an empty array is needed.
     */
    @JvmField
    val EMPTY_INT_ARRAY = IntArray(0)

    @JvmField
    val EMPTY_LONG_ARRAY = LongArray(0)

    @JvmField
    val EMPTY_OBJECT_ARRAY = arrayOfNulls<Any>(0)

    @JvmField
    val pool = fl(2)

    /**
     * Each child's b0.l goes to the same index in target, appended with d when target is shorter
     * and replaced with s otherwise; every child must have a non-null l. After the loop, target.r
     * receives the size of node.t() and target's current size.
     */
    @JvmStatic
    fun insertChildrenInto(node: m1.w_2, target: g0.e_2) {
        val children = node.z()
        val size = children.B
        if (size > 0) {
            val content = children.z
            var index = 0
            do {
                val child = content[index] as m1.w_2
                val targetSize = target.B
                val element = child.b0.l!!
                if (targetSize <= index) {
                    target.d(element)
                } else {
                    target.s(index, element)
                }
            } while (++index < size)
        }
        target.r(node.t().size, target.B)
    }

    override fun getVersionInfo(): Any? {
        val current: z1_2 = a2_2.c
        // The result comes only from ua_2.A.zza().a().
        return ua_2.A.zza().a()
    }

    @JvmStatic
    fun methodSignature(method: Method): String {
        val name = method.name
        val parameterTypes = method.parameterTypes
        // Parameter types are joined between "(" and ")" through oc.u0_2.A, then the method name
        // and ad.d_2.b of the return type are put on either side.
        val s = ub.m_2.d0(parameterTypes, "(", ")", oc.u0_2.A)
        val returnType = method.returnType
        return "$name$s${ad.d_2.b(returnType)}"
    }

    // Returns the index of value, or the inverted insertion point when it is absent.
    @JvmStatic
    fun binarySearchInt(
        array: IntArray,
        size: Int,
        value: Int,
    ): Int {
        // Searches only the first size elements, which must be ascending; for [1, 3, 5], size 3
        // and value 4 the loop ends with low bound 2 and returns inv(2) = -3, from which inv gives
        // back the insertion point 2.
        var unsignedMid = 0
        var hi = size - 1

        while (unsignedMid <= hi) {
            // Infix ushr binds looser than +, so the sum is shifted unsigned and a sum past
            // Int.MAX_VALUE still gives a correct midpoint.
            val mid = unsignedMid + hi ushr 1
            val midVal = array[mid]
            if (midVal < value) {
                unsignedMid = mid + 1
            } else {
                if (midVal <= value) {
                    return mid
                }
                hi = mid - 1
            }
        }
        return unsignedMid.inv()
    }

    // Returns the index of value, or the inverted insertion point when it is absent.
    @JvmStatic
    fun binarySearchLong(
        array: LongArray,
        size: Int,
        value: Long,
    ): Int {
        // Same search and return encoding as binarySearchInt, over long values.
        var unsignedMid = 0
        var hi = size - 1

        while (unsignedMid <= hi) {
            val mid = unsignedMid + hi ushr 1
            val midVal = array[mid]
            if (midVal < value) {
                unsignedMid = mid + 1
            } else {
                if (midVal <= value) {
                    return mid
                }
                hi = mid - 1
            }
        }
        return unsignedMid.inv()
    }

    @JvmStatic
    fun collectPackageFragments(
        provider: uc.g0_2,
        fqName: sd.c_2,
        collection: MutableCollection<Any?>,
    ) {
        // A uc.i0_2 provider fills the collection itself; any other provider returns a list that
        // is added whole.
        if (provider is uc.i0_2) {
            provider.c(fqName, collection)
        } else {
            collection.addAll(provider.a(fqName))
        }
    }

    @JvmStatic
    fun objectsEqual(
        first: Any?,
        second: Any?,
    ): Boolean = first === second || first != null && first.equals(second)

    // Rounds the byte size of size ints up to the next (2^n - 12) bucket.
    @JvmStatic
    fun nextCapacity4(size: Int): Int {
        // For size 3 the byte size is 12; 16 - 12 = 4 is too small, 32 - 12 = 20 fits, so the
        // result is 20 / 4 = 5. Size 0 gives 4 / 4 = 1.
        var capacity = size * 4
        var shift = 4
        while (shift < 32) {
            val maxCapacity = (1 shl shift) - 12
            if (capacity <= maxCapacity) {
                capacity = maxCapacity
                break
            }
            shift += 1
        }
        return capacity / 4
    }

    // Rounds the byte size of size longs up to the next (2^n - 12) bucket.
    @JvmStatic
    fun nextCapacity8(size: Int): Int {
        // For size 3 the byte size is 24; 4 and 20 are too small, 64 - 12 = 52 fits, so the result
        // is 52 / 8 = 6.
        var capacity = size * 8
        var shift = 4
        while (shift < 32) {
            val maxCapacity = (1 shl shift) - 12
            if (capacity <= maxCapacity) {
                capacity = maxCapacity
                break
            }
            shift += 1
        }
        return capacity / 8
    }

    @JvmStatic
    fun throwInvalidApplier(): Nothing {
        throw IllegalStateException("Invalid applier")
    }

    @JvmStatic
    fun hasNoPackageFragments(
        provider: uc.g0_2,
        fqName: sd.c_2,
    ): Boolean {
        // A uc.i0_2 provider answers directly through b without building the fragment list.
        return if (provider is uc.i0_2) {
            provider.b(fqName)
        } else {
            getPackageFragments(provider, fqName).isEmpty()
        }
    }

    @JvmStatic
    fun getPackageFragments(
        provider: uc.g0_2,
        fqName: sd.c_2,
    ): List<Any?> {
        val arrayList = ArrayList<Any?>()
        collectPackageFragments(provider, fqName, arrayList)
        return arrayList
    }

    @JvmStatic
    fun currentRememberedValue(composer: f0.h_2): f0.s_2 {
        // Opens a group with this fixed key, reads the value with C(), then closes it with E();
        // the open and close must stay paired around the read.
        composer.f(-1165786124)
        val value = composer.C()
        composer.E()
        return value
    }

    @JvmStatic
    fun createLazyAnnotations(context: bt1, annotationsOwner: jd.d_2): vc.h_2 {
        return fd.e_2(context, annotationsOwner, false)
    }

    @JvmStatic
    fun escapeString(bytes: w8.p6_2): String {
        // Pre-sized to the byte count, the least the output can take since each byte emits at
        // least one character.
        val stringBuilder = StringBuilder(bytes.h())
        for (i in 0 until bytes.h()) {
            val value = bytes.f(i)
            val str =
                when (value) {
                    7 -> "\\a"
                    8 -> "\\b"
                    9 -> "\\t"
                    10 -> "\\n"
                    11 -> "\\v"
                    12 -> "\\f"
                    13 -> "\\r"
                    34 -> "\\\""
                    39 -> "\\'"
                    92 -> "\\\\"
                    else -> {
                        var ch = value
                        // Non-printable bytes are written as three-digit octal escapes.
                        if (value < 32 || value > 126) {
                            stringBuilder.append('\\')
                            // Byte 200 becomes \310: 200 ushr 6 and 3 is 3, 200 ushr 3 and 7 is 1,
                            // 200 and 7 is 0, each digit offset by 48 to its ASCII form.
                            stringBuilder.append(((value ushr 6 and 3) + 48).toChar())
                            stringBuilder.append(((value ushr 3 and 7) + 48).toChar())
                            ch = (value and 7) + 48
                        }
                        stringBuilder.append(ch.toChar())
                        // The character is already written, so continue skips the shared append of
                        // str below.
                        continue
                    }
                }
            stringBuilder.append(str)
        }
        return stringBuilder.toString()
    }
}
