// Stand-in for the maker's base library (com.qianfanyun.base): a home tab page whose title bar follows the app's look settings (built on the app's BaseFragment).
package com.qianfanyun.base.base.fragment;

import com.qianfanyun.skinlibrary.bean.config.Module;

public abstract class BaseHomeFragment extends BaseLazyFragment {
    private Module module;

    /** The page's layout (some pages name it getLayoutID). */
    @Override
    public int getLayoutId() {
        return getLayoutID();
    }

    public int getLayoutID() {
        return 0;
    }

    /** Gives the page the title bar settings of its module. */
    public void setModule(Module module) {
        this.module = module;
        if (module != null && getView() != null) {
            applyTitleBar(module);
            applyModule(module);
        }
    }

    public Module getModule() {
        return module;
    }

    public void applyTitleBar(Module module) {
    }

    public void applyModule(Module module) {
    }

    @Override
    public void onFirstVisible() {
        if (module != null) {
            applyTitleBar(module);
            applyModule(module);
        }
    }
}
