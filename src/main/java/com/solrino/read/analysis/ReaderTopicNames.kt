/*
 * Topic name strings as compile-time constants. Each value is its name in lowercase, except
 * DEFAULT_TOPIC, which holds "default".
 */
package com.solrino.read.analysis

class ReaderTopicNames  {

    companion object {

        /**
         *  结算topic
         */
        const val SETTLE_TOPIC = "settle_topic"

        const val ACTION_TOPIC = "action_topic"

        /**
         * 扣费
         */
        const val CONSUME = "consume"


        /**
         *  默认的Topic
         */
        const val DEFAULT_TOPIC = "default"
    }
}
