/*
 * An unchecked wrapper for MalformedURLException, thrown while building service URLs.
 */
package com.evtavia.data.auth;

import java.net.MalformedURLException;

public class IllegalUrlException  extends RuntimeException{
    public IllegalUrlException( MalformedURLException e) {
        super(e);
    }
}
