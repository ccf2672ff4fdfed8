package com.beltanex.sansonglogistics.bean;

/**
 * An arrival branch of a dedicated line, as listed in special-line info and as edited on the
 * add-line screen. modification and showDelete are screen state, not server data.
 */
public class ArriveBean {

    /**
     * Above 0 once the branch is saved on the server.
     */
    private int outlets_id;
    /**
     * Company owning the branch; 0 for a branch not saved yet.
     */
    private int logistics_id;
    private String outlets_name;
    private String outlets_contact;
    private String outlets_mobile;
    private String outlets_county;
    private String outlets_address;
    /**
     * Both coordinates stay 0.0 until a position is set on the branch.
     */
    private double outlets_latitude;
    private double outlets_longitude;
    /**
     * Ticked in the branch picker.
     */
    private boolean checked;
    /**
     * Set when the user changed the branch, so it is uploaded on submit.
     */
    private boolean modification;
    /**
     * Set on entries that were last before another one was added.
     */
    private boolean showDelete;

    public int getOutlets_id() {
        return outlets_id;
    }

    /**
     * Set from the add_outlets reply after a new branch is uploaded; from then on the branch
     * counts as saved.
     */
    public void setOutlets_id(int outlets_id) {
        this.outlets_id = outlets_id;
    }

    /**
     * Has no setter; only the server reply fills it.
     */
    public int getLogistics_id() {
        return logistics_id;
    }

    public String getOutlets_name() {
        return outlets_name;
    }

    public void setOutlets_name(String outlets_name) {
        this.outlets_name = outlets_name;
    }

    public String getOutlets_contact() {
        return outlets_contact;
    }

    public void setOutlets_contact(String outlets_contact) {
        this.outlets_contact = outlets_contact;
    }

    public String getOutlets_mobile() {
        return outlets_mobile;
    }

    public void setOutlets_mobile(String outlets_mobile) {
        this.outlets_mobile = outlets_mobile;
    }

    public String getOutlets_county() {
        return outlets_county;
    }

    public void setOutlets_county(String outlets_county) {
        this.outlets_county = outlets_county;
    }

    public String getOutlets_address() {
        return outlets_address;
    }

    public void setOutlets_address(String outlets_address) {
        this.outlets_address = outlets_address;
    }

    public double getOutlets_latitude() {
        return outlets_latitude;
    }

    public void setOutlets_latitude(double outlets_latitude) {
        this.outlets_latitude = outlets_latitude;
    }

    public double getOutlets_longitude() {
        return outlets_longitude;
    }

    public void setOutlets_longitude(double outlets_longitude) {
        this.outlets_longitude = outlets_longitude;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isModification() {
        return modification;
    }

    /**
     * Every edit must set this, or the change is left out of the upload on submit.
     */
    public void setModification(boolean modification) {
        this.modification = modification;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    /**
     * Screen state only; it is not sent to the server.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }
}
