/*
 * Store location bean whose index is store_name itself, so two locations with equal names share
 * one index.
 */
package fm.lvyou.hotel.json;

public class JLocation implements IndexAble{
    private static final long serialVersionUID = 1L;
    public String store_name;
    public String store_address;
    public String store_tel;
    public int is24hour;
    public double longitude;
    public double latitude;
    @Override
    public String getIndex() {
        return store_name;
    }
}
