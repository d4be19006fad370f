/*
 * Stand-in for the mock-server library (not served in the Maven registry here): a small HTTP/1.1
 * server on this device that answers each request with one of the canned connections matching
 * it (chosen by the selector), or 404 when none does.
 */
package com.zy.mocknet;

import com.zy.mocknet.application.MockConnection;
import com.zy.mocknet.application.selector.ConnectionSelector;
import com.zy.mocknet.application.selector.RandomSelector;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The mock server. Add connections, then {@link #start()}; each request is read whole, answered,
 * and its connection closed.
 */
public class MockNet {

    /** Port used by {@link #create()}. */
    public static final int DEFAULT_PORT = 8088;

    private final int port;
    private final List<MockConnection> connections = new ArrayList<>();
    private ConnectionSelector selector = new RandomSelector();
    private ServerSocket serverSocket;
    private Thread acceptThread;

    private MockNet(int port) {
        this.port = port;
    }

    public static MockNet create() {
        return new MockNet(DEFAULT_PORT);
    }

    /** A server on another port; 0 takes a free one (see {@link #getPort()} after start). */
    public static MockNet create(int port) {
        return new MockNet(port);
    }

    public synchronized MockNet addConnection(MockConnection connection) {
        if (connection != null) {
            connections.add(connection);
        }
        return this;
    }

    public MockNet addConnection(MockConnection.Builder builder) {
        return addConnection(builder == null ? null : builder.build());
    }

    public synchronized MockNet setSelector(ConnectionSelector selector) {
        if (selector != null) {
            this.selector = selector;
        }
        return this;
    }

    /** Starts listening; does nothing when already started. */
    public synchronized void start() {
        if (serverSocket != null) {
            return;
        }
        try {
            serverSocket = new ServerSocket(port);
        } catch (IOException e) {
            throw new IllegalStateException("mock server cannot listen on port " + port, e);
        }
        final ServerSocket server = serverSocket;
        acceptThread = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    final Socket socket = server.accept();
                    Thread worker = new Thread(() -> serve(socket), "mocknet-request");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "mocknet-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    /** Stops listening; requests being answered finish. */
    public synchronized void stop() {
        if (serverSocket == null) {
            return;
        }
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        serverSocket = null;
        acceptThread = null;
    }

    public synchronized boolean isRunning() {
        return serverSocket != null;
    }

    /** The port listened on; the asked port before start. */
    public synchronized int getPort() {
        return serverSocket != null ? serverSocket.getLocalPort() : port;
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 2) {
                return;
            }
            String method = parts[0];
            String target = parts[1];
            int query = target.indexOf('?');
            String path = query >= 0 ? target.substring(0, query) : target;
            Map<String, String> headers = new HashMap<>();
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            String length = headers.get("content-length");
            if (length != null) {
                long remaining = Long.parseLong(length);
                while (remaining > 0) {
                    long skipped = in.skip(remaining);
                    if (skipped <= 0) {
                        if (in.read() < 0) {
                            break;
                        }
                        skipped = 1;
                    }
                    remaining -= skipped;
                }
            }
            MockConnection answer = choose(method, path, headers);
            OutputStream out = s.getOutputStream();
            if (answer == null) {
                byte[] body = ("no mock connection for " + method + " " + path).getBytes(StandardCharsets.UTF_8);
                write(out, 404, "Not Found", "text/plain; charset=utf-8", new HashMap<String, String>(), body);
                return;
            }
            if (answer.getBlockTime() > 0) {
                Thread.sleep(answer.getBlockTime());
            }
            write(out, answer.getStatusCode(), "OK", answer.getContentType(), answer.getResponseHeaders(),
                    answer.getResponseBody());
        } catch (IOException | RuntimeException e) {
            // the client went away or sent something that is not HTTP
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private synchronized MockConnection choose(String method, String path, Map<String, String> headers) {
        List<MockConnection> matching = new ArrayList<>();
        for (MockConnection c : connections) {
            if (c.matches(method, path, headers)) {
                matching.add(c);
            }
        }
        return matching.isEmpty() ? null : selector.select(matching);
    }

    private static void write(OutputStream out, int status, String reason, String contentType,
                              Map<String, String> headers, byte[] body) throws IOException {
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(status).append(' ').append(reason).append("\r\n");
        boolean hasType = false;
        for (Map.Entry<String, String> e : headers.entrySet()) {
            String name = e.getKey();
            if (name.equalsIgnoreCase("Content-Length") || name.equalsIgnoreCase("Connection")) {
                continue;
            }
            hasType |= name.equalsIgnoreCase("Content-Type");
            head.append(name).append(": ").append(e.getValue()).append("\r\n");
        }
        if (!hasType && contentType != null) {
            head.append("Content-Type: ").append(contentType).append("\r\n");
        }
        head.append("Content-Length: ").append(body.length).append("\r\n");
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    /** One header line without its line end, read as ISO-8859-1; null at end of stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0) {
            if (b == '\n') {
                break;
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        if (b < 0 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
