/*
 * Base for push tasks, combining the StoppableTask lifecycle with a PushEngine reference that
 * subclasses use.
 */
package com.solrino.imsdk.core.refactor.push;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.refactor.services.StoppableTask;

public abstract class PushTask2 extends StoppableTask {

    protected PushEngine pushManager;

    public PushTask2(ImClient service, PushEngine pushManager) {
        super(service);
        this.pushManager = pushManager;
    }
}
