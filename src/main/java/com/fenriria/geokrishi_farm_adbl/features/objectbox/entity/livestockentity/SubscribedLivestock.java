/*
 * Holds one livestock entry for the store and for passing between screens as a Serializable. The
 * single constructor sets all ten fields, and each field has its own getter and setter.
 * SubscribedLivestockCursor reads every field through these getters when storing the object and
 * writes the assigned id back through setMId.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity;

import java.io.Serializable;

/**
 * ObjectBox entity SubscribedLivestock: the fields are its stored properties, named as in
 * SubscribedLivestock_. The model gives it no entity flag 1, so the store reads it back through the
 * all-properties constructor. Java, because its callers use the bean forms getLivestockId() and
 * {@code selected} (getSelected/setSelected for the field isSelected).
 */
public class SubscribedLivestock implements Serializable {
    /**
     * The store id. It is 0 until SubscribedLivestockCursor.put writes the assigned id back.
     */
    private long mId;
    /**
     * A plain int, so it is never null and the cursor always stores it, even when it is 0.
     */
    private int livestockId;
    /**
     * May be null; the cursor then leaves the property out.
     */
    private Integer subscribedLivestockId;
    private String name;
    private String name_nepali;
    private String source;
    private String photo;
    /**
     * The three flags are stored as 1 for true and 0 for false.
     */
    private boolean isSync;
    private boolean isSubscribed;
    private boolean isSelected;

    /**
     * Parameters follow the fields one for one. The store reads objects back through this
     * constructor, so parameters and fields have to change together.
     */
    public SubscribedLivestock(long mId, int livestockId, Integer subscribedLivestockId, String name, String name_nepali,
                               String source, String photo, boolean isSync, boolean isSubscribed, boolean isSelected) {
        this.mId = mId;
        this.livestockId = livestockId;
        this.subscribedLivestockId = subscribedLivestockId;
        this.name = name;
        this.name_nepali = name_nepali;
        this.source = source;
        this.photo = photo;
        this.isSync = isSync;
        this.isSubscribed = isSubscribed;
        this.isSelected = isSelected;
    }

    public long getMId() { return mId; }

    public void setMId(long mId) { this.mId = mId; }

    public int getLivestockId() { return livestockId; }

    public void setLivestockId(int livestockId) { this.livestockId = livestockId; }

    public Integer getSubscribedLivestockId() { return subscribedLivestockId; }

    public void setSubscribedLivestockId(Integer subscribedLivestockId) { this.subscribedLivestockId = subscribedLivestockId; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getName_nepali() { return name_nepali; }

    public void setName_nepali(String name_nepali) { this.name_nepali = name_nepali; }

    public String getSource() { return source; }

    public void setSource(String source) { this.source = source; }

    public String getPhoto() { return photo; }

    public void setPhoto(String photo) { this.photo = photo; }

    /**
     * isSync and isSubscribed use the is-form, and SubscribedLivestockCursor.put calls them by
     * these names.
     */
    public boolean isSync() { return isSync; }

    public void setSync(boolean sync) { isSync = sync; }

    public boolean isSubscribed() { return isSubscribed; }

    public void setSubscribed(boolean subscribed) { isSubscribed = subscribed; }

    /**
     * Named getSelected rather than isSelected, and SubscribedLivestockCursor.put reads the flag
     * through this name.
     */
    public boolean getSelected() { return isSelected; }

    public void setSelected(boolean selected) { isSelected = selected; }
}
