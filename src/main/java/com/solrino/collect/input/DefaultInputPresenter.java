/*
 * Fallback presenter that accepts any submitted text and closes the screen straight away.
 */
package com.solrino.collect.input;

public class DefaultInputPresenter extends CommonInputPresenter {

    @Override
    protected void submitInput(String input) {
        getViewModel().finishWithResult();
    }
}
