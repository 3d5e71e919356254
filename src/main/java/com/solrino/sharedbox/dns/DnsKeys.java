package com.solrino.sharedbox.dns;

import annotations.NonNullValue;

/**
 * Holds only string key constants. The private constructor makes INSTANCE the only instance.
 */
public final class DnsKeys {

    private DnsKeys() {
    }

    @NonNullValue
    public static final String KEY_UID = "uid";

    @NonNullValue
    public static final String KEY_BUSINESS_TYPE = "business_type";

    @NonNullValue
    public static final String KEY_REPLACE_AFTER_IP = "replace_after_ip";

    @NonNullValue
    public static final String KEY_REPLACE_BEFORE_HOST = "replace_before_host";

    @NonNullValue
    public static final String KEY_UNKNOWN_HOST_ADDRESS = "unknown_host_address";

    @NonNullValue
    public static final String KEY_DNS_PARSER_OPEN_SWITCH = "dns_parser_open_switch";

    @NonNullValue
    public static final String KEY_DNS_PARSER_IP_ERROR= "dns_parser_ip_error";

    @NonNullValue
    public static final String KEY_DNS= "dns";

    @NonNullValue
    public static final DnsKeys INSTANCE = new DnsKeys();
}
