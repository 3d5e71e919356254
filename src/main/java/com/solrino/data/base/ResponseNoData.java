package com.solrino.data.base;

/**
 * com.solrino.base.network.ResponseNoData under the name this package's callers use.
 */
public class ResponseNoData extends com.solrino.base.network.ResponseNoData {
}
