// Stands in for the com.chenenyu.router routing library (not served): route tables, Intents, param injection.
package com.chenenyu.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Opens screens by path. initialize loads com.chenenyu.router.&lt;Module&gt;RouteTable for each
 * registered module (a missing table is skipped); build resolves a path against those tables.
 */
public final class Router {

    private static final String TAG = "Router";
    private static final Map<String, Class<?>> ROUTES = new ConcurrentHashMap<>();

    private Router() {
    }

    /** Replaces the known routes with those of the configuration's modules. */
    public static void initialize(Configuration configuration) {
        ROUTES.clear();
        for (String module : configuration.getModules()) {
            String name = "com.chenenyu.router." + module + "RouteTable";
            try {
                RouteTable table = (RouteTable) Class.forName(name).getDeclaredConstructor().newInstance();
                table.handle(ROUTES);
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "No route table for module " + module + ": " + e);
            }
        }
    }

    /** Starts a request for the screen registered under path. */
    public static Request build(String path) {
        return new Request(path);
    }

    /** Runs target's generated &lt;Class&gt;$$Router$$ParamInjector, if it has one. */
    public static void injectParams(Object target) {
        String name = target.getClass().getName() + "$$Router$$ParamInjector";
        try {
            Class<?> type = Class.forName(name, true, target.getClass().getClassLoader());
            ((ParamInjector) type.getDeclaredConstructor().newInstance()).inject(target);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "Inject params failed: no " + name);
        }
    }

    /** One navigation: the path, the extras and the Intent flags to start it with. */
    public static final class Request {

        private final String path;
        private final Bundle extras = new Bundle();
        private int flags;

        Request(String path) {
            this.path = path;
        }

        /** Adds every entry of bundle to the Intent's extras. */
        public Request with(Bundle bundle) {
            if (bundle != null) {
                extras.putAll(bundle);
            }
            return this;
        }

        /** Adds Intent flags, as Intent.addFlags does. */
        public Request addFlags(int flags) {
            this.flags |= flags;
            return this;
        }

        /** Starts the route's screen; an unknown path only logs. */
        public void go(Context context) {
            Class<?> target = path == null ? null : ROUTES.get(path);
            if (target == null) {
                Log.w(TAG, "No route matches " + path);
                return;
            }
            Intent intent = new Intent(context, target);
            intent.putExtras(extras);
            intent.addFlags(flags);
            if (!(context instanceof Activity)) {
                // Outside an activity there is no task to join.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
