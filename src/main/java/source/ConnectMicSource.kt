package source

/** Entrances of a mic request (CapabilityScene.MicRequest's formType). */
object ConnectMicSource {
    const val BOTTOM_CONNECT_MIC = 1
}
