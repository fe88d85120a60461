// Stands in for the com.chenenyu.router routing library (not served): a module's route table.
package com.chenenyu.router;

import java.util.Map;

/** Puts a module's screens into the router's path-to-class map. */
public interface RouteTable {

    void handle(Map<String, Class<?>> router);
}
