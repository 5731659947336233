/*
 * Holds the two strings that Stripe's client side takes for a payment, a publishable key and a
 * client secret, with plain accessors.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Stripe keys.
 */
public class StripeInfo extends BaseInfo {

    private String publishable_key;
    /**
     * Stored and returned as given, with no check of its form.
     */
    private String client_secret;

    public String getPublishable_key() {
        return publishable_key;
    }

    public void setPublishable_key(String publishable_key) {
        this.publishable_key = publishable_key;
    }

    public String getClient_secret() {
        return client_secret;
    }

    public void setClient_secret(String client_secret) {
        this.client_secret = client_secret;
    }
}
