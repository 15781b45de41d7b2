/*
 * Singleton j_2 in which every override except u throws UnsupportedReflectionError, while u
 * returns null instead.
 */
package reflection

import gd.j_2
import ke.f_2
import md.l_2
import md.u0_2
import md.y_2

object LocalDeclarationContainer : j_2() {

    /**
     * The Nothing return type lets each override use this call as its result, whatever type it
     * declares.
     */
    private fun unsupported(): Nothing {
        throw UnsupportedReflectionError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection")
    }

    override fun f(): Class<*> = unsupported()

    override fun s(): Collection<l_2> = unsupported()

    override fun t(name: f_2): Collection<y_2> = unsupported()

    override fun x(name: f_2): Collection<u0_2> = unsupported()

    override fun u(index: Int): u0_2? {
        return null
    }
}
