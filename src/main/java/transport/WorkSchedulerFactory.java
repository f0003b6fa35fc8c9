/*
 * Supplies a WorkScheduler for dependency injection. get() reads the context, event store,
 * scheduler config and clock from their providers on every call. It passes them to
 * SchedulingModule_WorkSchedulerFactory.workScheduler and checks that the result is not null.
 * create does the same as the constructor. provideWorkScheduler can be called directly when all
 * four dependencies are already at hand. Nothing is cached here.
 */
package transport;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;

import di.Provider;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.time.Clock;

public final class WorkSchedulerFactory implements Factory<WorkScheduler> {
    private final Provider<Context> contextProvider;

    private final Provider<EventStore> eventStoreProvider;

    private final Provider<SchedulerConfig> schedulerConfigProvider;

    private final Provider<Clock> clockProvider;

    public WorkSchedulerFactory(
            Provider<Context> contextProvider,
            Provider<EventStore> eventStoreProvider,
            Provider<SchedulerConfig> schedulerConfigProvider,
            Provider<Clock> clockProvider) {
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.schedulerConfigProvider = schedulerConfigProvider;
        this.clockProvider = clockProvider;
    }

    public static WorkSchedulerFactory create(
            Provider<Context> contextProvider,
            Provider<EventStore> eventStoreProvider,
            Provider<SchedulerConfig> schedulerConfigProvider,
            Provider<Clock> clockProvider) {
        return new WorkSchedulerFactory(
                contextProvider, eventStoreProvider, schedulerConfigProvider, clockProvider);
    }

    public static WorkScheduler provideWorkScheduler(
            Context context,
            EventStore eventStore,
            SchedulerConfig schedulerConfig,
            Clock clock) {
        // A null result from the module method throws a NullPointerException with this message
        // instead of being returned.
        return Preconditions.checkNotNull(
                SchedulingModule_WorkSchedulerFactory.workScheduler(context, eventStore, schedulerConfig, clock),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WorkScheduler get() {
        // All four providers are asked again on each call, in parameter order.
        return provideWorkScheduler(
                contextProvider.get(),
                eventStoreProvider.get(),
                schedulerConfigProvider.get(),
                clockProvider.get());
    }
}
