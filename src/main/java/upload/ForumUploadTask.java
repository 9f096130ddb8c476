/*
 * Builds an upload job from a forum post's page data. It wraps each file of uploadFiles and then
 * each of fujianFiles in a FileUploadTask, in that order. The uploads start only when the job is
 * added to UploadTaskManager.
 */
package upload;

import com.pelmevex.app251437.entity.photo.FileEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;

/** Uploads the media files and attachments of a forum post being published. */
public class ForumUploadTask extends UploadTask {
    public final PublishForumPageData pageData;

    public ForumUploadTask(PublishForumPageData pageData) {
        this.pageData = pageData;
        for (FileEntity file : pageData.uploadFiles) {
            fileUploadTasks.add(new FileUploadTask(file));
        }
        for (FileEntity file : pageData.fujianFiles) {
            fileUploadTasks.add(new FileUploadTask(file));
        }
    }
}
