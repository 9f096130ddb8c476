/*
 * Holds, in one lazily created shared instance, the post currently being sent: its page data,
 * older-format page data, entry value, send status and tid, so screens can read them while the
 * send is in progress.
 */
package com.pelmevex.app251437.newforum.utils;

import com.pelmevex.app251437.newforum.entity.OldPublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;

public class FakeDataManager {
    public PublishForumPageData fakeData;

    private static FakeDataManager fakeDataManager;

    public static FakeDataManager getInstance() {
        if (fakeDataManager == null) {
            fakeDataManager = new FakeDataManager();
        }
        return fakeDataManager;
    }

    private FakeDataManager() {
    }

    // 0是在发送中 1是发送成功  2是发送失败
    public int mSendStatus = 0;
    public int tid = 0;

    public OldPublishForumPageData oldPublishForumPageData;
    public Integer publishEnter;

    /**
     * Any status other than 0 or 1 yields the failure label.
     */
    public String getStateText(){
        if (mSendStatus == 0){
            return "发送中...";
        }else if(mSendStatus == 1){
            return "";
        }else {
            return "发送失败";
        }
    }

    /**
     * Leaves tid as it is and sets publishEnter to -1 rather than null, so callers reading it
     * after a reset still get a number.
     */
    public void resetData() {
        fakeData = null;
        oldPublishForumPageData = null;
        publishEnter = -1;
        mSendStatus = 0;
    }

}
