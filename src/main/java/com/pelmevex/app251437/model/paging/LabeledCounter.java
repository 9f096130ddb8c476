package com.pelmevex.app251437.model.paging;

/**
 * Bus event to a web page (name = its tag): the picked address id (count) for its callback (label).
 */
public class LabeledCounter {
    private String name;
    private String label;
    private int count;

    public LabeledCounter(String name, String label) {
        this.name = name;
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getFunctionName() {
        return label;
    }

    public int getCount() {
        return count;
    }

    public int getId() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
