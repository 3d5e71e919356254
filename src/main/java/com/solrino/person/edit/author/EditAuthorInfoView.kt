package com.solrino.person.edit.author

import com.solrino.base.baseclass.BaseView

/**
 * View of the author-info editor; the page asks nothing of its presenter beyond the base view.
 */
interface EditAuthorInfoView : BaseView
