/*
 * Shows the integer from the POSITION argument as the text of one TextView after dismissing the
 * loading view; with no arguments the text is left unchanged.
 */
package com.pelmevex.app251437.fragment.forum;

import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseFragment;

public class FilterTypeFragment extends BaseFragment {
    @BindView(R.id.tv_text)
    TextView tv_text;


    @Override
    protected void init() {
        loadingView.dismissLoadingView();
        if (getArguments() != null) {
            // getInt returns 0 when POSITION is absent from a non-null bundle.
            int position = getArguments().getInt("POSITION");
            Log.e("LUYS", "当前:" + position);
            tv_text.setText(position + "");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_filter_type;
    }

}
