package com.chaos.rpc;

import com.alibaba.sdk.android.httpdns.HttpDnsService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

/**
 * The OkHttp name resolver of the network layer. While HTTP DNS is switched on (openDns; the
 * remote config switches it with openDns/closeDns, and it starts switched on) a host is first
 * looked up through the HTTP DNS service; when that service is missing or has no address for the
 * host, and while HTTP DNS is switched off, the system resolver answers.
 */
public class OkHttpAliDns implements Dns {

    private static volatile OkHttpAliDns sInstance;

    private volatile HttpDnsService mHttpDns;
    private volatile boolean mOpen = true;

    /**
     * The resolver RpcService installs on the Retrofit client.
     */
    public static OkHttpAliDns getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpAliDns.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpAliDns(null);
                }
            }
        }
        return sInstance;
    }

    /**
     * A resolver of its own (with its own on/off state) over the given HTTP DNS service.
     */
    public OkHttpAliDns(HttpDnsService httpDns) {
        mHttpDns = httpDns;
    }

    public void setHttpDns(HttpDnsService httpDns) {
        mHttpDns = httpDns;
    }

    public void openDns() {
        mOpen = true;
    }

    public void closeDns() {
        mOpen = false;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        HttpDnsService httpDns = mHttpDns;
        if (mOpen && httpDns != null) {
            String[] ips = httpDns.getIpsByHostAsync(hostname);
            if (ips != null && ips.length > 0) {
                List<InetAddress> addresses = new ArrayList<>(ips.length);
                for (String ip : ips) {
                    // An IP literal is parsed, not looked up.
                    addresses.add(InetAddress.getByName(ip));
                }
                return addresses;
            }
        }
        return Dns.SYSTEM.lookup(hostname);
    }

    @Override
    public String toString() {
        return "OkHttpAliDns{httpDns=" + mHttpDns + ", open=" + mOpen + "}";
    }
}
