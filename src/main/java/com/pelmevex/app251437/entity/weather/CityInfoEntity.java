/*
 * Stores city records through ActiveAndroid. Extending Model maps each instance to a row of the
 * CityInfo table, and each @Column annotation names the column its field is stored in.
 */
package com.pelmevex.app251437.entity.weather;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import java.io.Serializable;

@Table(name = "CityInfo")
public class CityInfoEntity extends Model implements Serializable {
    /**
     * city_id is text, so ids are compared with equals. Changing the column string changes which
     * column this field is read from and written to.
     */
    @Column(name = "city_id")
    private String city_id;

    @Column(name = "city_name")
    private String city_name;

    @Column(name = "province")
    private String province;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
