/*
 * Holds the list of rooms reported as conflicting. It reuses GatewaySyncBean.RoomsSync as the
 * element type, so the same room fields apply.
 */
package com.rensanex.smart.smarthome.bean;

import java.util.List;

public class GatewaySyncConflictBean {

    private List<GatewaySyncBean.RoomsSync> conflictRooms;

    public List<GatewaySyncBean.RoomsSync> getConflictRooms() {
        return conflictRooms;
    }

    public void setConflictRooms(List<GatewaySyncBean.RoomsSync> conflictRooms) {
        this.conflictRooms = conflictRooms;
    }
}
