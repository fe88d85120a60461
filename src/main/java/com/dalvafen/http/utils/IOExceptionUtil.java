/*
 * Maps a listener's IOException to a prompt code according to its type.
 */
package com.dalvafen.http.utils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/**
 * Turns a request failure into a short code for the user: -2 unknown host, 1 timeout, 2 connection
 * refused, 3 TLS failure, -1 anything else.
 */
public class IOExceptionUtil {

    /**
     * The four types are unrelated subclasses, so the order of the checks does not change the
     * result. A null, or any other IOException such as EOFException, gives -1.
     */
    public static int getPromptCode(IOException e) {
        if (e instanceof UnknownHostException) {
            return -2;
        } else if (e instanceof SocketTimeoutException) {
            return 1;
        } else if (e instanceof ConnectException) {
            return 2;
        } else if (e instanceof SSLException) {
            return 3;
        }
        return -1;
    }
}
