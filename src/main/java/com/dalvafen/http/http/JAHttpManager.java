/*
 * A process-wide singleton: instance(Context) creates it once, and after that getInstance()
 * returns it (it returns null before). Clients are built per ClientTag, either by createNewClient
 * or lazily by getClient. enqueue picks a client, records the Call under a fresh tag in mCalls and
 * returns that tag. OkHttp's background callback parses the reply, and deliver posts the outcome
 * to the main thread, where the listener runs only if the tag is still in mCalls. removeCall takes
 * the tag out first, so a cancelled request never reaches its listener.
 */
package com.dalvafen.http.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps one OkHttp client per server kind, each trusting the certificate shipped for it as an asset,
 * runs requests on them, parses the JSON replies and hands the results to the main thread. Every
 * request gets a tag by which it can be cancelled.
 */
public class JAHttpManager {

    private static final String TAG = "JAHttpManager";

    /** The servers the app talks to: its own cloud and the third-party login. */
    public enum ClientTag {
        ESEE, THIRD_PART
    }

    private static JAHttpManager sInstance;

    private final Context mContext;
    private final Map<ClientTag, OkHttpClient> mClients = new EnumMap<>(ClientTag.class);
    /**
     * Holds the live requests by tag. It is written from caller threads and OkHttp threads and
     * cleared on the main thread, which is why it is a concurrent map.
     */
    private final Map<Long, Call> mCalls = new ConcurrentHashMap<>();
    /**
     * incrementAndGet makes the first tag 1, then 2, and so on, so 0 never names a request.
     */
    private final AtomicLong mLastTag = new AtomicLong();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();

    private JAHttpManager(Context context) {
        mContext = context;
    }

    public static synchronized JAHttpManager instance(Context context) {
        if (sInstance == null) {
            // Keeps the application context, so the singleton never holds on to an Activity.
            sInstance = new JAHttpManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public static JAHttpManager getInstance() {
        return sInstance;
    }

    /**
     * Builds the client for a tag with the given timeouts (seconds). Its HTTPS connections trust the
     * certificate in the asset certFile; if that cannot be read the system's trust is kept.
     */
    public synchronized OkHttpClient createNewClient(ClientTag tag, String certFile, int connect, int read, int write) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connect, TimeUnit.SECONDS)
                .readTimeout(read, TimeUnit.SECONDS)
                .writeTimeout(write, TimeUnit.SECONDS);
        // Any failure from opening the asset through to the SSL setup falls into the catch, which
        // leaves the builder with the default trust.
        try (InputStream in = mContext.getAssets().open(certFile)) {
            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            // A fresh store holding only this certificate, so only chains that lead to it are
            // accepted.
            store.load(null, null);
            store.setCertificateEntry("server", CertificateFactory.getInstance("X.509").generateCertificate(in));
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(store);
            X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, new TrustManager[]{trustManager}, null);
            builder.sslSocketFactory(ssl.getSocketFactory(), trustManager);
        } catch (IOException | GeneralSecurityException e) {
            Log.w(TAG, "certificate " + certFile + " not loaded, system trust kept", e);
        }
        OkHttpClient client = builder.build();
        // Replaces any earlier client for the tag, including one that getClient made.
        mClients.put(tag, client);
        return client;
    }

    /** The client made for a tag, or a plain one with default timeouts when none was made. */
    public synchronized OkHttpClient getClient(ClientTag tag) {
        OkHttpClient client = mClients.get(tag);
        if (client == null) {
            // Stored so that later calls for the tag reuse this client until createNewClient
            // replaces it.
            client = new OkHttpClient();
            mClients.put(tag, client);
        }
        return client;
    }

    /**
     * Sends a request and parses its JSON reply into cls. The listener gets 1 when the reply has no
     * error, 0 with the reply when it has one (or the HTTP status failed), -1 with the exception when
     * the request failed. Returns the request's tag (never 0).
     */
    public <T> long enqueue(ClientTag tag, Request request, final Class<T> cls, final JAResultListener<Integer, T> listener) {
        final long id = mLastTag.incrementAndGet();
        // The call is recorded before it is enqueued, so even a fast callback finds its tag.
        Call call = getClient(tag).newCall(request);
        mCalls.put(id, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(id, -1, null, e, listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Gson returns null for an empty body, so a missing body gives both a null
                    // result and a null base.
                    String body = response.body() != null ? response.body().string() : "";
                    T result = mGson.fromJson(body, cls);
                    BaseInfo base = mGson.fromJson(body, BaseInfo.class);
                    // For example, HTTP 200 with error 0 gives 1, HTTP 200 with error 5 gives 0,
                    // and HTTP 500 gives 0 whatever the body says. When base is null, only the
                    // status decides.
                    boolean ok = response.isSuccessful() && (base == null || base.getError() == 0);
                    deliver(id, ok ? 1 : 0, result, null, listener);
                } catch (IOException e) {
                    deliver(id, -1, null, e, listener);
                } catch (JsonParseException e) {
                    // Wrapped so that the listener's IOException parameter can carry a malformed
                    // reply.
                    deliver(id, -1, null, new IOException("unreadable reply", e), listener);
                } finally {
                    // Closed on every path, which releases the connection.
                    response.close();
                }
            }
        });
        return id;
    }

    /** Cancels the request with this tag; its listener is not called. */
    public void removeCall(long tag) {
        // Removing the tag first makes deliver's own remove fail, so the listener is skipped even
        // if a result has already been posted.
        Call call = mCalls.remove(tag);
        if (call != null) {
            call.cancel();
        }
    }

    private <T> void deliver(final long id, final int code, final T result, final IOException e,
                             final JAResultListener<Integer, T> listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // remove returns non-null only once per tag, so a listener runs at most once and
                // never after removeCall.
                if (mCalls.remove(id) != null && listener != null) {
                    listener.onResultBack(code, result, e);
                }
            }
        });
    }
}
