/*
 * Plain data holder for a place search response: a top-level result with a count, a keyword, a
 * result type, a list of point entries and a status object. The two nested static classes hold the
 * per-point fields and the status fields. Nothing here parses, validates or computes anything, so
 * each value is exactly what a caller or mapper set, and unset fields stay null or zero.
 */
package com.pelmevex.app251437.entity.freemap;

import java.util.List;

public class LocationResult {

    /**
     * The count is kept as text, so callers must parse it themselves, and it is not checked
     * against the size of pois.
     */
    private String count;
    private String keyWord;
    /**
     * This is null until setPois is called; the setter stores the given list reference itself, so
     * later changes made through that list show up in getPois.
     */
    private List<PoisDTO> pois;
    private int resultType;
    private StatusDTO status;

    public String getCount() {
        return count;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public List<PoisDTO> getPois() {
        return pois;
    }

    public int getResultType() {
        return resultType;
    }

    public StatusDTO getStatus() {
        return status;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setPois(List<PoisDTO> pois) {
        this.pois = pois;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setStatus(StatusDTO status) {
        this.status = status;
    }

    /**
     * One point entry. Every field, including distance and phone, is a String, so no numeric
     * conversion or format check happens here.
     */
    public static class PoisDTO {
        private String address;
        private String distance;
        private String hotPointID;
        /**
         * This is held as a single unsplit string; any splitting or number parsing is left to the
         * caller.
         */
        private String lonlat;
        private String name;
        private String phone;
        private String poiType;
        private String source;

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getHotPointID() {
            return hotPointID;
        }

        public String getLonlat() {
            return lonlat;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPoiType() {
            return poiType;
        }

        public String getSource() {
            return source;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setHotPointID(String hotPointID) {
            this.hotPointID = hotPointID;
        }

        public void setLonlat(String lonlat) {
            this.lonlat = lonlat;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPoiType(String poiType) {
            this.poiType = poiType;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }

    /**
     * The status part of the response: a text description and an integer code, which default to
     * null and 0 until set.
     */
    public static class StatusDTO {

        private String cndesc;
        private int infocode;

        public String getCndesc() {
            return cndesc;
        }

        public int getInfocode() {
            return infocode;
        }

        public void setCndesc(String cndesc) {
            this.cndesc = cndesc;
        }

        public void setInfocode(int infocode) {
            this.infocode = infocode;
        }
    }
}
