package com.solrino.imsdk.core.refactor.push.handler;

/**
 * Empty processor (when no other handler fits the message)
 */
public class EmptyHandler extends AbstractHandler {

    /**
     * Fallback handler: prepare and execute do nothing, so an unmatched message is only logged.
     */
    @Override
    public void prepare() {
        // empty
    }

    @Override
    public void execute() {
        // empty
    }

    @Override
    public String name() {
        return "EmptyHandler";
    }
}
