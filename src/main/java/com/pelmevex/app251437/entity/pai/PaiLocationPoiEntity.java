/*
 * Unlike most result classes in this package, it has no ret field and no base class. It nests a
 * result object holding a list of points, each with a name and an address string. A reader walking
 * getResult().getPois() must allow null at either level.
 */
package com.pelmevex.app251437.entity.pai;

import java.io.Serializable;
import java.util.List;

public class PaiLocationPoiEntity implements Serializable {
    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public static class ResultEntity implements Serializable {
        /**
         * Returned and stored by reference with no copy, so callers share the same list instance.
         */
        private List<PoisEntity> pois;

        public List<PoisEntity> getPois() {
            return pois;
        }

        public void setPois(List<PoisEntity> pois) {
            this.pois = pois;
        }

        public static class PoisEntity implements Serializable {
            private String name;
            private String addr;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }
        }
    }
}
