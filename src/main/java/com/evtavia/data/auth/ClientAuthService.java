/*
 * Builds OAuth2 endpoint URLs from a base address and runs three token grants against the token
 * endpoint. The constructor parses the base URL once and resolves the authorize and token paths
 * against it. Each getAccessToken overload copies credentials from its request object into a new
 * token object, calls fetch() on it and returns it. A non-200, non-3xx response still returns
 * normally, with isSuccess() false.
 */
package com.evtavia.data.auth;

import java.net.MalformedURLException;
import java.net.URL;

public class ClientAuthService {
    public static final String  AUTH_URI = "/oauth/authorize";
    public static final String AUTH_VALIDATE = "/auth/authorized";

    public static final String TOKEN_URI = "/oauth/token";

    private URL endPoint;
    private String accessAuthUrl;

    private String accessTokenUrl;

    /**
     * A malformed base URL throws the unchecked IllegalUrlException before either endpoint is
     * derived.
     */
    public ClientAuthService(String url){
        try {
            this.endPoint = new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalUrlException(e);
        }
        this.accessAuthUrl = generateVisitUrl(AUTH_URI);
        this.accessTokenUrl = generateVisitUrl(TOKEN_URI);
    }

    public String generateVisitUrl(String uri) {
        try {
            return new URL(endPoint,uri).toString();
        } catch (MalformedURLException e) {
            throw new IllegalUrlException(e);
        }

    }

    /**
     * The client id and password go into the Basic header, and the refresh value is sent as the
     * refresh_token form field.
     */
    public RefreshToken getAccessToken(RefreshTokenRequest authenticate) throws Exception {
        String clientId = authenticate .getClientId();
        RefreshToken refreshToken = new RefreshToken(accessTokenUrl,authenticate.getRefresh(),clientId, authenticate.getClientPassword());
        refreshToken.fetch();
        return refreshToken;
    }

    /**
     * Both the resource-owner credentials and the client credentials come from the one object.
     */
    public PasswordAccessToken getAccessToken(UserPassword clientCredential) throws Exception {
        PasswordAccessToken clientCredentialAccessToken = new PasswordAccessToken(accessTokenUrl,clientCredential.getUsername(), clientCredential.getPassword(),
                clientCredential.getClientId(), clientCredential.getClientPassword());
        clientCredentialAccessToken.fetch();
        return clientCredentialAccessToken;
    }
    public ClientCredentialAccessToken getAccessToken(ClientCredential clientCredential) throws Exception {
        ClientCredentialAccessToken clientCredentialAccessToken = new ClientCredentialAccessToken(accessTokenUrl, clientCredential.getClientId(),
                clientCredential.getPassword());
        clientCredentialAccessToken.fetch();
        return clientCredentialAccessToken;
    }
}
