package auth;

import app.flows.TokenStore;
import app.model.TokenSet;
import app.network.AuthServiceRef;
import app.repository.AuthRepository;
import jobs.ActiveJob;
import sync.Guard;
import sync.Guards;
import util.Checks;

import javax.inject.Inject;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScopeKt;

public final class SessionController implements AuthServiceRef {
    public ActiveJob activeJob;
    public final AuthRepository repository;
    public final TokenStore tokenStore;
    public final Guard guard;

    @Inject
    public SessionController(AuthRepository repository, TokenStore tokenStore) {
        Checks.notNullParam(repository, "repository");
        Checks.notNullParam(tokenStore, "tokenStore");
        this.repository = repository;
        this.tokenStore = tokenStore;
        // The guard is not injected: each controller creates its own through Guards.create(),
        // while the repository and token store come from the injector.
        this.guard = Guards.create();
    }

    /**
     * Concurrent callers share one refresh; TokenRefreshLambda runs it in a scope of its own.
     */
    @Override
    public Object refresh(Continuation<? super TokenSet> continuation) {
        return CoroutineScopeKt.coroutineScope((scope, cont) -> new TokenRefreshLambda(this).invoke(scope, cont), continuation);
    }
}
