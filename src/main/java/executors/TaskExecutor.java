/*
 * Forwards each task to a fixed pool of four threads. Further tasks wait in the pool's queue, and
 * tasks may finish in any order.
 */
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on a pool of background threads; the database's query executor.
 */
public final class TaskExecutor implements Executor {
    public final ExecutorService threads = Executors.newFixedThreadPool(4);

    @Override
    public final void execute(Runnable runnable) {
        this.threads.execute(runnable);
    }
}
