// Stand-in for the app's company backend (part of the backend stand-in, see BackendServer): a
// refused request. BackendServer writes it in the shape of the API that was called: v1 as
// {"code","message"} (the app's ErrorContentModel), the old API as {"status":"fail","message"}
// (BaseModel), /oauth/token as {"error","error_description"}.
package stubs.backend;

final class ApiError extends RuntimeException {
    final int status;
    final int code;
    /** OAuth2 error name, used only by /oauth/token. */
    final String oauthError;

    ApiError(int status, String message) {
        this(status, status, message);
    }

    ApiError(int status, int code, String message) {
        this(status, code, message, null);
    }

    ApiError(int status, int code, String message, String oauthError) {
        super(message);
        this.status = status;
        this.code = code;
        this.oauthError = oauthError;
    }
}
