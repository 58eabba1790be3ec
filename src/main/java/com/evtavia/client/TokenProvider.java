/*
 * Supplies the token that TokenInterceptor sends as a bearer credential.
 */
package com.evtavia.client;

import java.io.IOException;

public interface TokenProvider {
    String getToken() throws IOException;
}
