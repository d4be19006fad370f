/*
 * The backend stand-in's endpoints, one class per area of the app.
 */
package com.dravato.stub.backend;

final class Endpoints {
    private Endpoints() {
    }

    static void registerAll(Backend backend) {
        LoginEndpoints.register(backend);
        GoodsEndpoints.register(backend);
        MeEndpoints.register(backend);
        PasswordEndpoints.register(backend);
        MainEndpoints.register(backend);
        StoreStateEndpoints.register(backend);
        StoreInfoEndpoints.register(backend);
        MessageEndpoints.register(backend);
        FeedbackEndpoints.register(backend);
        OrderEndpoints.register(backend);
        HistoryEndpoints.register(backend);
        MoneyEndpoints.register(backend);
        ShareEndpoints.register(backend);
        DineInEndpoints.register(backend);
        BusinessEndpoints.register(backend);
        ReviewEndpoints.register(backend);
        AlertEndpoints.register(backend);
        PromotionEndpoints.register(backend);
    }
}
