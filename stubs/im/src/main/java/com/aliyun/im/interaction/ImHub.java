/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): where the sessions of this process meet, per app id. It keeps each group's members and
 * messages, open streams and uploaded attachments, and delivers messages to the connected sessions they
 * are meant for (never back to the session that sent them). Listeners are called outside the hub's lock.
 */
package com.aliyun.im.interaction;

import com.aliyun.im.interaction.stream.ImStreamMessage;
import com.aliyun.im.interaction.stream.ImStreamSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class ImHub {
    private static final class Stored {
        final long seq;
        final ImMessage message;

        Stored(long seq, ImMessage message) {
            this.seq = seq;
            this.message = message;
        }
    }

    private static final class Group {
        final LinkedHashSet<ImInterface> members = new LinkedHashSet<>();
        final ArrayList<Stored> messages = new ArrayList<>();
    }

    private static final class Stream {
        final ImInterface owner;
        final ImStreamSender.OnStreamListener listener;
        final List<ImInterface> receivers;
        final int receiverType;

        Stream(ImInterface owner, ImStreamSender.OnStreamListener listener, List<ImInterface> receivers, int receiverType) {
            this.owner = owner;
            this.listener = listener;
            this.receivers = receivers;
            this.receiverType = receiverType;
        }
    }

    private static final class App {
        final LinkedHashSet<ImInterface> sessions = new LinkedHashSet<>();
        final Map<String, Group> groups = new HashMap<>();
        final Map<String, Stream> streams = new HashMap<>();
        final Map<String, byte[]> attachments = new HashMap<>();
    }

    private static final Map<String, App> APPS = new HashMap<>();
    private static long nextSeq = 1;

    private ImHub() {
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String newId() {
        return UUID.randomUUID().toString();
    }

    private static App app(String appId) {
        return APPS.computeIfAbsent(appId, k -> new App());
    }

    static synchronized void register(ImInterface session) {
        app(session.appId).sessions.add(session);
    }

    /** Drops the session from its app and from every group it is in. */
    static synchronized void unregister(ImInterface session) {
        App app = app(session.appId);
        app.sessions.remove(session);
        for (Group g : app.groups.values()) {
            g.members.remove(session);
        }
        Iterator<Stream> it = app.streams.values().iterator();
        while (it.hasNext()) {
            if (it.next().owner == session) {
                it.remove();
            }
        }
    }

    static synchronized ImGroupInfo join(ImInterface session, String groupId) {
        Group g = app(session.appId).groups.computeIfAbsent(groupId, k -> new Group());
        g.members.add(session);
        return new ImGroupInfo(groupId, g.members.size());
    }

    static synchronized boolean leave(ImInterface session, String groupId) {
        Group g = app(session.appId).groups.get(groupId);
        return g != null && g.members.remove(session);
    }

    static synchronized boolean isMember(ImInterface session, String groupId) {
        Group g = app(session.appId).groups.get(groupId);
        return g != null && g.members.contains(session);
    }

    static synchronized ArrayList<ImGroupInfo> groupsOf(ImInterface session) {
        ArrayList<ImGroupInfo> out = new ArrayList<>();
        for (Map.Entry<String, Group> e : app(session.appId).groups.entrySet()) {
            if (e.getValue().members.contains(session)) {
                out.add(new ImGroupInfo(e.getKey(), e.getValue().members.size()));
            }
        }
        return out;
    }

    /** Stores a group message and hands it to the group's other connected members. */
    static ImMessage postGroup(ImInterface sender, String groupId, int type, String data) {
        ImMessage msg;
        List<ImInterface> to = new ArrayList<>();
        synchronized (ImHub.class) {
            Group g = app(sender.appId).groups.get(groupId);
            msg = new ImMessage(newId(), groupId, sender.user, type, data, System.currentTimeMillis());
            g.messages.add(new Stored(nextSeq++, msg));
            for (ImInterface m : g.members) {
                if (m != sender && m.connected) {
                    to.add(m);
                }
            }
        }
        for (ImInterface m : to) {
            for (ImMessageListener l : m.messageListeners) {
                l.onRecvGroupMessage(msg, groupId);
            }
        }
        return msg;
    }

    /** Hands a one-to-one message to every connected session of the receiver; returns null if none is online. */
    static ImMessage postUser(ImInterface sender, String receiverId, int type, String data) {
        List<ImInterface> to = sessionsOf(sender, receiverId);
        if (to.isEmpty()) {
            return null;
        }
        ImMessage msg = new ImMessage(newId(), "", sender.user, type, data, System.currentTimeMillis());
        for (ImInterface m : to) {
            for (ImMessageListener l : m.messageListeners) {
                l.onRecvC2cMessage(msg);
            }
        }
        return msg;
    }

    private static synchronized List<ImInterface> sessionsOf(ImInterface sender, String userId) {
        List<ImInterface> to = new ArrayList<>();
        for (ImInterface s : app(sender.appId).sessions) {
            if (s != sender && s.connected && s.user != null && userId.equals(s.user.getUserId())) {
                to.add(s);
            }
        }
        return to;
    }

    /**
     * One page of a group's messages, newest first: those older than the message whose sequence is token (all when
     * token is 0), of the given type (any when 0), sent within [begin, end] (no bound when 0). Returns the page and,
     * through next[0], the token of the following page or 0 when there is none.
     */
    static synchronized ArrayList<ImMessage> page(String appId, String groupId, int type, long token, int pageSize,
                                                  long begin, long end, long[] next) {
        ArrayList<ImMessage> out = new ArrayList<>();
        next[0] = 0;
        Group g = app(appId).groups.get(groupId);
        if (g == null) {
            return out;
        }
        long lastSeq = 0;
        for (int i = g.messages.size() - 1; i >= 0; i--) {
            Stored s = g.messages.get(i);
            ImMessage m = s.message;
            if ((token != 0 && s.seq >= token) || (type != 0 && m.getType() != type)
                    || (begin != 0 && m.getTimestamp() < begin) || (end != 0 && m.getTimestamp() > end)) {
                continue;
            }
            if (out.size() == pageSize) {
                next[0] = lastSeq;
                break;
            }
            out.add(m);
            lastSeq = s.seq;
        }
        return out;
    }

    /** The last count messages of a group, oldest first. */
    static synchronized ArrayList<ImMessage> recent(String appId, String groupId, int count) {
        ArrayList<ImMessage> out = new ArrayList<>();
        Group g = app(appId).groups.get(groupId);
        if (g != null) {
            for (int i = Math.max(0, g.messages.size() - count); i < g.messages.size(); i++) {
                out.add(g.messages.get(i).message);
            }
        }
        return out;
    }

    /** Deletes a group message sent by the session (or any, for an admin) and tells the group's members. */
    static int delete(ImInterface session, String groupId, String messageId) {
        List<ImInterface> to = new ArrayList<>();
        synchronized (ImHub.class) {
            Group g = app(session.appId).groups.get(groupId);
            Stored found = null;
            if (g != null) {
                for (Stored s : g.messages) {
                    if (s.message.getMessageId().equals(messageId)) {
                        found = s;
                        break;
                    }
                }
            }
            if (found == null) {
                return ImErrors.NOT_FOUND;
            }
            ImUser from = found.message.getSender();
            boolean own = from != null && from.getUserId().equals(session.getCurrentUserId());
            if (!own && !"admin".equals(session.auth.getRole())) {
                return ImErrors.NO_PERMISSION;
            }
            g.messages.remove(found);
            for (ImInterface m : g.members) {
                if (m.connected) {
                    to.add(m);
                }
            }
        }
        for (ImInterface m : to) {
            for (ImMessageListener l : m.messageListeners) {
                l.onDeleteGroupMessage(groupId, messageId);
            }
        }
        return 0;
    }

    /** Opens a stream from the session to a user's sessions or a group's other members and announces it to them. */
    static ImStreamSender openStream(ImInterface sender, String receiverId, int receiverType, int dataType,
                                     ImStreamSender.OnStreamListener listener) {
        List<ImInterface> to;
        String id = newId();
        synchronized (ImHub.class) {
            if (receiverType == ImReceiverType.GROUP.getValue()) {
                to = new ArrayList<>();
                Group g = app(sender.appId).groups.get(receiverId);
                if (g != null) {
                    for (ImInterface m : g.members) {
                        if (m != sender && m.connected) {
                            to.add(m);
                        }
                    }
                }
            } else {
                to = sessionsOf(sender, receiverId);
            }
            app(sender.appId).streams.put(id, new Stream(sender, listener, to, receiverType));
        }
        ImStreamMessage msg = new ImStreamMessage(id, sender.user, receiverType, dataType);
        for (ImInterface m : to) {
            for (ImMessageListener l : m.messageListeners) {
                l.onReceiveStreamMessage(msg);
            }
        }
        return new ImStreamSender(id, receiverId);
    }

    /** Closes a stream the session received: its sender hears the rejection and every receiver the end. */
    static boolean rejectStream(ImInterface session, String messageId, int code, String msg) {
        Stream st;
        synchronized (ImHub.class) {
            st = app(session.appId).streams.get(messageId);
            if (st == null || !st.receivers.contains(session)) {
                return false;
            }
            app(session.appId).streams.remove(messageId);
        }
        if (st.listener != null) {
            st.listener.onReject(code, msg);
        }
        for (ImInterface m : st.receivers) {
            for (ImMessageListener l : m.messageListeners) {
                l.onStreamMessageEnd(messageId, st.receiverType, code, msg);
            }
        }
        return true;
    }

    static synchronized void putAttachment(String appId, String id, byte[] bytes) {
        app(appId).attachments.put(id, bytes);
    }

    static synchronized boolean removeAttachment(String appId, String id) {
        return app(appId).attachments.remove(id) != null;
    }
}
