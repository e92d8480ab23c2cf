/*
 * Covers the low-level pieces beneath the database. SerialExecutor is tested over two backing
 * executors, and the invalidation service's client map when a callback dies. Also covered:
 * attaching a suppressed throwable, PooledQuery reuse and binding, and SharedStatement's static
 * set comparison and default toArray.
 */
package com.obmevex.princeraj.notes;

import static org.junit.Assert.*;

import android.os.Binder;

import androidx.room.MultiInstanceInvalidationService;

import app.compat.ThrowableSuppressor;
import app.db.internal.InvalidationCallback;
import app.db.internal.PooledQuery;
import app.db.internal.SerialExecutor;
import app.db.internal.SharedStatement;

import base.ThreadExecutor;

import executors.TaskExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RuntimeTest {
    /** Runs five tasks, the second of which throws; returns the order they ran in. */
    static List<Integer> runSerially(Executor executor) throws InterruptedException {
        // Tasks may run on other threads, so the order list is synchronized.
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        // The counter must read 1 on entry, so no two tasks ever overlap.
        AtomicInteger running = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(5);
        for (int i = 0; i < 5; i++) {
            // The loop index is copied so the lambda captures an effectively final value.
            int task = i;
            executor.execute(() -> {
                assertEquals(1, running.incrementAndGet());
                order.add(task);
                running.decrementAndGet();
                // The countdown comes before the throw, so the latch reaches zero only if tasks 2
                // to 4 still run after task 1 fails.
                done.countDown();
                if (task == 1) {
                    throw new IllegalStateException("task 1 fails");
                }
            });
        }
        // A five-second bound keeps a stalled executor from hanging the test.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return order;
    }

    @Test
    public void serialExecutorRunsTasksInOrderAndGoesOnAfterAFailure() throws InterruptedException {
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), runSerially(new SerialExecutor(new TaskExecutor())));
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), runSerially(new SerialExecutor(new ThreadExecutor())));
    }

    @Test
    public void deadClientLeavesTheServiceMap() {
        MultiInstanceInvalidationService service = Robolectric.setupService(MultiInstanceInvalidationService.class);
        MultiInstanceInvalidationService.ServiceBinder binder = (MultiInstanceInvalidationService.ServiceBinder) service.onBind(null);
        Binder first = new Binder();
        Binder second = new Binder();
        // The callback is kept in a variable, because onCallbackDied must receive that same
        // object.
        InvalidationCallback firstCallback = () -> first;
        int firstId = binder.registerCallback(firstCallback, "first");
        int secondId = binder.registerCallback(() -> second, "second");
        // clientNames maps each id returned by registerCallback to the name it was registered
        // with.
        assertEquals(Map.of(firstId, "first", secondId, "second"), service.clientNames);
        // Reporting the first callback as dead drops only its entry.
        service.callbackList.onCallbackDied(firstCallback, firstId);
        assertEquals(Map.of(secondId, "second"), service.clientNames);
    }

    @Test
    public void suppressedThrowableIsAddedToTheCause() throws Exception {
        Throwable cause = new RuntimeException("cause");
        Throwable suppressed = new RuntimeException("suppressed");
        new ThrowableSuppressor().addSuppressed(cause, suppressed);
        assertArrayEquals(new Throwable[] {suppressed}, cause.getSuppressed());
    }

    @Test
    public void pooledQueryIsReusedAndBindsSlotZero() {
        PooledQuery query = PooledQuery.obtain("SELECT 1");
        query.release();
        PooledQuery reused = PooledQuery.obtain("SELECT 2");
        // A released query goes back to the pool, and the next obtain hands back that instance
        // with the new SQL.
        assertSame(query, reused);
        assertEquals("SELECT 2", reused.getSql());
        // Binds use slot 0 directly. The type codes asserted are 2 for long, 4 for string and 1
        // for null.
        reused.bindLong(0, 7);
        assertEquals(2, reused.bindTypes[0]);
        assertEquals(7, reused.longArgs[0]);
        // bindString takes the value first and the index second, the reverse of bindLong and
        // bindNull.
        reused.bindString("text", 0);
        assertEquals(4, reused.bindTypes[0]);
        assertEquals("text", reused.stringArgs[0]);
        reused.bindNull(0);
        assertEquals(1, reused.bindTypes[0]);
        // The arrays hold a single slot here, so index 1 overflows.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> reused.bindNull(1));
        // A query built without SQL refuses getSql.
        assertThrows(IllegalStateException.class, () -> new PooledQuery().getSql());
    }

    /** Three entries, "e0" to "e2", in column 0. */
    static final SharedStatement THREE = new SharedStatement() {
        public void clear() { }
        public Object entryAt(int index, int column) { return "e" + index; }
        public Map asMap() { return null; }
        public int size() { return 3; }
        public int indexOfKey(Object key) { return -1; }
        public int indexOfValue(Object value) { return -1; }
        public void put(Object key, Object value) { }
        public void removeAt(int index) { }
        public Object setValueAt(int index, Object value) { return null; }
        public String createSql() { return null; }
    };

    @Test
    public void sharedStatementSetEqualsAndToArray() {
        HashSet<Object> set = new HashSet<>(Arrays.asList("a", "b"));
        // Order doesn't matter.
        assertTrue(SharedStatement.setEquals(set, new HashSet<>(Arrays.asList("b", "a"))));
        // A different size gives false.
        assertFalse(SharedStatement.setEquals(set, new HashSet<>(Arrays.asList("a"))));
        // A List with the same elements is not a Set, so the result is false.
        assertFalse(SharedStatement.setEquals(set, Arrays.asList("a", "b")));
        // A set of strings compared with a set holding an Integer gives false, not an exception.
        assertFalse(SharedStatement.setEquals(new java.util.TreeSet<>(Arrays.asList("a")), new HashSet<>(Arrays.asList((Object) 1))));
        Object[] large = {"x", "x", "x", "x", "x"};
        // An array large enough is filled from the start, the slot just past the entries becomes
        // null, and the rest is left as it was.
        assertArrayEquals(new Object[] {"e0", "e1", "e2", null, "x"}, THREE.toArray(0, large));
        // An array too small is replaced by a new one of the same runtime type, sized to the three
        // entries.
        Object[] grown = THREE.toArray(0, new String[1]);
        assertEquals(String[].class, grown.getClass());
        assertArrayEquals(new Object[] {"e0", "e1", "e2"}, grown);
    }
}
