/*
 * Builds JVM member signatures of the form "internal/Name.member(desc)" and compares two values,
 * reporting null arguments with an explicit message. javaLang, javaUtil and javaFunction pass a
 * package prefix and a name to c5.h_2.a. inClass then prefixes each signature with that class name
 * plus a dot. constructors builds the "<init>(...)V" strings that can be fed into inClass.
 */
package app.analytics

import w8.zb_2

class TypeCheckerCallbacks : a9.y1_2 {

    fun javaFunction(name: String?): String {
        return c5.h_2.a("java/util/function/", name)
    }

    fun javaLang(name: String?): String {
        return c5.h_2.a("java/lang/", name)
    }

    fun javaUtil(name: String?): String {
        return c5.h_2.a("java/util/", name)
    }

    override fun zza_3(): Any? {
        return zb_2.A.zza().c()
    }

    /**
     * A null a or b throws through reportNullArgument (index 3 for a, 4 for b), so the equals
     * comparison runs only on two non-null values.
     */
    fun assertEqualTypeConstructors(a: je.v0_2?, b: je.v0_2?): Boolean {
        if (a == null) {
            reportNullArgument(3)
        }
        if (b == null) {
            reportNullArgument(4)
        }
        return a == b
    }

    fun constructors(vararg parameterDescriptors: String): Array<String> {
        // Each descriptor becomes one constructor signature. For example, "I" gives "<init>(I)V"
        // and "" gives "<init>()V".
        val list = ArrayList<String>(parameterDescriptors.size)
        for (descriptor in parameterDescriptors) {
            list.add("<init>(" + descriptor + ")V")
        }
        return list.toTypedArray()
    }

    fun inClass(internalName: String, vararg signatures: String): Set<String> {
        // LinkedHashSet keeps the signatures in argument order and drops duplicates. For example,
        // "java/lang/String" with "length()I" gives {"java/lang/String.length()I"}.
        val set = LinkedHashSet<String>()
        for (signature in signatures) {
            set.add(internalName + "." + signature)
        }
        return set
    }

    fun inJavaLang(name: String?, vararg signatures: String): Set<String> {
        return inClass(javaLang(name), *signatures)
    }

    fun inJavaUtil(name: String?, vararg signatures: String): Set<String> {
        return inClass(javaUtil(name), *signatures)
    }

    companion object {

        @JvmField
        var cachedInstance: TypeCheckerCallbacks? = null

        @JvmField
        val INSTANCE = TypeCheckerCallbacks()

        @JvmField
        val SHARED = TypeCheckerCallbacks()

        /**
         * Always throws. The index selects the parameter name and the method name; for example, 4
         * yields "parameter 'b' of
         * ...TypeCheckerProcedureCallbacksImpl.assertEqualTypeConstructors". Indices 0, 1 and 2
         * fall to the else branch, giving the method assertEqualTypes.
         */
        @JvmStatic
        fun reportNullArgument(index: Int): Nothing {
            val args = arrayOfNulls<Any>(3)
            args[0] = when (index) {
                1, 4 -> "b"
                2, 7 -> "typeCheckingProcedure"
                5, 10 -> "subtype"
                6, 11 -> "supertype"
                8 -> "type"
                9 -> "typeProjection"
                else -> "a"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl"
            args[2] = when (index) {
                3, 4 -> "assertEqualTypeConstructors"
                5, 6, 7 -> "assertSubtype"
                8, 9 -> "capture"
                10, 11 -> "noCorrespondingSupertype"
                else -> "assertEqualTypes"
            }
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            throw IllegalArgumentException(message)
        }
    }
}
