package com.solrino.data.person;

import com.solrino.base.network.BaseData;

/**
 * An item of a grid section on a user's home page.
 */
public class PersonGridSectionItem implements BaseData {
}
