/*
 * Pairs one index letter with a single CountryDetailEntity, whereas
 * SelectCountryEntity.CountryDataEntity pairs a letter with a whole list.
 */
package com.pelmevex.app251437.entity.login;

import java.io.Serializable;

public class AllCountryEntity implements Serializable {
    private String letter;
    private CountryDetailEntity countryEntity;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public CountryDetailEntity getCountryEntity() {
        return countryEntity;
    }

    public void setCountryEntity(CountryDetailEntity countryEntity) {
        this.countryEntity = countryEntity;
    }
}
