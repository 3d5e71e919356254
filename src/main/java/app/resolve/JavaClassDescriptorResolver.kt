/*
 * Finds the class descriptor for a Java class model by trying three sources in order, and returns
 * null if none of them yields one. Source classes with a qualified name go through the resolver
 * cache. Nested classes are looked up inside their resolved outer class. Any other class with a
 * qualified name is looked up through the package fragment provider.
 */
package app.resolve

import app.javamodel.ClassOriginKind
import app.javamodel.JavaClass
import app.location.LookupSource
import kotlin.reflect.jvm.internal.impl.descriptors.e_2

class JavaClassDescriptorResolver(
    val packageFragmentProvider: kotlin.reflect.jvm.internal.impl.load.java.lazy.g_2,
    private val javaResolverCache: kotlin.reflect.jvm.internal.impl.load.java.components.g_2
) {
    fun resolveClassDescriptor(javaClass: JavaClass): e_2? {
        return when {
            // This branch is checked first, so a nested source class with a qualified name uses
            // the cache and not its outer class.
            javaClass.fqName != null && javaClass.originKind == ClassOriginKind.SOURCE -> {
                javaResolverCache.b(javaClass.fqName!!)
            }
            // Recurses up the outer-class chain, so each enclosing class is resolved first; a null
            // owner or a result that is not e_2 gives null.
            javaClass.outerClass != null -> {
                val ownerDescriptor = resolveClassDescriptor(javaClass.outerClass!!)
                when (val klassifier = ownerDescriptor?.X()?.e(javaClass.name, LookupSource.FROM_JAVA_LOADER)) {
                    is e_2 -> klassifier
                    else -> null
                }
            }
            // Reached only by classes that have a qualified name but are neither source classes
            // nor nested; a null from G2() ends in null.
            javaClass.fqName != null -> {
                val fqName = javaClass.fqName!!
                val pkgInfo = packageFragmentProvider.a(fqName.e())
                pkgInfo.G2()?.I0(javaClass)
            }
            else -> null
        }
    }
}
