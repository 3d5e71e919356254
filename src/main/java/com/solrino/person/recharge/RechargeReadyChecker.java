/*
 * Lets a caller ask an implementer, through isReady, whether it is ready.
 */
package com.solrino.person.recharge;

public interface RechargeReadyChecker {
    public boolean isReady();
}
