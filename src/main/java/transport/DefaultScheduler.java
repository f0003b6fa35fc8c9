/*
 * Accepts events for a transport context and hands all the work to the executor. That work looks
 * up the context's backend by name and lets the backend decorate the event. It then stores the
 * event and asks the work scheduler to run, both inside the synchronization guard. The outcome
 * reaches the caller only through the callback. The callback gets null on success, an
 * IllegalArgumentException for an unregistered backend, or whatever exception was thrown.
 */
package transport;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.Scheduler;

import com.google.android.datatransport.TransportScheduleCallback;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;

/**
 * Decorates an {@link EventInternal} with its backend, stores it and schedules the work
 * for its {@link TransportContext}.
 */
public class DefaultScheduler implements Scheduler {

    /**
     * Logs under the TransportRuntime class name rather than this class.
     */
    private static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());
    private final Executor executor;
    private final BackendRegistry backendRegistry;
    private final WorkScheduler workScheduler;
    private final EventStore eventStore;
    /**
     * Wraps persisting and scheduling so they run as one critical section.
     */
    private final SynchronizationGuard lockingGuard;

    public DefaultScheduler(
            Executor executor,
            BackendRegistry backendRegistry,
            WorkScheduler workScheduler,
            EventStore eventStore,
            SynchronizationGuard lockingGuard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.lockingGuard = lockingGuard;
    }

    @Override
    public void schedule(
            final TransportContext transportContext,
            final EventInternal event,
            TransportScheduleCallback callback) {

        executor.execute(
                () -> {
                    try {
                        // Validates and retrieves the backend
                        TransportBackend backend = backendRegistry.get(transportContext.getBackendName());
                        // An unregistered backend name is logged and reported to the callback, and
                        // nothing is stored.
                        if (backend == null) {
                            String message =
                                    String.format(
                                            "Transport backend '%s' is not registered", transportContext.getBackendName());
                            logger.warning(message);
                            callback.onSchedule(new IllegalArgumentException(message));
                            return;
                        }

                        // Decoration happens before the guard is taken, so backend work runs
                        // outside the critical section.
                        EventInternal transformedEvent = backend.decorate(event);
                        lockingGuard.runCriticalSection(() -> saveAndSchedule(transportContext, transformedEvent));
                        // Success is reported only after the critical section returns without
                        // throwing.
                        callback.onSchedule(null);
                    } catch (Exception ex) {
                        // Any failure, including one from decorate or the guard, reaches the
                        // callback instead of propagating out of the executor task.
                        logger.warning("Error scheduling event " + ex.getMessage());
                        callback.onSchedule(ex);
                    }
                });
    }

    private Object saveAndSchedule(TransportContext transportContext, EventInternal event) {
        eventStore.persist(transportContext, event);
        // The event is stored first, then work is scheduled for the context with 1 as the attempt
        // number.
        workScheduler.schedule(transportContext, 1);
        // The null return only satisfies the guard's value-returning critical-section type.
        return null;
    }

}
