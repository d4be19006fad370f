/*
 * Stand-in for the mock-server library (not served in the Maven registry here): picks a matching
 * connection at random.
 */
package com.zy.mocknet.application.selector;

import com.zy.mocknet.application.MockConnection;

import java.util.List;
import java.util.Random;

/** Each matching connection is equally likely to answer. */
public class RandomSelector implements ConnectionSelector {

    private final Random random = new Random();

    @Override
    public synchronized MockConnection select(List<MockConnection> candidates) {
        return candidates.get(random.nextInt(candidates.size()));
    }
}
