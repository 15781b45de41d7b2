/*
 * Holds an ordered set of b_2 ids built from six a0_2 entries, and a check that walks a q_2
 * through a callback object and reports whether any id it is given equals z_2.a().
 */
package app.annotation

import de.q_2
import ke.b_2
import md.a1_2
import ud.a0_2
import ud.z_2

object RepeatableAnnotations {
    /**
     * mapTo into a linked set keeps the listed order and drops duplicate results of b_2::m.
     */
    val annotationClassIds: Set<b_2> =
        listOf(
            a0_2.a,
            a0_2.k,
            a0_2.l,
            a0_2.d,
            a0_2.f,
            a0_2.i
        )
            .mapTo(linkedSetOf(), b_2::m)

    val repeatableAnnotationId: b_2 = b_2.m(a0_2.j)

    fun hasRepeatableAnnotation(klass: q_2): Boolean {
        var result = false

        // result can only become true if klass.a calls c before it returns; c answers null for
        // every id.
        klass.a(object : q_2.c {
            override fun c(classId: b_2, source: a1_2): q_2.a_2? {
                if (classId == z_2.a()) {
                    result = true
                }
                return null
            }

            override fun a() {}
        }, null)

        return result
    }
}
