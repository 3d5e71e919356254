/* Stand-in for the LDNetDiagnoService network-diagnosis library (no registry serves it): only the members that
 * NetDiagnoActivity calls. It resolves the domain and opens a TCP connection to it, reporting each step. */
package com.solrino.person.setting.ldnet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class LDNetDiagnoService {

    /** Receives the diagnosis log: each step as it happens, then the whole text at the end. */
    public interface LDNetDiagnoListener {
        void onNetDiagnoFinished(String result);

        void onNetDiagnoUpdated(String log);
    }

    /** One diagnosis run for a domain. */
    public static class DiagnoTask {
        private final String appName;
        private final String appVersion;
        private final String uid;
        private final String deviceId;
        private final String domain;
        private final String carrierName;
        private final LDNetDiagnoListener listener;
        private final Handler main = new Handler(Looper.getMainLooper());
        private final StringBuilder log = new StringBuilder();
        private volatile boolean stopped;

        public DiagnoTask(Context context, String appCode, String appName, String appVersion, String uid, String deviceId,
                   String domain, String carrierName, String isoCountryCode, String mobileCountryCode,
                   String mobileNetworkCode, LDNetDiagnoListener listener) {
            this.appName = appName;
            this.appVersion = appVersion;
            this.uid = uid;
            this.deviceId = deviceId;
            this.domain = domain;
            this.carrierName = carrierName;
            this.listener = listener;
        }

        /** Whether a trace would run through the native tracer; this stand-in has none. */
        public void setUseNativeTrace(boolean useNativeTrace) {
        }

        /** Stops reporting: nothing reaches the listener after this. */
        public void stopNetDiagnosis() {
            stopped = true;
        }

        /** Starts the run on a background thread. */
        public void execute(String... params) {
            new Thread(this::run, "net-diagnosis").start();
        }

        private void run() {
            step("App: " + appName + " " + appVersion + "\nUser: " + uid + "\nDevice: " + deviceId
                    + "\nCarrier: " + carrierName + "\nDomain: " + domain + "\n");
            try {
                long start = System.currentTimeMillis();
                InetAddress[] addresses = InetAddress.getAllByName(domain);
                StringBuilder found = new StringBuilder();
                for (InetAddress address : addresses) {
                    found.append(address.getHostAddress()).append(' ');
                }
                step("DNS: " + found.toString().trim() + " (" + (System.currentTimeMillis() - start) + " ms)\n");
                start = System.currentTimeMillis();
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(addresses[0], 443), 5000);
                }
                step("TCP connect to port 443: " + (System.currentTimeMillis() - start) + " ms\n");
            } catch (Exception e) {
                step("Failed: " + e + "\n");
            }
            String result = log.toString();
            main.post(() -> {
                if (!stopped) {
                    listener.onNetDiagnoFinished(result);
                }
            });
        }

        private void step(String text) {
            log.append(text);
            main.post(() -> {
                if (!stopped) {
                    listener.onNetDiagnoUpdated(text);
                }
            });
        }
    }
}
