/*
 * A checked IOException that token fetchers throw on a 3xx status, keeping that status.
 */
package com.evtavia.data.auth;

import java.io.IOException;

public class IllegalOAuth2Response extends IOException {
    private int responseStatus;

    public IllegalOAuth2Response(int response) {

        this.responseStatus = response;
    }

}
