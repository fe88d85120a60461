/*
 * Superclass of the cloud replies; Gson fills its private fields by key name.
 */
package com.dalvafen.http.pojo.base;

import java.io.Serializable;

/**
 * Fields every cloud reply has: error (0 = none), its description, and change (for calls that
 * change state: 1 changed, 0 already so).
 */
public class BaseInfo implements Serializable {

    /**
     * JAHttpManager maps 0 here to code 1, and a reply that lacks the key also reads as 0.
     */
    private int error;
    private String error_description;
    private int change;

    public int getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }

    public int getChange() {
        return change;
    }
}
