package com.solrino.read.page.coroutine;

import java.util.concurrent.CancellationException;

/**
 * Thrown when a coroutine task is cancelled.
 */
public final class CoroutineCancelledException extends CancellationException {
}
