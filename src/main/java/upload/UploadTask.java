package upload;

import java.util.ArrayList;
import java.util.List;

/**
 * A publish job whose files are uploaded one by one before its content is sent: state 1 while it
 * is uploading, 2 when done, 3 after a cancel. Progress counts finished files against all files.
 */
public abstract class UploadTask {
    public static final int STATE_UPLOADING = 1;
    public static final int STATE_FINISHED = 2;
    public static final int STATE_CANCELED = 3;

    protected int taskState = STATE_UPLOADING;
    protected final List<FileUploadTask> fileUploadTasks = new ArrayList<>();

    public int getTaskState() {
        return taskState;
    }

    public List<FileUploadTask> getFileUploadTasks() {
        return fileUploadTasks;
    }

    public double getTotalProgress() {
        return fileUploadTasks.size();
    }

    public double getCurrentProgress() {
        double done = 0;
        for (FileUploadTask task : fileUploadTasks) {
            done += task.getProgress();
        }
        return done;
    }

    /** Stops the remaining uploads and drops the task from the running list. */
    public void cancel() {
        for (FileUploadTask task : fileUploadTasks) {
            task.stop();
        }
        taskState = STATE_CANCELED;
        UploadTaskManager.getInstance().remove(this);
    }
}
