/*
 * Marker payload with no fields, used where a response carries no data.
 */
package com.solrino.base.network;

public class DataEmpty implements BaseData{
}
