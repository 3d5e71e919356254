/*
 * RequestHeader variant whose transaction ids come from one process-wide AtomicLong, seeded once
 * when the class loads and advanced by one per id, so ids increase and do not repeat across all
 * PollHeader instances in the process.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.refactor.services.AuthInfoSource;
import com.solrino.imsdk.im.ImLogger;

import java.util.concurrent.atomic.AtomicLong;

public class PollHeader extends RequestHeader {
  private static final String headerName2 = "PollRequestHeader";
  private static AtomicLong transactionIdCounter;

  static {
    // transaction ids start at the current second plus three years, in milliseconds
    long time = System.currentTimeMillis() / 1000 * 1000;
    // Dividing and then multiplying by 1000 drops the sub-second milliseconds; three years adds
    // 3*365*24*60*60*1000 = 94,608,000,000 ms.
    time += 3L * 365 * 24 * 60 * 60 * 1000;

    transactionIdCounter = new AtomicLong();
    transactionIdCounter.set(time);

    ImLogger.debug("init transaction id with time:" + time);
  }

  public PollHeader(int version, int operation, AuthInfoSource services) {
    super(version, operation, services);
  }

  @Override
  protected void setTransactionId() {
    // getAndIncrement returns the current value and advances it atomically, so headers built on
    // different threads never get the same id.
    long tx = transactionIdCounter.getAndIncrement();
    this.tid.setValue(tx);
  }
}
