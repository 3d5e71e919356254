package app.ui.state

/**
 * Posted when the reading brightness setting changed, with the new brightness (0..255, -1 for the
 * system's); without one, the new value is in the reading config.
 */
class BrightnessChangedEvent(val brightness: Int = -1)
