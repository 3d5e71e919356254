package com.solrino.router.ali;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A service that the router finds by class or path (see app.router.UxRouter); ARouter builds it
 * and calls init once.
 */
public interface IUxProvider extends IProvider {
}
