/*
 * Stand-in for the HTTP-DNS client (not served in the Maven registry here): the resolver the app
 * asks for a host's addresses before falling back to the system resolver.
 */
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

/** A host resolver for one account. See {@link HttpDns}. */
public interface HttpDnsService {

    /** Hosts to resolve ahead of use. */
    void setPreResolveHosts(ArrayList<String> hosts);

    /** One address of the host, or null when the resolver has none (use the system resolver). */
    String getIpByHostAsync(String host);

    /** All addresses of the host; empty when the resolver has none. */
    String[] getIpsByHostAsync(String host);
}
