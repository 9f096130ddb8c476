// Stand-in for the maker's base library (com.qianfanyun.base): the smart cloud ad service; no ad network is linked, so a load finds no ad.
package com.qianfanyun.base.util;

import com.qianfanyun.base.entity.QfAdEntity;
import com.qianfanyun.base.entity.cloudad.AdContentEntity;
import com.qianfanyun.base.entity.cloudad.SmartCloudAdEntity;

import java.util.ArrayList;

public class AdManager {
    public static final AdManager INSTANCE = new AdManager();

    public interface AdLoadListener {
        void update(AdContentEntity adEntity);

        void loadEmpty();

        void loadFail();
    }

    public void loadAd(int positionType, int count, AdLoadListener listener) {
        listener.loadEmpty();
    }

    public void reportClick(int adId, int adType, int position) {
        AdReport.reportEvent(String.valueOf(adId), "2", String.valueOf(adType));
    }

    /** The ad as the app's own start-up ad: the slot's position type and the content's picture layout. */
    public QfAdEntity merge(SmartCloudAdEntity slot, AdContentEntity content) {
        if (slot == null || content == null) {
            return null;
        }
        QfAdEntity ad = new QfAdEntity();
        ad.setAd_type(slot.getPosition_type());
        ad.setShow_ad(1);
        ad.setAttach(new ArrayList<QfAdEntity.Attach>());
        return ad;
    }
}
