package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * The character fields being edited.
 */
public class EditCharacterDataBean implements BaseData {
}
