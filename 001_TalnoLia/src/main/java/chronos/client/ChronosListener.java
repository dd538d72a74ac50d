package chronos.client;

import aldeDor.transfering.ResponseWrapper;

/**
 * Listener for user query responses
 */
public interface ChronosListener {
    /**
     * Handles received ResponseWrapper
     * @param response - result of data query
     * @param request - request, sent to Chronos
     */
    void onResponse(ResponseWrapper response, String request);
}
