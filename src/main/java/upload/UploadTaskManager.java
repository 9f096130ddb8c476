/*
 * Keeps the list of running upload jobs and posts UploadProgressEvent whenever that list changes.
 * add starts each file upload of the job, and UploadTask.cancel calls remove.
 */
package upload;

import com.pelmevex.app251437.MyApplication;

import java.util.ArrayList;
import java.util.List;

import event.UploadProgressEvent;

/** The publish jobs of this session; adding one starts its file uploads. */
public class UploadTaskManager {
    private static UploadTaskManager instance;
    public final List<UploadTask> tasks = new ArrayList<>();

    public static synchronized UploadTaskManager getInstance() {
        if (instance == null) {
            instance = new UploadTaskManager();
        }
        return instance;
    }

    public void add(UploadTask task) {
        tasks.add(task);
        // A file already uploaded returns at once from start, so re-adding a job sends only the
        // rest.
        for (FileUploadTask file : task.getFileUploadTasks()) {
            file.start();
        }
        MyApplication.getBus().post(new UploadProgressEvent());
    }

    public void remove(UploadTask task) {
        tasks.remove(task);
        MyApplication.getBus().post(new UploadProgressEvent());
    }
}
