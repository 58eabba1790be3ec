/*
 * A Lombok data holder that pairs a client id with its password; the annotations generate the
 * accessors, constructors and builder.
 */
package com.evtavia.data.auth;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ClientCredential {
    private String clientId;
    private String password;
}
