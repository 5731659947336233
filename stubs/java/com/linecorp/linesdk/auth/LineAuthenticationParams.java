// Small stand-in for the LINE SDK (com.linecorp.linesdk), written from the app's calls: what a login
// asks for (its scopes).
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.Scope;

import java.util.ArrayList;
import java.util.List;

public class LineAuthenticationParams {

    private final List<Scope> scopes;

    private LineAuthenticationParams(Builder builder) {
        scopes = builder.scopes;
    }

    public List<Scope> getScopes() {
        return scopes;
    }

    public static final class Builder {

        private List<Scope> scopes = new ArrayList<>();

        public Builder scopes(List<Scope> scopes) {
            this.scopes = scopes != null ? new ArrayList<>(scopes) : new ArrayList<Scope>();
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(this);
        }
    }
}
