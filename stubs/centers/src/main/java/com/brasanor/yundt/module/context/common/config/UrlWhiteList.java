/*
 * Stand-in for the module-context library's URL list, written from the project's callers
 * (034_auth ApiAuthInterceptor): a list of paths, plain or with wildcards. "/*" stands for one or
 * more path fragments, "/**" for any number of them; a wildcard path becomes the same regular
 * expression that the interceptor keys its rules by, so matchPattern hands that key back.
 */
package com.brasanor.yundt.module.context.common.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class UrlWhiteList {

    private static final String URL_FRAGMENT_WILDCARD = "((/[a-zA-Z0-9-|_]+)*|(/\\{[a-zA-Z0-9-|_]+\\}))*";
    private static final String MULTI_WILDCARD = "(" + URL_FRAGMENT_WILDCARD + ")+";

    private final Set<String> paths = new HashSet<>();
    private final List<Pattern> patterns = new ArrayList<>();

    /**
     * @param urls        paths of the list
     * @param excludeUrls paths never in the list (may be null)
     */
    public void init(Collection<String> urls, Collection<String> excludeUrls) {
        paths.clear();
        patterns.clear();
        for (String url : urls) {
            if (excludeUrls != null && excludeUrls.contains(url)) {
                continue;
            }
            if (url.contains("/*")) {
                patterns.add(Pattern.compile(url.replace("/**", MULTI_WILDCARD).replace("/*", URL_FRAGMENT_WILDCARD)));
            } else {
                paths.add(url);
            }
        }
    }

    /** Whether the path is in the list, as written or through a wildcard path. */
    public boolean isWhiteList(String path) {
        return path != null && (paths.contains(path) || matchPattern(path) != null);
    }

    /** The regular expression of the first wildcard path that matches the whole path, else null. */
    public String matchPattern(String path) {
        if (path == null) {
            return null;
        }
        for (Pattern pattern : patterns) {
            if (pattern.matcher(path).matches()) {
                return pattern.pattern();
            }
        }
        return null;
    }
}
