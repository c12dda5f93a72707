/*
 * Gives a three-step task lifecycle on a shared cached thread pool. execute marks the task
 * running, calls onPreExecute on the caller's thread, and wraps doInBackground in a FutureTask.
 * When the future completes, its done hook gathers the result or the failure on the worker thread.
 * It then posts delivery to the main looper, where status becomes FINISHED before either callback
 * runs.
 */
package com.garreza.cam.technology.lib.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * Runs doInBackground on a worker thread, then onPostExecute (or onCancelled, after
 * future.cancel) on the main thread.
 */
public abstract class BackgroundTask<Params, Progress, Result> {

    public enum Status { PENDING, RUNNING, FINISHED }

    /**
     * Every task shares this pool; a cached pool creates threads as needed and reuses idle ones,
     * so tasks run side by side rather than in a queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * volatile because execute writes it on the caller's thread while the posted runnable writes
     * FINISHED on the main thread.
     */
    public volatile Status status = Status.PENDING;
    public FutureTask<Result> future;

    public abstract Result doInBackground(Params... params);

    public void onPreExecute() {
    }

    public void onPostExecute(Result result) {
    }

    public void onCancelled() {
    }

    /** Starts the task; a task runs once. */
    @SafeVarargs
    public final BackgroundTask<Params, Progress, Result> execute(final Params... params) {
        // A second execute throws, even after FINISHED, rather than running the task again.
        if (status != Status.PENDING) {
            throw new IllegalStateException("Cannot execute task: the task has already been " + status);
        }
        status = Status.RUNNING;
        onPreExecute();
        future = new FutureTask<Result>(new Callable<Result>() {
            @Override
            public Result call() {
                return doInBackground(params);
            }
        }) {
            @Override
            protected void done() {
                Result result = null;
                RuntimeException failure = null;
                // get() is skipped on a cancelled future because it would throw
                // CancellationException; result stays null and onCancelled is chosen later.
                if (!isCancelled()) {
                    try {
                        result = get();
                    } catch (InterruptedException e) {
                        failure = new RuntimeException(e);
                    } catch (ExecutionException e) {
                        // The worker's exception is unwrapped from ExecutionException and rethrown
                        // on the main thread.
                        failure = new RuntimeException("An error occurred while running doInBackground()", e.getCause());
                    }
                }
                final Result finalResult = result;
                final RuntimeException finalFailure = failure;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Set before the failure is thrown, so a failed task still ends as
                        // FINISHED.
                        status = Status.FINISHED;
                        if (finalFailure != null) {
                            throw finalFailure;
                        }
                        if (future.isCancelled()) {
                            onCancelled();
                        } else {
                            onPostExecute(finalResult);
                        }
                    }
                });
            }
        };
        EXECUTOR.execute(future);
        return this;
    }
}
