/*
 * A Lombok data holder for a refresh request: client id, client password and refresh token.
 */
package com.evtavia.data.auth;

import lombok.Data;

@Data
public class RefreshTokenRequest {
    private String clientId;
    private String clientPassword;
    private String refresh;

}
