/*
 * The backend stand-in's endpoints, one class per area of the app.
 */
package com.dravato.stub.backend;

final class Endpoints {
    private Endpoints() {
    }

    static void registerAll(Backend backend) {
        LoginEndpoints.register(backend);
    }
}
