package app.lambdas;

import android.content.Context;

import app.nav.SingletonComponentImpl;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * A supplier chosen by index. 28 builds the application component for the Hilt base application,
 * from the application it is given.
 */
public final class IndexedLambda implements ComponentSupplier {
  public final Object owner;

  public final int index;

  public IndexedLambda(Object ownerParam, int indexParam) {
    this.owner = ownerParam;
    this.index = indexParam;
  }

  @Override
  public Object get() {
    switch (index) {
      case 28:
        return new SingletonComponentImpl(new ApplicationContextModule((Context) owner));
      default:
        throw new AssertionError(index);
    }
  }
}
