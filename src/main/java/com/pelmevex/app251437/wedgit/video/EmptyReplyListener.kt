/*
 * A reply popup listener that ignores the popup's dismiss event.
 */
package com.pelmevex.app251437.wedgit.video

import com.qianfanyun.base.wedgit.ReplyPopup

internal class EmptyReplyListener : ReplyPopup.ReplyPopupListener {
    override fun onDismiss() {}
}
