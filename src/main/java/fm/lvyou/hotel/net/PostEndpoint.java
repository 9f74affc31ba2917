package fm.lvyou.hotel.net;

final class PostEndpoint extends Endpoint {
    PostEndpoint(String uri, Class clazz) {
        super(System.getProperty("yhahotel.api.host", "http://api.travel.example"), uri, clazz);
    }
}
