package event;

import com.pelmevex.app251437.entity.my.BasicInfoEntity;

/** Carries changed profile data of the signed-in user; type tells which part changed. */
public class UserInfoEvent {
    private int type;
    private BasicInfoEntity basicInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BasicInfoEntity getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(BasicInfoEntity basicInfo) {
        this.basicInfo = basicInfo;
    }
}
