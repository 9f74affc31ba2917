package fm.lvyou.hotel.net;

final class GetEndpoint extends Endpoint {
    GetEndpoint(String uri, Class clazz) {
        super("http://api.travel.example", uri, clazz);
    }
}
