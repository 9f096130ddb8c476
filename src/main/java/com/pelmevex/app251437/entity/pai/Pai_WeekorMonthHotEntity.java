package com.pelmevex.app251437.entity.pai;

import java.io.Serializable;

public class Pai_WeekorMonthHotEntity implements Serializable {

    public static class DataEntity implements Serializable {

        public static class CoverEntity implements Serializable {
        }
    }
}
