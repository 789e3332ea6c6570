package in.ralnedex.artofliving.adapters;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Sends the like when the permission request reports back, whatever state or exception it passes
 * in.
 */
class PermissionSessionCallback implements Session.StatusCallback {
    final LikeTask task;

    PermissionSessionCallback(LikeTask task) {
        this.task=task;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        task.adapter.addLike(task.post.getTitle());
    }
}
