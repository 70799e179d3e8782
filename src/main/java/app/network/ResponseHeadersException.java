/*
 * Exception that carries a message together with a map of header names to their value lists.
 */
package app.network;

import java.util.List;
import java.util.Map;

public final class ResponseHeadersException extends Exception {

    public final Map<String, List<String>> headers;

    public ResponseHeadersException(String message, Map<String, List<String>> headers) {
        super(message);
        this.headers = headers;
    }
}
