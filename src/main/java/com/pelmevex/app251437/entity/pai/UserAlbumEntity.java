/*
 * Models a result response whose data is a list of entries, each holding a list of AttachesEntity
 * items.
 */
package com.pelmevex.app251437.entity.pai;

import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.entity.AttachesEntity;
import java.io.Serializable;
import java.util.List;

public class UserAlbumEntity extends BaseResultEntity {
    /**
     * A list of DataEntity rather than the single object used by the other result types here, and
     * null until set.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private List<AttachesEntity> attaches;

        public List<AttachesEntity> getAttaches() {
            return attaches;
        }

        public void setAttaches(List<AttachesEntity> attaches) {
            this.attaches = attaches;
        }
    }
}
