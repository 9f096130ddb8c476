/*
 * Binds the ListView with id lv_ablum into AlbumFragment.mListView, and clears that reference
 * again on unbind.
 */
package com.pelmevex.app251437.fragment.person;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class AlbumFragment_ViewBinding implements Unbinder {
    private AlbumFragment target;

    public AlbumFragment_ViewBinding(AlbumFragment target, View source) {
        this.target = target;

        // Throws if the layout has no lv_ablum view or it is not a ListView; the quoted text names
        // the field in that error.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_ablum, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        AlbumFragment target = this.target;
        // A second unbind throws, because the target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
