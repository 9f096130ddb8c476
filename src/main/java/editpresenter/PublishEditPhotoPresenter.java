package editpresenter;

import android.app.Activity;
import android.content.Intent;

import editcontract.EditPhotoContract;

/**
 * Shows the photo to edit as soon as it is made; the next step returns the photo's path to the
 * screen that opened the editor ("edit_photo_path"), going back returns nothing.
 */
public class PublishEditPhotoPresenter implements EditPhotoContract.EditPhotoPresenter {
    private final EditPhotoContract.EditPhotoView view;
    private final Activity activity;
    private final String photoPath;

    public PublishEditPhotoPresenter(EditPhotoContract.EditPhotoView view, Activity activity, String photoPath) {
        this.view = view;
        this.activity = activity;
        this.photoPath = photoPath;
        view.setPresenter(this);
        view.showPhoto(photoPath);
    }

    @Override
    public void onBack() {
        activity.setResult(Activity.RESULT_CANCELED);
        view.onDestroyView();
    }

    @Override
    public void onNextStep(Activity activity) {
        Intent data = new Intent();
        data.putExtra("edit_photo_path", photoPath);
        activity.setResult(Activity.RESULT_OK, data);
        view.onDestroyView();
        activity.finish();
    }
}
