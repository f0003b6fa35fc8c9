/*
 * Builds DefaultScheduler instances for dependency injection. It keeps one provider per
 * constructor argument. On each get(), it pulls a value from every provider and passes them, in
 * constructor order, through newInstance. create is equivalent to the constructor. newInstance can
 * also be called directly with ready dependencies. Nothing is cached, so each get() returns a new
 * scheduler built from whatever the providers return on that call.
 */
package transport;

import com.google.android.datatransport.runtime.backends.BackendRegistry;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import di.Provider;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

public final class DefaultSchedulerFactory implements Factory<DefaultScheduler> {
    /**
     * Providers are queried only inside get(), not when the factory is built.
     */
    private final Provider<Executor> executorProvider;

    private final Provider<BackendRegistry> backendRegistryProvider;

    private final Provider<WorkScheduler> workSchedulerProvider;

    private final Provider<EventStore> eventStoreProvider;

    private final Provider<SynchronizationGuard> guardProvider;

    public DefaultSchedulerFactory(
            Provider<Executor> executorProvider,
            Provider<BackendRegistry> backendRegistryProvider,
            Provider<WorkScheduler> workSchedulerProvider,
            Provider<EventStore> eventStoreProvider,
            Provider<SynchronizationGuard> guardProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.guardProvider = guardProvider;
    }

    /**
     * Static shortcut that does exactly what the constructor does.
     */
    public static DefaultSchedulerFactory create(
            Provider<Executor> executorProvider,
            Provider<BackendRegistry> backendRegistryProvider,
            Provider<WorkScheduler> workSchedulerProvider,
            Provider<EventStore> eventStoreProvider,
            Provider<SynchronizationGuard> guardProvider) {
        return new DefaultSchedulerFactory(
                executorProvider,
                backendRegistryProvider,
                workSchedulerProvider,
                eventStoreProvider,
                guardProvider);
    }

    public static DefaultScheduler newInstance(
            Executor executor,
            BackendRegistry backendRegistry,
            WorkScheduler workScheduler,
            EventStore eventStore,
            SynchronizationGuard guard) {
        return new DefaultScheduler(executor, backendRegistry, workScheduler, eventStore, guard);
    }

    @Override
    public DefaultScheduler get() {
        // Provider results are passed on without a null check.
        return newInstance(
                executorProvider.get(),
                backendRegistryProvider.get(),
                workSchedulerProvider.get(),
                eventStoreProvider.get(),
                guardProvider.get());
    }
}
