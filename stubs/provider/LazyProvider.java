package provider;

import inject.ProviderBase;

/** Stand-in for the library's provider given its value later, with the handler waiting for it. */
public class LazyProvider {
    public Object instance = ProviderState.EMPTY;
    public ProviderBase.ProviderCallback pendingHandler;

    public LazyProvider(ProviderBase.ProviderCallback pendingHandler) {
        this.pendingHandler = pendingHandler;
    }
}
