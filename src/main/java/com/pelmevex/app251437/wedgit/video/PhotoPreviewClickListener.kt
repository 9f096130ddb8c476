/*
 * On a click that passes the base class's double-click filter, opens the photo viewer for a
 * reply's attachments. Each attachment's origin_url becomes one preview entry, and the viewer
 * opens at the first photo with the number shown.
 */
package com.pelmevex.app251437.wedgit.video

import android.content.Intent
import android.view.View
import com.qianfanyun.base.entity.common.CommonAttachEntity
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity
import com.qianfanyun.base.router.QfRouterClass
import listener.NoDoubleClickListener
import router.RouterUtil

internal class PhotoPreviewClickListener(
    private val entity: PaiReplyEntity,
    private val view: VideoAllReplyView
) : NoDoubleClickListener() {

    override fun onNoDoubleClick(v: View) {
        val list = ArrayList<PhotoPreviewEntity>()
        // Each attachment is cast to CommonAttachEntity; three attachments give three entries in
        // the same order.
        for (i in entity.attaches.indices) {
            val e = PhotoPreviewEntity()
            e.src = (entity.attaches[i] as CommonAttachEntity).origin_url
            list.add(e)
        }
        // A reply without attachments opens nothing.
        if (list.size > 0) {
            val intent = Intent(view.mContext, RouterUtil.getRouterClass(QfRouterClass.PhotoSeeAndSaveChatActivity))
            intent.putExtra("photo_list", list)
            intent.putExtra("position", 0)
            intent.putExtra("hide_num", false)
            // Nothing starts when the view has no context.
            view.mContext?.startActivity(intent)
        }
    }
}
