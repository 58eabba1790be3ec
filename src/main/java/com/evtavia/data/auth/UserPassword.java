package com.evtavia.data.auth;

import lombok.Data;

/**
 * Password grant input: the user's credentials plus the client id and password ClientAuthService
 * sends with them.
 */
@Data
public class UserPassword {
    private String username;
    private String password;
    private String clientId;
    private String clientPassword;
}
