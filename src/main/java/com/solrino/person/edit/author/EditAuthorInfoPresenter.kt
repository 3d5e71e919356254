package com.solrino.person.edit.author

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle

/**
 * Presenter of the author-info editor. The page only creates it: saving closes the page and
 * sends nothing.
 */
class EditAuthorInfoPresenter : BaseMvpLifecycle<EditAuthorInfoView>()
