package com.solrino.im.message;

import com.solrino.base.baseclass.BaseView;

/**
 * The message page (MessageFragment) as its presenter sees it.
 */
interface MessagePageView extends BaseView {
}
