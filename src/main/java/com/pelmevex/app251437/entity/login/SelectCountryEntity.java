/*
 * Binds BaseListEntity's element type to CountryDataEntity, where each element groups a list of
 * CountryDetailEntity under one letter; it adds nothing beyond that nested class.
 */
package com.pelmevex.app251437.entity.login;

import com.pelmevex.app251437.entity.BaseListEntity;
import java.io.Serializable;
import java.util.List;

public class SelectCountryEntity extends BaseListEntity<SelectCountryEntity.CountryDataEntity> {

    public static class CountryDataEntity implements Serializable {
        private String letter;
        private List<CountryDetailEntity> list;

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        /**
         * Returns the stored list itself, which is null until setList is called.
         */
        public List<CountryDetailEntity> getList() {
            return list;
        }

        public void setList(List<CountryDetailEntity> list) {
            this.list = list;
        }
    }
}
