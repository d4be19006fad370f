/*
 * Carries two lists of order identifiers, one for orders that succeeded and one for those that
 * failed.
 */
package com.dravato.takeout.module.store.bean;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class AcceptOrdersBean implements Serializable{

    private List<String> successOrders;
    private List<String> failureOrders;

    public List<String> getSuccessOrders() {
        // Null becomes Collections.emptyList(), which is immutable. Callers may iterate without a
        // null check, but adding to the result throws UnsupportedOperationException.
        return successOrders==null? Collections.emptyList():successOrders;
    }

    public void setSuccessOrders(List<String> successOrders) {
        this.successOrders = successOrders;
    }

    public List<String> getFailureOrders() {
        return failureOrders==null?Collections.emptyList():failureOrders;
    }

    public void setFailureOrders(List<String> failureOrders) {
        this.failureOrders = failureOrders;
    }
}
