package fm.lvyou.hotel.net;

final class PostEndpoint extends Endpoint {
    PostEndpoint(String uri, Class clazz) {
        super("http://api.travel.example", uri, clazz);
    }
}
