package com.solrino.collect.publish.params;

/**
 * The base of the publish requests' option holders (PublishVideoParams).
 */
public abstract class PublishBaseParams {
}
