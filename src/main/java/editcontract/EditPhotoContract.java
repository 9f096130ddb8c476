package editcontract;

import android.app.Activity;

/** The photo edit step of publishing: a view that shows the photo and a presenter that leaves or moves on. */
public interface EditPhotoContract {

    interface EditPhotoView {
        void setPresenter(EditPhotoPresenter presenter);

        void showPhoto(String originPhotoPath);

        void onDestroyView();
    }

    interface EditPhotoPresenter {
        void onBack();

        void onNextStep(Activity activity);
    }
}
