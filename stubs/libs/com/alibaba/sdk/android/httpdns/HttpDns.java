/*
 * Stand-in for the HTTP-DNS client (not served in the Maven registry here; no resolver host to ask):
 * one service per account that keeps the hosts it is told to pre-resolve and answers only with
 * addresses a run handed in with putResolvedHost(); otherwise it answers "none" and the app's
 * system-resolver fallback is used.
 */
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Entry point: {@link #getService(Context, String)}. */
public final class HttpDns {

    private static final Map<String, Service> SERVICES = new HashMap<>();
    private static final Map<String, String[]> RESOLVED = new HashMap<>();

    private HttpDns() {
    }

    /** The service of an account; the same object for the same account. */
    public static synchronized HttpDnsService getService(Context context, String accountId) {
        Service service = SERVICES.get(accountId);
        if (service == null) {
            service = new Service(accountId);
            SERVICES.put(accountId, service);
        }
        return service;
    }

    /** Hands in the addresses the resolver host would return for a host; none clears it. */
    public static synchronized void putResolvedHost(String host, String... ips) {
        if (ips == null || ips.length == 0) {
            RESOLVED.remove(host);
        } else {
            RESOLVED.put(host, ips.clone());
        }
    }

    /** The hosts an account's service was asked to pre-resolve, in order. */
    public static synchronized List<String> preResolveHostsOf(String accountId) {
        Service service = SERVICES.get(accountId);
        return service == null ? Collections.<String>emptyList() : service.getPreResolveHosts();
    }

    private static synchronized String[] resolved(String host) {
        String[] ips = RESOLVED.get(host);
        return ips == null ? new String[0] : ips.clone();
    }

    private static final class Service implements HttpDnsService {
        private final String accountId;
        private final Set<String> preResolveHosts = new LinkedHashSet<>();

        Service(String accountId) {
            this.accountId = accountId;
        }

        @Override
        public synchronized void setPreResolveHosts(ArrayList<String> hosts) {
            if (hosts != null) {
                preResolveHosts.addAll(hosts);
            }
        }

        synchronized List<String> getPreResolveHosts() {
            return Collections.unmodifiableList(new ArrayList<>(preResolveHosts));
        }

        @Override
        public String getIpByHostAsync(String host) {
            String[] ips = resolved(host);
            return ips.length == 0 ? null : ips[0];
        }

        @Override
        public String[] getIpsByHostAsync(String host) {
            return resolved(host);
        }

        @Override
        public String toString() {
            return "HttpDnsService{account=" + accountId + ", preResolve=" + getPreResolveHosts() + "}";
        }
    }
}
