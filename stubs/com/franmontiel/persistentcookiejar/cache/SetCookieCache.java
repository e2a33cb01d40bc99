// Stand-in for com.github.franmontiel:PersistentCookieJar (not served by Maven Central): only the
// members this app calls, written from the app's callers.
package com.franmontiel.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

/**
 * In-memory cookie store. A cookie replaces an earlier one with the same name, domain, path,
 * secure and host-only flags.
 */
public class SetCookieCache implements Iterable<Cookie> {

    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            cookies.put(identity(cookie), cookie);
        }
    }

    /** Iterates over a snapshot; removing through the iterator removes from the cache. */
    @Override
    public synchronized Iterator<Cookie> iterator() {
        final Iterator<Cookie> snapshot = new ArrayList<>(cookies.values()).iterator();
        return new Iterator<Cookie>() {
            private Cookie current;

            @Override
            public boolean hasNext() {
                return snapshot.hasNext();
            }

            @Override
            public Cookie next() {
                current = snapshot.next();
                return current;
            }

            @Override
            public void remove() {
                synchronized (SetCookieCache.this) {
                    cookies.remove(identity(current));
                }
            }
        };
    }

    private static String identity(Cookie c) {
        return c.name() + '|' + c.domain() + '|' + c.path() + '|' + c.secure() + '|' + c.hostOnly();
    }
}
