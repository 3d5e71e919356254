/*
 * Response type for calls whose body holds no data; its payload is DataEmpty.
 */
package com.solrino.base.network;

public class ResponseNoData extends BaseResponse<DataEmpty>{
}
