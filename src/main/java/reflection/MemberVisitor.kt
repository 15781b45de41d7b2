/*
 * Visitor that builds f_2 objects bound to the given container. For the u0_2 case, the class is
 * chosen by K() and by how many of H() and L() are non-null. Function descriptors always map to
 * k_2.
 */
package reflection

import gd.f_2
import gd.j_2
import gd.k_2
import gd.l_2
import gd.m_2
import gd.n_2
import gd.r_2
import gd.s_2
import gd.t_2
import md.u0_2
import md.y_2

open class MemberVisitor(private val container: j_2) :
    od.l_2<f_2<*>, Unit>() {
    override fun b(descriptor: u0_2, data: Unit): f_2<*> {
        // Number of accessors present on the property (getter and setter)
        val arity = (if (descriptor.H() != null) 1 else 0) + if (descriptor.L() != null) 1 else 0
        // For example, K() true with H() set and L() null gives arity 1, which selects m_2; with
        // K() false, the same arity selects s_2.
        return if (descriptor.K()) {
            when (arity) {
                0 -> l_2(container, descriptor)
                1 -> m_2(container, descriptor)
                2 -> n_2(container, descriptor)
                else -> throw UnsupportedReflectionError("Unsupported property: $descriptor")
            }
        } else {
            when (arity) {
                0 -> r_2(container, descriptor)
                1 -> s_2(container, descriptor)
                2 -> t_2(container, descriptor)
                else -> throw UnsupportedReflectionError("Unsupported property: $descriptor")
            }
        }
    }

    override fun c(descriptor: y_2, data: Unit): f_2<*> =
        k_2(container, descriptor)
}
