package auth;

import app.flows.TokenStore;
import app.model.TokenSet;
import app.network.AuthServiceRef;
import app.repository.AuthRepository;
import dagger.Lazy;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import javax.inject.Inject;

public final class SessionController implements AuthServiceRef {
    public Deferred<TokenSet> state;
    public final Lazy<AuthRepository> repository;
    public final TokenStore tokenStore;
    public final Mutex mutex;

    @Inject
    public SessionController(Lazy<AuthRepository> repository, TokenStore tokenStore) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(tokenStore, "tokenStore");
        this.repository = repository;
        this.tokenStore = tokenStore;
        // The mutex is not injected: each controller creates its own, unlocked,
        // while the repository and token store come from the injector.
        this.mutex = MutexKt.Mutex(false);
    }

    /**
     * Concurrent callers share one refresh; TokenRefreshLambda runs it in a scope of its own.
     */
    @Override
    public Object refresh(Continuation<? super TokenSet> continuation) {
        return CoroutineScopeKt.coroutineScope((scope, cont) -> new TokenRefreshLambda(this).invoke(scope, cont), continuation);
    }
}
