package com.rensanex.smart.smarthome.bean;

/**
 * One row of the bind-house form: an area level plus the name of the area chosen for it.
 */
public class BindHouseAreaItemBean extends AreaTypeBean {

    /**
     * Empty or null until an area of this level is chosen.
     */
    private String selectedName;

    public String getSelectedName() {
        return selectedName;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }
}
