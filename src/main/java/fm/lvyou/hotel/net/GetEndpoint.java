/*
 * Endpoint whose base URL is the yhahotel.api.host system property, or a default host.
 */
package fm.lvyou.hotel.net;

final class GetEndpoint extends Endpoint {
    GetEndpoint(String uri, Class clazz) {
        super(System.getProperty("yhahotel.api.host", "http://api.travel.example"), uri, clazz);
    }
}
