/*
 * Starts a new thread per task, so tasks run concurrently and in no set order.
 */
package base;

import java.util.concurrent.Executor;

/**
 * Runs each task on a thread of its own.
 */
public final class ThreadExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        new Thread(runnable).start();
    }
}
