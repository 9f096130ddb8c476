// Stand-in for the maker's base library (com.qianfanyun.base): the popup of a comment's actions.
package com.qianfanyun.base.wedgit;

public class ReplyPopup {
    public interface ReplyPopupListener {
        void onDismiss();
    }
}
