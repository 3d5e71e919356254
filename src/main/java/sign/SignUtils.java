package sign;

import com.solrino.base.utils.encrypt.DigestUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a request: the MD5 of its parameters sorted by name and joined as name=value&amp;...
 */
public class SignUtils {

    public static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return DigestUtils.md5(sb.toString());
    }
}
