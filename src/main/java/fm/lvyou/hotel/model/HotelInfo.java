/*
 * Wraps a parsed JHotelDetail bean and reads each hotel attribute straight from it on every call,
 * so the wrapper keeps no copies of its own. Equality and hashing use only the hid, so collections
 * treat two wrappers of the same hotel as one.
 */
package fm.lvyou.hotel.model;

import fm.lvyou.hotel.json.JHotelDetail;

import java.io.Serializable;

public final class HotelInfo implements Serializable {
    /**
     * Public and mutable, and not part of equals or hashCode.
     */
    public int sortOrder;
    private JHotelDetail detail;

    public HotelInfo(JHotelDetail jsonBean) {
        this.detail = jsonBean;
    }

    public final int getHid() {
        return this.detail.hid;
    }

    public final String getHotelName() {
        return this.detail.hotel_name;
    }

    public final String getHotelPicUrl() {
        return this.detail.hotel_pic_url;
    }

    public final String getAddress() {
        return this.detail.address;
    }

    public final String getTelephone() {
        return this.detail.telephone;
    }

    @Override
    public final boolean equals(Object o) {
        // A null or non-HotelInfo argument fails the instanceof test; otherwise only the two hids
        // are compared, whatever the other fields hold.
        return (o instanceof HotelInfo) && this.detail.hid == ((HotelInfo) o).detail.hid;
    }

    @Override
    public final int hashCode() {
        // Returning the hid itself keeps hashCode consistent with equals.
        return this.detail.hid;
    }

    public final double getLongitude() {
        return this.detail.longitude;
    }

    public final double getLatitude() {
        return this.detail.latitude;
    }

    public final String getIntroduction() {
        return this.detail.introduction;
    }

    public final String getServices() {
        return this.detail.services;
    }

    public final String getBookInfo() {
        return this.detail.book_info;
    }

    public final String getTraffic() {
        return this.detail.traffic;
    }

    public final String getVprice() {
        return this.detail.vprice;
    }

    public final JHotelDetail getDetail() {
        return this.detail;
    }
}
