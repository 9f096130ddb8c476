package publish;

import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleDataEntity;

/** Carries fresh data of a moment's detail page, to be shown in place of the old. */
public class PaiDetailRefreshEvent {
    private ModuleDataEntity.DataEntity data;

    public PaiDetailRefreshEvent(ModuleDataEntity.DataEntity data) {
        this.data = data;
    }

    public ModuleDataEntity.DataEntity getData() {
        return data;
    }
}
