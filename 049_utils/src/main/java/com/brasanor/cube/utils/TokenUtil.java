/*
 * Issues and checks HS256 JSON Web Tokens with the jjwt library. Every public generate overload
 * ends in the private generate, which adds a random UUID id, a not-before of now and the expiry,
 * and signs with the key that generateKey derives from the secret. parse with a key verifies the
 * signature and returns the claims; checkToken adds a cache lookup under the key from
 * getFinalTokenKey, so a token counts only while it equals the one stored there. An instance
 * parses one token at construction, and its getters read ids from those claims.
 */
package com.brasanor.cube.utils;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.utils.codec.Coder;
import com.brasanor.huieryun.cache.api.ICacheService;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.security.Key;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TokenUtil {
    //前端token用户ID
    public final static String TOKEN_USER_ID = "id";

    //前端token用户姓名
    public final static String TOKEN_USER_NAME = "loginName";

    //前端token实例ID
    public final static String TOKEN_INSTANCE_ID = "instanceId";

    //前端token租户ID
    public final static String TOKEN_TENANT_ID = "tenantId";

    //前端token用户权限ID集合
    public final static String TOKEN_ROLE_SET = "roleSet";

    //HTTP头部TOKEN标志
    public final static String HTTP_HEADER_TOKEN_KEY = "Access-Token";

    private final static Logger Log = LoggerFactory.getLogger(TokenUtil.class);

    /**
     * Claims of the token verified in the constructor; the getters throw NullPointerException if a
     * claim is absent, and the Long getters throw NumberFormatException if it is not a whole
     * number.
     */
    private final Map<String, ?> tokenData;

    //前端token用户登录来源，存在时拼接到token缓存键中
    public final static String TOKEN_LOGIN_SOURCE = "loginSource";

    //前端token用户登录自定义信息，存在时拼接到token缓存键中
    public final static String TOKEN_LABEL = "label";

    private TokenUtil() {
        this.tokenData = new HashMap<>();
    }

    /**
     * TokenUtil构造函数
     *
     * @param token     Token
     * @param secretKey Token密钥
     */
    public TokenUtil(String token, String secretKey) {
        // Verifies the token at once, so an invalid or expired token makes construction throw
        // instead of leaving an empty instance.
        this.tokenData = parse(token, secretKey);
    }

    public static String generate(String secretKey, Date expiryDate, Map<String, Object> payload) {
        return generate(Jwts.builder().setClaims(payload), secretKey, expiryDate);
    }

    public static String generate(String secretKey, int expirySeconds, Map<String, Object> payload) {
        // Relative form: the expiry comes from DateUtil.addSeconds applied to the current time and
        // expirySeconds, then the Date overload is used.
        return generate(secretKey, DateUtil.addSeconds(new Date(), expirySeconds), payload);
    }

    public static String generate(String secretKey, Date expiryDate) {
        return generate(Jwts.builder(), secretKey, expiryDate);
    }

    public static String generate(String secretKey, int expirySeconds) {
        return generate(Jwts.builder(), secretKey, DateUtil.addSeconds(new Date(), expirySeconds));
    }

    public static Map<String, Object> parse(String token, String secretKey) {
        return Jwts.parser().setSigningKey(generateKey(secretKey)).parseClaimsJws(token).getBody();
    }

    public static Map<String, Object> parse(String token) {
        // Takes the middle segment between the first and last dot, so "a.b.c" gives "b", and
        // decodes it without a key, so neither signature nor expiry is checked.
        token = token.substring(token.indexOf(".") + 1, token.lastIndexOf("."));
        return JSON.parseObject(Coder.base64DecodeToStr(token));
    }

    public static boolean isValid(String token, String secretKey) {
        // Any parse failure becomes false and is logged; true means the signature matched this
        // secret and jjwt's time checks passed.
        try {
            parse(token, secretKey);
            return true;
        } catch (Exception e) {
            Log.error("Invalid token : {}", token);
            Log.debug("Invalid token :" + e);
            return false;
        }
    }

    public static Map<String, Object> checkToken(String token, String tokenSecretKey, ICacheService cacheService, String group) {
        Map<String, Object> data;
        try {
            // Returns null when the token fails to parse, or when the cache entry under group and
            // the final token key is missing or holds a different token, so storing a newer token
            // under the same key makes the older one stale.
            data = parse(token, tokenSecretKey);
        } catch (Exception e) {
            Log.debug("Invalid token : {}", token);
            Log.error("解析token出错", e);
            return null;
        }
        String tokenKey = getFinalTokenKey(data);
        Log.debug("checkToken group is:{}", group);
        String cacheToken = cacheService.getCache(group, tokenKey, String.class);

        if (!token.equals(cacheToken)) {
            Log.info("Overdue token : {}", tokenKey);
            data = null;
        }
        return data;
    }

    public static String getFinalTokenKey(Map<String, Object> tokenData) {
        // Appends login source, then label, when present; id 42, loginSource app and label pc give
        // token#42-app-pc.
        String tokenKey = getTokenKey(tokenData);
        //在此扩展token属性后修改此方法
        if (tokenData.get(TOKEN_LOGIN_SOURCE) != null) {
            String loginSource = tokenData.get(TOKEN_LOGIN_SOURCE).toString();
            tokenKey = tokenKey + "-" + loginSource;
        }
        if (tokenData.get(TOKEN_LABEL) != null) {
            String tokenLabel = tokenData.get(TOKEN_LABEL).toString();
            tokenKey = tokenKey + "-" + tokenLabel;
        }
        return tokenKey;
    }

    public static final String TOKEN_KEY_PREFIX = "token#";

    public static String getTokenKey(Map tokenMap) {
        // A missing id claim yields token#null, since concatenating null gives the text null.
        return TOKEN_KEY_PREFIX + tokenMap.get(TOKEN_USER_ID);
    }

    private static Key generateKey(String secretKey) {
        SignatureAlgorithm signatureAlgorithm = SignatureAlgorithm.HS256;
        // The MD5 hex of any secret is 32 ASCII characters, so the HMAC key is always 32 bytes,
        // 256 bits, whatever the secret's length.
        Key signingKey = new SecretKeySpec(DigestUtils.md5Hex(secretKey).getBytes(), signatureAlgorithm.getJcaName());
        return signingKey;
    }

    private static String generate(JwtBuilder jwtBuilder, String secretKey, Date expiryDate) {
        // Claims already set on the builder stay, and jti, nbf and exp are added on top; the fresh
        // UUID makes each token differ.
        return jwtBuilder.setId(UUID.randomUUID().toString())
                .setNotBefore(new Date())
                .setExpiration(expiryDate)
                .signWith(generateKey(secretKey))
                .compact();
    }

    public Long getUserId() {
        return Long.parseLong(tokenData.get(TOKEN_USER_ID).toString());
    }

    public Long getInstanceId() {
        return Long.parseLong(tokenData.get(TOKEN_INSTANCE_ID).toString());
    }

    public String getUserName() {
        return tokenData.get(TOKEN_USER_NAME).toString();
    }

    public Long getTenantId() {
        return Long.parseLong(tokenData.get(TOKEN_TENANT_ID).toString());
    }
}
