/*
 * A reply popup listener whose dismiss callback does nothing.
 */
package com.pelmevex.app251437.wedgit.video

import com.qianfanyun.base.wedgit.ReplyPopup

internal class EmptyCommentListener : ReplyPopup.ReplyPopupListener {
    override fun onDismiss() {}
}
