package transport;

import di.Factory;
import di.Preconditions;

import di.Provider;

import jobscheduling.SchedulerConfig;

import time.Clock;

public final class SchedulerConfigFactory implements Factory<SchedulerConfig> {
    private final Provider<Clock> clockProvider;

    public SchedulerConfigFactory(Provider<Clock> clockProvider) {
        this.clockProvider = clockProvider;
    }

    public static SchedulerConfig provideSchedulerConfig(Clock clock) {
        // A null result from the module is rejected here with this message instead of being handed
        // on.
        return Preconditions.checkNotNull(SchedulingConfigModule.config(clock),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SchedulerConfigFactory create(Provider<Clock> clockProvider) {
        return new SchedulerConfigFactory(clockProvider);
    }

    @Override
    public SchedulerConfig get() {
        // Produces a new config on each call, using the clock the provider gives at that moment.
        return provideSchedulerConfig(clockProvider.get());
    }
}
