package app.ui.state

/**
 * Posted when the reading brightness setting changed; the new value is in the reading config.
 */
class BrightnessChangedEvent
