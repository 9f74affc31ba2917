/*
 * Describes each server call as a base URL, a path and the JSON bean class its reply is parsed
 * into, with one shared constant per call. ApiRequest sends to getFullUrl and HotelApi parses with
 * getResponseClass.
 */
package fm.lvyou.hotel.net;

import fm.lvyou.hotel.json.JCheckVersionResponse;
import fm.lvyou.hotel.json.JGetHotelListResponse;
import fm.lvyou.hotel.json.JGetHotelMsgResponse;
import fm.lvyou.hotel.json.JGetHotelRoomResponse;
import fm.lvyou.hotel.json.JGetLyResponse;
import fm.lvyou.hotel.json.JGetQmResponse;
import fm.lvyou.hotel.json.JInitializeResponse;
import fm.lvyou.hotel.json.JSimpleResponse;

public class Endpoint {
    public static final GetEndpoint USER_INFO = new GetEndpoint("/view/get_user.php", JGetQmResponse.class);
    public static final GetEndpoint POST_LIST = new GetEndpoint("/view/get_post.php", JGetLyResponse.class);
    public static final GetEndpoint HOTEL_LIST = new GetEndpoint("/view/get_hotel_list.php", JGetHotelListResponse.class);
    public static final GetEndpoint ROOM_LIST = new GetEndpoint("/view/get_room_list.php", JGetHotelRoomResponse.class);
    public static final GetEndpoint COMMENT_LIST = new GetEndpoint("/view/get_comment.php", JGetHotelMsgResponse.class);
    public static final GetEndpoint CHECK_VERSION = new GetEndpoint("/view/check_version.php", JCheckVersionResponse.class);
    public static final GetEndpoint INITIALIZE = new GetEndpoint("/view/initialize.php", JInitializeResponse.class);
    public static final PostEndpoint FEEDBACK = new PostEndpoint("/view/send_feedback.php", JSimpleResponse.class);
    public static final PostEndpoint SEND_COMMENT = new PostEndpoint("/view/send_comment.php", JSimpleResponse.class);
    /**
     * Has no response class, so getResponseClass throws for it and it cannot go through HotelApi's
     * JSON parsing.
     */
    public static final Endpoint SHORT_URL = new Endpoint("http://short.links.example", "/avatarsns/share/getShortUrl.jsp?", null);
    protected String baseUrl;
    protected String path;
    protected Class responseClass;

    Endpoint(String baseUrl, String path, Class responseClass) {
        this.baseUrl = baseUrl;
        this.path = path;
        this.responseClass = responseClass;
    }

    public final String getFullUrl() {
        // Joins base and path with nothing between them, so each path here carries its own leading
        // slash; HOTEL_LIST, for one, yields the API host followed by /view/get_hotel_list.php.
        return new StringBuilder(String.valueOf(this.baseUrl)).append(this.path).toString();
    }

    public final Class getResponseClass() {
        if (this.responseClass != null) {
            return this.responseClass;
        }
        // Fails loudly rather than letting a null class reach the JSON parser.
        throw new RuntimeException("Response for " + this.path + " is not implements");
    }
}
