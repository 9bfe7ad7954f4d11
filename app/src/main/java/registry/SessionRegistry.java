/*
 * One shared instance; getActiveSessions returns the backing list itself, so a change one caller
 * makes shows for all callers.
 */
package registry;

import java.util.ArrayList;
import java.util.List;

import session.Session;

public class SessionRegistry {
    public static final SessionRegistry INSTANCE = new SessionRegistry();

    private final List<Session> sessions = new ArrayList<>();

    public List<Session> getActiveSessions() {
        return sessions;
    }
}
