package app.nav;

/**
 * The common type of the session gate's states; SessionGateState holds the instances.
 */
public class SessionGateStateBase {
}
