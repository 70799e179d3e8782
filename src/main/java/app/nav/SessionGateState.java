/*
 * Three state singletons with no fields; the session gate sets and compares these exact instances.
 */
package app.nav;

public final class SessionGateState extends SessionGateStateBase {
   public static final SessionGateState loggedIn = new SessionGateState();
   public static final SessionGateState loading = new SessionGateState();
   public static final SessionGateState loggedOut = new SessionGateState();
}
