/*
 * Stand-in for the mock-server library (not served in the Maven registry here): makes general
 * connections, which answer every request on their url.
 */
package com.zy.mocknet.application;

/** Makes ready-made connections. */
public final class MockConnectionFactory {

    private static final MockConnectionFactory INSTANCE = new MockConnectionFactory();

    private MockConnectionFactory() {
    }

    public static MockConnectionFactory getInstance() {
        return INSTANCE;
    }

    /** Answers requests of any method on the url with 200 and the description as plain text. */
    public MockConnection createGeneralConnection(String url, String description) {
        return createGeneralConnection(null, url, description);
    }

    /** Answers requests of that method (null: any) on the url with 200 and the description as plain text. */
    public MockConnection createGeneralConnection(String method, String url, String description) {
        return new MockConnection.Builder()
                .setMethod(method)
                .setUrl(url)
                .setResponseBody("text/plain; charset=utf-8", description == null ? "" : description)
                .build();
    }
}
