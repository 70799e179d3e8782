package auth;

import app.flows.TokenStore;
import core.repository.AuthRepository;
import jobs.ActiveJob;
import session.SessionHandler;
import sync.Guard;
import sync.Guards;
import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

public final class SessionController implements SessionHandler {
    public ActiveJob activeJob;
    public final AuthRepository repository;
    public final TokenStore tokenStore;
    public final Guard guard;

    @Inject
    public SessionController(AuthRepository repository, TokenStore tokenStore) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(tokenStore, "tokenStore");
        this.repository = repository;
        this.tokenStore = tokenStore;
        // The guard is not injected: each controller creates its own through Guards.create(),
        // while the repository and token store come from the injector.
        this.guard = Guards.create();
    }
}
