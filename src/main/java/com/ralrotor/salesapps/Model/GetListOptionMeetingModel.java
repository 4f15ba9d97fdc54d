/*
 * Bean for one meeting option: an id, a display name and a status flag, each reached through a
 * getter and setter pair.
 */
package com.ralrotor.salesapps.Model;

public class GetListOptionMeetingModel {

    String BMMeetingOptionsId;
    String OptionName;
    boolean Status;

    public GetListOptionMeetingModel() {
    }

    /**
     * Status is a primitive, so a null Boolean passed here, or to setStatus, throws
     * NullPointerException when unboxed.
     */
    public GetListOptionMeetingModel(String bmMeetingOptionsId, String optionName, Boolean status) {
        BMMeetingOptionsId = bmMeetingOptionsId;
        OptionName = optionName;
        Status = status;
    }

    public String getBMMeetingOptionsId() {
        return BMMeetingOptionsId;
    }

    public void setBMMeetingOptionsId(String bmMeetingOptionsId) {
        BMMeetingOptionsId = bmMeetingOptionsId;
    }

    public String getOptionName() {
        return OptionName;
    }

    public void setOptionName(String optionName) {
        OptionName = optionName;
    }

    /**
     * Autoboxes the primitive, so this never returns null; it reads false after the no-argument
     * constructor.
     */
    public Boolean getStatus() {
        return Status;
    }

    public void setStatus(Boolean status) {
        Status = status;
    }
}
