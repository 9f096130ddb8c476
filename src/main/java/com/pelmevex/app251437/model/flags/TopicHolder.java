package com.pelmevex.app251437.model.flags;

import com.pelmevex.app251437.entity.pai.TopicEntity;

/**
 * Bus event: a topic was ticked (checked) or unticked in the topic picker.
 */
public class TopicHolder {
    private boolean checked;
    private TopicEntity.DataEntity topicData;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public TopicEntity.DataEntity getTopicData() {
        return topicData;
    }

    public void setTopicData(TopicEntity.DataEntity topicData) {
        this.topicData = topicData;
    }
}
