// Stands in for the Xiaomi push SDK's MiPushMessage (not served here): a pushed message.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    private final String content;

    MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
