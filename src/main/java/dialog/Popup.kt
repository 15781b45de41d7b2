package dialog

/**
 * Contract for anything that can be shown and dismissed.
 */
interface Popup {
    fun show()
    fun dismiss()
}
