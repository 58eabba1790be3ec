/*
 * Holds two shared constants: a default timeout of one hour in seconds, and a boolean flag.
 */
package com.evtavia.data.auth;

public class AuthConstant {
    public  static final int DEFAULT_TIMEOUT_IN_SEC = 60 * 60;

    public static final boolean SYMMETRIC = true;
}
