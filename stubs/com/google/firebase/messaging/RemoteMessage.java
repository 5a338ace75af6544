// Stand-in for Firebase Cloud Messaging's RemoteMessage under the short names the code calls: a
// sender, a data map and a notification (title, body).
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        /** getTitle(). */
        public String a() {
            return title;
        }

        /** getBody(). */
        public String b() {
            return body;
        }
    }

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    /** getFrom(). */
    public String a() {
        return from;
    }

    /** getData(). */
    public Map<String, String> b() {
        return data;
    }

    /** getNotification(). */
    public Notification c() {
        return notification;
    }
}
