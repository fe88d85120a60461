// Stands in for the com.chenenyu.router routing library (not served): a generated field injector.
package com.chenenyu.router;

/** Fills a target's @InjectParam fields from its Intent extras. */
public interface ParamInjector {

    void inject(Object target);
}
