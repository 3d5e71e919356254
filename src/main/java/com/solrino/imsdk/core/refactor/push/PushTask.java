package com.solrino.imsdk.core.refactor.push;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.refactor.services.StoppableTask;

/**
 * PushEngine calls clearQueue before the inherited stop when shutting down.
 */
public abstract class PushTask extends StoppableTask {
  public PushTask(ImClient service) {
    super(service);
  }

  public abstract void start();

  public abstract void clearQueue();

  public abstract void reset();
}
