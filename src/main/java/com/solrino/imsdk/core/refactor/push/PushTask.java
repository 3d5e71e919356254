package com.solrino.imsdk.core.refactor.push;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.refactor.services.StoppableTask;

/**
 * PushEngine calls stop2 before the inherited stop when shutting down.
 */
public abstract class PushTask extends StoppableTask {
  public PushTask(ImClient service) {
    super(service);
  }

  public abstract void start();

  public abstract void stop2();

  public abstract void reset();
}
