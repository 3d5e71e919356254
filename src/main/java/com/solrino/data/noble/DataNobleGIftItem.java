package com.solrino.data.noble;

import com.solrino.data.gift.goods.DataGoods;

/**
 * A noble rank offered as an item of the gift panel.
 */
public class DataNobleGIftItem extends DataGoods {
}
