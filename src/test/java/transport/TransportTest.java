/*
 * Tests the transport package's factories. schedule() builds a scheduler from
 * DefaultSchedulerFactory with an inline executor and a backend registry that knows only "ok" and
 * "full". It also passes a proxy work scheduler and event store that log into log, plus a guard
 * that logs "lock", and each callback result lands in results. The tests read log to see the order
 * of store and scheduling calls, and results to see success or the reported exception.
 */
package transport;

import static org.junit.Assert.*;


import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.backends.BackendResponse;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {
    /**
     * Shared by the store, the work scheduler and the guard, so one list shows the order of all
     * their calls.
     */
    private final List<String> log = new ArrayList<>();
    /**
     * One entry per callback: null on success, otherwise the exception passed.
     */
    private final List<Exception> results = new ArrayList<>();

    /** Logs each call by name and its second argument; a store refuses events its backend marked "full". */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Only the second argument is read, so each method reached through the proxy must take
            // at least two. For an event, that argument is the mark its backend added.
            Object arg = args[1] instanceof EventInternal ? ((EventInternal) args[1]).get("mark") : args[1];
            // Thrown before logging, so a refused call leaves no entry.
            if ("full".equals(arg)) throw new IllegalStateException("disk full");
            log.add(method.getName() + " " + arg);
            return null;
        });
    }

    private final EventStore store = recorder(EventStore.class);

    private final SynchronizationGuard guard = new SynchronizationGuard() {
        @Override public <T> T runCriticalSection(CriticalSection<T> section) {
            log.add("lock");
            // Runs the section on the calling thread right after logging, with no real lock taken.
            return section.execute();
        }
    };

    private static TransportBackend marking(String mark) {
        return new TransportBackend() {
            @Override public EventInternal decorate(EventInternal e) {
                // Tags the event with the backend's mark so the store proxy can tell which backend
                // decorated it.
                return e.toBuilder().addMetadata("mark", mark).build();
            }
            @Override public BackendResponse send(BackendRequest request) {
                return null;
            }
        };
    }

    private void schedule(String backend) {
        // Runnable::run runs submitted work inline, so the callback has fired by the time
        // schedule() returns. Backend names other than "ok" and "full" map to null, meaning no
        // backend.
        DefaultSchedulerFactory.create(() -> Runnable::run,
                () -> name -> name.equals("ok") ? marking("seen") : name.equals("full") ? marking("full") : null,
                () -> recorder(WorkScheduler.class), () -> store, () -> guard).get()
                .schedule(TransportContext.builder().setBackendName(backend).build(),
                        EventInternal.builder().setTransportName("t").setEventMillis(1).setUptimeMillis(2)
                                .setEncodedPayload(new EncodedPayload(Encoding.of("proto"), new byte[0])).build(),
                        results::add);
    }

    @Test
    public void schedulePersistsTheDecoratedEventAndSchedulesWorkForItsBackend() {
        schedule("ok");
        // "lock" comes first, then the store saves the event marked "seen", then work is scheduled
        // with 1 as its second argument.
        assertEquals(List.of("lock", "persist seen", "schedule 1"), log);
        assertEquals(1, results.size());
        // A null result means the callback reported no error.
        assertNull(results.get(0));
    }

    @Test
    public void scheduleReportsAnUnknownBackendAndAFailedStoreThroughTheCallback() {
        schedule("nowhere");
        schedule("full");
        // The unknown backend fails with IllegalArgumentException and logs nothing. The "full" one
        // takes the lock, then its persist throws "disk full", which reaches the callback and
        // leaves no scheduling entry.
        assertTrue(results.get(0) instanceof IllegalArgumentException);
        assertEquals("disk full", results.get(1).getMessage());
        assertEquals(List.of("lock"), log);
    }

    @Test
    public void factoriesBuildTheConfigAndTheWorkScheduler() {
        // The clock passed in always reads 0.
        SchedulerConfig config = SchedulerConfigFactory.create(() -> () -> 0L).get();
        assertNotNull(config);
        assertTrue(WorkSchedulerFactory.create(RuntimeEnvironment::getApplication, () -> store, () -> config,
                () -> () -> 0L).get() instanceof JobInfoScheduler);
    }
}
