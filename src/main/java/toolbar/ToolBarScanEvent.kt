package toolbar

/**
 * Sticky EventBus event that shows or hides the scan icon on the mine page's tool bar.
 */
class ToolBarScanEvent(val isShow: Boolean)
