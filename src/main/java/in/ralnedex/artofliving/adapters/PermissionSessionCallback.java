package in.ralnedex.artofliving.adapters;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Sends the like once, when the permission request reports back with the permission granted.
 */
class PermissionSessionCallback implements Session.StatusCallback {
    final LikeTask task;

    PermissionSessionCallback(LikeTask task) {
        this.task=task;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        if (exception == null && !task.sent
                && task.adapter.containsAll(FacebookAdapter.publishPermissions, session.getPermissions())) {
            task.adapter.addLike(task.post.getTitle());
            task.sent = true;
        }
    }
}
