package remark;

/** Carries the remark (note name) just set for a user. */
public class RemarkEvent {
    private String remarkName;

    public RemarkEvent(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getRemarkName() {
        return remarkName;
    }
}
