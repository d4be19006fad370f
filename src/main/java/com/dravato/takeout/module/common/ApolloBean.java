/*
 * Wraps a single Apollo settings object, which stays null until set.
 */
package com.dravato.takeout.module.common;

public class ApolloBean {

    private Apollo apollo;

    public Apollo getApollo() {
        return apollo;
    }

    public void setApollo(Apollo apollo) {
        this.apollo = apollo;
    }


}
