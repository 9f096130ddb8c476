/*
 * Hosts a VideoGridFragment over the whole content area under the tag "ImageGridActivity"; back
 * simply finishes.
 */
package com.pelmevex.app251437.activity.Chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**
 * Activity that hosts a grid of images.
 */
public class ImageGridActivity extends FragmentActivity {

    /**
     * The tag lookup skips adding when the fragment manager has already restored the fragment
     * after recreation, so it is not added twice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Add fragment dynamically
        if (getSupportFragmentManager().findFragmentByTag("ImageGridActivity") == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(android.R.id.content, new VideoGridFragment(), "ImageGridActivity");
            ft.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, without the superclass back handling.
        finish();
    }

}
