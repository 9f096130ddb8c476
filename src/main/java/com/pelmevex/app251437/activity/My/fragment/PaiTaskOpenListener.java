/*
 * Opens the upload detail screen for a PaiPublishTask when its row is tapped, passing the
 * adapter's context and the task to UploadFileDetailActivity.naveToActivity.
 */
package com.pelmevex.app251437.activity.My.fragment;

import com.pelmevex.app251437.activity.My.UploadFileDetailActivity;
import com.pelmevex.app251437.entity.pai.PaiPublishTask;

public class PaiTaskOpenListener implements android.view.View.OnClickListener {

    public final UploadingTaskAdapter adapter;
    public final PaiPublishTask task;

    public PaiTaskOpenListener(UploadingTaskAdapter adapter, PaiPublishTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(android.view.View view) {
        UploadFileDetailActivity.naveToActivity(adapter.getAdapterContext(), task);
    }
}
