/*
 * Pairs a fixed enabled flag with a mutable selected flag; both default to false.
 */
package app.ui.state

class ToggleState(val enabled: Boolean = false) {
    var selected: Boolean = false
}
