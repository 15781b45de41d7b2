/*
 * Singleton that hands each block to c.g.X with l_2.h, flagging yield dispatches as true;
 * limitedParallelism calls p_2.a, then returns itself once parallelism reaches l_2.d.
 */
package uf

import nf.h0_2
import pc.g_2
import sf.p_2

internal object m_2 : h0_2() {

    override fun dispatch(context: g_2, block: Runnable) {
        c.g.X(block, l_2.h, false)
    }

    override fun limitedParallelism(parallelism: Int): h0_2 {
        p_2.a(parallelism)
        // Limitation is not applied
        if (parallelism >= l_2.d) return this
        return super.limitedParallelism(parallelism)
    }

    override fun dispatchYield(context: g_2, block: Runnable) {
        c.g.X(block, l_2.h, true)
    }
}
