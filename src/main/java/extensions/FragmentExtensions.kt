package extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows [fragment] in [containerId] of [activity]. Transition 1 replaces the fragment in the
 * container, any other value adds on top of it; the animations are used when enter and exit are
 * given; with [addToBackStack] Back undoes the transaction.
 */
fun replaceFragment(
    activity: AppCompatActivity, fragment: Fragment, containerId: Int, transition: Int,
    addToBackStack: Boolean, tag: String?, enter: Int?, exit: Int?, popEnter: Int?, popExit: Int?
) = activity.supportFragmentManager.showFragment(
    fragment, containerId, transition, addToBackStack, tag, enter, exit, popEnter, popExit
)

/** As [replaceFragment], in this fragment's own child fragment manager. */
fun Fragment.replaceChildFragment(
    fragment: Fragment, containerId: Int, transition: Int, addToBackStack: Boolean, tag: String?,
    enter: Int?, exit: Int?, popEnter: Int?, popExit: Int?
) = childFragmentManager.showFragment(
    fragment, containerId, transition, addToBackStack, tag, enter, exit, popEnter, popExit
)

private fun FragmentManager.showFragment(
    fragment: Fragment, containerId: Int, transition: Int, addToBackStack: Boolean, tag: String?,
    enter: Int?, exit: Int?, popEnter: Int?, popExit: Int?
) {
    val transaction = beginTransaction()
    if (enter != null && exit != null) {
        transaction.setCustomAnimations(enter, exit, popEnter ?: 0, popExit ?: 0)
    }
    if (transition == 1) transaction.replace(containerId, fragment, tag)
    else transaction.add(containerId, fragment, tag)
    if (addToBackStack) transaction.addToBackStack(tag)
    transaction.commitAllowingStateLoss()
}
