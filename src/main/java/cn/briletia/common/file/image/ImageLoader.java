package cn.briletia.common.file.image;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ImageLoader {
    private static ThreadPoolExecutor executor;
    private static final List pending = new ArrayList();

    public static void submit(ImageDownloadTask task)
    {
    	ImageDownloadTask pendingTask;
        boolean submitted;
        List requestsToRemove;
        requestsToRemove = new ArrayList();
        submitted = false;
        // Finished tasks are pruned, and a duplicate url merges its callbacks into the pending
        // task instead of starting a new one.
        for(Iterator iterator = pending.iterator(); iterator.hasNext();)
        {
            pendingTask = (ImageDownloadTask)iterator.next();
            if(!pendingTask.hasUrl())
                requestsToRemove.add(pendingTask);
            else
            if(pendingTask.isSameUrl(task))
            {
                pendingTask.addCallbacks(task.getCallbacks());
                submitted = true;
            }
        }

        pending.removeAll(requestsToRemove);
        if(!submitted)
        {
            pending.add(task);
            executor.execute(task);
        }
    }

    static 
    {
        // 5 to 10 threads and a queue of 10; when full, the oldest queued task is dropped and its
        // callbacks never fire. It is cancelled as it goes, so submit prunes it and a later request
        // for its url starts a new task.
        executor = new ThreadPoolExecutor(5, 10, 500L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(10), new java.util.concurrent.RejectedExecutionHandler() {
            public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadpoolexecutor)
            {
                Runnable dropped = threadpoolexecutor.getQueue().poll();
                if(dropped != null)
                    ((ImageDownloadTask)dropped).interrupt();
                threadpoolexecutor.execute(runnable);
            }
        });
    }
}
