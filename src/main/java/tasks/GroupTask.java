/*
 * Listener factory of the group manager (kind 6). The group interface takes no listeners, so
 * nothing is ever wrapped; a listener would be kept as it is.
 */
package tasks;

import app.im.MessageManagerImpl;
import app.im.Transform;

public final class GroupTask implements Transform<Object, Object> {
    public final int kind;
    public final MessageManagerImpl manager;

    public GroupTask(int kind, MessageManagerImpl manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public Object transform(Object listener) {
        return listener;
    }
}
