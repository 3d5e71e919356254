/*
 * Adapts an arbitrary Runnable to Handler2: prepare does nothing, execute runs the task on the
 * calling thread, and auth matching comes from AbstractHandler.
 */
package com.solrino.imsdk.core.refactor.push.handler;

/**
 *  Message Handler that runs a given task
 */
public class RunnableHandler extends AbstractHandler {

    private Runnable task;

    public RunnableHandler(Runnable task) {
        this.task = task;
    }

    @Override
    public void prepare() {
        // skip
    }

    @Override
    public void execute() {
        task.run();
    }

    @Override
    public String name() {
        return "RunnableHandler";
    }
}
