// Stands in for the com.chenenyu.router routing library (not served): the router's start-up settings.
package com.chenenyu.router;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Names the modules whose route tables Router.initialize loads. */
public final class Configuration {

    private final List<String> modules;

    private Configuration(List<String> modules) {
        this.modules = Collections.unmodifiableList(modules);
    }

    List<String> getModules() {
        return modules;
    }

    /** Collects module names, in order; build makes the Configuration. */
    public static final class Builder {

        private final List<String> modules = new ArrayList<>();

        public Builder registerModules(String... names) {
            Collections.addAll(modules, names);
            return this;
        }

        public Configuration build() {
            return new Configuration(new ArrayList<>(modules));
        }
    }
}
