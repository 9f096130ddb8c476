/*
 * Adds no members of its own. It only binds the type parameter of BaseListEntity to
 * AddressAreaData, which is an id and name pair.
 */
package com.pelmevex.app251437.entity.wallet;

import com.pelmevex.app251437.entity.BaseListEntity;
import java.io.Serializable;

public class AddressAreaEntity extends BaseListEntity<AddressAreaEntity.AddressAreaData> {

    /**
     * Static nested, so its instances hold no reference to an outer object.
     */
    public static class AddressAreaData implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
