package app.flows

/**
 * The session-expired events. [FlowHolder] carries them: the auth interceptor emits one when a
 * refresh fails, and the session gate collects them and logs out.
 */
interface ProgressState
