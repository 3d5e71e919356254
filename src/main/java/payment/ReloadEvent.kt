package payment

/**
 * Asks open pages to load their data again.
 */
class ReloadEvent
