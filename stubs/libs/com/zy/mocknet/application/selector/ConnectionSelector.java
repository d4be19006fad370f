/*
 * Stand-in for the mock-server library (not served in the Maven registry here): picks which of the
 * connections matching a request answers it.
 */
package com.zy.mocknet.application.selector;

import com.zy.mocknet.application.MockConnection;

import java.util.List;

/** Chooses one of several matching connections. */
public interface ConnectionSelector {

    /** @param candidates the connections matching a request, never empty */
    MockConnection select(List<MockConnection> candidates);
}
