/*
 * Holds a titled module with a link target and login flag over a list of ModuleItemEntity items
 * from the base package.
 */
package com.pelmevex.app251437.entity.infoflowmodule;

import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleItemEntity;
import java.io.Serializable;
import java.util.List;

public class InfoFlowSpecialEntity implements Serializable {
    private String title;
    private String direct;
    private int need_login;
    /**
     * There is no show_title field here, unlike most modules in this package; items stays null
     * until setItems, which stores the given list itself.
     */
    private List<ModuleItemEntity> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public int getNeed_login() {
        return need_login;
    }

    public void setNeed_login(int need_login) {
        this.need_login = need_login;
    }

    public List<ModuleItemEntity> getItems() {
        return items;
    }

    public void setItems(List<ModuleItemEntity> items) {
        this.items = items;
    }
}
