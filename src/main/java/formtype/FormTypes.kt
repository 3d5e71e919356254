package formtype

/** Where a mic request starts; one of source.ConnectMicSource's values. */
typealias MicRequestFormType = Int

/** Where a noble purchase or noble display starts; one of source.PanelSource's values. */
typealias NobleFormType = Int
