// Stand-in for the operator's backend: an application error, sent as HTTP 200 with
// {"status":false,"error":{"code","message","details"}} as the backend does.
package stubserver;

import com.google.gson.JsonObject;

class ApiError extends RuntimeException {
    final int code;
    final JsonObject details;

    ApiError(int code, String message) {
        this(code, message, null);
    }

    ApiError(int code, String message, JsonObject details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
