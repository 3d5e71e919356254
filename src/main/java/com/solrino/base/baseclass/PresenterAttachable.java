/*
 * Lets an object accept a Presenter of any subtype.
 */
package com.solrino.base.baseclass;

public interface PresenterAttachable {
    <P extends Presenter> void attachPresenter(P presenter);
}
