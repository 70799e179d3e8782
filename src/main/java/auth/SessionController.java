package auth;

import app.flows.TokenStore;
import core.repository.AuthRepository;
import session.SessionHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import javax.inject.Inject;

public final class SessionController implements SessionHandler {
    public Deferred state;
    public final AuthRepository repository;
    public final TokenStore tokenStore;
    public final Mutex mutex;

    @Inject
    public SessionController(AuthRepository repository, TokenStore tokenStore) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(tokenStore, "tokenStore");
        this.repository = repository;
        this.tokenStore = tokenStore;
        // The mutex is not injected: each controller creates its own, unlocked,
        // while the repository and token store come from the injector.
        this.mutex = MutexKt.Mutex(false);
    }
}
