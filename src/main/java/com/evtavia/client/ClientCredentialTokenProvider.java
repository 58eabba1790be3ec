/*
 * Fetches an access token by sending the client id and password through a ClientAuthService built
 * from the configured URL. Each getToken call makes a new request, and nothing is cached between
 * calls.
 */
package com.evtavia.client;

import com.evtavia.data.auth.ClientAuthService;
import com.evtavia.data.auth.ClientCredential;
import com.evtavia.data.auth.ClientCredentialAccessToken;

import java.io.IOException;

import lombok.Builder;

/**
 * Supplies an access token obtained with a client id and password, which is
 * not specific to a user account.
 */
@Builder
public class ClientCredentialTokenProvider implements TokenProvider {
	private String clientId;
	private String url;
	private String password; 
	
	ClientCredentialTokenProvider(String clientId, String url, String password) {
		this.clientId = clientId;
		this.url = url;
		this.password = password;
	}

	@Override
	public String getToken() throws IOException{
		ClientAuthService service = new ClientAuthService(url);
		ClientCredential clientCredential = ClientCredential.builder().clientId(clientId).password(password).build();
		ClientCredentialAccessToken	accessToken;
		// Any failure of the service call is wrapped, so callers handle only IOException.
		try {
			accessToken = service.getAccessToken(clientCredential);
		} catch (Exception e) {
			throw new IOException(e);
		}
		// A reply that arrived but reports no success also becomes an IOException, with the reply
		// content as its message.
		if (! accessToken.isSuccess()) {
			throw new IOException(accessToken.getContent());
		}
		return accessToken.getToken();
	}
	
}
