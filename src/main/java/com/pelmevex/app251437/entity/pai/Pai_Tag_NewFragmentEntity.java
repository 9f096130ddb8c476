package com.pelmevex.app251437.entity.pai;

import java.io.Serializable;

public class Pai_Tag_NewFragmentEntity implements Serializable {

    public static class DataEntity implements Serializable {

        public static class TopicEntity implements Serializable {
        }
    }
}
