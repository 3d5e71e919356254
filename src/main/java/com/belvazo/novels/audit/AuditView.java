/*
 * View contract, built on BaseView, for presenting an audit result.
 */
package com.belvazo.novels.audit;

import com.solrino.base.baseclass.BaseView;

public interface AuditView extends BaseView {
    void showAuditResult();
}
