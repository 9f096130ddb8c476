/*
 * Pairs an int type with a topic from PaiMyTopicActivityEntity so that both lists of that result
 * can be flattened into one sequence of typed items.
 */
package com.pelmevex.app251437.entity.pai;

import java.io.Serializable;

public class PaiMyTopicActivity_AdapterEntity implements Serializable {
    /**
     * The class gives no set of allowed values; whatever int the constructor or setter receives is
     * kept.
     */
    private int type;
    private PaiMyTopicActivityEntity.DataEntity.TopicEntity topic;

    /**
     * Stores the topic reference without copying it, and the topic may be null.
     */
    public PaiMyTopicActivity_AdapterEntity(int type, PaiMyTopicActivityEntity.DataEntity.TopicEntity topic) {
        this.type = type;
        this.topic = topic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PaiMyTopicActivityEntity.DataEntity.TopicEntity getTopic() {
        return topic;
    }

    public void setTopic(PaiMyTopicActivityEntity.DataEntity.TopicEntity topic) {
        this.topic = topic;
    }
}
