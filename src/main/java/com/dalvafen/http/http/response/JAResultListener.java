/*
 * The callback type that JAHttpManager.deliver invokes on the main thread, at most once per
 * request.
 */
package com.dalvafen.http.http.response;

import java.io.IOException;

/**
 * Receives the result of one cloud request on the main thread. The code is 1 for success (result
 * holds the parsed reply), 0 when the server answered with an error (result holds the reply, read
 * its error code), and -1 when the request failed on the way (e holds the cause, result is null).
 */
public interface JAResultListener<C, T> {

    /**
     * When called from JAHttpManager, e is non-null only with code -1.
     */
    void onResultBack(C code, T result, IOException e);
}
