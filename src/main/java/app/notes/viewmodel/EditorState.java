/*
 * Holds the editor's chosen colour in a static instance. getExecutors lazily builds a second
 * instance whose color field holds a single-thread ExecutorService.
 */
package app.notes.viewmodel;

import java.util.concurrent.Executors;

/**
 * The open editor's colour, shared with the theme screen; the holder from getExecutors keeps the
 * app's background executor in the same field.
 */
public final class EditorState {
    public static EditorState instance;
    public static EditorState executors;
    public Object color = "#FFFFFFFF";

    /**
     * Synchronized, so concurrent first calls create only one executor.
     */
    public static synchronized EditorState getExecutors() {
        if (executors == null) {
            executors = new EditorState();
            // One thread, so writes run in the order they were asked for.
            executors.color = Executors.newSingleThreadExecutor();
        }
        return executors;
    }
}
