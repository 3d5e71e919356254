package com.solrino.person.edit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * On a device, android.net.InetAddresses.isNumericAddress is true only for an address literal;
 * Robolectric's own shadow resolves any name (so "localhost" counts as an IP address there, and the
 * OSS client takes its Host header from a setting the app never sets). This one answers as the
 * device does: literals only, no lookup of names.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class ShadowLiteralAddressUtils {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address == null || !address.matches("[0-9.]+|[0-9a-fA-F:.]*:[0-9a-fA-F:.]*")) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
