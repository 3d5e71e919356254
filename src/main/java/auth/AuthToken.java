/*
 * Exposes a token string and its issued, not-before and expiry times as long values.
 */
package auth;

public interface AuthToken {
    /**
     * 用户登录凭证
     *
     */
    String getTokenString();

    /**
     * Token的签发时间
     *
     */
    long getIssuedTime();

    /**
     * Token生效时间
     *
     */


    long getNotBefore();

    /**
     * Token过期时间
     *
     */

    long getExpireTime();
}
