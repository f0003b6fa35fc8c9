/*
 * Supplies the scheduler configuration for dependency injection. It asks
 * SchedulingConfigModule_ConfigFactory.config for one built from the provider's clock, and fails
 * at once if that returns null.
 */
package transport;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;

import di.Provider;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import com.google.android.datatransport.runtime.time.Clock;

public final class SchedulerConfigFactory implements Factory<SchedulerConfig> {
    private final Provider<Clock> clockProvider;

    public SchedulerConfigFactory(Provider<Clock> clockProvider) {
        this.clockProvider = clockProvider;
    }

    public static SchedulerConfig provideSchedulerConfig(Clock clock) {
        // checkNotNull throws a NullPointerException with this message when config returns null.
        return Preconditions.checkNotNull(SchedulingConfigModule_ConfigFactory.config(clock),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SchedulerConfigFactory create(Provider<Clock> clockProvider) {
        return new SchedulerConfigFactory(clockProvider);
    }

    @Override
    public SchedulerConfig get() {
        // Each get() builds a config from the clock the provider returns at that moment.
        return provideSchedulerConfig(clockProvider.get());
    }
}
