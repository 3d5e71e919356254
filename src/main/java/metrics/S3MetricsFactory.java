/*
 * Builds an operation metric only for requests whose n() object belongs to a class under the
 * com.amazonaws.services.s3 package.
 */
package metrics;

import com.amazonaws.k_2;
import com.amazonaws.metrics.a_2;
import com.amazonaws.metrics.o_2;
import com.amazonaws.metrics.p_2;

public enum S3MetricsFactory {

    /**
     * With no constants, the enum serves only as a holder for the static method.
     */
    ;

    public static p_2 createS3Metric(k_2<?> request, String operationName, String metricName) {
        // Returns null at once when a_2.y() is false, before the request is inspected.
        if (!a_2.y()) {
            return null;
        }

        String serviceName = request.n().getClass().getName();
        if (serviceName.startsWith("com.amazonaws.services.s3")) {
            // Both names get an "S3" prefix, so operation "PutObject" becomes "S3PutObject".
            return new o_2(
                    "S3" + operationName,
                    request.b(),
                    "S3" + metricName
            );
        }

        return null;
    }
}
