package source

/** Panels a noble purchase starts from (CapabilityScene.NobilityPurchase's formType). */
object PanelSource {
    const val GIFT_PANEL = 1
    const val DATA_CARD = 2
}
