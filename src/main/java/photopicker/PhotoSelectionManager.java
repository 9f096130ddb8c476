package photopicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.entity.photo.FileEntity;
import com.qianfanyun.base.entity.js.JsUploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One photo-picking session: what the picker may show and select (set by the opener), the files
 * selected so far, and the callback that receives them when the selection is finished.
 */
public class PhotoSelectionManager {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int REQUEST_CAMERA = 6322;

    public interface SelectCallback {
        void onSelected(List<FileEntity> files);

        void cancel();
    }

    private static PhotoSelectionManager instance;

    public List<FileEntity> selectedFiles = new ArrayList<>();
    public List<FileEntity> previewVideoFiles = new ArrayList<>();
    public SelectCallback callback;
    public int maxSelectCount = 9;
    public int mediaType = TYPE_ALL;
    public boolean needCrop;
    public boolean compress = true;
    public boolean defaultShowImages = true;
    public boolean showGif = true;
    public boolean showCamera = true;
    public boolean showOriginalOption;
    public boolean usePicFormat;
    public long videoMaxSize;
    public JsUploadOptions uploadOptions;
    public String cameraPath;

    public static synchronized PhotoSelectionManager getInstance() {
        if (instance == null) {
            instance = new PhotoSelectionManager();
        }
        return instance;
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public boolean isImageOnly() {
        return mediaType == TYPE_IMAGE;
    }

    public boolean isVideoOnly() {
        return mediaType == TYPE_VIDEO;
    }

    public boolean isImageAndVideo() {
        return mediaType == TYPE_ALL;
    }

    /** Opens the camera to take a photo into the app's image folder (its path is kept in cameraPath). */
    public void openCamera(Activity activity) {
        File dir = new File(AppConfig.appPicturesDir);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        cameraPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /** Hands the selected files to the callback and ends the session. */
    public void finishSelect() {
        SelectCallback cb = callback;
        List<FileEntity> files = new ArrayList<>(selectedFiles);
        instance = null;
        if (cb != null) {
            cb.onSelected(files);
        }
    }
}
